package com.fennovel.oldman.widget;

/**
 * Policy responsible for determining tag selection behavior
 */
public interface TagSelectionPolicy {
    /**
     * Check if a tag can be selected
     */
    boolean canSelect(int position);

    /**
     * Check if a tag can be deselected
     */
    boolean canDeselect(int position);

    /**
     * Check if a tag is enabled
     */
    boolean isTagEnabled(int position);
}
