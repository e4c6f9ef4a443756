package com.fennovel.oldman.entity;

/**
 * A health archive the user may see (mobile/archive/list): the elder's name and photo, and the
 * archive id every action on the card passes on.
 */
public class HealthBean {
    private String businessArchiveId;
    private String username;
    private String imageUrl;

    public String getBusinessArchiveId() {
        return businessArchiveId;
    }

    public String getUsername() {
        return username;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
