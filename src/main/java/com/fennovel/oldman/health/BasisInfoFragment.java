/*
 * Shows a personal-information screen as a list of title/value rows drawn by TitleValueAdapter.
 * onCreateLoad sets up white empty and error layouts, shows the loading view and calls loadData,
 * and both retry handlers repeat that same pair of calls. loadData makes no request: it switches
 * straight to content and fills the adapter with rows built from literals in code, so every call
 * yields the same fifteen rows. Pull-to-refresh and load-more are both turned off.
 */
package com.fennovel.oldman.health;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListFragment;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.TitleValueAdapter;
import com.fennovel.oldman.entity.TitleValueBean;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.widget.ErrorLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */
public class BasisInfoFragment extends BaseListFragment {



    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    protected void onCreateLoad(Bundle savedInstanceState) {
        ErrorLayout emptyLayout = UiHelper.createNullDataLayout(getActivity(), this::retryEmpty);
        emptyLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        setEmptyView(emptyLayout);
        ErrorLayout retryLayout = UiHelper.createUnusualDataLayout(getActivity(), this::retryError);
        retryLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        setRetryView(retryLayout);
        // The loading view is replaced at once, because loadData calls showContentView before it
        // returns.
        showLoadingView();
        loadData();
    }


    /**
     * Retry for the empty layout; it rebuilds the same fixed rows, so the result cannot differ
     * from the first load.
     */
    private void retryEmpty(Object o) throws Exception {
        showLoadingView();
        loadData();
    }

    private void retryError(Object o) throws Exception {
        showLoadingView();
        loadData();
    }


    @Override
    protected void loadData() {
        // Content is shown before the rows exist; there is no empty or failure branch, because the
        // list built below always holds fifteen rows.
        showContentView();
        //档案内容
        List<TitleValueBean > mListData=new ArrayList<>();
        // Rows whose value is left unset, such as head and the fields from wenhuachengdu to minzu,
        // carry only a title; how a missing value is drawn is up to TitleValueAdapter.
        TitleValueBean head = new TitleValueBean();
        head.title = "头像";
        TitleValueBean name = new TitleValueBean();
        name.title = "姓名";
        name.value="啊啊";
        TitleValueBean gender= new TitleValueBean();
        gender.title = "性别";
        gender.value="女";
        // The two contact header rows hold a URL string as their value rather than plain text.
        TitleValueBean mine_name1 = new TitleValueBean();
        mine_name1.title = "紧急联系人1";
        mine_name1.value="http://static.cdn.example/46b73b1dd4ab4b639c6dc0adb6b39255.png";
        TitleValueBean mine_name11 = new TitleValueBean();
        mine_name11.title = "姓名";
        mine_name11.value="张三";
        TitleValueBean gender11 = new TitleValueBean();
        gender11.title = "性别";
        gender11.value="男";
        TitleValueBean mine_name2 = new TitleValueBean();
        mine_name2.title = "紧急联系人2";
        mine_name2.value="http://static.cdn.example/46b73b1dd4ab4b639c6dc0adb6b39255.png";
        TitleValueBean mine_name21 = new TitleValueBean();
        mine_name21.title = "姓名";
        mine_name21.value="张三";
        TitleValueBean gender21 = new TitleValueBean();
        gender21.title = "性别";
        gender21.value="女";
        TitleValueBean  wenhuachengdu = new TitleValueBean ();
        wenhuachengdu .title = "文化程度";
        TitleValueBean  diyu = new TitleValueBean ();
        diyu .title = "地域";
        TitleValueBean  zhengjianleixing = new TitleValueBean ();
        zhengjianleixing .title = "证件类型";
        TitleValueBean  shenfenzheng = new TitleValueBean ();
        shenfenzheng .title = "身份证号码";
        TitleValueBean  jiatingdizhi = new TitleValueBean ();
        jiatingdizhi .title = "家庭地址";
        TitleValueBean  minzu = new TitleValueBean ();
        minzu .title = "民族";
        // Display order differs from creation order: head, name and gender first, then the six
        // title-only fields, then each contact header followed by its name and gender rows.
        mListData.add(head);
        mListData.add(name);
        mListData.add(gender);
        mListData.add(wenhuachengdu);
        mListData.add(diyu);
        mListData.add(zhengjianleixing);
        mListData.add(shenfenzheng);
        mListData.add(jiatingdizhi);
        mListData.add(minzu);
        mListData.add(mine_name1);
        mListData.add(mine_name11);
        mListData.add(gender11);
        mListData.add(mine_name2);
        mListData.add(mine_name21);
        mListData.add(gender21);

        // The adapter gets a new list on every call, with the fifteen rows in the order added
        // above.
        adapter.setData(mListData);




    }

    @Override
    protected BaseRecyclerViewAdapter createAdapter() {
        return new TitleValueAdapter(recyclerView, R.layout.item_key_value);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        // No pull-to-refresh, since a reload would only rebuild the same fixed rows.
        return false;
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }
}
