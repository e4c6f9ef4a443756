/*
 * Data holder for a code, an icon, a name and an int sort number.
 */
package com.fennovel.oldman.entity;

public class MoreBean {
    public String code;
    public String icon;
    public String name;
    public int sortNum;
}
