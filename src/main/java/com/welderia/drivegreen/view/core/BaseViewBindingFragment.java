/*
 * Base fragment that binds ButterKnife to the view the parent creates and unbinds it when that
 * view is destroyed. It keeps the Unbinder between those two callbacks.
 */
package com.welderia.drivegreen.view.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.welderia.drivegreen.core.BaseFragment;

public abstract class BaseViewBindingFragment extends BaseFragment {

    private Unbinder mViewUnbinder;

    protected abstract Unbinder bindButterView(View view);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mViewUnbinder = bindButterView(view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This needs onCreateView to have run for this view, because the Unbinder is set only
        // there.
        mViewUnbinder.unbind();
    }

}
