/*
 * Shows the user's message reminders as a paged list grouped under date headers, and lets the user
 * mark one message or all messages read. Paging is keyed on the id of the last message received:
 * lastId is empty for the first page and moves forward in showMessages. lastDate carries the
 * previous row's date across pages, so a header is not repeated where two pages meet. Refresh and
 * mark-all-read reset both fields before reloading, while load-more keeps them. Tapping an unread
 * row marks it read on the server, then locally.
 */
package com.fennovel.oldman.message;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.MsgRemindAdapter;
import com.fennovel.oldman.adapter.WarnListAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.MsgRemindBean;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.DateUtils;
import com.fennovel.oldman.utils.UiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.List;

public class MsgRemindActivity extends BaseListActivity implements WarnListAdapter.ItemClickListener {
    /**
     * Empty means the next load is the first page, and that load clears the adapter before adding
     * rows.
     */
    private String lastId = "";
    /**
     * Computed once in initData, so the today label keeps following the day the screen opened.
     */
    private String today;
    /**
     * This sentinel matches no formatted date and not the today label, so the first row after a
     * reset always gets a header.
     */
    private String lastDate = "no";
    /**
     * Number of rows asked for in each request.
     */
    private int pageSize = 10;


    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createAdapter();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        setTitle(R.string.message_remind);
        // The right-hand title text works as the mark-all-read button.
        titleBar.setRightText(R.string.all_red);
        titleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
        today = DateUtils.formatCurrentDate("yyyy-MM-dd");
        ((MsgRemindAdapter) adapter).setListener(this::itemClick);
        titleBar.getRightCtv().setOnClickListener((View.OnClickListener) o -> onRightClick(o));
    }

    private void onRightClick(View o) {
        markAllRead();
    }

    private void loadMessages() {
        ApiManager.getInstance().getService()
                .listHistoryMessage(pageSize, lastId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object data) {
                        showMessages((List<MsgRemindBean>) data);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // Both indicators stop on failure, so a later pull or scroll can start a
                        // new request.
                        recyclerView.loadMoreComplete();
                        recyclerView.refreshComplete();
                        // A failure with nothing on screen shows the error view. Otherwise the
                        // list stays and the message is toasted.
                        if (((MsgRemindAdapter) adapter).getData() == null || ((MsgRemindAdapter) adapter).getData().size() == 0) {
                            showError();
                        } else if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(msg);
                        }
                    }

                    public void showMessages(List<MsgRemindBean> data) {
                        // An empty page leaves the current list as it is. The empty view appears
                        // only when nothing has been loaded at all.
                        if (data.size() == 0 && ((MsgRemindAdapter) adapter).getItemCount() == 0) {
                            showEmpty();
                        } else if (data.size() != 0) {
                            // lastId is still empty only on the first load after a reset, so the
                            // old rows are replaced instead of appended to.
                            if (lastId.equals("")) {
                                ((MsgRemindAdapter) adapter).clearData();
                            }
                            for (int i = 0; i < data.size(); i++) {
                                MsgRemindBean remindBean = data.get(i);
                                // timeFormat has the form yyyy-MM-dd HH:mm. Splitting it at the
                                // space gives the date part and the time part, and substring(0, 5)
                                // keeps HH:mm.
                                remindBean.timeFormat = DateUtils.formatDate(new Date(remindBean.getOperationTimestamp()), "yyyy-MM-dd HH:mm");
                                remindBean.date = remindBean.timeFormat.split(" ")[0];
                                remindBean.time = remindBean.timeFormat.split(" ")[1].substring(0, 5);
                                // Rows from today get a fixed label instead of their date, and
                                // lastDate then holds that label, so consecutive rows from today
                                // share one header.
                                if (remindBean.date.equals(today))
                                    remindBean.date = "\u4eca\u5929";
                                // A row gets a header only when its date differs from the row
                                // before it, even across pages. For example, rows dated A, A, B
                                // get top values true, false, true after a reset.
                                if (!lastDate.equals(remindBean.date)) {
                                    remindBean.top = true;
                                }
                                lastDate = remindBean.date;
                                // After the loop, lastId holds the id of the page's final row, and
                                // the next load-more sends it.
                                lastId = remindBean.id;
                            }
                            showContent();
                            ((MsgRemindAdapter) adapter).addAllLast(data);
                        }
                        recyclerView.loadMoreComplete();
                        recyclerView.refreshComplete();
                    }
                });
    }

    @Override
    protected void initData2(Bundle bundle) {
        // The empty and retry views both reload with the current lastId instead of resetting it.
        setEmptyView(UiHelper.createNullDataLayout(this, (o) -> {
            onEmptyClick(o);
        }));

        setRetryView(UiHelper.createUnusualDataLayout(this, (o) -> {
            onRetry(o);
        }));

        // The first request runs here with lastId empty.
        showLoading();
        loadMessages();
    }

    // 空数据时
    private void onEmptyClick(Object o) throws Exception {
        loadMessages();
    }

    // 请求数据失败时点
    private void onRetry(Object o) throws Exception {
        loadMessages();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.layout_warn_message;
    }

    @Override
    public void onLoadMore() {
        // The base call runs first, then the next page is requested with the current lastId.
        super.onLoadMore();
        loadMessages();
    }

    // Restarts paging from the first page
    @Override
    public void onRefresh() {
        super.onRefresh();
        // lastDate is reset too, so the first row of the new list gets a header again.
        lastId = "";
        lastDate = "no";
        loadMessages();
    }

    protected MsgRemindAdapter createAdapter() {
        return new MsgRemindAdapter(recyclerView, R.layout.item_warm_text);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }

    @Override
    public void itemClick(String id, int position) {
        // A row already marked read sends no request.
        if(((MsgRemindBean) ((MsgRemindAdapter) adapter).getItem(position)).isAlreadyRead())return;
        // position is captured at tap time and reused in the callback to find the same row.
        ApiManager.getInstance().getService()
                .markMessageRead(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object data) {
                        onMarkReadSuccess((String) data);
                    }

                    public void onMarkReadSuccess(String data) {
                        // Checked again because an earlier tap on the same row may already have
                        // set it read.
                        if (!((MsgRemindBean) ((MsgRemindAdapter) adapter).getItem(position)).isAlreadyRead()) {
                            ((MsgRemindBean) ((MsgRemindAdapter) adapter).getItem(position)).setAlreadyRead(true);
                            ((MsgRemindAdapter) adapter).notifyDataSetChanged();
                        }
                    }

                    // A failure is ignored, and the row stays unread.
                    @Override
                    protected void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * Sends markMessageRead with an empty id. On success it reloads from the first page, so the
     * read states come from the server.
     */
    private void markAllRead() {
        ApiManager.getInstance().getService()
                .markMessageRead("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                    @Override
                    public void onNext(Object data) {
                        onReadAllSuccess((String) data);
                    }

                    public void onReadAllSuccess(String data) {
                        // Paging is reset as in onRefresh, so the reload replaces the list instead
                        // of appending to it.
                        lastId = "";
                        lastDate = "no";
                        loadMessages();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(msg);
                        }
                    }
                });
    }
}
