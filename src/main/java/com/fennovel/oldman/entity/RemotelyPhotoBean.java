/*
 * Public-field record pairing an id and a creation-time string with an image URL.
 */
package com.fennovel.oldman.entity;

public class RemotelyPhotoBean {
    public String id;
    public String gmtCreate;
    public String imageUrl;
}
