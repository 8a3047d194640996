/*
 * Wires CountryFragment to its layout. It finds the spinner and the save button, stores them in
 * the fragment's fields, and makes a debounced click on the button call setSaveButton. A missing
 * view, or one of the wrong type, fails in the constructor. unbind clears the fields and the click
 * listener once; a second call throws because the target is already null.
 */
package com.welderia.drivegreen.view.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class CountryFragment_ViewBinding implements Unbinder {
    private CountryFragment target;

    private View view2131361909;

    @UiThread
    public CountryFragment_ViewBinding(final CountryFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.countries_list, "field 'countryListView'");
        target.countryListView = Utils.castView(view, R.id.countries_list, "field 'countryListView'", Spinner.class);
        // The same view serves both the field and the click method, so its lookup description
        // names both.
        view = Utils.findRequiredView(source, R.id.btn_save_country, "field 'saveButton' and method 'setSaveButton'");
        target.saveButton = Utils.castView(view, R.id.btn_save_country, "field 'saveButton'", Button.class);
        view2131361909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setSaveButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CountryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countryListView = null;
        target.saveButton = null;

        view2131361909.setOnClickListener(null);
        view2131361909 = null;
    }
}
