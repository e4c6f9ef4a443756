/*
 * Keeps chat group rows in an ObjectBox box, limited to one account. getInstance builds a single
 * shared store whose constructor opens the box through ObjectBoxHolder, so ObjectBoxHolder.init
 * must have run first. listAll orders groups for display, and save reuses an existing row's pid.
 */
package com.fennovel.oldman.store;

import com.orhanobut.hawk.Hawk;
import com.fennovel.oldman.IntentKeys;
import com.fennovel.oldman.entity.ChatGroupBean;
import com.fennovel.oldman.entity.ChatGroupBean_;
import com.fennovel.oldman.entity.UserData;

import io.objectbox.Box;

import java.util.List;

public class ChatGroupStore {

  public static ChatGroupStore instance;

  /**
   * Read once at construction, so a later login under another user is not seen by this store.
   */
  private String accountId = ((UserData) Hawk.get(IntentKeys.LOGIN_USER_KEY)).uid;
  public Box<ChatGroupBean> box;

  public static synchronized ChatGroupStore getInstance() {
    if (instance == null) {
      instance = new ChatGroupStore();
    }
    return instance;
  }

  public ChatGroupStore() {
    if (box == null) {
      box = ObjectBoxHolder.getStore().boxFor(ChatGroupBean.class);
    }
  }

  public List<ChatGroupBean> listAll() {
    // Groups with a message time come first, newest first; for times 9, 0, 5 the result is 9, 5,
    // then 0.
    List<ChatGroupBean> top = box.query().equal(ChatGroupBean_.accountId, accountId)
        .notEqual(ChatGroupBean_.lastMessageTime, 0L).order(ChatGroupBean_.lastMessageTime, 1)
        .build()
        .find();

    List<ChatGroupBean> normal = box.query()
        .equal(ChatGroupBean_.accountId, accountId)
        .equal(ChatGroupBean_.lastMessageTime, 0L)
        .build()
        .find();

    top.addAll(normal);
    return top;
  }

  public void save(ChatGroupBean bean) {
    bean.setAccountId(accountId);
    // This lookup is keyed on groupId within the current account. If a row exists, its pid is
    // copied so the write carries the same pid.
    ChatGroupBean parent = box.query().equal(ChatGroupBean_.accountId, accountId)
        .equal(ChatGroupBean_.groupId, bean.getGroupId())
        .build()
        .findFirst();
    if (parent != null) {
      bean.setPid(parent.getPid());
    }

    box.put(bean);
  }

  public void clearAll() {
    // Not filtered by account, so rows of every account are removed.
    box.removeAll();
  }
}
