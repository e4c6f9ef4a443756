/*
 * Holds token, access, type and refresh token strings, scope, an int expiresIn, a user id, a Date
 * and a phone number.
 */
package com.fennovel.oldman.entity;

import java.util.Date;

public class UserData {
    public String token;
    public String accessToken;
    public String tokenType;
    public String refreshToken;
    public String scope;
    public int expiresIn;
    public String uid;
    public Date date;
    public String phone;
}
