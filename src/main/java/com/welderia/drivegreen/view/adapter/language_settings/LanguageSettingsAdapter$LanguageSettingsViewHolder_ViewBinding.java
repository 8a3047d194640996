/*
 * Connects a language row holder to its layout: the constructor finds the name text view and the
 * check box by id in the given view and stores them on the holder, with the field name passed
 * along for the lookup's failure message. unbind nulls both fields and the stored holder, so a
 * second unbind throws IllegalStateException.
 */
package com.welderia.drivegreen.view.adapter.language_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class LanguageSettingsAdapter$LanguageSettingsViewHolder_ViewBinding implements Unbinder {
  private LanguageSettingsAdapter.LanguageSettingsViewHolder target;

  @UiThread
  public LanguageSettingsAdapter$LanguageSettingsViewHolder_ViewBinding(LanguageSettingsAdapter.LanguageSettingsViewHolder target,
      View source) {
    this.target = target;

    target.mLanguageName = Utils.findRequiredViewAsType(source, R.id.text_view_item_language_name, "field 'mLanguageName'", TextView.class);
    target.mCheckedBox = Utils.findRequiredViewAsType(source, R.id.check_box_item_language_checked, "field 'mCheckedBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageSettingsAdapter.LanguageSettingsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the null check above.
    this.target = null;

    target.mLanguageName = null;
    target.mCheckedBox = null;
  }
}
