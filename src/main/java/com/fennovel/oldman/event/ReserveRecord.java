/*
 * Declares a class without members, so only its type carries meaning.
 */
package com.fennovel.oldman.event;

public class ReserveRecord {
}
