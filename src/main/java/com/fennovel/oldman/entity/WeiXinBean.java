/*
 * Holds access and refresh token strings, an expiry string, openid, scope and unionid.
 */
package com.fennovel.oldman.entity;

public class WeiXinBean {
    public String access_token;
    public String expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
