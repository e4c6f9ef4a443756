/*
 * Declares an empty class, so an instance carries no data beyond its type.
 */
package com.fennovel.oldman.event;

public class BaseRecord {
}
