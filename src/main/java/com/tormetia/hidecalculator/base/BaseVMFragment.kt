/*
 * Hosts a fragment screen inside a shared base layout, adding the subclass's data-binding layout
 * to it and creating its view model by reflection. onCreateView is final, so subclasses supply
 * getLayoutId and bindViewModel instead. The binding and view model are set up first. The view
 * model's state and event streams are then observed against the view lifecycle, and only after
 * that is bindViewModel called.
 */
package com.tormetia.hidecalculator.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.widget.TitleBar
import java.lang.reflect.ParameterizedType
import unnamed.EventObserver
import unnamed.ObserverAdapter
import unnamed.StateObserver

abstract class BaseVMFragment<VM : BaseViewModel, VB : ViewDataBinding> : BaseFragment() {

    lateinit var mRootContainer: ViewGroup

    lateinit var mBinding: ViewDataBinding

    lateinit var viewModel: VM

    /**
     * The cast is unchecked, so a binding of the wrong type fails where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    val binding: VB get() = mBinding as VB

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mRootContainer = inflater.inflate(R.layout.activity_base, container, false) as ViewGroup
        mRootContainer.findViewById<View>(R.id.container)
        val tvLoading = mRootContainer.findViewById<TextView>(R.id.tv_base_loading)
        val titleBar = mRootContainer.findViewById<TitleBar>(R.id.tb_base_title)
        // When getLayoutId returns 0, no content is inflated and mBinding stays unset, so the
        // bindViewModel call below throws.
        if (getLayoutId() != 0) {
            val contentView: View = LayoutInflater.from(activity).inflate(getLayoutId(), null)
            val layoutParams = contentView.layoutParams
            mBinding = DataBindingUtil.bind(contentView)!!
            mBinding.lifecycleOwner = this
            // Inflating with a null parent gives no layout params, so match-parent ones are set
            // before the view is added.
            contentView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            mRootContainer.addView(contentView)
        }
        // The view model class is taken from the subclass's first type argument.
        val type = this.javaClass.genericSuperclass
        // Only a subclass whose direct superclass carries concrete type arguments passes this
        // check; otherwise viewModel stays unset and the call below throws.
        if (type is ParameterizedType) {
            val vm = type.actualTypeArguments[0] as Class<VM>
            // The view model is held in this fragment's store, so the same instance is returned
            // across configuration changes.
            viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory).get(vm)
            viewModel.getViewState().stateLiveData.value.observe(
                viewLifecycleOwner,
                ObserverAdapter(StateObserver(this), 2)
            )
            viewModel.getViewState().eventLiveData.value.observe(
                viewLifecycleOwner,
                ObserverAdapter(EventObserver(this), 2)
            )
        }

        bindViewModel(mBinding, viewModel)

        return mRootContainer
    }

    abstract fun bindViewModel(binding: ViewDataBinding, viewModel: BaseViewModel)

}
