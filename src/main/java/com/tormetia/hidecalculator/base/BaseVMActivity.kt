package com.tormetia.hidecalculator.base

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.widget.TitleBar
import java.lang.reflect.ParameterizedType

/**
 * Activity with a view model and a data binding. The screen's layout goes into activity_base under
 * its title bar; the view model class is the first type argument. After the binding exists the
 * hooks run in the order window → bind → views/data → listeners.
 */
abstract class BaseVMActivity<VM : BaseViewModel, VB : ViewDataBinding> : BaseActivity(),
    View.OnClickListener {

    lateinit var viewModel: VM

    lateinit var binding: VB

    lateinit var titleBar: TitleBar

    var isViewReady = false

    abstract val layoutId: Int

    private var lastClickedView: View? = null

    private var lastClickTime = 0L

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val root = layoutInflater.inflate(R.layout.activity_base, null) as ViewGroup
        titleBar = root.findViewById(R.id.tb_base_title)!!
        val container: ViewGroup = root.findViewById(R.id.container)!!
        binding = DataBindingUtil.bind<VB>(layoutInflater.inflate(layoutId, container, false))!!
        container.addView(binding.root)
        binding.lifecycleOwner = this
        setContentView(root)
        @Suppress("UNCHECKED_CAST")
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        viewModel = ViewModelProvider(this).get(vmClass)
        viewModel.loadingChange().showDialog.observe(this) { loadingDialog.show() }
        viewModel.loadingChange().dismissDialog.observe(this) { loadingDialog.dismiss() }
        initView()
        initData(binding, viewModel)
        initRecycler()
        initListener()
    }

    /** Window and status bar. */
    open fun initView() {
    }

    /** The binding and the view model are ready. */
    open fun initData(binding: VB, viewModel: VM) {
    }

    /** Views, adapters and data. */
    open fun initRecycler() {
    }

    /** Click listeners and observers. */
    open fun initListener() {
    }

    /** Every click. */
    abstract fun normalClick(v: View?)

    /** A click, unless it repeats the last click on the same view within 1.5 s. */
    abstract fun singeClick(v: View?)

    override fun onClick(v: View?) {
        val now = SystemClock.uptimeMillis()
        if (v != lastClickedView || now - lastClickTime > 1500) {
            singeClick(v)
        }
        normalClick(v)
        lastClickedView = v
        lastClickTime = now
    }

    /** Draws under a transparent status bar, with dark icons when isLight. */
    fun setFullScreen(isLight: Boolean) {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, isLight)
    }

    fun setStatusBarColor(colorRes: Int, isLight: Boolean) {
        window.statusBarColor = getColor(colorRes)
        BarUtils.setStatusBarLightMode(this, isLight)
    }
}
