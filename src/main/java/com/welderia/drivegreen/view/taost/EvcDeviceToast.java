/*
 * Shows long toasts about a charging device in a custom layout, with a blue icon for info and a
 * red icon for errors. The overloads that take a device status or error read a string resource id
 * from it and pass it to the matching resource overload. Those resolve the text and give it to
 * prepareToastBackground, which swaps in the custom view before show is called.
 */
package com.welderia.drivegreen.view.taost;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceError;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceStatus;

/**
 * Show toast information about current device state and connection status
 */
public class EvcDeviceToast {

    /**
     * Show info toast about device status.
     *
     * @see #showInfoToast(Context, int)
     * @see #showErrorToast(Context, EvcDeviceError)
     */
    public static void showInfoToast(Context context, EvcDeviceStatus deviceStatus) {
        showInfoToast(context, deviceStatus.getStatusMessage());
    }

    /**
     * @see #showInfoToast(Context, EvcDeviceStatus)
     * @see #showErrorToast(Context, int)
     */
    public static void showInfoToast(Context context, @StringRes int stringRsId) {
        prepareToastBackground(
                context,
                Toast.makeText(context, context.getResources().getString(stringRsId), Toast.LENGTH_LONG),
                R.drawable.ic_toast_state_32dp_blue,
                context.getResources().getString(stringRsId))
                .show();
    }

    /**
     * @see #showErrorToast(Context, int)
     */
    public static void showErrorToast(Context context, EvcDeviceError deviceError) {
        showErrorToast(context, deviceError.getDeviceErrorMessage());
    }

    /**
     * Show error toast
     *
     * @see #showErrorToast(Context, EvcDeviceError)
     * @see #showInfoToast(Context, EvcDeviceStatus)
     */
    public static void showErrorToast(Context context, @StringRes int stringRsId) {
        prepareToastBackground(
                context,
                Toast.makeText(context, context.getResources().getString(stringRsId), Toast.LENGTH_LONG),
                R.drawable.ic_toast_state_32dp_red,
                context.getResources().getString(stringRsId))
                .show();
    }

    /**
     * Inflates the toast layout, puts the icon and text on its message view and installs it as the
     * toast's view, returning the same toast so callers can chain show.
     */
    private static Toast prepareToastBackground(Context context, Toast toast, @DrawableRes int iconResId, String message) {
        View toastRootView = LayoutInflater.from(context).inflate(R.layout.view_toast_evc_state, null);
        // The layout must contain a TextView with the platform message id, because the result is
        // used without a null check.
        TextView toastMessageTextView = toastRootView.findViewById(android.R.id.message);
        // Only the left drawable is set; the zeros leave the top, right and bottom slots empty.
        toastMessageTextView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        toastMessageTextView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.margin_all_small));
        toastMessageTextView.setText(message);
        // Once the view is replaced, the text shown comes from the message argument, not from the
        // text given to makeText.
        toast.setView(toastRootView);
        return toast;
    }
}
