/*
 * Connects PrivacyPolicyFragment to its layout: the constructor finds the WebView in the given
 * root view and stores it in the fragment, and unbind clears that field again. Each binding may be
 * unbound only once.
 */
package com.welderia.drivegreen.view.fragment.navigation.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

/**
 * Binds the WebView that shows the privacy policy or membership contract HTML.
 */
public class PrivacyPolicyFragment_ViewBinding implements Unbinder {
  private PrivacyPolicyFragment target;

  @UiThread
  public PrivacyPolicyFragment_ViewBinding(PrivacyPolicyFragment target, View source) {
    this.target = target;

    target.mPrivacyPolicyWebView = Utils.findRequiredViewAsType(source, R.id.web_view_f_privacy_policy, "field 'mPrivacyPolicyWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrivacyPolicyWebView = null;
  }
}
