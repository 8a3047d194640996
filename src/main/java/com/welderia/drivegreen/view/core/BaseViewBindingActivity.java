/*
 * Base activity that calls bindView with the saved state right after the parent onCreate, once per
 * creation.
 */
package com.welderia.drivegreen.view.core;

import android.os.Bundle;

import com.welderia.drivegreen.core.BaseActivity;

public abstract class BaseViewBindingActivity extends BaseActivity {

    protected abstract void bindView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView(savedInstanceState);
    }
}
