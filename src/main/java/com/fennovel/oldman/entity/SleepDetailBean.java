/*
 * Holds a date, a roll string and a sleep switch flag, plus a list of dated Roll entries.
 */
package com.fennovel.oldman.entity;

import java.util.List;

/**
 * 睡眠详细
 */
public class SleepDetailBean {

    public class Roll {
        public String date;
        public String roll;
    }

    public String date;
    public String roll;
    public boolean sleepSwitch;
    public List<Roll> rolls;
}
