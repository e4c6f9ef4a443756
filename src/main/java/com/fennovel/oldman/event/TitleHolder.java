package com.fennovel.oldman.event;

/**
 * Generic title/subtitle payload.
 */
public class TitleHolder {
    /**
     * Both strings start null, and either may be set without the other.
     */
    public String title;
    public String subtitle;
}
