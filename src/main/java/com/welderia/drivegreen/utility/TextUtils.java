/*
 * Builds styled text. It converts HTML strings, given directly or as string resources, into
 * Spanned text using the API suited to the platform version. It also highlights the opening words
 * of a message in bold with the accent colour.
 */
package com.welderia.drivegreen.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.welderia.drivegreen.R;

public class TextUtils {

  public static Spanned getSpannedText(String text){
    // FROM_HTML_MODE_COMPACT exists only from API 24, so older devices use the single-argument
    // form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
    } else {
      return Html.fromHtml(text);
    }
  }

  public static Spanned getSpannedText(Context context, @StringRes int resId){
    return getSpannedText(context.getString(resId));
  }

  public static Spanned getSpannedText(Context context, @StringRes int resId, Object... formatArgs){
    return getSpannedText(context.getString(resId, formatArgs));
  }

  /**
   * The end argument is overwritten to cover the first two space-separated words, so the text
   * needs at least one space or splitArray[1] throws. Example: "Hello dear friend" splits into
   * ["Hello", "dear", "friend"], end = 5 + 4 + 1 = 10, and "Hello dear" is styled from start.
   */
  public static Spannable setMessageSpan(Context context, String text, int start, int end) {
    Spannable spannable = new SpannableString(text);
    String[] splitArray = text.split(" ", 3);
    end = splitArray[0].length() + splitArray[1].length() + 1;
    spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), start, end,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannable;
  }
}
