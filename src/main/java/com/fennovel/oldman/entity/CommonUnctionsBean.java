/*
 * Pairs an int icon with a name; the no-arg constructor leaves icon 0 and name null.
 */
package com.fennovel.oldman.entity;

public class CommonUnctionsBean {
    public int icon;
    public String name;

    public CommonUnctionsBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public CommonUnctionsBean() {
    }
}
