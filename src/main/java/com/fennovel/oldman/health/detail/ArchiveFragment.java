/*
 * Shows one person's basic archive: a header view filled with personal, address, status and
 * chronic-illness text, followed by a list of linkman contacts. onViewCreated inflates and adds
 * the header once. Each HealthAllBean that arrives over RxBus rewrites the header through
 * fillArchive and hands the linkman list to the ArchiveAdapter. Pull refresh and load-more are off
 * and loadData is empty, so the bus is the only data source. The get*Name helpers turn the bean's
 * integer codes into fixed labels, and give an empty string for any code they don't list.
 */
package com.fennovel.oldman.health.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListFragment;
import com.fennovel.common.utils.RxBus;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.ArchiveAdapter;
import com.fennovel.oldman.entity.HealthAllBean;
import com.fennovel.oldman.widget.ErrorLayout;
import com.fennovel.oldman.widget.ImageLoader2;

public class ArchiveFragment extends BaseListFragment {

    /**
     * Delegates to createArchiveAdapter, so the adapter field holds an ArchiveAdapter; the bus
     * callback relies on this when it casts adapter.
     */
    @Override
    protected BaseRecyclerViewAdapter createAdapter() {
        return createArchiveAdapter();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        final ErrorLayout errorLayout = new ErrorLayout(getContext());
        errorLayout.setErrorTexts(getString(R.string.data_null), "");
        errorLayout.setErrorIcon(R.drawable.bg_health_emty);

        setErrorLayout(errorLayout);
        // Shows content at once, so the header is visible before any bean arrives; the error
        // layout set just above holds the data_null text and icon.
        showContent();
        // The header is inflated without a parent and kept in this local variable, so every later
        // bean refills the same header instead of adding a new one.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_archive, null);
        recyclerView.addHeaderView(headerView);


        RxBus.toObservable(HealthAllBean.class, this)
                .subscribe(data -> {

                    fillArchive(data.getArchive(), headerView);

                    // The linkman list is replaced only when an archive is present; otherwise the
                    // adapter keeps its previous rows.
                    if (data != null && data.getArchive() != null) {
                        ((ArchiveAdapter) adapter).setData(data.getArchive().getLinkman());
                    }

                });

    }


    /**
     * Builds the list adapter on recyclerView with the item_archive row layout.
     */
    protected ArchiveAdapter createArchiveAdapter() {
        return new ArchiveAdapter(recyclerView, R.layout.item_archive);
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Both refresh gestures are off and loadData does nothing, because the list changes only when
     * a bean is posted.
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
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health;
    }


    /**
     * Writes one archive into the header views; a null archive leaves the header as it was. Every
     * text goes through setTextOrEmpty, so a null field shows as empty text rather than the word
     * null.
     */
    private void fillArchive(HealthAllBean.ArchiveBean data, View headerView) {

        if (data == null) {
            return;
        }

        // Both addresses are built in the order province, area, city, street address, and null
        // parts are skipped: province P, area null, city C and address A give PCA.
        String family = "";
        String register = "";

        family = data.getFamilyProvince() == null ? family : data.getFamilyProvince();
        family = data.getFamilyArea() == null ? family : family + data.getFamilyArea();
        family = data.getFamilyCity() == null ? family : family + data.getFamilyCity();
        family = data.getFamilyAddress() == null ? family : family + data.getFamilyAddress();

        register = data.getRegisterProvince() == null ? register : data.getRegisterProvince();
        register = data.getRegisterArea() == null ? register : register + data.getRegisterArea();
        register = data.getRegisterCity() == null ? register : register + data.getRegisterCity();
        register = data.getRegisterAddress() == null ? register : register + data.getRegisterAddress();


        String status = "";
        // Codes 2, 3 and 4 get their own labels; any other value, including 0, shows as 正常.
        if (data.getServiceStatus() == 2) {
            status = "迁出";
        } else if (data.getServiceStatus() == 3) {
            status = "死亡";
        } else if (data.getServiceStatus() == 4) {
            status = "到期";
        } else {
            status = "正常";
        }


        // Only the normal state gets the color_excellent text color; the other states keep the
        // layout's color.
        if ("正常".equals(status)) {
            ((TextView) headerView.findViewById(R.id.status)).setTextColor(ContextCompat.getColor(getContext(), R.color.color_excellent));
        }


        setTextOrEmpty((((TextView) headerView.findViewById(R.id.name))), data.getUsername());
        // Sex 1 shows 女 and every other value shows 男; on the line below, credential type 1 shows
        // 身份证 and any other value shows 其他.
        setTextOrEmpty((((TextView) headerView.findViewById(R.id.sex))), data.getSex() == 1 ? "女" : "男");
        setTextOrEmpty((((TextView) headerView.findViewById(R.id.birth))), data.getBirthdate());
        // An age of 0 is left blank; an age of 80 shows as 80岁.
        setTextOrEmpty((((TextView) headerView.findViewById(R.id.age))), data.getAge() == 0 ? "" : data.getAge() + "岁");
        setTextOrEmpty((((TextView) headerView.findViewById(R.id.cardType))), data.getCredentialsType() == 1 ? "身份证" : "其他");
        setTextOrEmpty((((TextView) headerView.findViewById(R.id.cardNum))), data.getCredentialsNo());
        setTextOrEmpty((((TextView) headerView.findViewById(R.id.area))), register);
        setTextOrEmpty((((TextView) headerView.findViewById(R.id.address))), family);
        setTextOrEmpty((((TextView) headerView.findViewById(R.id.contact))), data.getPhone());
        setTextOrEmpty((((TextView) headerView.findViewById(R.id.status))), status);
        // The service period is written as start-end only when both ends exist; if either is null,
        // the time view keeps the text it already had.
        if (data.getGmtStart() != null && data.getGmtEnd() != null) {
            setTextOrEmpty((((TextView) headerView.findViewById(R.id.time))), data.getGmtStart() + "-" + data.getGmtEnd());
        }
        setTextOrEmpty((((TextView) headerView.findViewById(R.id.institution))), data.getInstitution());

        setTextOrEmpty((((TextView) headerView.findViewById(R.id.nationality))), data.getEthnicity());
        setTextOrEmpty((((TextView) headerView.findViewById(R.id.education))), getEducationName(data.getCulture()));
        setTextOrEmpty((((TextView) headerView.findViewById(R.id.live))), getLivingName(data.getLiveInfo()));
        setTextOrEmpty((((TextView) headerView.findViewById(R.id.econnomic))), getEconomyName(data.getEconomyInfo()));

        // The image URL is passed to ImageLoader2 as it is, without a null check here.
        ImageLoader2.loadWithNullIcon(getContext(), (ImageView) headerView.findViewById(R.id.head), data.getImageUrl());

        setTextOrEmpty((((TextView) headerView.findViewById(R.id.loseAction))), getLoseActionName(data.getLoseAction()));
        // Social security 0 shows nothing, 1 shows 无, and any other value shows the number from
        // getSocialSecurityNo.
        setTextOrEmpty((((TextView) headerView.findViewById(R.id.socialSecurity))), data.getSocialSecurity() == 0 ? "" : (data.getSocialSecurity() == 1 ? "无" : data.getSocialSecurityNo()));
        setTextOrEmpty((((TextView) headerView.findViewById(R.id.disabilities))), getDisabilityName(data.getDisabilities()));

        // Joins the chronic illness codes with slashes, then appends the free-text content the
        // same way. Codes [6, 5] plus text X give 高血压/高血糖/X, and with no codes the text stands
        // alone. A code with no label adds an empty segment: [6, 99] gives 高血压/.
        String info = "";
        if (data.getChronicIll() != null && data.getChronicIll().size() > 0) {
            for (int i = 0; i < data.getChronicIll().size(); i++) {
                if (i == 0) {
                    info = getChronicIllName(data.getChronicIll().get(i));
                } else {
                    info = info + "/" + getChronicIllName(data.getChronicIll().get(i));
                }

            }
        }

        if (data.getChronicIllContent() != null && data.getChronicIllContent().length() > 0) {

            if ("".equals(info)) {
                info = data.getChronicIllContent();
            } else {
                info = info + "/" + data.getChronicIllContent();
            }


        }

        setTextOrEmpty((((TextView) headerView.findViewById(R.id.chronicIllContent))), info);


    }

    /**
     * Null becomes an empty string, so a missing field clears the view.
     */
    private void setTextOrEmpty(TextView textView, String source) {
        textView.setText(source == null ? "" : source);
    }

    /**
     * Maps education codes 1 to 8 to their labels; any other code gives an empty string.
     */
    private String getEducationName(int culture) {
        String str = "";

        switch (culture) {
            case 1:
                str = "小学";
                break;
            case 2:
                str = "初中";
                break;
            case 3:
                str = "高中";
                break;
            case 4:
                str = "中专";
                break;
            case 5:
                str = "大专";
                break;
            case 6:
                str = "本科";
                break;
            case 7:
                str = "研究生";
                break;
            case 8:
                str = "博士";
                break;
        }


        return str;
    }


    /**
     * Any value outside 1 to 4 returns an empty string, which shows as a blank field.
     */
    private String getLivingName(int liveInfo) {
        String str = "";
        // 1-独自居住; 2-与配偶居住; 3-与子女合住; 4-与亲戚合住
        switch (liveInfo) {
            case 1:
                str = "独自居住";
                break;
            case 2:
                str = "与配偶居住";
                break;
            case 3:
                str = "与子女合住";
                break;
            case 4:
                str = "与亲戚合住";
                break;
        }

        return str;

    }


    /**
     * Maps economy source codes 1 to 4; anything else gives an empty string.
     */
    private String getEconomyName(int e) {
        String str = "";
        switch (e) {
            case 1:
                str = "子女赡养";
                break;
            case 2:
                str = "退休金";
                break;
            case 3:
                str = "亲友资助";
                break;
            case 4:
                str = "低保";
                break;
        }

        return str;

    }


    /**
     * Codes 1 to 4 run from intact ability to severe loss; other codes give an empty string.
     */
    private String getLoseActionName(int action) {
        String str = "";
        switch (action) {
            case 1:
                str = "能力完好";
                break;
            case 2:
                str = "轻度失能";
                break;
            case 3:
                str = "中度失能";
                break;
            case 4:
                str = "重度失能";
                break;
        }

        return str;

    }


    /**
     * Codes 1 to 4 go from no disability to severe disability; other codes give an empty string.
     */
    private String getDisabilityName(int dis) {
        String str = "";
        switch (dis) {
            case 1:
                str = "无残疾";
                break;
            case 2:
                str = "轻度残疾";
                break;
            case 3:
                str = "中度残疾";
                break;
            case 4:
                str = "重度残疾";
                break;
        }

        return str;
    }


    /**
     * Maps illness codes 1 to 13 to one label each. Any other code returns an empty string, which
     * still adds a slash segment in fillArchive.
     */
    private String getChronicIllName(int illness) {
        String str = "";
        switch (illness) {
            case 1:
                str = "痛风";
                break;
            case 2:
                str = "哮喘";
                break;
            case 3:
                str = "癌症";
                break;
            case 4:
                str = "冠心病";
                break;
            case 5:
                str = "高血糖";
                break;
            case 6:
                str = "高血压";
                break;
            case 7:
                str = "慢性肝炎";
                break;
            case 8:
                str = "慢性贫血";
                break;
            case 9:
                str = "慢性关节炎";
                break;
            case 10:
                str = "慢性支气管炎";
                break;
            case 11:
                str = "慢性颈椎疼痛";
                break;
            case 12:
                str = "老年智力障碍";
                break;
            case 13:
                str = "慢性肾功能不全";
                break;
        }

        return str;

    }
}
