/*
 * Shows each chat group with its name, a relative last-message time, the last message text and a
 * combined avatar image made from up to four member avatars. A tap on the row or on any tile of
 * the combined image reports only the row position to the single GroupClickListener. setListener
 * must therefore be called before the first tap.
 */
package com.fennovel.oldman.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.ChatGroupBean;
import com.fennovel.oldman.entity.MembersBean;
import com.fennovel.oldman.utils.DateUtils;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.DingLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;

public class ChatGroupAdapter extends BaseRecyclerViewAdapter<ChatGroupBean> {
    private GroupClickListener listener;

    public ChatGroupAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, ChatGroupBean data) {
        helper.setText(R.id.name, data.getGroupName());
        // A time of 0 is treated as no message and shows empty text.
        if (data.getLastMessageTime() != 0) {
            helper.setText(R.id.time, DateUtils.getFriendlyTimeFromMillis(data.getLastMessageTime()));
        } else {
            helper.setText(R.id.time, "");
        }
        helper.setText(R.id.value, data.getLastMessage());
        helper.getView(R.id.lay).setOnClickListener(view -> onGroupClick(position, view));
        String url = null;
        // Builds a comma-joined string from the first four members, using "http" for an empty
        // avatar so that each member keeps a slot. For example, avatars a, empty, c, d, e give
        // "a,http,c,d".
        for (int i = 0; i < data.getMemberList().size(); i++) {
            String avatar = ((MembersBean) data.getMemberList().get(i)).getAvator();
            if (i == 4) {
                break;
            }
            if (i == 0) {
                if (StringUtils.isEmpty(avatar)) {
                    url = "http";
                } else {
                    url = ((MembersBean) data.getMemberList().get(0)).getAvator();
                }
            } else {
                if (StringUtils.isEmpty(avatar)) {
                    url = url + ",http";
                } else {
                    url = url + "," + ((MembersBean) data.getMemberList().get(i)).getAvator();
                }
            }
        }

        // With no members, url stays null and a single "http" entry is used, so the image is built
        // from one tile.
        String[] urls = url == null ? new String[]{"http"} : url.split(",");
        // Composes the avatars into the head image at size 48 with a gap of 1, with the man icon
        // set as the placeholder.
        CombineBitmap.init(context)
                .setLayoutManager(new DingLayoutManager())
                .setSize(48)
                .setGap(1)
                .setPlaceholder(R.drawable.dangan_icon_man_sel)
                .setUrls(urls)
                .setImageView(helper.getImageView(R.id.head))
                .setOnSubItemClickListener(index -> onGroupAvatarClick(position, index))
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(Bitmap bitmap) {
                    }
                }).build();
    }

    private void onGroupClick(int position, View view) {
        listener.onGroupClick(position);
    }

    /**
     * The tapped tile index is ignored, and the same group callback fires as for a row tap.
     */
    private void onGroupAvatarClick(int position, int index) {
        listener.onGroupClick(position);
    }

    public interface GroupClickListener {
        void onGroupClick(int position);
    }

    public void setListener(GroupClickListener listener) {
        this.listener = listener;
    }
}
