/*
 * Contract through which a presenter moves a list screen between loading, error, empty, retry and
 * content states and pushes data into it.
 */
package com.fennovel.common.base;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public interface LoadingView2<DATA> extends BaseView {
    void showLoading();

    void showError(final int code, String msg);

    void showData(List<DATA> list);

    void hideLoading();

    void showContent();

    void showEmpty();

    void showRetry();

    void clear();

    BaseRecyclerViewAdapter<DATA> getAdapter();
}
