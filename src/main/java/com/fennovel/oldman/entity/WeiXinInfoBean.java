/*
 * Holds a nickname and a headimgurl string.
 */
package com.fennovel.oldman.entity;

public class WeiXinInfoBean {
    public String nickname;
    public String headimgurl;
}
