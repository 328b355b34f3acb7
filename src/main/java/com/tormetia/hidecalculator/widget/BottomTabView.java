/*
 * Draws a four-tab bottom bar from an inflated layout and keeps its selection, title styling,
 * icons, the activity's status bar mode and its view pager in step. A tap on a tab's container
 * reaches onClick, which calls selectTab only when that tab differs from currentTab. selectTab
 * records the tab. When a listener is set, it also turns the tab into a pager index that skips
 * hidden tabs, sets the status bar mode for that index and moves the pager. The title and icon
 * styling are applied whether or not a listener is set, and the listener object also serves as the
 * route to the hosting activity.
 */
package com.tormetia.hidecalculator.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.tormetia.hidecalculator.MainActivity;
import com.tormetia.hidecalculator.R;

import unnamed.DispatchHolder;
import unnamed.TabChangeListener;
import unnamed.BottomTab;

public final class BottomTabView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept for the inflater in initViews and for the colour lookups in updateTabTextStyle.
     */
    public final Context context;
    public RelativeLayout rlTabHome;
    public RelativeLayout rlTab2;
    public RelativeLayout rlTab3;
    public RelativeLayout rlTabMy;
    public ImageView ivHome;
    public ImageView ivTab2;
    public ImageView ivTab3;
    public ImageView ivMy;
    public TextView tvHome;
    public TextView tvTab2;
    public TextView tvTab3;
    public TextView tvMy;
    /**
     * Starts as HOME_1 without any styling being applied, so until selectTab runs, a tap on the
     * home tab is ignored by onClick and the bar looks as the layout defines it.
     */
    public BottomTab currentTab = BottomTab.HOME_1;
    public final int tabCount = 4;
    /**
     * While this is null, selectTab restyles the bar but leaves the status bar and the pager
     * alone.
     */
    public TabChangeListener tabChangeListener;

    public BottomTabView(Context context) {
        super(context);
        this.context = context;
        // Each constructor stores the context before initViews, because initViews reads it to get
        // the inflater.
        initViews();
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * The layout is inflated into this view. Each id below must exist in act_main_btm_tabs, or the
     * setOnClickListener calls below fail with a null pointer.
     */
    public void initViews() {
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.act_main_btm_tabs, this);
        // Lookups run on the value inflate returned, which is this view itself, since the layout
        // was attached to it as root.
        rlTabHome = view.findViewById(R.id.rl_tab_home);
        ivHome = view.findViewById(R.id.iv_tab_home);
        tvHome = view.findViewById(R.id.tv_tab_home);
        rlTab2 = view.findViewById(R.id.rl_tab_2);
        ivTab2 = view.findViewById(R.id.iv_tab_chat);
        tvTab2 = view.findViewById(R.id.tv_tab_chat);
        rlTab3 = view.findViewById(R.id.rl_tab_3);
        ivTab3 = view.findViewById(R.id.iv_tab_vip);
        tvTab3 = view.findViewById(R.id.tv_tab_vip);
        rlTabMy = view.findViewById(R.id.rl_tab_my);
        ivMy = view.findViewById(R.id.rv_tab_my);
        tvMy = view.findViewById(R.id.tv_tab_my);

        // 设置Tab点击事件
        rlTabHome.setOnClickListener(this);
        rlTab2.setOnClickListener(this);
        rlTab3.setOnClickListener(this);
        rlTabMy.setOnClickListener(this);
    }


    /**
     * 设置当前选中的 Tab
     *
     * @param tab 要选中的 Tab
     */
    public void selectTab(BottomTab tab) {
        // Stored before the listener check, so the selection changes even when no pager is moved.
        currentTab = tab;
        if (tabChangeListener != null) {
            // The page index shifts down for every hidden tab in front of the chosen one
            int position = 0;
            // A null tab throws NullPointerException at this switch; with no listener set, the
            // same happens later in setIvBg.
            switch (tab) {
                case HOME_1:
                    position = 0;
                    break;
                case CHAT_2:
                    if (rlTabHome.getVisibility() == View.VISIBLE) {
                        position = 1;
                    } else {
                        position = 0;
                    }

                    break;
                case VIP_3:
                    // Example: with home hidden and the second tab shown, VIP_3 falls to position
                    // 1.
                    if (rlTabHome.getVisibility() == View.VISIBLE) {
                        if (rlTab2.getVisibility() == View.VISIBLE) {
                            position = 2;
                        } else {
                            position = 1;
                        }
                    } else {
                        if (rlTab2.getVisibility() == View.VISIBLE) {
                            position = 1;
                        } else {
                            position = 0;
                        }
                    }

                    break;
                case MY_4:
                    // Only the visibility of the home and second tabs feeds this count; the third
                    // tab's visibility is not read.
                    if (rlTabHome.getVisibility() == View.VISIBLE) {
                        if (rlTab2.getVisibility() == View.VISIBLE) {
                            position = 3;
                        } else {
                            position = 2;
                        }
                    } else {
                        if (rlTab2.getVisibility() == View.VISIBLE) {
                            position = 2;
                        } else {
                            position = 1;
                        }
                    }

                    break;
            }
            // The listener is only used here to reach its activity, and is never called. It must
            // be a DispatchHolder whose target is a MainActivity, or this cast throws
            // ClassCastException.
            MainActivity activity = (MainActivity) ((DispatchHolder) tabChangeListener).target;
            // The mode follows the pager index, not the tab, so with home hidden CHAT_2 lands on 0
            // and gets light mode true; only index 1 gets false.
            switch (position) {
                case 0:
                    BarUtils.setStatusBarLightMode(activity, true);
                    break;
                case 1:
                    BarUtils.setStatusBarLightMode(activity, false);
                    break;
                case 2:
                    BarUtils.setStatusBarLightMode(activity, true);
                    break;
                case 3:
                    BarUtils.setStatusBarLightMode(activity, true);
                    break;
            }
            // Passing false jumps to the page without a smooth scroll.
            activity.getBinding().viewPager.setCurrentItem(position, false);
        }
        // Runs after the pager move and also when no listener is set, so the bar's look always
        // matches currentTab.
        setTabTextColor(tab);
        setIvBg(tab);
    }

    private void setIvBg(BottomTab currentTab) {
        // Each case sets all four icons, the chosen tab's _s drawable and the other three _n
        // drawables, so no earlier selection lingers; a tab outside these cases leaves the icons
        // unchanged.
        switch (currentTab) {
            case HOME_1:
                ivHome.setBackgroundResource(R.mipmap.icon_main_home_s);
                ivTab2.setBackgroundResource(R.mipmap.icon_main_vip_n);
                ivTab3.setBackgroundResource(R.mipmap.icon_main_simi_n);
                ivMy.setBackgroundResource(R.mipmap.icon_main_my_n);
                break;
            case CHAT_2:
                ivHome.setBackgroundResource(R.mipmap.icon_main_home_n);
                ivTab2.setBackgroundResource(R.mipmap.icon_main_vip_s);
                ivTab3.setBackgroundResource(R.mipmap.icon_main_simi_n);
                ivMy.setBackgroundResource(R.mipmap.icon_main_my_n);
                break;
            case VIP_3:
                ivHome.setBackgroundResource(R.mipmap.icon_main_home_n);
                ivTab2.setBackgroundResource(R.mipmap.icon_main_vip_n);
                ivTab3.setBackgroundResource(R.mipmap.icon_main_simi_s);
                ivMy.setBackgroundResource(R.mipmap.icon_main_my_n);
                break;
            case MY_4:
                ivHome.setBackgroundResource(R.mipmap.icon_main_home_n);
                ivTab2.setBackgroundResource(R.mipmap.icon_main_vip_n);
                ivTab3.setBackgroundResource(R.mipmap.icon_main_simi_n);
                ivMy.setBackgroundResource(R.mipmap.icon_main_my_s);
                break;
        }

    }

    /**
     * 设置 Tab 标题颜色
     *
     * @param tab 要设置颜色的 Tab
     */
    private void setTabTextColor(BottomTab tab) {
        // For any of the four tabs exactly one comparison is true, giving one bold black title and
        // three gray ones; a null tab leaves all four gray.
        updateTabTextStyle(tvHome, BottomTab.HOME_1 == tab);
        updateTabTextStyle(tvTab2, BottomTab.CHAT_2 == tab);
        updateTabTextStyle(tvTab3, BottomTab.VIP_3 == tab);
        updateTabTextStyle(tvMy, BottomTab.MY_4 == tab);
    }

    /**
     * 更新 Tab 标题的样式
     *
     * @param textView   标题 TextView
     * @param isSelected 是否选中
     */
    public void updateTabTextStyle(TextView textView, boolean isSelected) {
        if (isSelected) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.black));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.gray_808285));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the tab that is already current does nothing, and ids other than these four
            // fall through untouched.
            case R.id.rl_tab_home:
                if (currentTab != BottomTab.HOME_1) {
                    selectTab(BottomTab.HOME_1);
                }
                break;

            case R.id.rl_tab_2:
                if (currentTab != BottomTab.CHAT_2) {
                    selectTab(BottomTab.CHAT_2);
                }
                break;

            case R.id.rl_tab_3:
                if (currentTab != BottomTab.VIP_3) {
                    selectTab(BottomTab.VIP_3);
                }
                break;

            case R.id.rl_tab_my:
                if (currentTab != BottomTab.MY_4) {
                    selectTab(BottomTab.MY_4);
                }
                break;
        }
    }

    /**
     * Set this before any selectTab call that should move the pager.
     */
    public void setTabChangeListener(TabChangeListener tabChangeListener) {
        // Passing null turns off the pager and status bar updates in later selectTab calls.
        this.tabChangeListener = tabChangeListener;
    }
}
