/*
 * Holds the custom permission names for push message delivery and push provider access as string
 * constants, grouped in the nested PushPermission class.
 */
package com.fennovel.oldman;

public final class PermissionConstants {

  /**
   * Each literal repeats the application id as its prefix rather than building it from
   * AppConfig.APPLICATION_ID.
   */
  public static final class PushPermission {

    //渠道推送和极光推送权限校验
    public static final String MIPUSH_RECEIVE_PERMISSION = "com.fennovel.oldman.permission.MIPUSH_RECEIVE";
    public static final String JPUSH_MESSAGE_PERMISSION = "com.fennovel.oldman.permission.JPUSH_MESSAGE";
    public static final String PROCESS_PUSH_MSG_PERMISSION = "com.fennovel.oldman.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER_PERMISSION = "com.fennovel.oldman.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER_PERMISSION = "com.fennovel.oldman.permission.PUSH_WRITE_PROVIDER";

  }
}
