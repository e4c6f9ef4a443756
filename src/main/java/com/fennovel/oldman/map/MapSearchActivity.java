/*
 * Lets the user type a place name and pick one of Baidu's suggestions, then returns the pick to
 * the screen that opened this one. Each text change, and each tap on the search icon while the
 * text is non-empty, sends a suggestion request for a fixed city. Results replace the list
 * contents. Tapping a row puts that suggestion into the launch intent as the info extra with
 * result code 1, and finishes. The suggestion and POI search clients are created in initData and
 * released in onDestroy.
 */
package com.fennovel.oldman.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.MapSearchAdapter;

import java.util.List;

public class MapSearchActivity extends BaseListActivity implements TextWatcher, OnGetPoiSearchResultListener, OnGetSuggestionResultListener {
    private PoiSearch poiSearch;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.edit)
    EditText mEdit;
    private SuggestionSearch suggestionSearch = null;

    @Override
    protected StatusBarMode getStatusBarMode() {
        return StatusBarMode.Color;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.None;
    }

    /**
     * Creates both search clients and registers this activity as their result listener. The list
     * is shown straight away, since nothing needs loading before the first keystroke.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        bindClick(R.id.search, this::onSearchClick);
        mEdit.addTextChangedListener(this);
        showContent();
        suggestionSearch = SuggestionSearch.newInstance();
        // 设置在线建议查询结果监听者
        suggestionSearch.setOnGetSuggestionResultListener(this);
    }

    private void onSearchClick(Object o) throws Exception {
        if (!StringUtils.isEmpty((CharSequence) mEdit.getText().toString())) {
            requestSuggestions(mEdit.getText().toString());
        }
    }

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createAdapter();
    }

    protected MapSearchAdapter createAdapter() {
        return new MapSearchAdapter(recyclerView, R.layout.item_map_search);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Each request pairs the typed keyword with the same fixed city string. Results arrive
     * asynchronously in onGetSuggestionResult.
     */
    private void requestSuggestions(String searchKey) {
        suggestionSearch
                .requestSuggestion((new SuggestionSearchOption())
                        .keyword(searchKey)
                        .city("深圳"));
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null or empty POI list leaves the current rows in place.
        List<PoiInfo> poiInfoList = poiResult.getAllPoi();
        if (poiInfoList != null && poiInfoList.size() > 0) {
            adapter.setData(poiInfoList);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    //点击事件
    protected void onListItemClick(ViewGroup parent, View itemView, int position) {
        // The row is read as a SuggestionInfo, the type that onGetSuggestionResult fills in. It is
        // sent back through setResult with code 1 on the launch intent.
        SuggestionResult.SuggestionInfo suggestionInfo = ((MapSearchAdapter) adapter).getItem(position);
        Intent intent = getIntent();
        intent.putExtra("info", suggestionInfo);
        setResult(1, intent);
        finish();
    }

    @OnClick(R.id.toBack)
    protected void toBack() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit sends its own request, so a word typed letter by letter sends one request per
        // letter.
        requestSuggestions(s.toString());
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        Log.e("a", "");
        // Each reply replaces the whole list, so the rows show the most recently arrived result,
        // which need not belong to the latest keyword.
        adapter.setData(suggestionResult.getAllSuggestions());
    }

    /**
     * Pull-to-refresh and load-more are off because rows come only from search replies.
     */
    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_map_search;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The clients are destroyed before super.onDestroy and set to null, so the null checks
        // keep a second pass from destroying them again.
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
            suggestionSearch = null;
        }
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        super.onDestroy();
    }

}
