package com.tormetia.hidecalculator.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

/**
 * Shows the given fragments as the pager's pages; createFragment hands out the list's own
 * instances.
 */
fun ViewPager2.initAdapter(activity: FragmentActivity, fragments: List<Fragment>) {
    adapter = FragmentListAdapter(activity, fragments)
}
