/*
 * Wraps a single image URL string.
 */
package com.fennovel.oldman.entity;

public class UpdateHealthArchives {
    public String imageUrl;
}
