/*
 * Holds a phone number and two int settings, lowElectricSms and sosSms.
 */
package com.fennovel.oldman.entity;

public class SmsBean {

    public String phone;
    public int lowElectricSms;
    public int sosSms;
}
