/*
 * Fills the contact page from cached config. initData binds the view model, parses the string
 * cached under CACHE_VIP_JSON into AllConfig with Gson, and copies the contact's telephone and QQ
 * into the model's observable fields.
 */
package com.tormetia.hidecalculator.act

import android.view.View
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.GsonUtils
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.base.BaseVMActivity
import com.tormetia.hidecalculator.beans.AllConfig
import com.tormetia.hidecalculator.databinding.ActServiceBinding
import com.tormetia.hidecalculator.vm.ContactActVM
import unnamed.PaySuccessEvent

/**
 * Contact: the service telephone and QQ of config `contact`, from the config the VIP tab caches.
 */
class ContactServiceAct : BaseVMActivity<ContactActVM, ActServiceBinding>() {

    override val layoutId: Int
        get() = R.layout.act_service

    override fun initView() {
        titleBar.setTitleText("联系客服")
    }

    override fun initData(binding: ActServiceBinding, viewModel: ContactActVM) {
        binding.setViewModel(viewModel)
        val config: AllConfig? = GsonUtils.fromJson(CacheDiskUtils.getInstance().getString("CACHE_VIP_JSON"), AllConfig::class.java)
        // The safe calls carry a null config or a missing contact through, so both fields are then
        // set to null.
        val contact = config?.contact?.config
        // The telephone goes into the title field.
        viewModel.title.set(contact?.telephone)
        viewModel.qq.set(contact?.qq)
    }

    override fun normalClick(v: View?) {
    }

    override fun singeClick(v: View?) {
    }

    override fun handleMessageEvent(messageEvent: PaySuccessEvent?) {
    }
}
