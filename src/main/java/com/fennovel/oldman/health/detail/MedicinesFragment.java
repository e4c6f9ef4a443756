/*
 * Lists a person's medicines from HealthAllBean events on RxBus. Pull-to-refresh and load-more are
 * off and loadData does nothing, so the bus is the only source of rows. initView sets up an
 * empty-state ErrorLayout and then subscribes. Each event either hands the medicines to the
 * MedicinesAdapter made by createAdapter3 or switches to the empty view.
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
import com.fennovel.oldman.adapter.MedicinesAdapter;
import com.fennovel.oldman.entity.HealthAllBean;
import com.fennovel.oldman.widget.ErrorLayout;

public class MedicinesFragment extends BaseListFragment  {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected BaseRecyclerViewAdapter createAdapter() {
        // Returns createAdapter3, so the cast to MedicinesAdapter in initView holds.
        return createAdapter3();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ErrorLayout errorLayout = new ErrorLayout(getContext());
        errorLayout.setErrorTexts(getString(R.string.h_null), "");
        errorLayout.setErrorIcon(R.drawable.bg_health_emty);
        setErrorLayout(errorLayout);
        // Content is shown before any event arrives, so the list stays visible but blank until the
        // first bean picks rows or the empty view.
        showContent();
        RxBus.toObservable(HealthAllBean.class, this).subscribe(healthAllBean -> {
            // A null bean, a null medicines list or an empty list all lead to showEmpty. Only a
            // non-empty list replaces the adapter data.
            if (healthAllBean != null) {
               if (healthAllBean.getMedicines()!=null&&healthAllBean.getMedicines().size()!=0){
                   ((MedicinesAdapter)adapter).setData(healthAllBean.getMedicines());
                   showContent();
               }else {
                   showEmpty();
               }
            }else {
                showEmpty();
            }
        });
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    protected MedicinesAdapter createAdapter3() {
        return new MedicinesAdapter(recyclerView, R.layout.medicines_item);
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void loadData() {

    }


}
