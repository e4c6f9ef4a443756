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

/**
 * Per-account message rows. Every query is keyed on accountId, so rows written under another uid
 * are not returned.
 */
public class MessageStore {

  public static MessageStore instance;
  public Box<MessageInfo> box;
  /**
   * The uid is read once, when the instance is built, and every query below uses it for the
   * singleton's life. The cast result is dereferenced directly, so a null there throws here.
   */
  public String accountId = ((UserData) Hawk.get(IntentKeys.LOGIN_USER_KEY)).uid;

  public static synchronized MessageStore getInstance() {

    if (instance == null) {
      instance = new MessageStore();
    }
    return instance;
  }

  public MessageStore() {
    if (box == null) {
      box = ObjectBoxHolder.getStore().e(MessageInfo.class);
    }
  }

  public List<MessageInfo> findByGroup(String groupId) {
    return box.j().a(MessageInfo_.groupId, groupId)
        .a(MessageInfo_.accountId, accountId)
        .a(MessageInfo_.time)
        .b()
        .e();
  }

  public List<MessageInfo> findPage(int page, int sum) {
    return box.j().a(MessageInfo_.accountId, accountId)
        .a(MessageInfo_.time, 3)
        .b()
        .a(sum, page);
  }

  public void save(MessageInfo bean) {
    bean.setAccountId(accountId);
    // The existing row is looked up by id and account. If one exists, its messageId is copied onto
    // bean before the write, so both carry the same messageId.
    MessageInfo parent = box.j().a(MessageInfo_.id, bean.getId())
        .a(MessageInfo_.accountId, accountId)
        .b()
        .c();
    if (parent != null) {
      bean.setMessageId(parent.getMessageId());
    }

    box.b(bean);
  }

  /**
   * Find latest message in a specified group.
   *
   * @param groupId the group id
   * @return the latest message
   */
  public MessageInfo findLatestByGroup(String groupId) {
    List<MessageInfo> messageInfoList = box.j().a(MessageInfo_.groupId, groupId)
        .a(MessageInfo_.accountId, accountId)
        .a(MessageInfo_.time, 1)
        .b()
        .e();
    // This returns null on an empty result, not an empty object.
    if (messageInfoList != null && messageInfoList.size() > 0) {
      return messageInfoList.get(0);
    }
    return null;
  }

  /**
   * 更新发送状态.
   */
  public void updateSendState(String id, int sendState) {
    MessageInfo messageInfo = box.j().a(MessageInfo_.id, id)
        .a(MessageInfo_.accountId, accountId)
        .b()
        .c();
    // An unknown id is ignored. No write happens and no CodeText event is posted.
    if (messageInfo != null) {
      messageInfo.setSendState(sendState);
      box.b(messageInfo);
      RxBus.post(new CodeText(sendState, id));
    }
  }

  /**
   * Get the time of latest message.
   *
   * @return the time of latest message
   */
  public long getLatestTime() {
    List<MessageInfo> messageInfoList = box.j()
        .a(MessageInfo_.accountId, accountId)
        .a(MessageInfo_.time, 1)
        .b()
        .e();
    if (messageInfoList != null && messageInfoList.size() > 0) {
      return messageInfoList.get(0).getTime();
    }
    // The value 0 means this account has no stored messages.
    return 0;
  }

  public boolean markGroupRead(String groupId) {
    List<MessageInfo> messageInfoList = box.j().a(MessageInfo_.groupId, groupId)
        .a(MessageInfo_.accountId, accountId)
        .a(MessageInfo_.isRead, false)
        .b()
        .e();
    for (MessageInfo messageInfo : messageInfoList) {
      messageInfo.setRead(true);
    }
    // The return is true only if at least one unread row existed and was written back. An empty
    // result causes no write.
    if (messageInfoList.size() > 0) {
      box.a(messageInfoList);
      return true;
    } else {
      return false;
    }

  }

  public long countUnreadInGroup(String groupId) {

    return box.j()
        .a(MessageInfo_.groupId, groupId)
        .a(MessageInfo_.accountId, accountId)
        .a(MessageInfo_.isRead, false)
        .b()
        .i();
  }

  public long countUnread() {

    return box.j()
        .a(MessageInfo_.accountId, accountId)
        .a(MessageInfo_.isRead, false)
        .b()
        .i();
  }

  /**
   * Same as markGroupRead without the group filter. There is no write when nothing is unread.
   */
  public void markAllRead() {
    List<MessageInfo> messageInfoList = box.j()
        .a(MessageInfo_.accountId, accountId)
        .a(MessageInfo_.isRead, false)
        .b()
        .e();
    for (MessageInfo messageInfo : messageInfoList) {
      messageInfo.setRead(true);
    }
    if (messageInfoList.size() > 0) {
      box.a(messageInfoList);
    }
  }
}
