package com.zs.protect.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.e_2;
import androidx.fragment.app.h_2;

import java.util.List;

/**
 * Pages come from the caller's list, held by reference; the page count is always its size.
 */
public class PagerFragmentAdapter extends h_2 {

    private final List<Fragment> fragments;

    public PagerFragmentAdapter(e_2 fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public Fragment c(int position) {
        return fragments.get(position);
    }
}
