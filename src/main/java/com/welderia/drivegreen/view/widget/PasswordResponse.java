/*
 * Password rule failures as single-bit flags, so several can be OR-ed into one int. flag = true
 * lets lint accept such combinations; for example, a missing number and special character is 4 | 8
 * = 12.
 */
package com.welderia.drivegreen.view.widget;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(flag = true, value = { PasswordResponse.ERROR_UPPER_CASE, PasswordResponse.ERROR_LOWER_CASE,
    PasswordResponse.ERROR_NUMBER, PasswordResponse.ERROR_SPECIAL_CHAR,
    PasswordResponse.ERROR_MIN_EIGHT })
public @interface PasswordResponse {
  int ERROR_UPPER_CASE = 1;
  int ERROR_LOWER_CASE = 2;
  int ERROR_NUMBER = 4;
  int ERROR_SPECIAL_CHAR = 8;
  int ERROR_MIN_EIGHT = 16;
}
