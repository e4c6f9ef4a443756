/*
 * Shows one received chat message in a recycled list row. The constructor inflates the
 * incoming-message layout, looks up its views and wires clicks, and bind fills those views from a
 * MessageInfo. The sender's avatar and name come from the member store for the room given at
 * construction. The file type picks a text, image or voice layout. One LayoutParams object taken
 * from the content bubble is kept and rewritten on every text or voice bind, so each of those
 * cases must set width and height itself. Click callbacks pass the item view's tag, cast to
 * Integer, to the adapter listener.
 */
package com.fennovel.oldman.adapter.holder;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennovel.common.utils.DensityUtils;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.ChatAdapter;
import com.fennovel.oldman.entity.MembersBean;
import com.fennovel.oldman.entity.MessageInfo;
import com.fennovel.oldman.store.MembersStore;
import com.fennovel.oldman.utils.DateUtils;
import com.fennovel.oldman.widget.ImageLoader2;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatAcceptViewHolder extends BaseViewHolder<MessageInfo> {

    private static final String TAG = "ChatAcceptViewHolder";

    CircleImageView headerImage;
    TextView nameText;
    TextView date;
    ImageView contentImage;
    TextView contentText;
    LinearLayout contentLayout;
    ImageView voiceIcon;
    TextView voiceTime;
    View redDot;

    private Context context;
    private ChatAdapter.ChatItemListener listener;
    private Handler handler;
    private String roomId;
    /**
     * This is the same LayoutParams instance the bubble already holds. It is changed in place and
     * set back on each bind, so values from a previous item carry over unless they are
     * overwritten.
     */
    private RelativeLayout.LayoutParams contentParams;

    public ChatAcceptViewHolder(ViewGroup parent
            , ChatAdapter.ChatItemListener listener
            , Handler handler
            , String roomId) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_accept, parent, false));

        //初始化View
        initViews(this.itemView);
        // Runs after initViews because bindClickListeners uses contentLayout. Context and listener
        // are assigned afterwards, which works because the click lambdas only read them when a
        // click happens.
        initExtras();
        bindClickListeners();
        this.context = parent.getContext();
        this.listener = listener;

        this.handler = handler;
        this.roomId = roomId;
        // Needs initViews to have run first, otherwise contentLayout is still null here.
        this.contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
    }

    private void initViews(View itemView) {
        nameText = (TextView) itemView.findViewById(R.id.name);
        date = (TextView) itemView.findViewById(R.id.chat_item_date);
        headerImage = (CircleImageView) itemView.findViewById(R.id.chat_item_header);
        contentText = (TextView) itemView.findViewById(R.id.chat_item_content_text);
        voiceIcon = (ImageView) itemView.findViewById(R.id.chat_item_voice);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.chat_item_layout_content);
        voiceTime = (TextView) itemView.findViewById(R.id.chat_item_voice_time);
        contentImage = (ImageView) itemView.findViewById(R.id.chat_item_content_image);
        redDot = itemView.findViewById(R.id.red);
    }

    @Override
    public void bind(MessageInfo msgItem) {

        //当聊天模式为对话 或列表时间不同时，显示时间，否则不显示
        if (msgItem.getTime() != 0 && msgItem.isShowTime()) {
            date.setVisibility(View.VISIBLE);
            date.setText(DateUtils.getFriendlyTimeFromMillis(msgItem.getTime()));
        } else {
            date.setVisibility(View.GONE);
        }

        // The numeric user id is turned into a string for the lookup. A null result falls back to
        // the empty avatar and a blank name.
        MembersBean user = MembersStore.getInstance().findMember(String.valueOf(msgItem.getUserId()), roomId);
        // Member type 3 gets a gender placeholder: sex 1 gets the woman icon and any other value
        // gets the man icon. Other types and unknown senders get the empty icon.
        if (user != null && user.getMemberType() == 3) {
            headerImage.setImageDrawable(ContextCompat.getDrawable(context
                    , user.getSex() == 1 ? R.drawable.dangan_icon_woman_sel : R.drawable.dangan_icon_man_sel));
        } else {
            headerImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dangan_icon_null));
        }

        // A non-empty avatar URL is loaded over the placeholder that was just set.
        if (user != null && !StringUtils.isEmpty(user.getAvator())) {
            ImageLoader2.loadImage(context, headerImage, user.getAvator());
        }

        if (user != null && !StringUtils.isEmpty(user.getUserName())) {
            nameText.setText(user.getUserName());
        } else {
            nameText.setText("");
        }

        // A null type, the "UNKNOEW" type and any type not matched below all skip the switch. They
        // leave the content views as the previous item bound to this holder left them.
        if (null != msgItem.getFileType() && !msgItem.getFileType().equals("UNKNOEW")) {
            //如果是text消息，则显示文字
            switch (msgItem.getFileType()) {
                case "text"://文本类型

                    contentText.setText(msgItem.getContent());

                    voiceIcon.setVisibility(View.GONE);
                    contentText.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    voiceTime.setVisibility(View.GONE);
                    redDot.setVisibility(View.GONE);
                    contentImage.setVisibility(View.GONE);

                    // Measures the trimmed text in pixels with the view's current paint. For
                    // example, 120 px on a density-2 screen is below 400 px (200 dp), so the
                    // bubble gets 120 + 60 = 180 px. Text at or past 200 dp makes the bubble fill
                    // its parent.
                    int realwidth = (int) contentText.getPaint().measureText(contentText.getText().toString().trim());

                    if (realwidth < DensityUtils.dp2px(200)) {
                        contentParams.width = realwidth + DensityUtils.dp2px(30);
                    } else {
                        contentParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    }
                    contentParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    contentLayout.setLayoutParams(contentParams);
                    // Replaces the bubble's listener with the bubble handler. Because the voice
                    // icon is hidden in text mode, clicking a text bubble does nothing.
                    contentLayout.setOnClickListener(v -> onVoiceBubbleClick(v));

                    break;
                case "image"://图片类型

                    voiceIcon.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    voiceTime.setVisibility(View.GONE);
                    contentText.setVisibility(View.GONE);
                    contentImage.setVisibility(View.VISIBLE);
                    redDot.setVisibility(View.GONE);

                    //此时显示图片
                    Glide.with(context)
                            .load(msgItem.getFilepath())
                            .into(contentImage);

                    // Only the image itself is clickable in this mode; the bubble is hidden.
                    contentImage.setOnClickListener(v -> onContentClick(v));
                    break;
                case "voice"://语音类型

                    voiceIcon.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    contentText.setVisibility(View.GONE);
                    voiceTime.setVisibility(View.VISIBLE);

                    voiceTime.setText(msgItem.getVoiceTime() + "″");
                    // In voice mode the bubble click goes straight to the listener, without the
                    // visibility check used for text.
                    contentLayout.setOnClickListener(v -> onVoiceClick(v));

                    // The bubble grows one dp per second of audio over an 80 dp base, so a
                    // 10-second clip gives 90 dp, then converted to pixels. The height is fixed at
                    // 36 dp.
                    contentParams.width = DensityUtils.dp2px(msgItem.getVoiceTime() + 80);
                    contentParams.height = DensityUtils.dp2px(36);
                    contentLayout.setLayoutParams(contentParams);

                    contentImage.setVisibility(View.GONE);

                    // The red dot marks an unplayed voice message. It is only ever shown in this
                    // branch; text and image hide it.
                    if (msgItem.getVoiceRead()) {
                        redDot.setVisibility(View.GONE);
                    } else {
                        redDot.setVisibility(View.VISIBLE);
                    }

                    break;
                default:
                    break;
            }
        }

    }

    //内容区域点击回调
    private void onContentClick(View v) {
        // Relies on the item view's tag holding an Integer, which is passed on to identify the
        // row. A tag of any other type makes the cast throw.
        listener.onContentClick(contentImage, (Integer) itemView.getTag());
    }

    //语音图标区域点击回调
    private void onVoiceClick(View v) {
        listener.onVoiceClick(voiceIcon, (Integer) itemView.getTag());
    }

    public void initExtras() {
        //do nothing
    }


    /**
     * Sets the default bubble click at construction. bind replaces it for the text and voice
     * types.
     */
    public void bindClickListeners() {
        //添加文本内容区域的点击回调
        contentLayout.setOnClickListener(v -> onVoiceBubbleClick(v));
    }

    //语音图标区域点击回调
    private void onVoiceBubbleClick(View v) {
        //当アイコン是显示状态时，才可以点击
        if (voiceIcon.getVisibility() == View.VISIBLE) {
            listener.onVoiceClick(voiceIcon, (Integer) itemView.getTag());
        }
    }
}
