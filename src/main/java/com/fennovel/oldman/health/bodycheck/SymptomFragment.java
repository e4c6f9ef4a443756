/*
 * Shows a body-check record's symptoms as tags in a flow layout, or an empty-state page when there
 * are none. initData configures the error page and the tag adapter, then subscribes to
 * BodyCheckDetailBean events on RxBus. Each event rebuilds the tags from the numeric symptom
 * codes, turned into labels by getSymptomName, plus an optional free-text symptom, and then
 * switches between content and empty views. The adapter is the state shared across events, and the
 * subscriber clears it each time.
 */
package com.fennovel.oldman.health.bodycheck;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.fennovel.common.base.BaseFragment;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.TagAdapter;
import com.fennovel.oldman.entity.BodyCheckDetailBean;
import com.fennovel.oldman.widget.ErrorLayout;
import com.fennovel.oldman.widget.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class SymptomFragment extends BaseFragment {
    /**
     * SymptomFragment_ViewBinding assigns this field directly, so it must stay visible within the
     * package rather than private.
     */
    @BindView(R.id.flowTag)
    FlowTagLayout flowTagLayout;
    /**
     * Created once in initData and reused for every event; it holds exactly the tags currently on
     * screen.
     */
    private TagAdapter adapter;

    @Override
    protected int getLayoutId() {
        // The layout must contain a FlowTagLayout with id flowTag, or the binding lookup fails.
        return R.layout.fragment_allergy;
    }

    @Override
    protected void onPostInit() {

    }

    @Override
    protected boolean useStatusLayout() {
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Configures the page registered as the error layout: the data_null message, an empty
        // second text, and the bg_health_emty icon.
        ErrorLayout errorLayout = new ErrorLayout(getContext());
        errorLayout.setErrorTexts(getString(R.string.data_null), "");
        errorLayout.setErrorIcon(R.drawable.bg_health_emty);
        setErrorLayout(errorLayout);
        // One list serves every event; each event clears it and adds its names to it before the
        // list is passed to addTags.
        List<String> listTag = new ArrayList<>();
        adapter = new TagAdapter(getContext());
        flowTagLayout.setTagCheckedMode(0);
        flowTagLayout.setAdapter(adapter);
        // Each posted BodyCheckDetailBean replaces what is shown; clearing the adapter first keeps
        // tags from an earlier record from piling up.
        RxBus.toObservable(BodyCheckDetailBean.class, this).subscribe(bodyCheckDetailBean -> {
            adapter.clear();
            // Coded symptoms are added only when the list is non-null and non-empty, so such a
            // record adds nothing at this step.
            if (bodyCheckDetailBean != null && bodyCheckDetailBean.getSymptom() != null && bodyCheckDetailBean.getSymptom().size() > 0) {
                List<Integer> data = bodyCheckDetailBean.getSymptom();
                listTag.clear();
                for (int i = 0; i < data.size(); i++) {
                    // Order is kept; for example, codes [2, 5] become two tags, the case 2 label
                    // followed by the case 5 label.
                    listTag.add(getSymptomName(data.get(i)));
                }
                adapter.addTags(listTag);
                showContent();
            }
            // The free-text symptom is appended after any coded ones as its own tag, so it can
            // show even when no codes were sent.
            if (!StringUtils.isEmpty(bodyCheckDetailBean.getSymptomOther())) {
                adapter.addTag(bodyCheckDetailBean.getSymptomOther());
                showContent();
            }
            // The empty state appears only when neither the codes nor the free text produced a
            // tag.
            if (adapter.getCount() == 0) {
                showEmpty();
            }
        });
    }

    /**
     * Codes 1 to 24 each map to their own label. Any other code, including 0 or a negative, falls
     * to the default label instead of an empty string, so every code in the list still yields a
     * tag.
     */
    public String getSymptomName(int status) {
        String name = "";
        switch (status) {
            case 1:
                name = "无症状";
                break;
            case 2:
                name = "头痛";
                break;
            case 3:
                name = "头晕";
                break;
            case 4:
                name = "心悸";
                break;
            case 5:
                name = "胸闷";
                break;
            case 6:
                name = "胸痛";
                break;
            case 7:
                name = "咳痰";
                break;
            case 8:
                name = "多饮";
                break;
            case 9:
                name = "多尿";
                break;
            case 10:
                name = "乏力";
                break;
            case 11:
                name = "尿急";
                break;
            case 12:
                name = "尿痛";
                break;
            case 13:
                name = "便秘";
                break;
            case 14:
                name = "腹泻";
                break;
            case 15:
                name = "眼花";
                break;
            case 16:
                name = "耳鸣";
                break;
            case 17:
                name = "视力模糊";
                break;
            case 18:
                name = "呼吸困难";
                break;
            case 19:
                name = "恶心呕吐";
                break;
            case 20:
                name = "体重下降";
                break;
            case 21:
                name = "关节肿痛";
                break;
            case 22:
                name = "慢性咳嗽";
                break;
            case 23:
                name = "手脚麻木";
                break;
            case 24:
                name = "乳房胀痛";
                break;
            default:
                name = "未知";
                break;
        }
        return name;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
