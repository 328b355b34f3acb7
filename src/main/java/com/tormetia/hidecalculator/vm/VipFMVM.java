/*
 * Holds the bound state of a VIP purchase screen. applyConfig copies privileges, plan types, a
 * default plan choice, agreement visibility and explanation lines out of an AllConfig, using
 * fallbacks wherever a level of the config is null. refreshUserInfo fills the nickname and
 * membership line from the shared App.loginInfo. When no login is cached, it instead starts a user
 * info request whose result goes to a VipUserInfoHandler built on this view model; checkOrder
 * starts the same request. The constructor sets defaults so the bound views have text before
 * either call arrives.
 */
package com.tormetia.hidecalculator.vm;

import android.text.SpannableString;

import androidx.databinding.ObservableField;

import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.base.BaseViewModel;
import com.tormetia.hidecalculator.beans.AllConfig;
import com.tormetia.hidecalculator.beans.LoginResponBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.FlowObserver;
import unnamed.RequestDefaults;
import unnamed.UserInfoFetchCoroutine;
import unnamed.VipUserInfoHandler;

public final class VipFMVM extends BaseViewModel {

    public final ObservableField<List<AllConfig.VipPrivilege.Config.IconBean>> privileges;

    public final ObservableField<List<AllConfig.VipType.Config>> vipTypes;

    public final ObservableField<List<String>> explainItems;

    public final ObservableField<String> nickName;

    public final ObservableField<String> memberBenefit;

    public final ObservableField<String> selectedType;

    public final ObservableField<String> selectedAmount;

    /**
     * Starts as "wx"; nothing in this class changes it afterwards.
     */
    public final ObservableField<String> payType;

    public final ObservableField<String> loginInfo;

    public final ObservableField<SpannableString> agreementText;

    /**
     * Plain field, not observable, so changing it does not update bound views.
     */
    public String orderNo;

    public final ObservableField<Boolean> agreementVisible; // 默认不显示

    public VipFMVM() {
        this.privileges = new ObservableField<>();
        this.vipTypes = new ObservableField<>();
        this.explainItems = new ObservableField<>();
        this.nickName = new ObservableField<>("尚未开通会员");
        this.memberBenefit = new ObservableField<>("无法享受会员权益"); // 默认值
        this.selectedType = new ObservableField<>();
        this.selectedAmount = new ObservableField<>();
        this.payType = new ObservableField<>("wx");
        this.loginInfo = new ObservableField<>();
        this.agreementText = new ObservableField<>(new SpannableString("阅读并同意《会员服务协议》"));
        this.orderNo = ""; // 初始化orderNo为空字符串
        this.agreementVisible = new ObservableField<>(false); // 默认不显示
    }

    /**
     * With a null allConfig every field gets null or its fallback text, and agreementVisible
     * becomes false. Each field re-walks the config through its own null chain, so one missing
     * branch affects only the fields that read it.
     */
    public final void applyConfig(AllConfig allConfig) {
        AllConfig.VipPrivilege vipPrivilege;
        AllConfig.VipPrivilege.Config privilegeConfig;
        this.privileges.set(
            allConfig == null || (vipPrivilege = allConfig.getVip_privilege()) == null
                    || (privilegeConfig = vipPrivilege.getConfig()) == null
                ? null
                : privilegeConfig.getList());
        AllConfig.VipType vipType;
        List<AllConfig.VipType.Config> typeConfigs;
        AllConfig.VipType.Config config;
        //选一个默认值就行
        AllConfig.VipType.Config config2 = (allConfig == null || (vipType = allConfig.getVip_type()) == null || (typeConfigs = vipType.getConfig()) == null) ? null : typeConfigs.get(2);
        if (config2 != null)
            config2.setSelected(true);
        this.selectedType.set(
                        (allConfig == null || (vipType = allConfig.getVip_type()) == null || (typeConfigs = vipType.getConfig()) == null || (config = typeConfigs.get(2)) == null) ? null : config.getType()
        );
        this.selectedAmount.set(
            (allConfig == null || (vipType = allConfig.getVip_type()) == null || (typeConfigs = vipType.getConfig()) == null || (config = typeConfigs.get(2)) == null) ? null : config.getAmount()
        );

        // The full plan list is published after the default entry is marked, so the list already
        // carries the selected flag when the view first reads it.
        ObservableField<List<AllConfig.VipType.Config>> observableField = this.vipTypes;
        AllConfig.VipType vip_type = allConfig != null ? allConfig.getVip_type() : null;
        observableField.set(vip_type != null ? vip_type.getConfig() : null);

        ObservableField<Boolean> observableField2 = this.agreementVisible;
        String str = null;
        if (allConfig != null) {
            AllConfig.StringConfig show_xy = allConfig.getShow_xy();
            if (show_xy != null) {
                str = show_xy.getConfig();
            }
        }
        boolean z = false;
        // Stays false for a null or missing show_xy value. Only a match against "1" shows the
        // agreement.
        if (Intrinsics.areEqual(str, "1")) {
            z = true;
        }
        observableField2.set(z);

        // Builds the explanation in a fixed order: title, then the lead-in paragraph, then each
        // configured item. Title and content fall back to their default text independently, so
        // with no configured items the list has exactly two entries.
        ObservableField<List<String>> observableField3 = this.explainItems;
        ArrayList<String> arrayList = new ArrayList<>();
        AllConfig.VipExplain vipExplain;
        AllConfig.VipExplain.Config explainConfig;
        String title;
        if (allConfig == null || (vipExplain = allConfig.getVip_explain()) == null
                || (explainConfig = vipExplain.getConfig()) == null || (title = explainConfig.getTitle()) == null) {
            title = "温馨提示";
        }
        arrayList.add(title);
        String content;
        if (allConfig == null || (vipExplain = allConfig.getVip_explain()) == null
                || (explainConfig = vipExplain.getConfig()) == null || (content = explainConfig.getContent()) == null) {
            content = "请您仔细阅读以下说明内容，购买会员权益即视为您已经阅读并同意说明内容：";
        }
        arrayList.add(content);
        if (allConfig != null) {
            AllConfig.VipExplain explain = allConfig.getVip_explain();
            if (explain != null) {
                AllConfig.VipExplain.Config explainItemsConfig = explain.getConfig();
                if (explainItemsConfig != null) {
                    List<String> list4 = explainItemsConfig.getList();
                    if (list4 != null) {
                        for (String item : list4) {
                            arrayList.add(item);
                        }
                    }
                }
            }
        }
        observableField3.set(arrayList);
    }


    public final void refreshUserInfo() {
        // App.loginInfo is shared static state and is read again before each use below; a null
        // login leads to the network request instead of setting any field here.
        LoginResponBean loginResponBean = App.loginInfo;
        if (loginResponBean != null) {
            this.nickName.set(loginResponBean.getNick_name());
            ObservableField<String> observableField = this.memberBenefit;
            LoginResponBean current = App.loginInfo;
            if (current != null) {
                String str = current.getVip_limit_time();
                // A limit time whose text starts with "21" shows the lifetime label and returns
                // before the expiry line is built; the false argument makes the match
                // case-sensitive.
                if (str != null && StringsKt.startsWith(str, "21", false)) {
                    observableField.set("终身会员");
                    return;
                }
            }
            LoginResponBean latest = App.loginInfo;
            // Members see "会员到期时间 " followed by the raw vip_limit_time string; when getVip() is
            // false, the text is the same no-benefit line the constructor sets.
            observableField.set(latest != null && latest.getVip()
                    ? "会员到期时间 " + (App.loginInfo != null ? App.loginInfo.getVip_limit_time() : null)
                    : "无法享受会员权益");
        } else {
            // Until the request answers, nickName and memberBenefit keep whatever values they
            // already had; request errors go to RequestDefaults.onError.
            FlowObserver.launch(this, new UserInfoFetchCoroutine(1, null), new VipUserInfoHandler(this), RequestDefaults.onError);
        }
    }

    /**
     * Asks the server for the user again after a paid order: api/userinfo answers with the VIP
     * state the order gave (there is no order endpoint to ask with userId and orderNo).
     */
    public final void checkOrder(int times, String userId, String orderNo) {
        FlowObserver.launch(this, new UserInfoFetchCoroutine(1, null), new VipUserInfoHandler(this), RequestDefaults.onError);
    }
}
