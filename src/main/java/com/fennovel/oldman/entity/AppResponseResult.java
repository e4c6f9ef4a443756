/*
 * Server reply holder with a numeric code, untyped data and message text; data is Object, so
 * readers must cast it.
 */
package com.fennovel.oldman.entity;

public class AppResponseResult {
  public int code;
  public Object data;
  public String message;
}
