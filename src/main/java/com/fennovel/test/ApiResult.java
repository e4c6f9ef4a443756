/*
 * Reply envelope filled by ResponseConverter; a code of 0 means success, and data carries the
 * payload.
 */
package com.fennovel.test;

public class ApiResult {
    public int code;
    public String message;
    public Object data;
}
