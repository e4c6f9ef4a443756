/*
 * Shows a health record's allergies as tags in a flow layout. initData builds an empty-state
 * layout and a TagAdapter, then subscribes to HealthAllBean events on RxBus. Each event either
 * switches to the empty state or replaces all tags with one string per allergy history entry.
 * Nothing is loaded here; content arrives only through the bus.
 */
package com.fennovel.oldman.health.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.fennovel.common.base.BaseFragment;
import com.fennovel.common.utils.RxBus;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.TagAdapter;
import com.fennovel.oldman.entity.HealthAllBean;
import com.fennovel.oldman.widget.ErrorLayout;
import com.fennovel.oldman.widget.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class AllergyFragment extends BaseFragment {

    @BindView(R.id.flowTag)
    FlowTagLayout flowTagLayout;
    private TagAdapter adapter;

    @Override
    protected boolean isLazyLoad() {
        return true;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {

        ErrorLayout errorLayout = new ErrorLayout(getContext());
        errorLayout.setErrorTexts(getString(R.string.h_null_allergy), "");
        errorLayout.setErrorIcon(R.drawable.bg_health_emty);

        setErrorLayout(errorLayout);
        // Every event reuses this list. It is cleared before refilling, so tags from an earlier
        // bean never pile up behind the new ones.
        final List<String> list = new ArrayList<>();

        adapter = new TagAdapter(getContext());
        flowTagLayout.setTagCheckedMode(0);
        flowTagLayout.setAdapter(adapter);


        RxBus.toObservable(HealthAllBean.class, this)
                .subscribe(data -> {
                    // A null bean, a null history list or an empty one all count as no allergies,
                    // and show the empty layout built above.
                    if (data == null || data.getAllergyHistories() == null || data.getAllergyHistories().size() <= 0) {
                        showEmpty();
                        return;
                    }

                    list.clear();
                    for (int i = 0; i < data.getAllergyHistories().size(); i++) {
                        list.add(data.getAllergyHistories().get(i).getAnaphylactogen());
                    }
                    // The tags follow list order: two history entries give two tags.
                    adapter.replaceTags(list);
                    showContent();


                });


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allergy;
    }
}
