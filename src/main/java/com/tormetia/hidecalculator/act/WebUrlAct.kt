/*
 * Displays a web page. initView titles the bar from one intent extra, and initRecycler loads the
 * other extra into the WebView.
 */
package com.tormetia.hidecalculator.act

import android.view.View
import android.webkit.WebViewClient
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.base.BaseVMActivity
import com.tormetia.hidecalculator.base.BaseViewModel
import com.tormetia.hidecalculator.databinding.ActWebUrlBinding
import unnamed.PaySuccessEvent

/**
 * Shows the web page of the extra WEB_URL under the title TITLE_TEXT (the agreements).
 */
class WebUrlAct : BaseVMActivity<BaseViewModel, ActWebUrlBinding>() {

    override val layoutId: Int
        get() = R.layout.act_web_url

    override fun initView() {
        titleBar.setTitleText(intent.getStringExtra("TITLE_TEXT"))
    }

    override fun initRecycler() {
        // With a WebViewClient set, links the page opens load in this WebView instead of going to
        // another app.
        binding.webView.webViewClient = WebViewClient()
        // A missing extra loads an empty URL rather than null.
        binding.webView.loadUrl(intent.getStringExtra("WEB_URL") ?: "")
    }

    override fun normalClick(v: View?) {
    }

    override fun singeClick(v: View?) {
    }

    override fun handleMessageEvent(messageEvent: PaySuccessEvent?) {
    }
}
