package com.tormetia.hidecalculator.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

/** Shows the given fragments as the pages, in list order. */
fun ViewPager2.initAdapter(activity: FragmentActivity, fragments: List<Fragment>): ViewPager2 {
    adapter = `AppExtKt$initAdapter$1`(activity, fragments)
    return this
}
