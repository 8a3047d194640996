/*
 * Dagger module that keeps the activity given at construction and supplies it as an
 * activity-scoped BaseActivity binding.
 */
package com.welderia.drivegreen.di.activity;

import com.welderia.drivegreen.core.BaseActivity;

import dagger.Provides;

@dagger.Module
class ActivityModule {
    private BaseActivity mActivity;

    ActivityModule(BaseActivity activity) {
        mActivity = activity;
    }

    @Provides
    @PerActivity
    BaseActivity provideActivity() {
        return mActivity;
    }


}
