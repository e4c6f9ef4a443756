/*
 * Declares an empty class; instances carry nothing beyond their type.
 */
package com.fennovel.oldman.event;

public class TokenRecord {
}
