/*
 * Turns an offline chat message into a MessageInfo row for the local message store, stamped with
 * the account captured when the singleton was first created and marked unread.
 */
package com.fennovel.oldman.store;

import com.orhanobut.hawk.Hawk;
import com.fennovel.oldman.IntentKeys;
import com.fennovel.oldman.entity.ChatOffMsg;
import com.fennovel.oldman.entity.MessageInfo;
import com.fennovel.oldman.entity.UserData;

public class MessageConverter {

  public static MessageConverter instance;

  public UserData currentUser = (UserData) Hawk.get(IntentKeys.LOGIN_USER_KEY);

  public static synchronized MessageConverter getInstance() {
    if (instance == null) {
      instance = new MessageConverter();
    }
    return instance;
  }

  public MessageInfo convert(ChatOffMsg msg) {
    MessageInfo messageInfo = new MessageInfo();
    messageInfo.setAccountId(currentUser.uid);
    messageInfo.setTime(msg.getTimestamp());
    messageInfo.setRead(false);
    messageInfo.setGroupId(msg.getToGroupId());
    messageInfo.setHeader(msg.getAvator());
    messageInfo.setName(msg.getUserName());
    messageInfo.setId(msg.getId());
    messageInfo.setUserId(msg.getUserId());
    messageInfo.setVoiceTime(msg.getDuration());
    messageInfo.setType(1);
    // Type codes: 1 keeps the text as content, 3 treats the content as a voice file path, and 2
    // treats it as an image path and shows placeholder text. Any other code gets the unknown file
    // type with no content or path.
    if (msg.getMessageType() == 1) {
      messageInfo.setFileType(IntentKeys.FILE_TYPE_TEXT);
      messageInfo.setContent(msg.getContent());
    } else if (msg.getMessageType() == 3) {
      messageInfo.setFileType(IntentKeys.FILE_TYPE_VOICE);
      messageInfo.setFilepath(msg.getContent());
    } else if (msg.getMessageType() == 2) {
      messageInfo.setFileType(IntentKeys.FILE_TYPE_IMAGE);
      messageInfo.setFilepath(msg.getContent());
      messageInfo.setContent("[图片]");
    } else {
      messageInfo.setFileType(IntentKeys.FILE_TYPE_UNKNOEW);
    }
    return messageInfo;
  }
}
