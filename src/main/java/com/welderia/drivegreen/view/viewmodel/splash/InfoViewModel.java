/*
 * Holds no state or logic of its own beyond the base ViewModel.
 */
package com.welderia.drivegreen.view.viewmodel.splash;

import android.arch.lifecycle.ViewModel;

public class InfoViewModel extends ViewModel {
}
