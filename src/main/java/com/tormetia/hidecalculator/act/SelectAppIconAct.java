/*
 * Lets the user pick which of nine launcher icons the app shows, after reminding them of their
 * stored password in a highlighted tip. initRecycler reads the saved password and the saved icon
 * index from SPUtil. It builds the nine icon entries with the saved one checked and plays an
 * animated guide image. Icon taps go through a CallbackDispatcher to the activity. The start
 * button takes the user to MainActivity, reusing a running instance when one is found in
 * SeriesMode's activity stack.
 */
package com.tormetia.hidecalculator.act;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.tormetia.hidecalculator.MainActivity;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.adp.AppIconAdapter;
import com.tormetia.hidecalculator.base.BaseVMActivity;
import com.tormetia.hidecalculator.beans.AppIconBean;
import com.tormetia.hidecalculator.databinding.ActSelectAppIconBinding;
import com.tormetia.hidecalculator.util.GlideUtil;
import com.tormetia.hidecalculator.util.SPUtil;
import com.tormetia.hidecalculator.vm.SelectAppIconActVM;

import java.util.ArrayList;

import unnamed.RecyclerSetup;
import unnamed.PaySuccessEvent;
import unnamed.CallbackDispatcher;
import unnamed.ToastUtil;
import unnamed.SeriesMode;

public final class SelectAppIconAct extends BaseVMActivity<SelectAppIconActVM, ActSelectAppIconBinding> {

    public static final int DEFAULT_VALUE = 0;

    public final AppIconAdapter iconAdapter = new AppIconAdapter(1);

    public boolean isInitialized = true;

    @Override
    public final int getLayoutId() {
        return R.layout.act_select_app_icon;
    }

    @Override
    public final void initData(@NonNull ActSelectAppIconBinding viewBinding, @NonNull SelectAppIconActVM viewModel) {

    }

    @Override
    public final void handleMessageEvent(PaySuccessEvent paySuccessEvent) {

    }

    @Override
    public final void initView() {
        setFullScreen(true);
    }

    @Override
    public final void initRecycler() {

        // A null password is shown as four X characters instead, and the color set right after
        // applies only to that password segment.
        String pass = SPUtil.INSTANCE.getDafaultPass();

        SpanUtils.with(getBinding().tvTips).


                append("您的密码是：").append(pass == null ? "XXXX" : pass).setForegroundColor(getColor(R.color.green_19b985))

                .append("，请一定牢记哦！\n\n接下来，您可以对应用隐藏计算器在桌面上展示的外观图标进行挑选设置").

                create();

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);

        RecyclerSetup.setup(getBinding().rvAppIcons, iconAdapter, layoutManager);

        // This saved index selects an entry in the nine-entry list below, so it must lie in 0 to 8
        // or get throws.
        int current = SPUtil.INSTANCE.getCurrentEnableAppPositon();

        ArrayList<AppIconBean> listData = new ArrayList<>();
        // Order matters: position i here is the icon index stored in SPUtil, the same current
        // position SplashAct writes. So ic_launcher is index 0 and ic_launcher9 is index 8.
        listData.add(new AppIconBean(R.mipmap.ic_launcher, false));
        listData.add(new AppIconBean(R.mipmap.ic_launcher2, false));
        listData.add(new AppIconBean(R.mipmap.ic_launcher3, false));
        listData.add(new AppIconBean(R.mipmap.ic_launcher4, false));
        listData.add(new AppIconBean(R.mipmap.ic_launcher5, false));
        listData.add(new AppIconBean(R.mipmap.ic_launcher6, false));
        listData.add(new AppIconBean(R.mipmap.ic_launcher7, false));
        listData.add(new AppIconBean(R.mipmap.ic_launcher8, false));
        listData.add(new AppIconBean(R.mipmap.ic_launcher9, false));

        // Only the saved entry starts checked; every other entry was created unchecked.
        listData.get(current).setChecked(true);

        iconAdapter.setList(listData);

        new GlideUtil(this).dspImageGif(R.drawable.select_appico, getBinding().gifImageView);

    }

    @Override
    public final void initListener() {

        ToastUtil.setClickListeners(this, getBinding().tvStart);


        CallbackDispatcher dispatcher = new CallbackDispatcher(11, this);
        iconAdapter.setOnItemClickListener(dispatcher);
    }

    @Override
    public void singeClick(@Nullable View view) {

        if (view != null) {


            if (view.getId() == R.id.tvStart) {

                // Lazily creates the shared instance when none exists; the stack lookup below only
                // runs once an instance is present.
                if (SeriesMode.instance == null) {

                    SeriesMode.instance = new SeriesMode(21);
                }

                // Look for an already running MainActivity among the tracked activities
                Activity mainActivity = null;
                if (SeriesMode.instance != null && ObjectUtils.isNotEmpty(SeriesMode.activityStack)) {

                    Iterable<?> activityList = SeriesMode.activityStack;

                    if (activityList != null) {
                        for (Object element : activityList) {

                            // getLocalClassName drops the package prefix, so the root-package
                            // MainActivity matches the bare name. Each element is cast to
                            // Activity, so the stack must hold only activities.
                            if (TextUtils.equals(((Activity) element).getLocalClassName(), "MainActivity")) {
                                mainActivity = ((Activity) element);
                                break;
                            }

                        }
                    }
                }
                // With no running MainActivity, a fresh one is started and this screen closes.
                // Otherwise finishOtherActivities closes every other activity, this one included,
                // leaving the existing MainActivity on top.
                if (mainActivity == null) {
                    startPage(MainActivity.class);
                    finish();
                } else {
                    ActivityUtils.finishOtherActivities(MainActivity.class, true);
                }


            }
        }
    }

    @Override
    public void normalClick(@Nullable View view) {

    }
}
