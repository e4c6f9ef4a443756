/*
 * Holds a day's step count, target, mileage, height and switch flag, plus a list of dated Steps
 * entries, each with an int count.
 */
package com.fennovel.oldman.entity;

import java.util.List;

public class StepDetailBean {

    public class Steps {
        public String date;
        public int step;
    }

    public String date;
    public int targetStep;
    public int step;
    public String mileage;
    public int height;
    public boolean stepSwitch;
    public List<Steps> steps;
}
