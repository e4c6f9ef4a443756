/*
 * Serializable holder of a year string, a day string and a list of day strings.
 */
package com.fennovel.oldman.entity;

import java.io.Serializable;
import java.util.List;

public class DateBean implements Serializable {
    public String dateYear;
    public String atDay;
    public List<String> dayList;
}
