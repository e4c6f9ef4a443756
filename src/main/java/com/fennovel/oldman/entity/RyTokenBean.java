/*
 * Holds a response code, token and user id; isSuccess checks the code against 200.
 */
package com.fennovel.oldman.entity;

public class RyTokenBean {
    public int code;
    public String token;
    public String userId;

    /**
     * 返回200时成功
     */
    public boolean isSuccess() {
        return 200 == code;
    }
}
