/*
 * Declares an empty class; an instance conveys nothing except its type.
 */
package com.fennovel.oldman.event;

public class ItemRecord {
}
