/*
 * Declares a memberless class whose instances store no state.
 */
package com.fennovel.oldman.event;

public class SimpleRecord {
}
