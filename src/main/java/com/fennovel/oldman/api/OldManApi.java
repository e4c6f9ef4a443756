/*
 * Declares the HTTP endpoints that a mobile client uses to talk to its server about watched
 * devices, sharing between users, phone books, geofences, sleep, step and health records,
 * messages, chat and app updates. Each method describes one request: Retrofit turns its arguments
 * into form fields, query parameters, multipart parts or a full URL, and turns the reply into the
 * entity type named in its return type. The interface holds no state. Callers get a Flowable per
 * call, and the request is sent when that Flowable is subscribed to. The one exception is the file
 * download, which returns a Call that must be executed or enqueued.
 */
package com.fennovel.oldman.api;

import com.fennovel.oldman.entity.ApplyRecordBean;
import com.fennovel.oldman.entity.BodyCheckBean;
import com.fennovel.oldman.entity.BodyCheckDetailBean;
import com.fennovel.oldman.entity.CalendarBean;
import com.fennovel.oldman.entity.ChatGroupBean;
import com.fennovel.oldman.entity.ChatOffMsg;
import com.fennovel.oldman.entity.ChatSettingBean;
import com.fennovel.oldman.entity.DeviceByProvideUser;
import com.fennovel.oldman.entity.DeviceData;
import com.fennovel.oldman.entity.DevicePositionBean;
import com.fennovel.oldman.entity.DeviceSettingInfoBean;
import com.fennovel.oldman.entity.FenceBean;
import com.fennovel.oldman.entity.HealthAllBean;
import com.fennovel.oldman.entity.HealthArchiveData;
import com.fennovel.oldman.entity.HealthBean;
import com.fennovel.oldman.entity.HealthDataBean;
import com.fennovel.oldman.entity.HealthDataDetailBean;
import com.fennovel.oldman.entity.HomeDeviceListData;
import com.fennovel.oldman.entity.InsertHealthArchives;
import com.fennovel.oldman.entity.MessageBean;
import com.fennovel.oldman.entity.MessageDetailBean;
import com.fennovel.oldman.entity.MessageSettingBean;
import com.fennovel.oldman.entity.MoreBean;
import com.fennovel.oldman.entity.MsgRemindBean;
import com.fennovel.oldman.entity.NoticeMessageData;
import com.fennovel.oldman.entity.OldManInfoBean;
import com.fennovel.oldman.entity.RemotelyPhotoBean;
import com.fennovel.oldman.entity.ReportBean;
import com.fennovel.oldman.entity.SeeDoctorRecord;
import com.fennovel.oldman.entity.SeeDoctorRecordDetail;
import com.fennovel.oldman.entity.SettingBean;
import com.fennovel.oldman.entity.ShareReceiveDevice;
import com.fennovel.oldman.entity.SleepDetailBean;
import com.fennovel.oldman.entity.SleepReportBean;
import com.fennovel.oldman.entity.SleepSettingBean;
import com.fennovel.oldman.entity.SmsBean;
import com.fennovel.oldman.entity.StepDetailBean;
import com.fennovel.oldman.entity.StepReportBean;
import com.fennovel.oldman.entity.StepSettingBean;
import com.fennovel.oldman.entity.TelBean;
import com.fennovel.oldman.entity.TerSettingBean;
import com.fennovel.oldman.entity.TimingCloseBean;
import com.fennovel.oldman.entity.TrackBean;
import com.fennovel.oldman.entity.UpdateBean;
import com.fennovel.oldman.entity.UpdateHealthArchives;
import com.fennovel.oldman.entity.UserData;
import com.fennovel.oldman.entity.UserInfoData;
import com.fennovel.oldman.entity.VoiceBean;
import com.fennovel.oldman.entity.VosBean;
import com.fennovel.oldman.entity.WarnMessageData;
import com.fennovel.oldman.entity.WeiXinBean;
import com.fennovel.oldman.entity.WeiXinInfoBean;

import io.reactivex.annotations.Nullable;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface OldManApi {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Flowable<UserData> login(@Field("grant_type") String password, @Field("platform") @Nullable String phone, @Field("openId") @Nullable String code, @Field("accessToken") @Nullable String token);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Flowable<UserData> login(@Field("grant_type") String taken, @Field("refresh_token") @Nullable String refresh_taken, @Field("timestamp") @Nullable int timestamp);

    /**
     * 查询列出首页设备数据
     */
    @GET("mobile/home/deviceList")
    Flowable<List<HomeDeviceListData>> getDeviceList();


    /*查询所有告警*/
    @GET("mobile/message/listAlarm")
    Flowable<List<WarnMessageData>> listAlarmMessages();

    /**
     * 解除与设备绑定关系
     *
     * @param deviceCode 设备编码
     */
    @FormUrlEncoded
    @POST("mobile/home/unbindDevice")
    Flowable<String> unbindDevice(@Field("deviceCode") String deviceCode);

    /**
     * 解除设备与当前用户的绑定关系
     */
    @FormUrlEncoded
    @POST("mobile/my/removeDeviceFromReceiveUser")
    Flowable<String> removeDeviceFromReceiveUser(@Field("deviceCode") String deviceCode);

    /**
     * 设置设备名片信息
     */
    @Multipart
    @POST("mobile/device/nameCard")
    Flowable<String> updateNameCard(@PartMap Map<String, RequestBody> params);

    /**
     * 查询设备名片信息
     */
    @GET("mobile/device/nameCard")
    Flowable<OldManInfoBean> getNameCard(@Query("deviceCode") String deviceCode);

    /**
     * 修改设备名称
     */
    @FormUrlEncoded
    @POST("mobile/home/updateDeviceInfo")
    Flowable<String> updateDeviceInfo(@Field("deviceCode") String deviceId, @Field("deviceName") String deviceName);

    /**
     * 查询设备共享用户列表
     */
    @GET("mobile/home/listDeviceShareUser")
    Flowable<List<ShareReceiveDevice>> listDeviceShareUsers(@Query("deviceCode") String deviceCode);

    /**
     * 查询共享给自己的所有用户
     */
    @GET("mobile/my/listAllDeviceShareUser")
    Flowable<List<ShareReceiveDevice>> listAllShareUsers();

    /**
     * 查询我的设备列表
     */
    @GET("mobile/my/listUserReceiveDevice")
    Flowable<List<ShareReceiveDevice>> listUserReceiveDevices();

    /**
     * 查询共享给自己的用户的设备列表
     */
    @GET("mobile/my/listShareUserDevice")
    Flowable<List<DeviceByProvideUser>> listShareUserDevices(@Query("userId") String userId);

    /**
     * 移除我共享的设备用户的所有设备
     */
    @FormUrlEncoded
    @POST("mobile/my/removeShareUserAllDevice")
    Flowable<String> removeShareUserAllDevice(@Field("userId") String userId);

    /**
     * 移除共享给我用户的所有设备
     */
    @FormUrlEncoded
    @POST("mobile/my/removeReceiveUserAllDevice")
    Flowable<String> removeReceiveUserAllDevice(@Field("userId") String userId);

    /**
     * 查询设备共享给自己的所有设备列表
     */
    @GET("mobile/my/listDeviceByProvideUserId")
    Flowable<List<DeviceByProvideUser>> listDeviceByProvideUserId(@Query("userId") String userId);

    /**
     * 新增分享人接口
     */
    @FormUrlEncoded
    @POST("mobile/home/addDeviceShareUser")
    Flowable<String> addDeviceShareUser(@Field("deviceCode") String deviceCode, @Field("phone") String telNum, @Field("relation") String relation);

    /**
     * 删除分享人
     */
    @FormUrlEncoded
    @POST("mobile/home/deleteDeviceShareUser")
    Flowable<String> deleteDeviceShareUser(@Field("deviceCode") String deviceCode, @Field("userId") String userId);

    /**
     * 查询普通设置
     */
    @GET("mobile/setting/getUserSetting")
    Flowable<SettingBean> getUserSetting();

    /**
     * 设置勿扰
     */
    @FormUrlEncoded
    @POST("mobile/setting/setUserNoDisturb")
    Flowable<String> setUserNoDisturb(@Field("noDisturb") boolean noDisturb, @Field("gmtStart") String gmtStart, @Field("gmtEnd") String gmtEnd);

    /**
     * 设置安静模式
     */
    @FormUrlEncoded
    @POST("mobile/setting/setUserQuiet")
    Flowable<String> setUserQuiet(@Field("quiet") boolean quiet);

    /**
     * 查询用户信息
     */
    @GET("mobile/user/getUserInfo")
    Flowable<UserInfoData> getUserInfo();

    // 查询设备温度测量设置
    @GET("mobile/device/temperature/findByDeviceCode")
    Flowable<TerSettingBean> getTemperatureSetting(@Query("deviceCode") String deviceCode);

    // 查询定时关机设置
    @GET("mobile/device/timingShutdown")
    Flowable<TimingCloseBean> getTimingClose(@Query("deviceCode") String deviceId);

    // 查询夜间模式设置
    @GET("mobile/device/nightPattern")
    Flowable<TimingCloseBean> getNightPattern(@Query("deviceCode") String deviceId);

    /**
     * 查询用户联系人列表
     */
    @GET("mobile/device/phoneBook/findByDeviceCode")
    Flowable<List<TelBean>> listPhoneBooks(@Query("deviceCode") String deviceCode);

    /**
     * 新增联系人
     */
    @Multipart
    @POST("mobile/device/phoneBook/addDevicePhoneBook")
    Flowable<TelBean> addDevicePhoneBook(@PartMap Map<String, RequestBody> params);

    /**
     * 修改用户联系人
     */
    @Multipart
    @POST("mobile/device/phoneBook/updateDevicePhoneBook")
    Flowable<String> updateDevicePhoneBook(@PartMap Map<String, RequestBody> params);

    /**
     * 删除联系人
     */
    @DELETE("mobile/device/phoneBook/deleteById")
    Flowable<String> deletePhoneBook(@Query("id") String id);

    /**
     * 修改联系人是否发送短信提醒
     */
    @FormUrlEncoded
    @POST("mobile/device/phoneBook/smsRemind")
    Flowable<String> setPhoneBookSmsRemind(@Field("deviceCode") String deviceId, @Field("phone") String phone, @Field("sosSms") int smsRemind, @Field("lowElectricSms") int lowElectricityRemind);

    /**
     * 查询短信提醒设置
     */
    @GET("mobile/device/phoneBook/smsSetting")
    Flowable<SmsBean> getSmsSetting(@Query("deviceCode") String deviceCode);

    // 查询设备设置信息
    @GET("mobile/device/setting/findDeviceInfo")
    Flowable<DeviceSettingInfoBean> getDeviceSettingInfo(@Query("deviceId") String deviceId);

    /**
     * 查询家人号码
     */
    @GET("mobile/device/phoneFamily/listDevicePhoneFamily")
    Flowable<List<TelBean>> listFamilyPhones(@Query("deviceCode") String deviceCode);

    /**
     * 新增家人号码
     */
    @Multipart
    @POST("mobile/device/phoneFamily/addDevicePhoneFamily")
    Flowable<TelBean> addPhoneFamily(@PartMap Map<String, RequestBody> params);

    /**
     * 删除家人
     */
    @DELETE("mobile/device/phoneFamily/deleteById")
    Flowable<String> deleteFamilyPhone(@Query("id") String id);

    /**
     * 查询紧急求助号码
     */
    @GET("mobile/device/phoneSos/listDevicePhoneSos")
    Flowable<List<TelBean>> listPhoneSos(@Query("deviceCode") String deviceCode);

    /**
     * 新增紧急求助号码
     */
    @Multipart
    @POST("mobile/device/phoneSos/addDevicePhoneSos")
    Flowable<TelBean> addPhoneSos(@PartMap Map<String, RequestBody> params);

    /**
     * 删除紧急求助号码
     */
    @DELETE("mobile/device/phoneSos/deleteById")
    Flowable<String> deletePhoneSos(@Query("id") String id);

    /**
     * 查询消息设置
     */
    @GET("mobile/message/messageSetting")
    Flowable<List<MessageSettingBean>> listMessageSettings(@Query("deviceCode") String deviceCode);

    /**
     * 查询更多设置
     */
    @GET("mobile/home/listMoreByDeviceCode")
    Flowable<List<MoreBean>> listMoreByDeviceCode(@Query("deviceCode") String deviceCode);

    /**
     * 查询报警消息
     */
    @GET("mobile/message/listAlarm")
    Flowable<List<WarnMessageData>> listAlarmWarningMessages();

    /**
     * 查询通知消息
     */
    @GET("mobile/message/listNotice")
    Flowable<List<NoticeMessageData>> listNoticeMessages();

    /**
     * 查询消息详情
     */
    @GET("mobile/message/detail")
    Flowable<MessageDetailBean> getMessageDetail(@Query("id") String id);

    /**
     * 查询告警消息详情
     */
    @GET("mobile/message/detail")
    Flowable<WarnMessageData> getWarnMessageDetail(@Query("id") String id);

    /**
     * 标记消息已读
     */
    @FormUrlEncoded
    @POST("mobile/message/updateAlreadyRead")
    Flowable<String> markMessageRead(@Field("id") String id);

    /**
     * 设备测量温度设置
     */
    @FormUrlEncoded
    @POST("mobile/device/temperature/addAddDeviceTemperatureSetting")
    Flowable<String> addTemperatureSetting(@Field("deviceCode") String deviceCode, @Field("temperatureSwitch") boolean isOpen, @Field("hour") int hour);

    /**
     * 开关计步功能
     */
    @FormUrlEncoded
    @POST("mobile/device/stepSetting/addDeviceStepSetting")
    Flowable<String> addStepSetting(@Field("deviceCode") String deviceCode, @Field("stepSwitch") boolean isOpen, @Field("height") int height, @Field("targetStep") int targetStep);

    /**
     * 下发心率测量指令
     */
    @FormUrlEncoded
    @POST("mobile/device/hrSetting/sendHrInstruction")
    Flowable<String> sendHrInstruction(@Field("deviceCode") String deviceCode);

    /**
     * 是否开启夜间不打扰模式
     */
    @FormUrlEncoded
    @POST("mobile/device/nightPattern")
    Flowable<String> setNightPattern(@Field("deviceCode") String deviceCode, @Field("status") int status);

    // 设置定时关机
    @FormUrlEncoded
    @POST("mobile/device/timingShutdown")
    Flowable<String> updateTimingShutdown(@Field("deviceCode") String deviceId, @Field("time") String time, @Field("status") int isOpen);



    /**
     * 设置守护测量间隔
     */
    @FormUrlEncoded
    @POST("mobile/device/setting/posPattern")
    Flowable<String> setPositionPattern(@Field("deviceCode") String deviceId, @Field("frequency") int frequency, @Field("posCode") String posCode);

    /**
     * 获取守护测量间隔
     */
    @GET("mobile/device/setting/posPattern")
    Flowable<Integer> getPositionPattern(@Query("deviceCode") String deviceId);

    /**
     * 获取设备当前位置信息
     *
     * @param deviceCode   设备编码
     * @param sendInstruct 是否发送指令
     */
    @GET("mobile/map/getDevicePosition")
    Flowable<DevicePositionBean> getDevicePosition(@Query("deviceCode") String deviceCode, @Query("sendInstruct") boolean sendInstruct, @Query(value = "sendInstructTime", encoded = true) String sendInstructTime);

    /**
     * 上传轨迹点
     */
    @FormUrlEncoded
    @POST("mobile/baidu/uploadTrack")
    Flowable<String> uploadTrack(@Field("code") String code, @Field("latitude") double latitude, @Field("longitude") double longitude,
                          @Field("coord_type_input") String coordTypeInput, @Field("speed") float speed, @Field("direction") float direction,
                          @Field("height") double height, @Field("radius") float radius);

    /**
     * 查询设备远程拍照图片列表
     */
    @GET("mobile/device/rcapture/listByDeviceCode")
    Flowable<List<RemotelyPhotoBean>> listRemotePhotos(@Query("deviceCode") String deviceCode);

    /**
     * 根据ID删除设备远程拍照图片
     */
    @DELETE("mobile/device/rcapture/deleteById")
    Flowable<String> deleteRemotePhoto(@Query("id") String id);

    /**
     * 查询历史定位日期
     */
    @GET("mobile/map/listLocusCalendar")
    Flowable<List<String>> listLocusCalendar(@Query("deviceCode") String deviceCode, @Query("start") String start, @Query("end") String end);

    /**
     * 查询历史轨迹
     */
    @GET("mobile/map/listLocus")
    Flowable<TrackBean> getTrackLocus(@Query("deviceCode") String deviceCode, @Query("date") String date);

    /**
     * 查询所有设备当前位置
     */
    @GET("mobile/map/allDevicePosition")
    Flowable<List<DevicePositionBean>> listAllDevicePositions();

    /**
     * 查询设备电子围栏列表
     */
    @GET("mobile/map/listFence")
    Flowable<List<FenceBean>> listFences(@Query("deviceCode") String deviceCode);

    /**
     * 新增设备电子围栏
     */
    @FormUrlEncoded
    @POST("mobile/map/saveFence")
    Flowable<String> saveFence(@Field("deviceCode") String deviceCode, @Field("radius") int radius,
                        @Field("lat") double lat, @Field("lng") double lng, @Field("fenceName") String fenceName,
                        @Field("defaultFlag") String defaultFlag, @Field("address") String address, @Field("enterFenceRemind") int enterFenceRemind,
                        @Field("leaveFenceRemind") int leaveFenceRemind);

    /**
     * 根据电子围栏ID编辑围栏
     */
    @FormUrlEncoded
    @POST("mobile/map/editFence")
    Flowable<String> editFence(@Field("deviceCode") String deviceCode, @Field("radius") int radius,
                        @Field("lat") double lat, @Field("lng") double lng, @Field("fenceName") String fenceName,
                        @Field("fenceId") String fenceId, @Field("address") String address, @Field("enterFenceRemind") int enterFenceRemind,
                        @Field("leaveFenceRemind") int leaveFenceRemind);

    /**
     * 根据电子围栏ID删除电子围栏
     */
    @FormUrlEncoded
    @POST("mobile/map/deleteFence")
    Flowable<String> deleteFence(@Field("deviceCode") String deviceCode, @Field("fenceId") String fenceId);

    /**
     * 查询步数历史数据日期
     */
    @GET("mobile/device/uploadData/findDeviceStepData")
    Flowable<StepDetailBean> getDeviceStepData(@Query("deviceCode") String deviceCode);

    /**
     * 根据设备编号查询计步设置信息
     */
    @GET("mobile/device/stepSetting/findByDeviceCode")
    Flowable<StepSettingBean> getStepSetting(@Query("deviceCode") String deviceCode);

    /**
     * 查询睡眠数据日期列表
     */
    @GET("mobile/device/uploadData/findDeviceSleepData")
    Flowable<SleepDetailBean> getDeviceSleepData(@Query("deviceCode") String deviceCode);

    /**
     * 查询睡眠设置信息
     */
    @GET("mobile/device/sleepSetting/findByDeviceCode")
    Flowable<SleepSettingBean> getSleepSetting(@Query("deviceCode") String deviceCode);

    /**
     * 开关睡眠设置
     */
    @FormUrlEncoded
    @POST("mobile/device/sleepSetting/addDeviceSleepSetting")
    Flowable<String> addSleepSetting(@Field("deviceCode") String deviceCode, @Field("sleepSwitch") boolean isOpen, @Field("gmtStart") String start, @Field("gmtEnd") String end);

    /**
     * 查询周睡眠数据
     */
    @FormUrlEncoded
    @POST("mobile/device/uploadData/listSleepReport")
    Flowable<List<SleepReportBean>> listSleepReport(@Field("deviceCode") String deviceCode, @Field("type") String type);

    /**
     * 查询日睡眠数据
     */
    @FormUrlEncoded
    @POST("mobile/device/uploadData/listSleepDayReport")
    Flowable<List<SleepReportBean>> listSleepDayReport(@Field("deviceCode") String deviceCode);

    /**
     * 查询APP升级
     */
    @GET("mobile/version/getRecentVersion")
    Flowable<UpdateBean> getLatestVersion();

    /**
     * 按客户端类型查询APP升级
     */
    @GET("mobile/version/getRecentVersion")
    Flowable<UpdateBean> getLatestVersionByClientType(@Query("clientType") String clientType);

    /**
     * 文件下载
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 注册登录发送短信验证码获取短信token
     */
    @FormUrlEncoded
    @POST("captcha/sms/token")
    Flowable<String> getSmsToken(@Field("phone") String phone);

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("captcha/sms")
    Flowable<String> sendSmsCaptcha(@Field("phone") String phone, @Field("graphCode") @Nullable String token, @Field("graphToken") @Nullable String msgToken, @Field("type") @Nullable int step, @Field("bindToken") @Nullable String smsToken);

    /**
     * 微信登录，绑定/解绑
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Flowable<UserData> requestUserTokenWithToken(@Field("grant_type") String password, @Field("phone") @Nullable String phone, @Field("code") @Nullable String code, @Field("token") @Nullable String token);

    /**
     * 获取验证码登录
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Flowable<UserData> requestUserToken(@Field("grant_type") String password, @Field("phone") @Nullable String phone, @Field("code") @Nullable String code, @Field("phoneUid") @Nullable String token);

    /**
     * 添加健康档案 跟 生成档案ID
     */
    @FormUrlEncoded
    @POST("mobile/healthArchives/insertHealthArchives")
    Flowable<InsertHealthArchives> insertHealthArchives(@Field("username") @Nullable String username, @Field("age") @Nullable String age,
                                                 @Field("sex") @Nullable String sex, @Field("height") @Nullable String height,
                                                 @Field("weight") @Nullable String weight, @Field("guardianRelation") @Nullable String guardianRelation);

    /**
     * 修改健康档案 跟 档案上传图片
     */
    @Multipart
    @POST("mobile/healthArchives/updateHealthArchives")
    Flowable<String> updateHealthArchivesFile(@Query("id") String id, @Part MultipartBody.Part apartFile);

    /**
     * 修改健康档案
     */
    @POST("mobile/healthArchives/updateHealthArchives")
    Flowable<String> updateHealthArchives(@Query("id") String id, @Query("username") @Nullable String username, @Query("phone") @Nullable String phone,
                                   @Query("age") @Nullable String age, @Query("sex") @Nullable String sex, @Query("height") @Nullable String height,
                                   @Query("weight") @Nullable String weight, @Query("guardianRelation") @Nullable String guardianRelation);

    /**
     * 查询健康档案列表
     */
    @GET("mobile/healthArchives/listHealthArchives")
    Flowable<List<HealthArchiveData>> listHealthArchives();

    /**
     * 逻辑删除健康档案
     */
    @DELETE("mobile/healthArchives/deleteHealthArchives")
    Flowable<String> deleteHealthArchives(@Query("id") String id);

    /**
     * 微信获取AToken
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Flowable<WeiXinBean> getWeixinAccessToken(@Query("appid") String appid, @Query("secret") String secret,
                                       @Query("code") String code, @Query("grant_type") String type);

    /**
     * 微信获取人信息
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Flowable<WeiXinInfoBean> getWeixinUserInfo(@Query("access_token") String accessToken, @Query("openid") String openid);

    /**
     * 首页消息查询最新的消息记录
     */
    @GET("mobile/message?action=newest")
    Flowable<MessageBean> getNewestMessage();

    /**
     * 上传用户头像
     */
    @Multipart
    @POST("mobile/user/updateUserImage")
    Flowable<UpdateHealthArchives> updateUserImage(@Part MultipartBody.Part apartFile);

    /**
     * 修改用户性别
     */
    @FormUrlEncoded
    @POST("mobile/user/updateUserSex")
    Flowable<String> updateUserSex(@Field("sex") int sex);

    /**
     * 修改用户昵称
     */
    @FormUrlEncoded
    @POST("mobile/user/updateUserNickname")
    Flowable<String> updateUserNickname(@Field("nickname") String nickName);

    /**
     * 退出登录
     */
    @GET("logout")
    Flowable<String> logout();

    /**
     * 注销用户
     */
    @FormUrlEncoded
    @POST("mobile/user/cancelUser")
    Flowable<String> cancelUser(@Field("phone") String phone, @Field("code") String smsCode);

    /**
     * 根据设备编号查询设备数据
     */
    @GET("mobile/home/getDeviceDataByDeviceCode")
    Flowable<DeviceData> getDeviceDataByDeviceCode(@Query("deviceCode") String deviceCode);

    /**
     * 添加健康档案申请
     */
    @FormUrlEncoded
    @POST("mobile/archive/apply/addArchiveApply")
    Flowable<String> addArchiveApply(@Field("username") String username, @Field("sex") int sex,
                              @Field("credentialsNo") String credentialsNo, @Field("guardianRelation") int guardianRelation);

    /*查看申请记录*/
    @GET("mobile/archive/apply/listArchiveApplies")
    Flowable<List<ApplyRecordBean>> listArchiveApplies();

    /*查询申请记录是否已读*/
    @GET("mobile/archive/apply/findReadArchiveApplies")
    Flowable<Boolean> findReadArchiveApplies();

    /**
     * 查询当前用户的健康档案
     */
    @GET("mobile/archive/list")
    Flowable<List<HealthBean>> listArchives();

    /**
     * 绑定设备
     */
    @FormUrlEncoded
    @POST("mobile/home/bindDevice")
    Flowable<String> bindDevice(@Field("deviceCode") String deviceCode, @Field("archiveId") String archiveId);

    /**
     * 根据deviceCode和archiveId绑定设备
     *
     * @param deviceCode deviceCode
     * @param archiveId  archiveId
     */
    @FormUrlEncoded
    @POST("mobile/home/bindDeviceWithArchive")
    Flowable<String> bindDeviceWithArchive(@Field("deviceCode") String deviceCode, @Field("archiveId") String archiveId);

    /**
     * 通过设备code查找设备信息
     */
    @GET("mobile/home/checkDevice")
    Flowable<String> checkDevice(@Query("deviceCode") String deviceCode);

    /**
     * 标记告警消息已读
     */
    @POST("mobile/message/updateAlarmAlreadyRead")
    Flowable<String> markAlarmMessagesRead();

    /**
     * 查询没有读取过的告警消息
     */
    @GET("mobile/message/queryNewAlarmInfo")
    Flowable<WarnMessageData> queryNewAlarmInfo();


    /****************************************************语音指令相关*****************************************************/

    /*查询设备所有语音指令*/
    @GET("mobile/device/voiceRemind/list")
    Flowable<List<VoiceBean>> listVoiceReminds(@Query("deviceCode") String deviceCode);

    /*添加语音指令提醒*/
    @Multipart
    @POST("mobile/device/voiceRemind/add")
    Flowable<String> addVoiceRemind(@PartMap Map<String, RequestBody> params);

    /*修改语音提醒指令*/
    @Multipart
    @POST("mobile/device/voiceRemind/update")
    Flowable<String> updateVoiceRemind(@PartMap Map<String, RequestBody> params);

    /*修改语音指令状态*/
    @FormUrlEncoded
    @POST("mobile/device/voiceRemind/status/update")
    Flowable<String> updateVoiceRemindStatus(@Field("deviceCode") String deviceCode, @Field("remindId") String remindId,
                                      @Field("remindStatus") int remindStatus);

    /*删除语音提醒设置*/
    @DELETE("mobile/device/voiceRemind/delete")
    Flowable<String> deleteVoiceRemind(@Query("remindId") String remindId, @Query("deviceCode") String deviceCode);

    /*语音监护*/
    @GET("mobile/device/voiceTutelage")
    Flowable<String> voiceTutelage(@Query("deviceCode") String deviceCode, @Query("phone") String phone);

    /*根据设备和类型查询上传数据*/
    @GET("mobile/device/uploadData/findByDeviceIdAndType")
    Flowable<VosBean> getVosData(@Query("deviceCode") String deviceCode, @Query("type") String type);

    /*APP下发数据查询指令*/
    @FormUrlEncoded
    @POST("mobile/more/instruction/sendInstruction")
    Flowable<String> sendInstruction(@Field("deviceCode") String deviceCode, @Field("code") String code);


    /*APP下发数据查询指令  异步 上传主动上传数据 */
    @FormUrlEncoded
    @POST("mobile/more/instruction/sendAsyncInstruction")
    Flowable<String> sendAsyncInstruction(@Field("deviceCode") String deviceCode, @Field("code") String code);

    // 闹钟提醒
    @GET("mobile/device/clock")
    Flowable<List<VoiceBean>> listClocks(@Query("deviceCode") String deviceCode);

    // 流量充值
    @GET("mobile/device/chargeWithFlux")
    Flowable<String> chargeWithFlux(@Query("deviceCode") String deviceCode,
                             @Query("phone") String phone,
                             @Query("type") String type, @Query("operator") int operator);

    // 修改设备SIM卡
    @FormUrlEncoded
    @POST("mobile/device/setting/updateDeviceSimCard")
    Flowable<String> updateDeviceSimCard(@Field("deviceId") String deviceId, @Field("simCard") String simCard);

    // 给设备增加闹钟
    @FormUrlEncoded
    @POST("mobile/device/addClock")
    Flowable<String> addClock(@Field("title") String title, @Field("remindStatus") int remindStatus,
                       @Field("week") String week, @Field("deviceCode") String deviceCode,
                       @Field("remindTime") String remindTime);

    // 修改闹钟
    @FormUrlEncoded
    @POST("mobile/device/clock")
    Flowable<String> updateClock(@Field("remindId") String id, @Field("title") String title,
                          @Field("remindStatus") int remindStatus, @Field("week") String week,
                          @Field("deviceCode") String deviceCode, @Field("remindTime") String remindTime);

    // 修改消息提醒设置
    @FormUrlEncoded
    @POST("mobile/message/messageSetting")
    Flowable<String> updateMessageSetting(@Field("deviceCode") String deviceCode, @Field("key") long key, @Field("status") int status);

    /**
     * 查询档案详情
     */
    @GET("mobile/archive/findBusinessArchiveInfo")
    Flowable<HealthAllBean> getBusinessArchiveInfo(@Query("id") String id);

    /**
     * 健康档案数据图查询
     */
    @GET("mobile/archive/healthData")
    Flowable<List<HealthDataBean>> getHealthData(@Query("archiveId") String archiveId);

    /**
     * 健康数据折线图数据查询
     */
    @GET("mobile/archive/healthDataDetail")
    Flowable<List<HealthDataDetailBean>> getHealthDataDetail(@Query("archiveId") String archiveId,
                                                         @Query("name") String name);

    /**
     * 查询就诊记录列表
     */
    @GET("mobile/archive/listArchiveVisitList")
    Flowable<List<SeeDoctorRecord>> listArchiveVisits(@Query("archiveId") String archiveId);

    /**
     * 查询就诊记录详情
     */
    @GET("mobile/archive/findArchiveVisit")
    Flowable<SeeDoctorRecordDetail> getArchiveVisit(@Query("id") String id);

    /**
     * 查询体检记录列表
     */
    @GET("mobile/archive/listHealthExamine")
    Flowable<List<BodyCheckBean>> listHealthExamines(@Query("archiveId") String archiveId);

    /**
     * 查询体检记录详情
     */
    @GET("mobile/archive/getHealthExamineInfo")
    Flowable<BodyCheckDetailBean> getHealthExamineInfo(@Query("id") String id);

    /**
     * 查询历史心率数据
     */
    @GET("mobile/device/uploadData/findHrHistoryData")
    Flowable<ReportBean> getHistoryHealthData(@Query("deviceCode") String deviceCode, @Query("queryDate") String date);

    /**
     * 查询历史血压数据
     */
    @GET("mobile/device/uploadData/findBpHistoryData")
    Flowable<ReportBean> getBloodHistoryData(@Query("deviceCode") String deviceCode, @Query("queryDate") String date);

    /**
     * 取消档案
     */
    @GET("mobile/archive/cancel")
    Flowable<String> cancelArchive(@Query("archiveId") String archiveId);

    /*
    *获取历史健康报告 详细数据
     */
    @FormUrlEncoded
    @POST("mobile/device/uploadData/listStepWeekReport")
    Flowable<List<StepReportBean>> listStepWeekReport(@Field("deviceCode") String deviceCode, @Field("type") String type);

    /*
    * 获取历史健康报告 日 数据
     */
    @FormUrlEncoded
    @POST("mobile/device/uploadData/listStepDayReport")
    Flowable<List<StepReportBean>> listStepDayReport(@Field("deviceCode") String deviceCode);

    /**
     * Fetches the chat messages that were stored while the user was offline, decoded as a list of
     * ChatOffMsg. The time argument is sent unchanged as the time query parameter, URL-encoded by
     * Retrofit. It is a plain String, so the caller must supply whatever format the server reads;
     * nothing here checks or converts it. If time is null, Retrofit omits the parameter, and the
     * server sees a request with no time filter at all. Because the return type is a Flowable, the
     * GET is only issued on subscription, and every new subscription sends the request again.
     */
    @GET("mobile/wchat/offLineMessage")
    Flowable<List<ChatOffMsg>> offLineMessage(@Query("time") String time);

    /**
     * Sends one chat message as a multipart POST. Each entry in params becomes its own part: the
     * map key is the part name and the RequestBody supplies the content and its media type. This
     * lets text fields and file bodies travel in the same request. The caller builds the map and
     * chooses which keys to include, so whether a text message or an attachment is sent depends
     * only on those entries. Retrofit rejects a null map, so pass an empty map rather than null.
     * The reply is decoded as a String, not a bean.
     */
    @Multipart
    @POST("mobile/wchat/sendMessage")
    Flowable<String> sendMessage(@PartMap Map<String, RequestBody> params);

    /**
     * Lists the chat groups visible to the current user, with no parameters. Which user it is
     * comes from the request itself rather than from an argument, so the result depends on the
     * credentials attached to the call. Each ChatGroupBean in the list can feed getChatGroupDetail
     * and updateChatGroupName, which both take a group id. An empty list is a valid reply and
     * means there are no groups to show. As with the other Flowable methods, nothing is sent until
     * the result is subscribed to, and resubscribing sends the GET again.
     */
    @GET("mobile/wchat/group")
    Flowable<List<ChatGroupBean>> getChatGroup();

    /**
     * Loads the settings view of one chat group, decoded as a ChatSettingBean. The Java parameter
     * is named groupId, but it is sent under the query key id, so changing the annotation value
     * would change what the server receives. The name of the Java parameter has no effect on the
     * request. Callers normally pass an id taken from a ChatGroupBean returned by getChatGroup. If
     * groupId is null, Retrofit drops the id parameter entirely rather than sending an empty one,
     * and the server then gets a request with no group selected.
     */
    @GET("mobile/wchat/groupDetail")
    Flowable<ChatSettingBean> getChatGroupDetail(@Query("id") String groupId);

    @FormUrlEncoded
    @POST("mobile/wchat/updateGroupName")
    Flowable<String> updateChatGroupName(@Field("groupName") String groupName, @Field("id") String groupId);

    /*查询日历报告翻页*/
    @GET("mobile/device/uploadData/listDataCalendar")
    Flowable<List<CalendarBean>> listDataCalendar(@Query("deviceCode") String deviceCode, @Query("type") String type);

    /*发送短信*/
    @FormUrlEncoded
    @POST("captcha/sendSms")
    Flowable<String> sendSms(@Field("phone") String phoneNum);

    /*查询乐心设备ID*/
    @GET("mobile/device/lexin/getDeviceId")
    Flowable<String> getWifiDeviceId(@Query("deviceCode") String deviceCode);

/*查询历史提醒消息*/
    @GET("mobile/message/listRemindMessage")
    Flowable<List<MsgRemindBean>> listHistoryMessage(@Query("pageSize") int pageSize, @Query("lastId") String lastId);
}
