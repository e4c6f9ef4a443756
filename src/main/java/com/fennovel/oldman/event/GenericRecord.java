/*
 * Declares an empty class with no fields, methods or explicit constructors.
 */
package com.fennovel.oldman.event;

public class GenericRecord {
}
