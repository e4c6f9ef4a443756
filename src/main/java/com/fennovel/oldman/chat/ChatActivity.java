/*
 * Shows one group chat and keeps the local store, the server and the list in step. Stored messages
 * for the group and the logged-in account are loaded from ObjectBox, put in order and shown in a
 * RecyclerView. Messages that arrive over RxBus are either added to the list or turned into a
 * notification, and sends are saved locally and uploaded with Retrofit. Voice messages are played,
 * and remote ones are first downloaded to external storage. The `messages` list is shared by the
 * adapter and every handler, so each change to it is followed by an adapter notify call.
 */
package com.fennovel.oldman.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.store.MembersStore;
import com.fennovel.oldman.store.MessageStore;
import com.fennovel.oldman.adapter.ChatAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.event.ChatMessageEvent;
import com.fennovel.oldman.event.CodeText;
import com.fennovel.oldman.event.ExtraHolder;
import com.fennovel.oldman.event.MessageCount;
import com.fennovel.oldman.event.MessageDetail;
import com.fennovel.oldman.event.MessageHolder;
import com.fennovel.oldman.entity.MessageInfo;
import com.fennovel.oldman.entity.MessageInfo_;
import com.fennovel.oldman.entity.UserData;
import com.fennovel.oldman.more.BigImageActivity;
import com.fennovel.oldman.utils.AppHelper;
import com.fennovel.oldman.utils.KeyboardWatcher;
import com.fennovel.oldman.utils.NotificationUtil;
import com.fennovel.oldman.widget.ChatInputDetector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.objectbox.query.Query;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Screen for a single group conversation. The group, the sender identity and the title come from
 * Intent extras read in initData. Events from RxBus drive sending, send-state updates, resends,
 * incoming messages and title changes.
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.parent)
    LinearLayout rootLay;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.voice_text)
    TextView voiceText;
    private ChatInputDetector inputBar;
    @BindView(R.id.emotion_voice)
    ImageView emotionVoice;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.emotion_send)
    TextView emotionSend;
    private ChatAdapter chatAdapter;
    /**
     * This is the same list handed to ChatAdapter, ordered oldest first. Adding or removing
     * without notifying the adapter would leave the rows out of sync with positions used by the
     * click and event handlers.
     */
    private List<MessageInfo> messages;
    private String groupId, userName, uId, userHead, groupName;
    /**
     * Holds the id built for the most recent outgoing message. onSendStateChanged later matches
     * server state updates against ids of this form.
     */
    private String currentMessageId;
    private int lastVisiblePosition;
    /**
     * The row icon currently showing the playback animation. It is null before the first playback,
     * and onVoiceClick clears it before switching rows.
     */
    private ImageView playingImageView;
    /**
     * Starts as an empty string so the first click can never match the "same message clicked
     * again" check in onVoiceClick.
     */
    private String playingMessageId = "";
    @BindView(R.id.title)
    TextView title;
    private Query<MessageInfo> messageQuery;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.hasNew)
    LinearLayout hasNew;
    /**
     * Set on the first scroll-state change and not cleared anywhere in this class. Once set, each
     * incoming message for this group shows the "new messages" bar.
     */
    private boolean userScrolled;
    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.None;
    }

    /**
     * These three fields describe the row that is playing. onVoiceClick sets them from the message
     * type, and playVoice's completion callback restores the idle icon.
     */
    private int playingAnimRes = 0;
    private int idleIconRes = 0;
    private AnimationDrawable playingAnimation = null;
    private int pageSize = 10;
    private int pendingCount = 0;
    private File voiceDir;
    @Override
    protected int getLayoutId2() {
        return R.layout.activity_chat;
    }

    @Override
    protected StatusBarMode getStatusBarMode() {
        return StatusBarMode.Screen;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        // The logged-in user is read from Hawk storage. Its uid limits the query to messages
        // stored for this account, so another account's copy of the same group is not shown.
        UserData data = (UserData) Hawk.get("action_key_login_user");
        // The query relies on groupId already being set from the Intent. Flag 1 is ObjectBox's
        // descending order, so the newest message comes back first.
        messageQuery = MessageStore.getInstance().box
                .query().equal(MessageInfo_.groupId, groupId)
                .equal(MessageInfo_.accountId, data.uid)
                .order(MessageInfo_.time, 1).build();
        messages = new ArrayList<>();
        messages = messageQuery.find();
        // Reversing the list puts the oldest message at index 0 and the newest last. This matches
        // the bottom-stacked layout, where new messages are appended at the end.
        Collections.reverse(messages);
        // A timestamp is shown on the first row and on any row at least 60,000 ms after the row
        // before it. For example, times 0 s, 30 s and 100 s give shown, hidden (30 s gap) and
        // shown (70 s gap). The gap is measured from the previous row, not from the last row that
        // showed a time.
        for (int i = 0; i < messages.size(); i++) {
            if (i == 0) {
                messages.get(i).setShowTime(true);
            } else if (messages.get(i).getTime() - messages.get(i - 1).getTime() >= 60 * 1000) {
                messages.get(i).setShowTime(true);
            } else {
                messages.get(i).setShowTime(false);
            }
        }
        // markGroupRead reports whether anything changed. The ExtraHolder event is posted only
        // then, so listeners refresh unread counts only when needed.
        if (MessageStore.getInstance().markGroupRead(groupId)) {
            RxBus.post(new ExtraHolder());
        }
        chatAdapter = new ChatAdapter(messages,groupId);
        chatAdapter.setItemListener(itemClickListener);
        layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation pinned to the bottom, just above the
        // input bar, as in a typical chat view.
        layoutManager.setStackFromEnd(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chatAdapter);
        // Opens the screen on the newest message. It works only after the adapter is set, because
        // scrollToBottom reads chatAdapter.getItemCount().
        scrollToBottom();
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The request is asynchronous. If the user refuses RECORD_AUDIO, onRecordPermissionResult
        // closes the screen.
        requestRecordAudioPermission();
        groupId = getIntent().getStringExtra("groupId");
        uId = getIntent().getStringExtra("uId");
        userName = getIntent().getStringExtra("userName");
        userHead = getIntent().getStringExtra("userHead");
        groupName = getIntent().getStringExtra("groupName");
        title.setText(groupName);
        // The ChatInputDetector is given the text field, the send button, the voice toggle, the
        // hold-to-talk view and the list, and then sets up its recorder.
        inputBar = ChatInputDetector.create(this)
                .setEditText(editText)
                .setSendButton(emotionSend)
                .setVoiceToggle(emotionVoice)
                .setVoiceButton(voiceText)
                .setRecyclerView(recyclerView)
                .initRecorder();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes any notification posted with this group's id hash, because the conversation is
        // now on screen.
        notificationManager.cancel(groupId.hashCode());
    }



    @OnClick(R.id.left_back)
    protected void leftBack() {
        finish();
    }

    @OnClick(R.id.tv_right_text)
    protected void setting(){
        Intent intent = new Intent(this, ChatSettingActivity.class);
        intent.putExtra("groupId",groupId);
        startActivity(intent);
    }

    /**
     * Only the content click and the voice click have behaviour. The other callbacks are
     * deliberately empty.
     */
    private ChatAdapter.ChatItemListener itemClickListener = new ChatAdapter.ChatItemListener() {
        @Override
        public void onAvatarClick(View view, int position) {

        }

        @Override
        public void onPositionClick(int position) {

        }

        @Override
        public void onContentClick(View view, int position) {
            // This returns early when the row's entry is null, so no image viewer is opened
            // without a message.
            if (messages.get(position) == null) {
                return;
            }
            Intent intent = new Intent(ChatActivity.this, BigImageActivity.class);
            // The message's file path, local or remote, is passed to the full-screen image viewer
            // as "imageUrl".
            intent.putExtra("imageUrl", messages.get(position).getFilepath());
            startActivity(intent);
        }

        @Override
        public void onContentLongClick(View view, int position) {

        }

        @Override
        public void onResendClick(View view, int position) {

        }

        @Override
        public void onAudioClick(View view, int position) {

        }

        @Override
        public void onFileClick(View view, int position) {

        }

        @Override
        public void onLinkClick(View view, int position) {

        }

        @Override
        public void onLocationClick(View view, int position) {

        }

        @Override
        public void onVoiceClick(ImageView view, int position) {

            //正在播放
            if (playingAnimation != null && playingAnimation.isRunning()) {
                // Stops the animation and the audio together, so the old row does not keep
                // animating after its sound ends.
                playingAnimation.stop();
                com.lqr.audio.AudioPlayManager.getInstance().stopPlay();
                // idleIconRes still holds the playing row's idle icon, set when its playback began.
                playingImageView.setImageResource(idleIconRes);
                //正在播放的第二次点击暂停播放该位置，第一次播放停止并点击点击的位置，第二次停止刚点击的位置
                if (playingMessageId.equals(messages.get(position).getId())){
                    // A second click on the row that is already playing only stops it. An unread
                    // row is redrawn so its state indicator updates, and no new playback starts.
                    if (!messages.get(position).getVoiceRead()){
                        chatAdapter.notifyItemChanged(position);
                    }
                    return;
                }
            }
            // Records which message is now playing. The next click compares against this id to
            // tell a stop from a switch to another row.
            playingMessageId = messages.get(position).getId();
            //做界面初始化
            if (playingImageView != null) {
                playingImageView.setImageResource(idleIconRes);
                playingImageView = null;
            }
            // Type 1 rows use the left-hand drawables and type 2 rows the right-hand ones. Any
            // other type keeps the resources from the previous playback.
            switch (messages.get(position).getType()) {
                case 1:
                    playingAnimRes = R.drawable.animation_voice_left;
                    idleIconRes = R.drawable.ic_left_voice3;
                    break;
                case 2:
                    playingAnimRes = R.drawable.animation_voice_right;
                    idleIconRes = R.drawable.ic_right_voice3;
                    break;
            }

            playingImageView = view;
            playingImageView.setImageResource(playingAnimRes);
            // Setting the animation resource first means getDrawable returns that
            // AnimationDrawable. It is started later, in playVoice's onStart.
            playingAnimation = (AnimationDrawable) view.getDrawable();
            String filepath = messages.get(position).getFilepath();
            // A path containing "http" is treated as remote and cached under a "yxbvoice" folder
            // on external storage. Any other path is played directly as a local file.
            if (filepath.contains("http")) {
                // The name keeps its leading slash. For example, ".../a/v1.amr" gives "/v1.amr",
                // so the cache file is external storage + "/yxbvoice/v1.amr", the same path
                // saveResponseToFile writes.
                String fileName = filepath.substring(filepath.lastIndexOf("/"));
                voiceDir = new File(Environment.getExternalStorageDirectory(), "yxbvoice");
                if (!voiceDir.exists()) {
                    voiceDir.mkdir();
                }
                File file = new File(Environment.getExternalStorageDirectory() + "/yxbvoice" + fileName);
                // The download runs only when the file is not already cached. A cached file is
                // played at once and needs no network request.
                if (!file.exists()) {
                    downloadVoice(filepath, new DownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            // saveResponseToFile calls this on a worker thread, so playback and
                            // view changes are moved back onto the UI thread.
                            runOnUiThread(() -> playDownloadedVoice(file, position));
                        }

                        private void playDownloadedVoice(File file, int position) {
                            playVoice(Uri.parse(file.getPath()), idleIconRes, position);
                            // The message is marked as heard and saved only once, the first time
                            // its voice is played. Replays do not write to the store again.
                            if (!messages.get(position).getVoiceRead()){
                                messages.get(position).setVoiceRead(true);
                                MessageStore.getInstance().save(messages.get(position));
                            }
                        }

                        @Override
                        public void onDownloadFailed() {
                            ToastUtils.show("语音下载失败");
                        }
                    });
                } else {
                    playVoice(Uri.parse(file.getPath()), idleIconRes, position);
                    if (!messages.get(position).getVoiceRead()){
                        messages.get(position).setVoiceRead(true);
                        MessageStore.getInstance().save(messages.get(position));
                    }

                }
            } else {
                // A local path, such as a voice message just recorded on this device, is played
                // straight from its stored file path.
                playVoice(Uri.parse(messages.get(position).getFilepath()), idleIconRes, position);
                if (!messages.get(position).getVoiceRead()){
                    messages.get(position).setVoiceRead(true);
                    MessageStore.getInstance().save(messages.get(position));
                }

            }


        }
    };

    @SuppressLint("CheckResult")
    private void requestRecordAudioPermission() {
        // Subscribing starts the permission request. The result, granted or refused, arrives as a
        // Boolean in onRecordPermissionResult.
        new RxPermissions(Objects.requireNonNull(this))
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(this::onRecordPermissionResult);
    }

    private void onRecordPermissionResult(Boolean b) throws Exception {
        // Refusing the microphone permission ends the chat screen entirely, because voice input
        // needs the recorder set up in initData.
        if (!b) {
            finish();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initView() {
        // When the keyboard opens and shrinks the list, the view jumps back to the newest message
        // so it is not hidden.
        KeyboardWatcher.create(this)
                .setListener(new KeyboardWatcher.KeyboardListener() {
                    @Override
                    public void onKeyboardShown() {
                        scrollToBottom();
                    }

                    @Override
                    public void onKeyboardHidden() {

                    }
                });
        // Each subscription is tied to this activity through RxBus.observe. Outgoing messages,
        // send states, resend positions, incoming messages and title changes each go to their own
        // handler.
        RxBus.observe(MessageInfo.class, this)
                .subscribe(this::sendMessage);
        RxBus.observe(CodeText.class, this)
                .subscribe(this::onSendStateChanged);
        RxBus.observe(MessageCount.class,this)
                .subscribe(this::onResendEvent);
        RxBus.observe(MessageDetail.class,this)
                .subscribe(this::onNewMessage);
        RxBus.observe(MessageHolder.class,this)
                .subscribe(this::onTitleChanged);
        // The listener that tracks user scrolling is installed once here. It drives the "new
        // messages" bar used by onNewMessage.
        setScrollListener();
    }
    @OnClick(R.id.scrotoFirst)
    protected void scrollToNewest(){
        scrollToBottom();
        // Jumping to the newest message makes the unread bar unnecessary, so it is hidden straight
        // away.
        hasNew.setVisibility(View.GONE);
    }

    private void sendMessage(MessageInfo info) throws Exception {

        // The id must be unique per message: "2" + current millis + AppHelper.randomAlphanumeric(10) + groupId
        // + uId. onSendStateChanged and the voice toggle match messages by this id.
        currentMessageId = 2 + (System.currentTimeMillis() + "") + AppHelper.randomAlphanumeric(10) + groupId + uId;
        // The incoming MessageInfo supplies the content and file fields. This method fills in
        // identity, group, time and state before the message is shown.
        info.setName(userName);
        // The avatar comes from the member stored for this user in this group. An empty string is
        // used when there is no member record or no avatar.
        if (MembersStore.getInstance().findMember(uId, groupId) == null
                || MembersStore.getInstance().findMember(uId, groupId).getAvator() == null) {
            info.setHeader("");
        } else {
            info.setHeader(MembersStore.getInstance().findMember(uId, groupId).getAvator());
        }
        info.setId(currentMessageId);
        info.setGroupId(groupId);
        info.setRead(true);
        info.setAccountId(uId);
        info.setTime(new Date().getTime());
        // Type 2 marks the message as this user's own. In onVoiceClick, type 2 voice rows use the
        // right-hand drawables.
        info.setType(2);
        // Send state 3 is set before uploading. A failed upload overwrites it with 4, and CodeText
        // events can replace it with a code from elsewhere.
        info.setSendState(3);
        // uId must be a numeric string, because Long.valueOf throws NumberFormatException
        // otherwise.
        info.setUserId(Long.valueOf(uId));
        // The same 60-second rule as initEvents, compared with the current last message. The first
        // message in an empty chat always shows its time.
        if (messages.size() == 0) {
            info.setShowTime(true);
        } else {
            if (info.getTime() - messages.get(messages.size() - 1).getTime() >= 60 * 1000) {
                info.setShowTime(true);
            } else {
                info.setShowTime(false);
            }
        }
        messages.add(info);
        //发送至服务器，新增的消息需要刷新，如果不是新增的消息就指定刷新的位置
        chatAdapter.notifyItemInserted(messages.size() - 1);
        scrollToBottom();
        // The upload is asynchronous, so the message is saved to the store right after being
        // queued, before any server reply arrives.
        uploadMessage(info);

        //已读
        MessageStore.getInstance().save(info);
        // Tells other screens that this group's latest content and time changed.
        RxBus.post(new ChatMessageEvent(groupId, info.getContent(), info.getTime()));
    }

    private void onSendStateChanged(CodeText codeText) throws Exception {
        // CodeText.text carries a message id and CodeText.code carries the new send state. Every
        // row with a matching id is updated and redrawn.
        for (int i = 0; i < messages.size(); i++) {
            //id是一致的才更改消息
            if (messages.get(i).getId().equals(codeText.text)) {
                messages.get(i).setSendState(codeText.code);
                chatAdapter.notifyItemChanged(i);
            }
        }
    }

    private void onResendEvent(MessageCount messageCount) throws Exception {
        //返回一个int类型的位置，重新发送后的消息置于底部
        int count = messageCount.count;
        // The count is a list position, so it must be a valid index into messages. Otherwise get
        // throws IndexOutOfBoundsException.
        MessageInfo messageInfo = messages.get(count);
        // The message is reset to state 3 with a fresh time and saved before uploading again, so
        // the stored copy shows it is being resent.
        messageInfo.setSendState(3);
        messageInfo.setTime(new Date().getTime());
        MessageStore.getInstance().save(messageInfo);
        uploadMessage(messageInfo);
        // The message is removed first, so the show-time comparison below uses the message that
        // was before it at the end of the list, not the message itself.
        messages.remove(messageInfo);
        if (messages.size() == 0) {
            messageInfo.setShowTime(true);
        } else {
            if (messageInfo.getTime() - messages.get(messages.size() - 1).getTime() >= 60 * 1000) {
                messageInfo.setShowTime(true);
            } else {
                messageInfo.setShowTime(false);
            }
        }
        messages.add(messageInfo);
        // Moving an item from the middle to the end changes many positions, so the whole adapter
        // is refreshed instead of a single item.
        chatAdapter.notifyDataSetChanged();
        scrollToBottom();
        RxBus.post(new ChatMessageEvent(groupId, messageInfo.getContent(), messageInfo.getTime()));

    }

    private void onNewMessage(MessageDetail messageDetail) throws Exception {
        //如果收到新的群组已读消息则标记读，否则跳至通知栏
        if (messageDetail.message.getGroupId().equals(groupId)) {
            // A message for the open group is marked read at once and saved, because the user is
            // looking at it.
            messageDetail.message.setRead(true);
            MessageStore.getInstance().save(messageDetail.message);
            if (messages.size() == 0) {
                messageDetail.message.setShowTime(true);
            } else {
                if (messageDetail.message.getTime() - messages.get(messages.size() - 1).getTime() >= 60 * 1000) {
                    messageDetail.message.setShowTime(true);
                } else {
                    messageDetail.message.setShowTime(false);
                }
            }
            messages.add(messageDetail.message);
            chatAdapter.notifyItemInserted(messages.size() - 1);
            // The bar tells the user about the new message instead of scrolling the list away from
            // where they are reading.
            if(userScrolled){
                hasNew.setVisibility(View.VISIBLE);
            }
            RxBus.post(new ChatMessageEvent(groupId, messageDetail.message.getContent(),
                    messageDetail.message.getTime(), true));
        } else {
            // A message for another group becomes a notification. Tapping it opens this activity
            // for that group, with this user's uId and the current groupName as extras.
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("groupId", messageDetail.message.getGroupId());
            intent.putExtra("userName", messageDetail.message.getName());
            intent.putExtra("uId", uId);
            intent.putExtra("userHead", messageDetail.message.getHeader());
            intent.putExtra("groupName", groupName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The group's id hash is used as the request code, so each group gets its own
            // PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this, messageDetail.message.getGroupId().hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                            | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));

            // The notification is shown with id 1, the body and the title from the event, and the
            // PendingIntent built above.
            NotificationUtil.getInstance(this).showNotification(1, messageDetail.body,messageDetail.title, true, null,
                    pendingIntent);
        }
    }

    private void onTitleChanged(MessageHolder messageHolder) throws Exception {
        title.setText(messageHolder.message);
    }


    private void uploadMessage(MessageInfo message) {
        // The text fields are sent as plain-text multipart parts: group id, message id and voice
        // duration. The duration is sent for every message type.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("groupId", RequestBody.create(MediaType.parse("text/plain"), groupId));
        params.put("messageId", RequestBody.create(MediaType.parse("text/plain"), message.getId()));
        params.put("duration", RequestBody.create(MediaType.parse("text/plain"), message.getVoiceTime() + ""));
        //语音消息上传文件，其他消息上传文字内容
        if (message.getFileType().equals("voice")) {
            // The voice file is uploaded from its local path, so that file must still exist when
            // the message is sent or resent.
            File file = new File(message.getFilepath());
            // Putting `"; filename="` into the part name makes Retrofit write a filename into the
            // Content-Disposition header of this PartMap entry. The server then receives the part
            // as an uploaded file.
            params.put(String.format("file" + "\"; filename=\"" + file.getName()), RequestBody
                    .create(MediaType.parse("multipart/form-data"), file));
        } else {
            params.put("content", RequestBody.create(MediaType.parse("text/plain"), message.getContent()));

        }
        // bindToLifecycle drops the result if the activity is destroyed first. Results arrive on
        // the main thread because the callbacks change views.
        ApiManager.getInstance().getService().sendMessage(params)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {

                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMessage) {


                        // The message is found again by equals, because its position may have
                        // changed since the upload began, for example after a resend.
                        int location = messages.indexOf(message);
                        // State 4 is written to memory and to the store, so the failed state is
                        // still there the next time the chat opens.
                        messages.get(location).setSendState(4);
                        MessageStore.getInstance().save(messages.get(location));
                        chatAdapter.notifyItemChanged(location);
                        if (!TextUtils.isEmpty(errorMessage)){
                            ToastUtils.show(errorMessage);
                        }

                    }

                    public void onSuccess(String o) {

                    }
                });
    }

    /**
     * Scrolls to the last adapter position. The extreme offset pushes the row as far as the layout
     * allows, so its end is visible.
     */
    private void scrollToBottom() {
        ((LinearLayoutManager) recyclerView.getLayoutManager())
                .scrollToPositionWithOffset(chatAdapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    private void playVoice(Uri uri, int resId, int position) {
        // The shared AudioPlayManager plays one clip at a time, and its callbacks drive the row
        // animation.
        com.lqr.audio.AudioPlayManager.getInstance().startPlay(this, uri, new com.lqr.audio.IAudioPlayListener() {
            @Override
            public void onStart(Uri uri) {
                //播放开始
                playingAnimation.start();
            }

            @Override
            public void onStop(Uri uri) {

            }

            @Override
            public void onComplete(Uri uri) {
                //播放结束
                playingImageView.setImageResource(resId);
                // Redraws the row when playback ends, so its read state shown by the adapter
                // matches the flag saved in onVoiceClick.
                chatAdapter.notifyItemChanged(position);
            }
        });
    }

    //动态权限申请
    @android.support.annotation.RequiresApi(api = Build.VERSION_CODES.M)
    void requestStorageAndCameraPermissions() {
        // The runtime permission check runs only on Android M and later. The permission request
        // covers external storage read and write plus the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /*
             * 判断是否拥有读写内存权限
             * 没有则进行权限请求
             */
            if (checkSelfPermission(Manifest.permission.
                    READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //请求用户给予自己权限
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 1);
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }
        }
    }


    /**
     * The loading dialog shown here is dismissed through dismissLoadingOnUiThread after the file is
     * written.
     */
    private void downloadVoice(String url, DownloadListener listener) {
        //下载一个文件
        showLoadingDialogRes(R.string.list_view_loading);

        // Retrofit delivers enqueue callbacks on Android's main thread. That is why onResponse
        // starts a separate thread to write the file.
        ApiManager.getInstance().getService()
                .downloadFile(url)
                .enqueue(new Callback<ResponseBody>() {
                    private void saveResponse(Response<ResponseBody> response, String url, DownloadListener listener) {
                        // The name keeps its leading slash, so it can be appended straight to the
                        // "/yxbvoice" directory path in saveResponseToFile.
                        String name = url.substring(url.lastIndexOf("/"));
                        saveResponseToFile(response.body(),name,listener);
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // An error status or an empty body counts as a failure. The loading dialog
                        // is closed here because saveResponseToFile will not run to close it.
                        if (!response.isSuccessful() || response.body() == null) {
                            dismissLoadingDialog();
                            listener.onDownloadFailed();
                            return;
                        }
                        // Writing the stream on a new thread keeps the file copy off the main
                        // thread. The listener is therefore called from this worker thread.
                        new Thread(()-> saveResponse(response,url,listener)).start();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissLoadingDialog();
                        listener.onDownloadFailed();
                    }
                });

    }


    private boolean saveResponseToFile(ResponseBody body, String name, DownloadListener listener) {
        //使用文件流写出到文件

        try {
            // The path must match the one onVoiceClick checks, or cached files would never be
            // found and every play would download again.
            File file = new File(Environment.getExternalStorageDirectory() + "/yxbvoice" + name);
            if (file.exists()) {
                // Any existing file is deleted first, so the new download is not mixed with old
                // content.
                file.delete();
            }
            InputStream is = null;
            OutputStream os = null;
            try {
                // Data is copied in 4096-byte chunks until read returns -1 at the end of the
                // stream. Only the bytes actually read are written each time.
                byte[] bytes = new byte[4096];
                //每次读取的字节流
                int len = 0;
                //输入流 拿到body中的数据
                is = body.byteStream();
                //输出流
                os = new FileOutputStream(file);
                while ((len = is.read(bytes)) != -1) {
                    os.write(bytes, 0, len);
                }
                os.flush();
                // Success is reported only after the flush, so the player opens a complete file.
                // The dialog is then closed on the UI thread.
                listener.onDownloadSuccess(file);
                dismissLoadingOnUiThread();
                return true;
            } catch (IOException e) {
                dismissLoadingOnUiThread();
                listener.onDownloadFailed();
                return false;
            } finally {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e) {
            // Reached only if closing a stream throws. The listener has already been called on
            // both the success and failure paths, so nothing more is reported.
            return false;
        }
    }


    private void setScrollListener(){
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // True when the last scroll step moved down. The bar is hidden only when the user
            // scrolls down to the end, not when the list stops at the bottom some other way.
            boolean scrollingDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll-state change, including the start of a drag, counts as user scrolling
                // for onNewMessage.
                userScrolled = true;
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only at rest is the last fully visible row compared with the last adapter
                    // index. For example, with 20 items, row 19 fully visible means the end was
                    // reached.
                    lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int lastItemPosition = layoutManager.getItemCount();
                    if (lastVisiblePosition == (lastItemPosition - 1)) {
                        //已经滚动到最后一行
                        if (scrollingDown){
                            hasNew.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Positive dy means the content moved toward the newest messages. Zero or negative
                // dy counts as not scrolling down.
                if (dy > 0) {
                    scrollingDown=true;
                }
                else {
                    scrollingDown=false;
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped when the screen is destroyed, so audio does not continue without its
        // list and views.
        com.lqr.audio.AudioPlayManager.getInstance().stopPlay();
    }

    private void dismissLoadingOnUiThread(){
        // dismissLoadingDialog changes a view, so it is posted to the UI thread when
        // saveResponseToFile runs on its worker thread.
        runOnUiThread(this::dismissLoading);
    }

    private void dismissLoading(){
        dismissLoadingDialog();
    }

    /**
     * Results of a voice download. Success can be reported from a background thread, so
     * implementations must move view work to the UI thread themselves.
     */
    public interface DownloadListener{
        public void onDownloadSuccess(File file);
        public void onDownloadFailed();
    }


}
