/*
 * Stores flow rows in an ObjectBox box through a lazily created singleton and looks them up per
 * device for the account logged in when the singleton was built.
 */
package com.fennovel.oldman.store;

import com.orhanobut.hawk.Hawk;
import com.fennovel.oldman.IntentKeys;
import com.fennovel.oldman.entity.FlowBean;
import com.fennovel.oldman.entity.FlowBean_;
import com.fennovel.oldman.entity.UserData;

import io.objectbox.Box;

import java.util.List;

public class FlowStore {

  public static FlowStore instance;
  public Box<FlowBean> box;
  private String accountId = ((UserData) Hawk.get(IntentKeys.LOGIN_USER_KEY)).uid;

  public static synchronized FlowStore getInstance() {

    if (instance == null) {
      instance = new FlowStore();
    }
    return instance;
  }

  public FlowStore() {
    if (box == null) {
      box = ObjectBoxHolder.getStore().boxFor(FlowBean.class);
    }
  }

  /**
   * Writes the bean as given; accountId is not set here, so the row only matches findByDeviceCode
   * if the caller filled it in.
   */
  public void save(FlowBean bean) {
    box.put(bean);
  }

  public List<FlowBean> findByDeviceCode(String deviceCode) {
    return box.query().equal(FlowBean_.deviceCode, deviceCode)
        .equal(FlowBean_.accountId, accountId)
        .order(FlowBean_.time, 1)
        .build()
        .find();
  }
}
