/*
 * Pairs a title string with a URL string.
 */
package com.fennovel.oldman.entity;

public class StepBean {
    public String url;
    public String title;
}
