/*
 * Declares a class with no members; an instance conveys only its type.
 */
package com.fennovel.oldman.event;

public class SpareRecord {
}
