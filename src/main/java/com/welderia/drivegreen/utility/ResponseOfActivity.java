/*
 * Declares a single callback that receives only an activity result's request code, with no result
 * code or data.
 */
package com.welderia.drivegreen.utility;

public interface ResponseOfActivity {
  void onActivityResult(int requestCode);
}
