/*
 * Declares an empty class whose instances hold no state of their own.
 */
package com.fennovel.oldman.event;

public class ExtraHolder {
}
