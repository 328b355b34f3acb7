/*
 * Main screen that hosts four pages in a pager the user cannot swipe, driven by a bottom tab view.
 * The view model reloads its data on each resume, after login, and on a refresh event. Logout
 * clears both the persisted login state and the in-memory copy held on App. Activity results that
 * the registry does not claim are sent to every page. Tab changes and dialog requests come from
 * the view model's currentTab and showDialog flows.
 */
package com.tormetia.hidecalculator

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.tormetia.hidecalculator.base.BaseFragment
import com.tormetia.hidecalculator.base.BaseVMActivity
import com.tormetia.hidecalculator.databinding.ActMainBinding
import com.tormetia.hidecalculator.ext.initAdapter
import com.tormetia.hidecalculator.net.NetworkApi
import com.tormetia.hidecalculator.frm.HomeFM
import com.tormetia.hidecalculator.frm.MyFM
import com.tormetia.hidecalculator.frm.VipFM
import com.tormetia.hidecalculator.frm.YSFM
import com.tormetia.hidecalculator.util.SPUtil
import com.tormetia.hidecalculator.vm.MainVM
import unnamed.AppHolder
import unnamed.AuthHandler
import unnamed.BottomTab
import unnamed.CurrentTabObserver
import unnamed.DispatchHolder
import unnamed.FlowObserver
import unnamed.PaySuccessEvent
import unnamed.ShowDialogObserver
import unnamed.ToastUtil

class MainActivity : BaseVMActivity<MainVM, ActMainBinding>() {
    /**
     * Holds the pages in pager order: 0 HomeFM, 1 VipFM, 2 YSFM, 3 MyFM. onActivityResult casts
     * each entry to BaseFragment.
     */
    val fragments = arrayListOf<Fragment>()

    override val layoutId: Int
        get() = R.layout.act_main

    override fun initRecycler() {
    }

    /**
     * Clears the stored values through SPUtil, then the matching App fields, so that neither
     * storage nor memory still shows a logged-in user.
     */
    override fun onLoginOut() {
        SPUtil.putLoginInfoBean(null)
        SPUtil.putAppIsLogin(false)
        SPUtil.putToken(null)
        App.isLogin = false
        App.isReady = false
        App.token = null
        App.loginInfo = null
        App.pendingList = null
        SPUtil.putUserId()
        // The server's session cookie goes with the rest, or the next user info request brings it back.
        val network: NetworkApi.Companion = NetworkApi.Companion
        network.getINSTANCE().cookieJar.clear()
    }

    override fun onLoginSuccess() {
        viewModel.loadData()
    }

    /**
     * Every page receives the result and must itself ignore request codes that aren't its own. The
     * cast throws if a page is not a BaseFragment. A result of the activity's own launchers goes to
     * them first and comes back here through onActivityResultHook with its request code.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (activityResultRegistry.dispatchResult(requestCode, resultCode, data)) return
        for (fm in fragments) {
            (fm as BaseFragment).handleActivityResult(requestCode, resultCode, data)
        }
    }

    override fun handleMessageEvent(event: PaySuccessEvent?) {
        // A null event yields a null tag, which never equals the string, so null events are
        // ignored like any other tag.
        if (event?.tag == "REFRESH_USER_INFO") {
            viewModel.loadData()
        }
    }

    override fun initData(binding: ActMainBinding, viewModel: MainVM) {
        // Action 1 is requested until SPUtil reports the upload flag as set. From then on, every
        // start requests action 4.
        if (!SPUtil.getHasUploadADZZ()) {
            this.viewModel.requestAction(1, null, null)
        } else {
            this.viewModel.requestAction(4, null, null)
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on the first start.
        viewModel.loadData()
    }

    override fun initView() {
        isViewReady = true
        // Stays registered while other screens are on top, so their login and logout events reach it.
        eventBusEnabled = true
        setFullScreen(true)

        AppHolder.getApp().baseContext = this

        // The non-null assertion depends on the check just above.
        if (AppHolder.getApp().authHelper != null) {
            AuthHandler(this, AppHolder.getApp().authHelper!!)
        }

        // Clearing first means a repeated initView call cannot add a second set of pages.
        fragments.clear()
        fragments.add(HomeFM())
        fragments.add(VipFM())
        fragments.add(YSFM())
        fragments.add(MyFM())
        binding.viewPager.apply {
            initAdapter(this@MainActivity, fragments)
            // With a limit of 4, all four pages stay created, so each one is present to receive
            // activity results.
            offscreenPageLimit = 4
            // User swiping is off, so the page changes only when code changes it, for example on
            // tab selection.
            isUserInputEnabled = false
        }
        binding.tabView.selectTab(BottomTab.HOME_1)
        BarUtils.setNavBarColor(this, getColor(R.color.white))
    }

    override fun initListener() {
        ToastUtil.setClickListeners(this, binding.ivCoverGuide)
        binding.tabView.tabChangeListener = DispatchHolder(18, this)
        val tabView = binding.tabView
        // Not all tabs shown: select the first visible one
        if (tabView.tabCount != 4) {
            if (tabView.rlTabHome.visibility == View.VISIBLE) {
                tabView.selectTab(BottomTab.HOME_1)
            } else if (tabView.rlTab2.visibility == View.VISIBLE) {
                tabView.selectTab(BottomTab.CHAT_2)
            } else if (tabView.rlTab3.visibility == View.VISIBLE) {
                tabView.selectTab(BottomTab.VIP_3)
            } else {
                tabView.selectTab(BottomTab.MY_4)
            }
        }
        FlowObserver.observe(
            viewModel.currentTab,
            CurrentTabObserver(this)
        )
        FlowObserver.observe(
            viewModel.showDialog,
            ShowDialogObserver(this)
        )
    }

    override fun singeClick(v: View?) {
        // Tapping the cover guide hides tabGroup.
        if (v?.id == R.id.ivCoverGuide) {
            binding.tabGroup.setVisibility(View.GONE)
        }
    }

    override fun normalClick(v: View?) {

    }

}
