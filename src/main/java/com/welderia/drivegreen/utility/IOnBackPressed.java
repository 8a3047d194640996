/*
 * Contract for objects that handle a back press through onBackPressed.
 */
package com.welderia.drivegreen.utility;

public interface IOnBackPressed {
    void onBackPressed();
}
