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
      box = ObjectBoxHolder.getStore().e(MembersBean.class);
    }
  }


  /**
   * This removes every member row of the group for the current account only.
   */
  public void deleteByGroup(String groupId) {
    List<MembersBean> list = box
        .j()
        .a(MembersBean_.groupId, groupId)
        .a(MembersBean_.accountId, accountId)
        .b()
        .e();

    box.c(list);
  }

  /**
   * Any rows with the same userId, accountId and groupId are deleted before the insert. This
   * leaves at most one row for that triple.
   */
  public void save(MembersBean membersBean) {
    membersBean.setAccountId(accountId);

    List<MembersBean> list = box
        .j()
        .a(MembersBean_.userId, membersBean.getUserId())
        .a(MembersBean_.accountId, accountId)
        .a(MembersBean_.groupId, membersBean.getGroupId())
        .b()
        .e();
    if (list != null) {
      // 删除重复数据，重新插入.
      box.c(list);
    }
    box.b(membersBean);
  }

  public MembersBean findMember(String userId, String groupId) {
    return box.j()
        .a(MembersBean_.userId, userId)
        .a(MembersBean_.groupId, groupId)
        .a(MembersBean_.accountId, accountId)
        .b()
        .c();
  }

  public List<MembersBean> findByGroup(String groupId) {
    return box.j()
        .a(MembersBean_.groupId, groupId)
        .a(MembersBean_.accountId, accountId)
        .b()
        .e();
  }
}
