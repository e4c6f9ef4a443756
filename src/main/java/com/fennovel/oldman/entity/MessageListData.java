/*
 * Row for a message list: an int icon plus a title and subtitle, all set once by the constructor.
 */
package com.fennovel.oldman.entity;

public class MessageListData {

    public MessageListData(int messageIcon, String messageTitle, String messageSubTitle){
        this.messageIcon = messageIcon;
        this.messageTitle = messageTitle;
        this.messageSubTitle = messageSubTitle;
    }
   public int messageIcon;

   public String messageTitle;

   public String messageSubTitle;


}
