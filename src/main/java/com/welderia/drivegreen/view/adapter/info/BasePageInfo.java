/*
 * Inflates the layout that a subclass names against the given container, without attaching it,
 * then passes the view to initView for customization; getPageView returns that view.
 */
package com.welderia.drivegreen.view.adapter.info;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

abstract class BasePageInfo {

    private View mRootView;

    /**
     * initView and getPageInfoLayoutID run inside this constructor, before any subclass field is
     * assigned, so overrides must not rely on subclass fields at that point.
     */
    BasePageInfo(ViewGroup container) {
        mRootView = inflateView(container.getContext(), container);
        initView(mRootView);
    }

    View getPageView() {
        return mRootView;
    }
    
    /**
     * Override this method for making any view changes and customization.
     */
    void initView(View rootView) {

    }

    private View inflateView(Context cont, ViewGroup container) {
        return LayoutInflater.from(cont).inflate(getPageInfoLayoutID(), container, false);
    }



    @LayoutRes
    abstract int getPageInfoLayoutID();
}
