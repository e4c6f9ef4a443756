/*
 * ObjectBox entity of string fields. An id of 0 on put inserts a new row, and the field then
 * receives the assigned id.
 */
package com.fennovel.oldman.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class FlowBean {
    @Id
    public long id;
    public String time;
    public String phone;
    public String value;
    public String type;
    public String accountId;
    public String deviceCode;
}
