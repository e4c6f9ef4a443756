/*
 * Carries a list of string options plus two int fields, selPoition and type.
 */
package com.fennovel.oldman.entity;

import java.util.List;

public class OptionsPickerBean {
    public List<String> list;
    public int selPoition;
    public int type;
}
