/*
 * Declares a class without members, so instances hold no data at all.
 */
package com.fennovel.oldman.event;

public class LegacyRecord {
}
