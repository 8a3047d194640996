/*
 * Wires ChangePasswordFragment to its layout. It finds the two input layouts and the next button
 * and stores them in the fragment's fields. It attaches a debouncing click listener to the button
 * and adds text watchers to the two edit texts that forward onTextChanged to the fragment's
 * handlers. Views and watchers are kept in fields so unbind can detach exactly the listeners it
 * added. The view tree passed in must contain every required id; unbind may run once and also
 * clears the fragment's view fields.
 */
package com.welderia.drivegreen.view.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
    private ChangePasswordFragment target;

    /**
     * Button view that carries the click listener, held only so unbind can remove it.
     */
    private View view2131361892;
    private View view2131362001;
    /**
     * The same watcher instance must be passed to removeTextChangedListener; a newly created
     * watcher would not match the one that was added.
     */
    private TextWatcher view2131362001TextWatcher;
    private View view2131362002;
    private TextWatcher view2131362002TextWatcher;

    @UiThread
    public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.input_layout_f_password_pass, "field 'mPasswordInputLayout'");
        target.mPasswordInputLayout = Utils.castView(view, R.id.input_layout_f_password_pass, "field 'mPasswordInputLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.input_layout_f_password_pass_again, "field 'mPasswordAgainInputLayout'");
        target.mPasswordAgainInputLayout = Utils.castView(view, R.id.input_layout_f_password_pass_again, "field 'mPasswordAgainInputLayout'", TextInputLayout.class);
        // One lookup serves both the field and the click method, so the description names both in
        // the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_f_password_next, "field 'mNextBtn' and method 'onNextClick'");
        target.mNextBtn = Utils.castView(view, R.id.btn_f_password_next, "field 'mNextBtn'", Button.class);
        view2131361892 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_text_f_password_pass, "method 'onPasswordTextChanged'");
        view2131362001 = view;
        view2131362001TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Only onTextChanged is forwarded; the before and after callbacks stay empty
                // because the fragment handles just this one.
                target.onPasswordTextChanged(sequence, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131362001TextWatcher);
        view = Utils.findRequiredView(source, R.id.edit_text_f_password_pass_again, "method 'onPasswordAgainTextChanged'");
        view2131362002 = view;
        view2131362002TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                target.onPasswordAgainTextChanged(sequence, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131362002TextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local before clearing the field, so the fragment's view fields
        // can still be nulled after this.target is set to null.
        ChangePasswordFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPasswordInputLayout = null;
        target.mPasswordAgainInputLayout = null;
        target.mNextBtn = null;

        view2131361892.setOnClickListener(null);
        view2131361892 = null;
        ((TextView) view2131362001).removeTextChangedListener(view2131362001TextWatcher);
        view2131362001TextWatcher = null;
        view2131362001 = null;
        ((TextView) view2131362002).removeTextChangedListener(view2131362002TextWatcher);
        view2131362002TextWatcher = null;
        view2131362002 = null;
    }
}
