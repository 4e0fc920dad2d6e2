/*
 * Gives AndroidX fragments a fixed view setup. onCreateView inflates the subclass layout without
 * attaching it, binds views with ButterKnife, caches the host activity and then calls initViews.
 * onDestroyView releases the binding.
 */
package com.zs.protect.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the AndroidX fragments: the same steps as LegacyBaseFragment.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
        // Runs last, so subclass code finds views already bound and activity already set.
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
