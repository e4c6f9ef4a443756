/*
 * Manages group member rows in an ObjectBox box for the account logged in when the singleton was
 * created. Every query filters by that account, so rows of other accounts are never touched, and
 * save keeps one row per user and group by replacing any earlier match.
 */
package com.fennovel.oldman.store;

import com.orhanobut.hawk.Hawk;
import com.fennovel.oldman.IntentKeys;
import com.fennovel.oldman.entity.MembersBean;
import com.fennovel.oldman.entity.MembersBean_;
import com.fennovel.oldman.entity.UserData;

import io.objectbox.Box;

import java.util.List;

public class MembersStore {

  public static MembersStore instance;
  public Box<MembersBean> box;
  private String accountId = ((UserData) Hawk.get(IntentKeys.LOGIN_USER_KEY)).uid;

  public static synchronized MembersStore getInstance() {

    if (instance == null) {
      instance = new MembersStore();
    }
    return instance;
  }

  public MembersStore() {
    if (box == null) {
      box = ObjectBoxHolder.getStore().boxFor(MembersBean.class);
    }
  }


  /**
   * Removes only this account's members of the group; other accounts sharing the group id keep
   * theirs.
   */
  public void deleteByGroup(String groupId) {
    List<MembersBean> list = box
        .query()
        .equal(MembersBean_.groupId, groupId)
        .equal(MembersBean_.accountId, accountId)
        .build()
        .find();

    box.remove(list);
  }

  public void save(MembersBean membersBean) {
    // Set before the lookup so the replaced rows and the new row belong to the same account.
    membersBean.setAccountId(accountId);

    List<MembersBean> list = box
        .query()
        .equal(MembersBean_.userId, membersBean.getUserId())
        .equal(MembersBean_.accountId, accountId)
        .equal(MembersBean_.groupId, membersBean.getGroupId())
        .build()
        .find();
    if (list != null) {
      // 删除重复数据，重新插入.
      box.remove(list);
    }
    box.put(membersBean);
  }

  /**
   * Returns the first match, or null when the user is not stored in that group.
   */
  public MembersBean findMember(String userId, String groupId) {
    return box.query()
        .equal(MembersBean_.userId, userId)
        .equal(MembersBean_.groupId, groupId)
        .equal(MembersBean_.accountId, accountId)
        .build()
        .findFirst();
  }

  public List<MembersBean> findByGroup(String groupId) {
    return box.query()
        .equal(MembersBean_.groupId, groupId)
        .equal(MembersBean_.accountId, accountId)
        .build()
        .find();
  }
}
