/*
 * Shows one message sent by the local user in a recycled list row. It adds send-progress and
 * failure indicators to text, image and voice layouts. The constructor stores context first
 * because initViews reads display metrics through it, then looks up views, caps the text width and
 * wires the bubble and fail-icon clicks. bind keeps the current MessageInfo so that a later
 * fail-icon click can post it on RxBus. bind may also mark a stale sending message as failed
 * before filling the views. Clicks hand the item view's tag, cast to Integer, to the adapter
 * listener.
 */
package com.fennovel.oldman.adapter.holder;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennovel.common.utils.DensityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.ChatAdapter;
import com.fennovel.oldman.entity.MembersBean;
import com.fennovel.oldman.entity.MessageInfo;
import com.fennovel.oldman.event.MessageCount;
import com.fennovel.oldman.store.MembersStore;
import com.fennovel.oldman.utils.DateUtils;
import com.fennovel.oldman.widget.ImageLoader2;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatSendViewHolder extends BaseViewHolder<MessageInfo> {
    private static final String TAG = "ChatSendViewHolder";

    CircleImageView headerImage;
    TextView nameText;
    TextView date;

    ImageView contentImage;
    TextView contentText;

    ImageView failIcon;
    ProgressBar progressBar;

    LinearLayout contentLayout;
    ImageView voiceIcon;
    TextView voiceTime;
    TextView failText;

    RelativeLayout valueLayout;
    private Context context;


    /**
     * Screen width in pixels, read once at construction.
     */
    private int maxTextWidth;


    private ChatAdapter.ChatItemListener listener;
    private Handler handler;
    private String roomId;
    /**
     * The last item passed to bind, read by onFailClick. It is null until the first bind.
     */
    private MessageInfo message;
    private RelativeLayout.LayoutParams contentParams;

    public ChatSendViewHolder(ViewGroup parent
            , ChatAdapter.ChatItemListener listener
            , Handler handler
            , String roomId) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_send, parent, false));
        // Must be set before initViews, which reads display metrics through it.
        this.context = parent.getContext();

        this.listener = listener;

        this.handler = handler;

        this.roomId = roomId;

        initViews(this.itemView);
        bindContentListener();
        bindFailListener();
        // Same instance the bubble holds. The text and voice cases rewrite it on each bind.
        this.contentParams = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
    }

    private void initViews(View itemView) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();

        valueLayout = (RelativeLayout) itemView.findViewById(R.id.valueLay);
        nameText = (TextView) itemView.findViewById(R.id.name);
        date = (TextView) itemView.findViewById(R.id.chat_item_date);
        headerImage = (CircleImageView) itemView.findViewById(R.id.chat_item_header);
        contentText = (TextView) itemView.findViewById(R.id.chat_item_content_text);
        failIcon = (ImageView) itemView.findViewById(R.id.chat_item_fail);
        progressBar = (ProgressBar) itemView.findViewById(R.id.chat_item_progress);
        voiceIcon = (ImageView) itemView.findViewById(R.id.chat_item_voice);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.chat_item_layout_content);
        voiceTime = (TextView) itemView.findViewById(R.id.chat_item_voice_time);
        contentImage = (ImageView) itemView.findViewById(R.id.chat_item_content_image);
        failText = (TextView) itemView.findViewById(R.id.failText);

        this.maxTextWidth = metric.widthPixels;

        // Text may use the screen width minus 150 dp. On a 1080 px screen at density 3 that is
        // 1080 − 450 = 630 px.
        contentText.setMaxWidth(maxTextWidth - DensityUtils.dp2px(150));
    }

    @Override
    public void bind(MessageInfo msgItem) {
        this.message = msgItem;

        //当消息发送超过三分钟没回复时，判断为失败
        //超过三分钟没收到回调，强制失败
        if (msgItem.getTime() != 0 && msgItem.getSendState() == 3 && System.currentTimeMillis() - msgItem.getTime() > 3 * 60 * 1000) {
            msgItem.setSendState(4);
        }

        //当聊天模式为对话 或列表时间不同时，显示时间，否则不显示
        if (msgItem.getTime() != 0 && msgItem.isShowTime()) {
            date.setVisibility(View.VISIBLE);

            date.setText(DateUtils.getFriendlyTimeFromMillis(msgItem.getTime()));
        } else {
            date.setVisibility(View.GONE);
        }

        // The sender name is always the fixed label for the local user; the member lookup below
        // only drives the avatar.
        nameText.setText("我");

        MembersBean user = MembersStore.getInstance().findMember(String.valueOf(msgItem.getUserId()), roomId);

        // Member type 3 gets a gender placeholder: sex 1 gets the woman icon, otherwise the man
        // icon. Anything else, including no member found, gets the empty icon, and a non-empty
        // avatar URL then loads over it.
        if (user != null && user.getMemberType() == 3) {
            headerImage.setImageDrawable(ContextCompat.getDrawable(context
                    , user.getSex() == 1 ? R.drawable.dangan_icon_woman_sel : R.drawable.dangan_icon_man_sel));
        } else {
            headerImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dangan_icon_null));
        }

        if (user != null && !StringUtils.isEmpty(user.getAvator())) {
            ImageLoader2.loadImage(context, headerImage, user.getAvator());
        }

        // Re-attached on every bind, so it always reports this row's current tag.
        headerImage.setOnClickListener(v -> onAvatarClick(v));

        // Switching on a String throws NullPointerException when getFileType() is null, so every
        // bound message needs a file type. Unmatched types leave the content views as the previous
        // item set them.
        switch (msgItem.getFileType()) {
            case "text"://文本类型

                contentText.setText(msgItem.getContent());

                voiceIcon.setVisibility(View.GONE);
                voiceTime.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                contentImage.setVisibility(View.GONE);

                // Wrap-content width stays within bounds because contentText's maximum width was
                // capped in initViews.
                contentParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                contentParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(contentParams);

                break;
            case "image"://图片类型

                voiceIcon.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                voiceTime.setVisibility(View.GONE);
                contentText.setVisibility(View.GONE);
                contentImage.setVisibility(View.VISIBLE);

                //此时显示图片
                Glide.with(context)
                        .load(msgItem.getFilepath())
                        .into(contentImage);

                break;
            case "voice"://语音类型

                voiceIcon.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.GONE);
                voiceTime.setVisibility(View.VISIBLE);
                contentImage.setVisibility(View.GONE);

                voiceTime.setText(msgItem.getVoiceTime() + "″");

                // The bubble is 80 dp plus one dp per second of audio, so a 5-second clip is 85 dp
                // wide. The height is fixed at 36 dp.
                contentParams.width = DensityUtils.dp2px(msgItem.getVoiceTime() + 80);
                contentParams.height = DensityUtils.dp2px(36);
                contentLayout.setLayoutParams(contentParams);

                break;
            default:
                break;
        }

        // 3: 发送中, 4: 发送失败, 5: 发送成功
        switch (msgItem.getSendState()) {
            case 3:
                progressBar.setVisibility(View.VISIBLE);
                failIcon.setVisibility(View.GONE);
                failText.setVisibility(View.GONE);
                break;
            case 4:
                progressBar.setVisibility(View.GONE);
                failIcon.setVisibility(View.VISIBLE);
                failText.setVisibility(View.VISIBLE);
                break;
            case 5:
                progressBar.setVisibility(View.GONE);
                failIcon.setVisibility(View.GONE);
                failText.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }


    private void onAvatarClick(View v) {
        // Reports the row's tag as a position. The tag must be an Integer or the cast throws.
        listener.onPositionClick((Integer) itemView.getTag());
    }

    public void bindContentListener() {
        // The bubble only reacts in voice mode, through the visibility check in onVoiceClick.
        contentLayout.setOnClickListener(v -> onVoiceClick(v));
    }

    //语音图标区域点击回调
    private void onVoiceClick(View v) {
        //当アイコン是显示状态时，才可以点击
        if (voiceIcon.getVisibility() == View.VISIBLE) {
            listener.onVoiceClick(voiceIcon, (Integer) itemView.getTag());
        }
    }

    public void bindFailListener() {
        failIcon.setOnClickListener(v -> onFailClick(v));
    }

    private void onFailClick(View v) {
        // Packs the bound message with the row's Integer tag and publishes it on RxBus, leaving
        // the handling to subscribers of MessageCount.
        MessageCount messageCount = new MessageCount();
        messageCount.info = message;
        messageCount.count = (Integer) itemView.getTag();

        RxBus.post(messageCount);
    }
}
