package com.fennovel.oldman;

/**
 * Shared keys and codes. An intent extra must be read with the same constant that wrote it. Values
 * are matched exactly and case-sensitively, so "LINK" and "link" are different codes. Some values
 * repeat across roles: VOICE_KEY and FILE_TYPE_VOICE are both "voice". ONE_CLICK_DIALING_KEY is
 * upper-case, unlike most keys. FILE_TYPE_UNKNOEW is the fallback MessageConverter assigns to
 * unrecognised message types.
 */
public final class IntentKeys {

  /**
   * This is built at compile time from AppConfig.API_BASE_URL, so it always ends in
   * "captcha/graph/" under whatever base is set. As a static final String constant, it is inlined
   * into classes that use it, so those classes must be recompiled after the base changes.
   */
  public static final String CAPTCHA_GRAPH_URL = AppConfig.API_BASE_URL + "captcha/graph/";

  /**
   * Login user.
   */
  public static final String LOGIN_USER_KEY = "action_key_login_user";
  /**
   * 接受共享设备.
   */
  public static final String SHARE_RECEIVE_DEVICE_KEY = "share_receive_device";
  /**
   * 接受健康数据.
   */
  public static final String HEALTH_RECEIVE_DATA_KEY = "health_receive_data";
  /**
   * 设备列表.
   */
  public static final String DEVICE_LIST_DATA_KEY = "device_list_data";

  /**
   * Device code.
   */
  public static final String DEVICE_CODE_KEY = "device_code";
  /**
   * 标题名字.
   */
  public static final String TITLE_NAME_KEY = "title_name";

  /**
   * Skip intent data.
   */
  public static final String SKIP_KEY = "skip";

  /**
   * Intent token data.
   */
  public static final String TOKEN_KEY = "token";

  /**
   * User data.
   */
  public static final String USER_INFO_KEY = "action_key_user_info";

  /**
   * 跳转 URL.
   */
  public static final String URL_KEY = "url_key";

  /**
   * 跳转URL标题.
   */
  public static final String URL_TITLE_KEY = "url_tittle_key";

  /**
   * Map data.
   */
  public static final String MAP_DATA_KEY = "map_data";
  /**
   * Default map data.
   */
  public static final String MAP_DATA_DEFAULT_KEY = "map_data_default";
  /**
   * 围栏信息.
   */
  public static final String MAP_DATA_FENCE_KEY = "map_data_fence";
  /**
   * tel.
   */
  public static final String TEL_KEY = "tel";
  /**
   * tel data.
   */
  public static final String TEL_DATA_KEY = "tel_data";

  /**
   * tel share.
   */
  public static final String TEL_SHARE_KEY = "tel_share";
  /**
   * sim.
   */
  public static final String SIM_KEY = "sim";

  /**
   * hxb.
   */
  public static final String HXB_KEY = "hxb";

  /**
   * baseurl.
   */
  public static final String BASE_URL_KEY = "baseurl";

  /**
   * voice.
   */
  public static final String VOICE_KEY = "voice";

  /**
   * remotely.
   */
  public static final String REMOTELY_KEY = "remotely";

  /**
   * vostype.
   */
  public static final String VOS_TYPE_KEY = "vostype";
  /**
   * vosvalue.
   */
  public static final String VOS_VALUE_KEY = "vosvalue";
  /**
   * head.
   */
  public static final String HEAD_KEY = "head";
  /**
   * oneClickDial.
   */
  public static final String ONE_CLICK_DIALING_KEY = "ONE_CLICK_DIALING";

  /**
   * image URL.
   */
  public static final String IMAGE_URL_KEY = "imageUrl";

  /**
   * ID.
   */
  public static final String ID_KEY = "id";

  /**
   * LAT.
   */
  public static final String LAT_KEY = "lat";

  /**
   * LNG.
   */
  public static final String LNG_KEY = "lng";

  /**
   * SEX.
   */
  public static final String SEX_KEY = "sex";

  /**
   * archiveId.
   */
  public static final String ARCHIVE_ID_KEY = "archiveId";

  /**
   * HealthType.
   */
  public static final String HEALTH_TYPE_KEY = "healthType";

  /**
   * 融云token地址.
   */
  public static final String RONG_TOKEN_URL = "http://api-cn.ronghub.com/user/getToken.json";

  /**
   * Account.
   */
  public static final String ACCOUNT_KEY = "ACCOUNT";

  /**
   * Device type.
   */
  public static final String DEVICE_TYPE_KEY = "deviceType";
  /**
   * wifiPsw.
   */
  public static final String WIFI_PSW_KEY = "wifiPsw";
  /**
   * wifiId.
   */
  public static final String WIFI_ID_KEY = "wifiId";
  /**
   * deviceData.
   */
  public static final String DEVICE_DATA_KEY = "deviceData";

  public static final String OPAQUE_TOKEN = "APP_SECRET_PLACEHOLDER";
  /**
   * Message types.
   */
  public static final int MESSAGE_TYPE_1 = 1;
  /**
   * MessageConverter compares incoming message types against the literals 1, 2 and 3, not against
   * these constants. Renumbering here leaves its mapping unchanged.
   */
  public static final int MESSAGE_TYPE_2 = 2;
  public static final int MESSAGE_TYPE_3 = 3;
  public static final int MESSAGE_TYPE_4 = 4;
  public static final int MESSAGE_TYPE_5 = 5;
  /**
   * File type text.
   */
  public static final String FILE_TYPE_TEXT = "text";
  /**
   * File type file.
   */
  public static final String FILE_TYPE_FILE = "file";
  /**
   * File type image.
   */
  public static final String FILE_TYPE_IMAGE = "image";
  /**
   * File type voice.
   */
  public static final String FILE_TYPE_VOICE = "voice";
  /**
   * File type contact.
   */
  public static final String FILE_TYPE_CONTACT = "contact";
  /**
   * File type link.
   */
  public static final String FILE_TYPE_LINK = "LINK";
  /**
   * File type UNKNOEW.
   */
  public static final String FILE_TYPE_UNKNOEW = "UNKNOEW";

  // 语音提醒 VOICE_REMIND
  public static final String VOICE_REMIND = "VOICE_REMIND";
  // 设备设置 DEVICE_SETTING
  public static final String DEVICE_SETTING = "DEVICE_SETTING";
  // 求救 SOS
  public static final String SOS = "SOS";
  // 电话簿 PHONE_BOOK
  public static final String PHONE_BOOK = "PHONE_BOOK";
  // 更多 MORE
  public static final String MORE = "MORE";
  // 远程拍照 REMOTE_PHOTO
  public static final String REMOTE_PHOTO = "REMOTE_PHOTO";
  // 找表 FIND_WATCH
  public static final String FIND_WATCH = "FIND_WATCH";
  /**
   * Feature code. Like the others in this block, its value is its own name.
   */
  public static final String TIME_ON_OFF = "TIME_ON_OFF";
  // 远程重启 REMOTE_RESTART
  public static final String REMOTE_RESTART = "REMOTE_RESTART";
  // 恢复出厂 RECOVER_SETTING
  public static final String RECOVER_SETTING = "RECOVER_SETTING";
  // 远程关机 REMOTE_SHUTDOWN
  public static final String REMOTE_SHUTDOWN = "REMOTE_SHUTDOWN";
  // 短信 SMS
  public static final String SMS = "SMS";
  // 闹铃 ALARM_CLOCK
  public static final String ALARM_CLOCK = "ALARM_CLOCK";
  /**
   * Feature code. Its value equals its name, as for its neighbours.
   */
  public static final String CHARGE_QUERY = "CHARGE_QUERY";
  // 监听 MONITOR
  public static final String MONITOR = "MONITOR";
  // 微信 WCHAT
  public static final String WCHAT = "WCHAT";
  // 位置 POSITION
  public static final String POSITION = "POSITION";
  // 消息设置 MESSAGE_SETTING
  public static final String MESSAGE_SETTING = "MESSAGE_SETTING";
  // 定时关机 TIMING_SHUTDOWN
  public static final String TIMING_SHUTDOWN = "TIMING_SHUTDOWN";
  // 亲情号码 FAMILY_AFFECTION_NUMBER
  public static final String FAMILY_AFFECTION_NUMBER = "FAMILY_AFFECTION_NUMBER";
  /**
   * SHARED_DEVICE.
   */
  public static final String SHARED_DEVICE = "SHARED_DEVICE";
  /**
   * CONFIG_WIFI.
   */
  public static final String CONFIG_WIFI = "CONFIG_WIFI";
  /**
   * NIGHT_PATTERN.
   */
  public static final String NIGHT_PATTERN = "NIGHT_PATTERN";
  /**
   * LOCATION.
   */
  public static final String LOCATION = "LOCATION";
  /**
   * TRACK.
   */
  public static final String TRACK = "TRACK";
}
