/*
 * Public-field record of a person's id, name, image URL, int sex, relation and device code.
 */
package com.fennovel.oldman.entity;

public class OldManInfoBean {
    public String id;
    public String name;
    public String imgUrl;
    public int sex;
    public String relation;
    public String deviceCode;
}
