/*
 * Declares an empty class, so its instances hold no data.
 */
package com.fennovel.oldman.event;

public class StubRecord {
}
