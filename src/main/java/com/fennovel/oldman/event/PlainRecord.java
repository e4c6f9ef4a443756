/*
 * Declares an empty class with no data, methods or explicit constructor.
 */
package com.fennovel.oldman.event;

public class PlainRecord {
}
