/*
 * Holds five public, mutable string fields, each null until assigned.
 */
package com.fennovel.oldman.event;

public class AddressHolder {
    public String first ;
    public String second ;
    public String third ;
    public String fourth ;
    public String fifth ;
}
