/*
 * Static routes that each build an explicit Intent for one app screen, attach the extras that
 * screen reads, and hand it to ActivityUtils.startActivity. Only dialOrOpenSimSetting may instead
 * open the system dialer through the given context. The extra keys are the only link to each
 * target activity, so renaming a key here needs the same rename where it is read. "map_data"
 * carries map data, a device code or a SIM value depending on the route. The class holds no state,
 * and calls may come in any order.
 */
package com.fennovel.oldman.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.chat.ChatGroupListActivity;
import com.fennovel.oldman.device.DeviceSettingDetailActivity;
import com.fennovel.oldman.device.DeviceShareActivity;
import com.fennovel.oldman.entity.DeviceData;
import com.fennovel.oldman.entity.HomeDeviceListData;
import com.fennovel.oldman.map.MapActivity;
import com.fennovel.oldman.map.TrackActivity;
import com.fennovel.oldman.message.MessageSettingActivity;
import com.fennovel.oldman.more.BootTimingActivity;
import com.fennovel.oldman.more.ClockListActivity;
import com.fennovel.oldman.more.FlowListActivity;
import com.fennovel.oldman.more.LocalPatternActivity;
import com.fennovel.oldman.more.MoreActivity;
import com.fennovel.oldman.more.MsgActivity;
import com.fennovel.oldman.more.RemotelyActivity;
import com.fennovel.oldman.more.RemotelyPhotoActivity;
import com.fennovel.oldman.more.SavePowerActivity;
import com.fennovel.oldman.more.TimingCloseActivity;
import com.fennovel.oldman.more.VoiceMonitorActivity;
import com.fennovel.oldman.tel.FamilyListActivity;
import com.fennovel.oldman.tel.SimSettingActivity;
import com.fennovel.oldman.tel.SosListActivity;
import com.fennovel.oldman.tel.TelNumberListActivity;
import com.fennovel.oldman.voice.VoiceListActivity;
import com.fennovel.oldman.wifi.WifiActivity;

public class PageNavigator {
    /**
     * Sends the device list entry, map data, SIM, device type and device details.
     * HomeDeviceListData and DeviceData are passed to putExtra, so they must be Serializable or
     * Parcelable to compile.
     */
    public static void openMoreActivity(Context context, HomeDeviceListData deviceListData, String mapData, String sim, int deviceType, DeviceData deviceInfo) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("device_list_data", deviceListData);
        intent.putExtra("map_data", mapData);
        intent.putExtra("sim", sim);
        intent.putExtra("deviceType",deviceType);
        intent.putExtra("deviceData", deviceInfo);
        ActivityUtils.startActivity(intent);

    }

    /**
     * Adds the screen title under "title_name" next to the device list entry and device type.
     */
    public static void openDeviceSettingDetail(Context context, String name, HomeDeviceListData deviceListData,int deviceType) {
        Intent intent = new Intent(context, DeviceSettingDetailActivity.class);
        intent.putExtra("device_list_data", deviceListData);
        intent.putExtra("title_name", name);
        intent.putExtra("deviceType",deviceType);
        ActivityUtils.startActivity(intent);
    }

    /**
     * The map data string is forwarded unchanged under "map_data".
     */
    public static void openSosList(Context context, String mapData) {
        Intent intent = new Intent(context, SosListActivity.class);
        intent.putExtra("map_data",mapData);
        ActivityUtils.startActivity(intent);
    }

    /**
     * The device code travels under "map_data", not "device_code", so TelNumberListActivity gets
     * it from that key.
     */
    public static void openTelNumberList(Context context, String deviceCode) {
        Intent intent = new Intent(context, TelNumberListActivity.class);
        intent.putExtra("map_data",deviceCode);
        ActivityUtils.startActivity(intent);
    }


    /**
     * A non-empty number opens the dialer pre-filled with "tel:" plus the number, without placing
     * a call. FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. A null or empty
     * number opens SimSettingActivity instead, with the SIM value under "map_data".
     */
    public static void dialOrOpenSimSetting(Context context, String tel, String sim) {
        if (!StringUtils.isEmpty(tel)) {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tel));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, SimSettingActivity.class);
            intent.putExtra("map_data", sim);
            ActivityUtils.startActivity(intent);
        }
    }

    public static void openVoiceList(Context context, String mapData) {
        Intent intent = new Intent(context, VoiceListActivity.class);
        intent.putExtra("map_data", mapData);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Sends no extras, so this screen gets no device identifier from this route.
     */
    public static void openBootTiming(Context context) {
        Intent intent = new Intent(context, BootTimingActivity.class);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Puts the same two extras as openRemotelyPhoto, with the SIM value under "map_data"; only the
     * target screen differs.
     */
    public static void openRemotely(Context context, String remotely, String sim) {
        Intent intent = new Intent(context, RemotelyActivity.class);
        intent.putExtra("remotely", remotely);
        intent.putExtra("map_data", sim);
        ActivityUtils.startActivity(intent);
    }

    public static void openRemotelyPhoto(Context context, String remotely, String sim) {
        Intent intent = new Intent(context, RemotelyPhotoActivity.class);
        intent.putExtra("remotely", remotely);
        intent.putExtra("map_data", sim);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Sends a message id with the device code; both are passed as given, including null.
     */
    public static void openMsgActivity(Context context, String id, String deviceCode) {
        Intent intent = new Intent(context, MsgActivity.class);
        intent.putExtra("device_code", deviceCode);
        intent.putExtra("id", id);
        ActivityUtils.startActivity(intent);
    }

    public static void openClockList(Context context, String mapData) {
        Intent intent = new Intent(context, ClockListActivity.class);
        intent.putExtra("map_data", mapData);
        ActivityUtils.startActivity(intent);
    }

    /**
     * The only route that sends device code, SIM and map data together, each under its own key.
     */
    public static void openFlowList(Context context, String deviceCode, String sim, String mapData) {
        Intent intent = new Intent(context, FlowListActivity.class);
        intent.putExtra("map_data", mapData);
        intent.putExtra("sim", sim);
        intent.putExtra("device_code", deviceCode);
        ActivityUtils.startActivity(intent);
    }

    public static void openVoiceMonitor(Context context, String code) {
        Intent intent = new Intent(context, VoiceMonitorActivity.class);
        intent.putExtra("device_code", code);
        ActivityUtils.startActivity(intent);
    }

    public static void openChatGroupList(Context context, String deviceCode) {
        Intent intent = new Intent(context, ChatGroupListActivity.class);
        intent.putExtra("device_code", deviceCode);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Sends the same "device_code" extra as the other single-code routes, plus the device type.
     */
    public static void openLocalPattern(Context context, String code,int deviceType) {
        Intent intent = new Intent(context, LocalPatternActivity.class);
        intent.putExtra("device_code", code);
        intent.putExtra("deviceType",deviceType);
        ActivityUtils.startActivity(intent);
    }

    public static void openMessageSetting(Context context, String code) {
        Intent intent = new Intent(context, MessageSettingActivity.class);
        intent.putExtra("device_code", code);
        ActivityUtils.startActivity(intent);
    }

    public static void openTimingClose(Context context, String code) {
        Intent intent = new Intent(context, TimingCloseActivity.class);
        intent.putExtra("device_code", code);
        ActivityUtils.startActivity(intent);
    }


    public static void openFamilyList(Context context, String code) {
        Intent intent = new Intent(context, FamilyListActivity.class);
        intent.putExtra("device_code", code);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Sends only the device list entry, with no device type or title.
     */
    public static void openDeviceShare(Context context, HomeDeviceListData deviceListData) {
        Intent intent = new Intent(context, DeviceShareActivity.class);
        intent.putExtra("device_list_data", deviceListData);
        ActivityUtils.startActivity(intent);
    }

    public static void openWifi(Context context, String code) {
        Intent intent = new Intent(context, WifiActivity.class);
        intent.putExtra("device_code", code);
        ActivityUtils.startActivity(intent);
    }

    public static void openSavePower(Context context, String code) {
        Intent intent = new Intent(context, SavePowerActivity.class);
        intent.putExtra("device_code", code);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Reads latitude, longitude and nameCardVO.sex from deviceInfo before starting the map.
     * deviceInfo and its nameCardVO must be non-null, or this throws NullPointerException.
     */
    public static void openMap(Context context, String mapData, DeviceData deviceInfo) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("map_data", mapData);
        intent.putExtra("lat", deviceInfo.latitude);
        intent.putExtra("lng", deviceInfo.longitude);
        intent.putExtra("sex", deviceInfo.nameCardVO.sex);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Has the same non-null requirement on deviceInfo and nameCardVO as openMap, but sends only
     * the device code and sex.
     */
    public static void openTrack(Context context, String deviceCode, DeviceData deviceInfo) {
        Intent intent = new Intent(context, TrackActivity.class);
        intent.putExtra("device_code", deviceCode);
        intent.putExtra("sex", deviceInfo.nameCardVO.sex);
        ActivityUtils.startActivity(intent);
    }


}
