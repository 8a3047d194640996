/*
 * Base activity that builds its dependency-injection component from the application's component
 * before the rest of onCreate runs, and exposes it to fragments through getInjectedComponent.
 */
package com.welderia.drivegreen.view.core;

import android.os.Bundle;

import com.welderia.drivegreen.App;
import com.welderia.drivegreen.di.BaseInjectedComponent;
import com.welderia.drivegreen.di.HasInjectedComponent;
import com.welderia.drivegreen.di.application.AppComponent;
import com.welderia.drivegreen.utility.L;

public abstract class BaseInjectActivity<E extends BaseInjectedComponent> extends BaseViewBindingActivity implements HasInjectedComponent<E> {

    protected E mComponent;

    @Override
    public E getInjectedComponent() {
        return mComponent;
    }

    protected abstract E injectActivityComponent(AppComponent appComponent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the application does not implement HasInjectedComponent, mComponent stays null and
        // only a warning is logged.
        if (getApplicationContext() instanceof HasInjectedComponent) {
            App app = (App) getApplicationContext();
            mComponent = injectActivityComponent(app.getInjectedComponent());
        } else {
            L.w("Application has no Component!");
        }

        // The component is built before super.onCreate, so it already exists when bindView runs
        // inside the parent's onCreate.
        super.onCreate(savedInstanceState);
    }
}
