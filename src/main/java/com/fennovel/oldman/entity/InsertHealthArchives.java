/*
 * Carries a single string id and nothing else; it has no behaviour.
 */
package com.fennovel.oldman.entity;

public class InsertHealthArchives {

    public String id;
}
