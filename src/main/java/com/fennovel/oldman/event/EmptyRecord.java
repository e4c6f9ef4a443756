/*
 * Declares a class with no members; only its type distinguishes an instance.
 */
package com.fennovel.oldman.event;

public class EmptyRecord {
}
