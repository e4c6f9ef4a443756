/*
 * Lists family medical histories from the HealthAllBean posted on RxBus. initData runs the base
 * setup, installs an empty-state layout with the h_null_family text, and subscribes. Each event
 * either loads the histories into the FamilyAdapter and shows the list, or shows the empty state.
 * Refresh and load-more are off and loadData is empty, so the bus is the only source.
 */
package com.fennovel.oldman.health.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListFragment;
import com.fennovel.common.utils.RxBus;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.FamilyAdapter;
import com.fennovel.oldman.entity.HealthAllBean;
import com.fennovel.oldman.widget.ErrorLayout;

public class FamilyFragment extends BaseListFragment {
    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs first, so whatever the base class prepares is done before the error layout and the
        // subscription are added.
        super.initData(savedInstanceState);
        ErrorLayout errorLayout = new ErrorLayout(getContext());
        errorLayout.setErrorTexts(getString(R.string.h_null_family), "");
        errorLayout.setErrorIcon(R.drawable.bg_health_emty);

        setErrorLayout(errorLayout);
        showContent();
        RxBus.toObservable(HealthAllBean.class, this)
                .subscribe(data -> {
                    // A null bean, or a null or empty history list, shows the empty layout. The
                    // cast holds because createAdapter returns the FamilyAdapter from
                    // createFamilyAdapter.
                    if (data != null && data.getFamilyHistories() != null && data.getFamilyHistories().size() > 0) {
                        ((FamilyAdapter) adapter).setData(data.getFamilyHistories());
                        showContent();
                    } else {
                        showEmpty();
                    }
                });
    }

    @Override
    protected BaseRecyclerViewAdapter createAdapter() {
        return createFamilyAdapter();
    }

    protected FamilyAdapter createFamilyAdapter() {
        return new FamilyAdapter(recyclerView, R.layout.family_item);
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    @Override
    protected void loadData() {

    }
}
