/*
 * Binds the three text views that TroubleshootingDetailsFragment marks with @BindView. The
 * constructor finds each one by id under the given root view and assigns it to the fragment, and
 * unbind nulls those fields. Only the first unbind succeeds; a repeated call throws
 * IllegalStateException because target was already cleared.
 */
package com.welderia.drivegreen.view.fragment.navigation.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class TroubleshootingDetailsFragment_ViewBinding implements Unbinder {
  private TroubleshootingDetailsFragment target;

  @UiThread
  public TroubleshootingDetailsFragment_ViewBinding(TroubleshootingDetailsFragment target,
      View source) {
    this.target = target;

    // The quoted field names only label the error raised when an id is missing under source or its
    // view is not a TextView.
    target.mProblemTitle = Utils.findRequiredViewAsType(source, R.id.txt_troubleshooting_details_problem_body, "field 'mProblemTitle'", TextView.class);
    target.mPossibleReason = Utils.findRequiredViewAsType(source, R.id.txt_troubleshooting_details_possible_reason_body, "field 'mPossibleReason'", TextView.class);
    target.mSuggestedSolution = Utils.findRequiredViewAsType(source, R.id.txt_troubleshooting_details_suggested_solution_body, "field 'mSuggestedSolution'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TroubleshootingDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProblemTitle = null;
    target.mPossibleReason = null;
    target.mSuggestedSolution = null;
  }
}
