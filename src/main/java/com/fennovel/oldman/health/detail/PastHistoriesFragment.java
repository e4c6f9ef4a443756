/*
 * Shows four kinds of past history in one list: illness, operation, injury and transfusion,
 * switched by a RadioGroup. Each HealthAllBean event from RxBus replaces the illness list. It
 * rebuilds the other three lists by copying their entries into IllnessHistoriesBean objects, so
 * one PastHistoriesAdapter can show every kind. onCheckedChanged then swaps the adapter data
 * between the four lists held in fields. Refresh and load-more are off and loadData is empty, so
 * the bus is the only source of data.
 */
package com.fennovel.oldman.health.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListFragment;
import com.fennovel.common.utils.RxBus;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.PastHistoriesAdapter;
import com.fennovel.oldman.entity.HealthAllBean;
import com.fennovel.oldman.widget.ErrorLayout;

import java.util.ArrayList;
import java.util.List;

public class PastHistoriesFragment extends BaseListFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    /**
     * Rows for each tab. illnessList is replaced by the event's own list, while the other three
     * lists are cleared and refilled in place.
     */
    private List<HealthAllBean.PastHistoriesBean.IllnessHistoriesBean> illnessList = new ArrayList<>();
    private List<HealthAllBean.PastHistoriesBean.IllnessHistoriesBean> operationList = new ArrayList<>();
    private List<HealthAllBean.PastHistoriesBean.IllnessHistoriesBean> injuryList = new ArrayList<>();
    private List<HealthAllBean.PastHistoriesBean.IllnessHistoriesBean> transfusionList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pashis;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected BaseRecyclerViewAdapter createAdapter() {
        return createAdapter4();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        ErrorLayout errorLayout = new ErrorLayout(getContext());
        errorLayout.setErrorTexts(getString(R.string.h_null_pasthis), "");
        errorLayout.setErrorIcon(R.drawable.bg_health_emty);
        setErrorLayout(errorLayout);
        // Tab changes go to this fragment's onCheckedChanged.
        mRadioGroup.setOnCheckedChangeListener(this);
        // A null bean, or null past histories, leaves all four lists and the shown rows unchanged.
        RxBus.toObservable(HealthAllBean.class, this).subscribe(healthAllBean -> {
            if (healthAllBean==null)return;
            if (healthAllBean.getPastHistories()!=null) {
                illnessList = healthAllBean.getPastHistories().getIllnessHistories();
                // The lists are cleared before the loops so that a repeated event does not append
                // duplicates. For example, two events that each have 3 operations leave 3 rows,
                // not 6.
                operationList.clear();
                injuryList.clear();
                transfusionList.clear();


                // Each operation becomes a row: the name is kept, the operation date goes into the
                // diagnose-date field, the hospital is kept, and index 1 marks the kind.
                for (int i=0;i<healthAllBean.getPastHistories().getOperationHistories().size();i++){
                    HealthAllBean.PastHistoriesBean.IllnessHistoriesBean cupboard=new HealthAllBean.PastHistoriesBean.IllnessHistoriesBean();
                    cupboard.setName(healthAllBean.getPastHistories().getOperationHistories().get(i).getName());
                    cupboard.setGmtDiagnose(healthAllBean.getPastHistories().getOperationHistories().get(i).getGmtOperation());
                    cupboard.setHospital(healthAllBean.getPastHistories().getOperationHistories().get(i).getHospital());
                    cupboard.setIndex(1);
                    operationList.add(cupboard);
                }

                // Injuries copy name, diagnose date and hospital field for field, with index 2.
                for (int i=0;i<healthAllBean.getPastHistories().getInjuryHistories().size();i++){
                    HealthAllBean.PastHistoriesBean.IllnessHistoriesBean cupboard=new HealthAllBean.PastHistoriesBean.IllnessHistoriesBean();
                    cupboard.setName(healthAllBean.getPastHistories().getInjuryHistories().get(i).getName());
                    cupboard.setGmtDiagnose(healthAllBean.getPastHistories().getInjuryHistories().get(i).getGmtDiagnose());
                    cupboard.setHospital(healthAllBean.getPastHistories().getInjuryHistories().get(i).getHospital());
                    cupboard.setIndex(2);
                    injuryList.add(cupboard);
                }

                // Transfusions use the row fields differently: the reason goes to name,
                // getMgtTransfusion goes to the diagnose date, the transfusion value goes to
                // hospital, and the index is 3.
                for (int i=0;i<healthAllBean.getPastHistories().getTransfusionHistories().size();i++){
                    HealthAllBean.PastHistoriesBean.IllnessHistoriesBean cupboard=new HealthAllBean.PastHistoriesBean.IllnessHistoriesBean();
                    cupboard.setName(healthAllBean.getPastHistories().getTransfusionHistories().get(i).getReason());
                    cupboard.setGmtDiagnose(healthAllBean.getPastHistories().getTransfusionHistories().get(i).getMgtTransfusion());
                    cupboard.setHospital(healthAllBean.getPastHistories().getTransfusionHistories().get(i).getTransfusion());
                    cupboard.setIndex(3);
                    transfusionList.add(cupboard);
                }

                ((PastHistoriesAdapter)adapter).setData(illnessList);
                // After each event the illness rows are loaded, whichever tab is checked. With no
                // illnesses showContent is not called, so the state view stays as it was.
                if (illnessList.size()>0)showContent();
            }

        });

    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    protected PastHistoriesAdapter createAdapter4() {
        return new PastHistoriesAdapter(recyclerView, R.layout.his_item);
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab loads its own list. An empty list only sets empty data and calls neither
        // showContent nor showEmpty, so the previous state view remains. An id other than these
        // four changes nothing.
        if (checkedId==R.id.one){
            ((PastHistoriesAdapter)adapter).setData(illnessList);
            if (illnessList.size()>0)showContent();
        }else if (checkedId==R.id.two){
            ((PastHistoriesAdapter)adapter).setData(operationList);
            if (operationList.size()>0)showContent();
        }else if (checkedId==R.id.three){
            ((PastHistoriesAdapter)adapter).setData(injuryList);
            if (injuryList.size()>0)showContent();
        }else if (checkedId==R.id.four){
            ((PastHistoriesAdapter)adapter).setData(transfusionList);
            if (transfusionList.size()>0)showContent();
        }
    }


    @Override
    protected void loadData() {

    }

}
