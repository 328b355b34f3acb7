/*
 * Shows the added apps in a four-column grid, with click and long-click handling through
 * MultiAppItemListener. The list comes from observing the view model's appList, and loading starts
 * in initListener. When a result with code 486 arrives, the item counts of the selected
 * LocalAppNumBean entries are added up. A LoadingDialog sized to that total is shown, and
 * installApps is then started on GlobalScope with the IO dispatcher.
 */
package com.tormetia.hidecalculator.act

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.adp.HomeAddedAppsAdapter
import com.tormetia.hidecalculator.base.BaseVMActivity
import com.tormetia.hidecalculator.beans.LocalAppNumBean
import com.tormetia.hidecalculator.databinding.ActMultiAppBinding
import com.tormetia.hidecalculator.vm.MultiAppActVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AppPermissionDialog
import unnamed.DispatchHolder
import unnamed.LoadingDialog
import unnamed.MultiAppItemListener
import unnamed.MultiAppListObserver
import unnamed.MultiAppLoadCoroutine
import unnamed.ObserverAdapter
import unnamed.PaySuccessEvent
import unnamed.RecyclerSetup
import unnamed.ToastUtil
import unnamed.installApps

class MultiAppAct : BaseVMActivity<MultiAppActVM, ActMultiAppBinding>() {

    override fun handleMessageEvent(event: PaySuccessEvent?) {
    }

    override val layoutId: Int
        get() = R.layout.act_multi_app
    override fun normalClick(v: View?) {

    }

    override fun initData(binding: ActMultiAppBinding, viewModel: MultiAppActVM) {
    }

    override fun initView() {
        setFullScreen(true)
    }

    override fun initListener() {
        ToastUtil.setClickListeners(
            this,
            binding.viewBackClick
        )
        // Clicks and long clicks each get their own MultiAppItemListener bound to this activity.
        homeAddedAdapter.setOnItemClickListener(MultiAppItemListener(this))
        homeAddedAdapter.setOnItemLongClickListener(MultiAppItemListener(this))
        viewModel.appList.observe(this, ObserverAdapter(MultiAppListObserver(this), 4))
        // appPermissionDialog is lateinit and is created in initRecycler. That must run before
        // initListener, or this line throws UninitializedPropertyAccessException.
        appPermissionDialog.callback = DispatchHolder(21, this)
        viewModel.launch(MultiAppLoadCoroutine(viewModel))
    }

    override fun initRecycler() {
        val manager = GridLayoutManager(this, 4)
        RecyclerSetup.setup(
            binding.rvMultiApps,
            homeAddedAdapter,
            manager
        )
        appPermissionDialog = AppPermissionDialog(this)
    }

    override fun singeClick(v: View?) {
        when (v?.id) {
            R.id.viewBackClick -> finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result of the launchers goes to them; it comes back through onActivityResultHook.
        if (activityResultRegistry.dispatchResult(requestCode, resultCode, data)) return
        // Only the result code is checked; the request code is ignored. A null data intent is
        // skipped.
        if (resultCode == 486) {
            if (data != null) {
                val selections =
                    data.getParcelableArrayExtra("BACK_DATA_OFACT_INTENT")
                // The sum starts at DEFAULT_COUNT. Example: two beans with num 2 and 3 give 0 + 2
                // + 3 = 5. The cast throws if an entry is not a LocalAppNumBean. A missing array
                // leaves the total at 0.
                var totalCount = DEFAULT_COUNT
                if (selections != null) {
                    for (s in selections) {
                        val beans = s as LocalAppNumBean
                        totalCount += beans.num
                    }
                }
                // A new dialog replaces the field on each result and is shown before the install
                // work starts.
                loadingDialog = LoadingDialog(this, totalCount)
                loadingDialog.show()
                // installApps receives the raw array, which can be null.
                GlobalScope.launch(Dispatchers.IO) { installApps(this@MultiAppAct, selections) }
            }
        }
    }

    @JvmField
    val homeAddedAdapter = HomeAddedAppsAdapter()

    /**
     * Assigned only when a 486 result arrives. Reading it earlier throws.
     */
    lateinit var loadingDialog: LoadingDialog

    lateinit var appPermissionDialog: AppPermissionDialog

    companion object {
        const val DEFAULT_COUNT = 0
    }
}
