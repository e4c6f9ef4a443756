package com.fennovel.oldman.event;

import java.util.List;

/**
 * Generic list-of-items payload.
 */
public class ItemListHolder {
    /**
     * Null by default, so an unset holder differs from one with an empty list.
     */
    public List<String> items;
}
