/*
 * Declares an empty class with no fields, methods or constructors declared.
 */
package com.fennovel.oldman.event;

public class SlotRecord {
}
