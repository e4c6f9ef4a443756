/*
 * Declares an empty class; instances are distinguishable only by their type.
 */
package com.fennovel.oldman.event;

public class ReservedRecord {
}
