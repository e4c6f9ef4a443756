/*
 * Declares a memberless class whose instances differ only by type.
 */
package com.fennovel.oldman.event;

public class TagRecord {
}
