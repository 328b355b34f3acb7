/*
 * A ViewPager2 adapter over a given fragment list: the page count is the list's size, and each
 * position returns the fragment at that index. The list is kept by reference, not copied, so later
 * changes to it change what the adapter reports.
 */
package com.tormetia.hidecalculator.ext;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class FragmentListAdapter extends FragmentStateAdapter {
    public final List<? extends Fragment> fragments;

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    public FragmentListAdapter(FragmentActivity activity, List<? extends Fragment> list) {
        super(activity);
        this.fragments = list;
    }

    @Override
    public final Fragment createFragment(int position) {
        return this.fragments.get(position);
    }
}
