/*
 * Base fragment that, on attach, takes the injected component of its host BaseInjectActivity and
 * passes it to injectDependency. With any other host it logs an error and injects nothing.
 */
package com.welderia.drivegreen.view.core;

import android.app.Activity;

import com.welderia.drivegreen.di.BaseInjectedComponent;
import com.welderia.drivegreen.utility.L;

public abstract class BaseInjectFragment<E extends BaseInjectedComponent> extends BaseViewBindingFragment {


    protected abstract void injectDependency(E component);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseInjectActivity) {
            L.d("Inject Fragment.");
            // The cast to E is unchecked, so the host's component type must match this fragment's.
            injectDependency((E) ((BaseInjectActivity) activity).getInjectedComponent());
        } else {
            L.e("Activity is not instance of BaseViewModelInjectActivity.");
        }
    }


}
