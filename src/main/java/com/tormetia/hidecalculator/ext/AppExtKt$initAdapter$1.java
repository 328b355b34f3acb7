package com.tormetia.hidecalculator.ext;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Page count and pages come straight from the given list. createFragment returns the list's own
 * instance, not a new one. A position outside the list throws IndexOutOfBoundsException.
 */
public final class AppExtKt$initAdapter$1 extends FragmentStateAdapter {
    public final List<? extends Fragment> $fragments;

    @Override
    public final int getItemCount() {
        return this.$fragments.size();
    }

    public AppExtKt$initAdapter$1(FragmentActivity $this_initAdapter, List<? extends Fragment> list) {
        super($this_initAdapter);
        this.$fragments = list;
    }

    @Override
    public final Fragment createFragment(int position) {
        return this.$fragments.get(position);
    }
}
