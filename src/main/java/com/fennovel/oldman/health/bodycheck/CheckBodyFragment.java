/*
 * Renders the hospital, doctor and examination time stored at the top level of
 * BodyCheckDetailBean. initData installs the empty-state view, and onPostInit subscribes to RxBus.
 * showCheckBody fills three bound TextViews from each posted bean.
 */
package com.fennovel.oldman.health.bodycheck;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.fennovel.common.base.BaseFragment;
import com.fennovel.common.utils.RxBus;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.BodyCheckDetailBean;
import com.fennovel.oldman.widget.ErrorLayout;

public class CheckBodyFragment extends BaseFragment {

    /**
     * Bound by ButterKnife from fragment_checkbody_info.
     */
    @BindView(R.id.hospital)
    TextView hospital;
    @BindView(R.id.doctor)
    TextView doctor;
    @BindView(R.id.time)
    TextView time;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_checkbody_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ErrorLayout errorLayout = new ErrorLayout(getContext());
        errorLayout.setErrorTexts(getString(R.string.data_null),"");
        errorLayout.setErrorIcon(R.drawable.bg_health_emty);
        onContentViewChanged(errorLayout);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onPostInit() {
        // Every posted BodyCheckDetailBean is shown; the Disposable is discarded, hence the
        // CheckResult suppression.
        RxBus.toObservable(BodyCheckDetailBean.class,this)
                .subscribe(detailBean -> showCheckBody(detailBean));

    }

    private void showCheckBody(BodyCheckDetailBean detailBean) throws Exception {
        // Only the bean itself is checked, so any non-null bean shows content even if all three
        // fields are null.
        if (detailBean != null) {
            showContent();
            // Null values become "" so each view is cleared rather than keeping text from an
            // earlier bean.
            doctor.setText(detailBean.getDoctor() == null ?"":detailBean.getDoctor());
            time.setText(detailBean.getExamineTime() == null ?"":detailBean.getExamineTime());
            hospital.setText(detailBean.getHospital() == null ?"":detailBean.getHospital());
        }else {
            showEmpty();
        }


    }
}
