/*
 * Shows one sentence listing the password rules and colours each rule's phrase according to
 * whether its PasswordResponse bit is set in a condition mask. Both constructors inflate the
 * layout, bind textView, and then apply a mask with every bit set. Each update rebuilds the
 * sentence from string resources, finds each rule phrase in it, and lays a foreground colour span
 * over that phrase.
 */
package com.welderia.drivegreen.view.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welderia.drivegreen.R;

public class PasswordValidationIndicator extends LinearLayout {

  @BindView(R.id.text) TextView textView;

  public PasswordValidationIndicator(Context context) {
    super(context);
    // Binding has to happen before the update call, because the update writes to textView.
    ButterKnife.bind(this, inflate(getContext(), getLayout(), this));
    // 0b11111111 is 255, which includes all five flags (together 31), so every phrase starts in
    // the set-bit colour.
    updatePasswordRequirementText(0b11111111);
  }

  public PasswordValidationIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    ButterKnife.bind(this, inflate(getContext(), getLayout(), this));
    updatePasswordRequirementText(0b11111111);
  }

  public void updatePasswordRequirementText(int condition) {

    // Phrases are joined with single spaces in the order: prefix, minimum length, uppercase,
    // lowercase, numbers, "and", special characters.
    String formatString =
        getResources().getString(R.string.password_must_contain) + " " + getResources()
            .getString(R.string.password_8_characters_minimum_format) + " " + getResources()
            .getString(R.string.password_uppercase_letters_format) + " " + getResources()
            .getString(R.string.password_lowercase_letters_format) + " " + getResources()
            .getString(R.string.password_numbers_format) + " "
            + getResources().getString(R.string.and) + " "
            + getResources().getString(R.string.password_special_characters_format);

    SpannableString str = new SpannableString(formatString);

    // Example: a mask of 12 sets the number and special-character bits, so those two phrases get
    // colorDialogBackground and the other three get connection_text_blue.
    updateRequirementTextColor(str, checkBit(condition, PasswordResponse.ERROR_UPPER_CASE),
        formatString, R.string.password_uppercase_letters_format);
    updateRequirementTextColor(str, checkBit(condition, PasswordResponse.ERROR_LOWER_CASE),
        formatString, R.string.password_lowercase_letters_format);
    updateRequirementTextColor(str, checkBit(condition, PasswordResponse.ERROR_NUMBER),
        formatString, R.string.password_numbers_format);
    updateRequirementTextColor(str, checkBit(condition, PasswordResponse.ERROR_SPECIAL_CHAR),
        formatString, R.string.password_special_characters_format);
    updateRequirementTextColor(str, checkBit(condition, PasswordResponse.ERROR_MIN_EIGHT),
        formatString, R.string.password_8_characters_minimum_format);

    textView.setText(str);
  }

  //Update a specified length of the SpannableString in the full string
  private void updateRequirementTextColor(Spannable str, boolean condition,
      String formatString, int stringRes) {
    int color = condition ? R.color.colorDialogBackground : R.color.connection_text_blue;
    String key = getResources().getString(stringRes);
    // indexOf takes the first match, so a rule phrase that also appears earlier in the sentence is
    // coloured at that earlier spot. A phrase that is not found is left uncoloured.
    int start = formatString.indexOf(key);
    if (start == -1) {
      return;
    }
    int end = start + key.length();
    if (end > formatString.length()) {
      return;
    }
    // Each call adds one more span to the same SpannableString, so all five colours end up in the
    // single text set on the view.
    str.setSpan(new ForegroundColorSpan(getResources().getColor(color)), start, end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  private boolean checkBit(int mask, int flag) {
    // True when any bit of flag is also set in mask; with single-bit flags, that means the flag's
    // own bit.
    return (mask & flag) != 0;
  }

  @LayoutRes private int getLayout() {
    return R.layout.password_validation_indicator;
  }
}
