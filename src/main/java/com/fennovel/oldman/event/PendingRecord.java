/*
 * Declares a memberless class; an instance holds no fields or behaviour.
 */
package com.fennovel.oldman.event;

public class PendingRecord {
}
