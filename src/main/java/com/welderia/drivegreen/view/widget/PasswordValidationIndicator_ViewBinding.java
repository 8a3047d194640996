/*
 * Binds the view with id text inside a PasswordValidationIndicator to that indicator's textView
 * field, and clears the field again on unbind; the one-argument constructor searches the indicator
 * itself for the view.
 */
package com.welderia.drivegreen.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class PasswordValidationIndicator_ViewBinding implements Unbinder
{
    private PasswordValidationIndicator target;

    @UiThread
    public PasswordValidationIndicator_ViewBinding(PasswordValidationIndicator target)
    {
        this(target, target);
    }

    @UiThread
    public PasswordValidationIndicator_ViewBinding(PasswordValidationIndicator target, View source)
    {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        PasswordValidationIndicator target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once and the field is never written after that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
