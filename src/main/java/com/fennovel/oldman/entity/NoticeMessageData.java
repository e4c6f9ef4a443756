/*
 * Notice detail holder with a small title, title, push time, content and title picture.
 */
package com.fennovel.oldman.entity;

public class NoticeMessageData {

    public String smallTitle;
    public String title;
    public String pushTime;
    public String content;
    public String titlePicture;
}
