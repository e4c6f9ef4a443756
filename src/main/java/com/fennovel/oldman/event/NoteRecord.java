/*
 * Declares an empty class whose instances carry only their type.
 */
package com.fennovel.oldman.event;

public class NoteRecord {
}
