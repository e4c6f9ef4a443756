/*
 * Declares a memberless class; instances differ from others only by type.
 */
package com.fennovel.oldman.event;

public class ExtraRecord {
}
