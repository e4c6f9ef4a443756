/*
 * Holds a user's phone, image URL, nickname and int sex.
 */
package com.fennovel.oldman.entity;

public class UserInfoData {
    public String phone;
    public String imageUrl;
    public String nickname;
    public int sex;
}
