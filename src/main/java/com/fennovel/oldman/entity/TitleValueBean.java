/*
 * Pairs a title string with a value string.
 */
package com.fennovel.oldman.entity;

public class TitleValueBean {
    public String value;
    public String title;
}
