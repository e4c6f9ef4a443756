/*
 * Persists chat messages in an ObjectBox box for the account logged in when the singleton was
 * created, and every query filters on that accountId. Reads return a group's history oldest first,
 * pages newest first, or single latest rows. Writes cover saving, send state and read flags.
 * updateSendState also posts a CodeText event on RxBus so listeners see the change.
 */
package com.fennovel.oldman.store;

import com.orhanobut.hawk.Hawk;
import com.fennovel.common.utils.RxBus;
import com.fennovel.oldman.IntentKeys;
import com.fennovel.oldman.entity.MessageInfo;
import com.fennovel.oldman.entity.MessageInfo_;
import com.fennovel.oldman.entity.UserData;
import com.fennovel.oldman.event.CodeText;

import io.objectbox.Box;

import java.util.List;

public class MessageStore {

  public static MessageStore instance;
  public Box<MessageInfo> box;
  public String accountId = ((UserData) Hawk.get(IntentKeys.LOGIN_USER_KEY)).uid;

  public static synchronized MessageStore getInstance() {

    if (instance == null) {
      instance = new MessageStore();
    }
    return instance;
  }

  public MessageStore() {
    if (box == null) {
      box = ObjectBoxHolder.getStore().boxFor(MessageInfo.class);
    }
  }

  public List<MessageInfo> findByGroup(String groupId) {
    return box.query().equal(MessageInfo_.groupId, groupId)
        .equal(MessageInfo_.accountId, accountId)
        .order(MessageInfo_.time)
        .build()
        .find();
  }

  /**
   * Sorts the account's messages newest first (flag 3 includes the descending bit), then cuts out
   * one window of rows with the two arguments.
   */
  public List<MessageInfo> findPage(int page, int sum) {
    return box.query().equal(MessageInfo_.accountId, accountId)
        .order(MessageInfo_.time, 3)
        .build()
        .find(sum, page);
  }

  public void save(MessageInfo bean) {
    bean.setAccountId(accountId);
    // Looks up a stored row with the same id in this account; if one is found, its messageId is
    // copied so the bean carries the same messageId when put.
    MessageInfo parent = box.query().equal(MessageInfo_.id, bean.getId())
        .equal(MessageInfo_.accountId, accountId)
        .build()
        .findFirst();
    if (parent != null) {
      bean.setMessageId(parent.getMessageId());
    }

    box.put(bean);
  }

  /**
   * Find latest message in a specified group.
   *
   * @param groupId the group id
   * @return the latest message
   */
  public MessageInfo findLatestByGroup(String groupId) {
    // Sorted newest first, so element 0 is the latest; the method returns null when the group has
    // no messages for this account.
    List<MessageInfo> messageInfoList = box.query().equal(MessageInfo_.groupId, groupId)
        .equal(MessageInfo_.accountId, accountId)
        .order(MessageInfo_.time, 1)
        .build()
        .find();
    if (messageInfoList != null && messageInfoList.size() > 0) {
      return messageInfoList.get(0);
    }
    return null;
  }

  /**
   * 更新发送状态.
   */
  public void updateSendState(String id, int sendState) {
    MessageInfo messageInfo = box.query().equal(MessageInfo_.id, id)
        .equal(MessageInfo_.accountId, accountId)
        .build()
        .findFirst();
    if (messageInfo != null) {
      messageInfo.setSendState(sendState);
      box.put(messageInfo);
      // Posted only after a row was found and written; an unknown id changes nothing and sends no
      // event.
      RxBus.post(new CodeText(sendState, id));
    }
  }

  /**
   * Get the time of latest message.
   *
   * @return the time of latest message
   */
  public long getLatestTime() {
    List<MessageInfo> messageInfoList = box.query()
        .equal(MessageInfo_.accountId, accountId)
        .order(MessageInfo_.time, 1)
        .build()
        .find();
    // Returns 0 when the account has no stored messages.
    if (messageInfoList != null && messageInfoList.size() > 0) {
      return messageInfoList.get(0).getTime();
    }
    return 0;
  }

  public boolean markGroupRead(String groupId) {
    List<MessageInfo> messageInfoList = box.query().equal(MessageInfo_.groupId, groupId)
        .equal(MessageInfo_.accountId, accountId)
        .equal(MessageInfo_.isRead, false)
        .build()
        .find();
    for (MessageInfo messageInfo : messageInfoList) {
      messageInfo.setRead(true);
    }
    // True only when at least one unread message was flipped and written back; false when the
    // group had none unread.
    if (messageInfoList.size() > 0) {
      box.put(messageInfoList);
      return true;
    } else {
      return false;
    }

  }

  public long countUnreadInGroup(String groupId) {

    return box.query()
        .equal(MessageInfo_.groupId, groupId)
        .equal(MessageInfo_.accountId, accountId)
        .equal(MessageInfo_.isRead, false)
        .build()
        .count();
  }

  public long countUnread() {

    return box.query()
        .equal(MessageInfo_.accountId, accountId)
        .equal(MessageInfo_.isRead, false)
        .build()
        .count();
  }

  /**
   * Works like markGroupRead across every group of the account, but returns nothing.
   */
  public void markAllRead() {
    List<MessageInfo> messageInfoList = box.query()
        .equal(MessageInfo_.accountId, accountId)
        .equal(MessageInfo_.isRead, false)
        .build()
        .find();
    for (MessageInfo messageInfo : messageInfoList) {
      messageInfo.setRead(true);
    }
    if (messageInfoList.size() > 0) {
      box.put(messageInfoList);
    }
  }
}
