package com.welderia.drivegreen.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.welderia.drivegreen.App;
import com.welderia.drivegreen.core.ui.BaseScreenNavigator;
import com.welderia.drivegreen.core.ui.ErrorUiHandler;
import com.welderia.drivegreen.core.ui.LoadingUiHandler;
import com.welderia.drivegreen.utility.L;
import com.welderia.drivegreen.view.dialog.PostActionDialog;

/**
 * Base for every fragment: inflates getContentViewId(), hands the view to initView once it is
 * created, keeps the host's screen navigator and shows its own loading dialog through Handler
 * messages, as BaseActivity does for screens.
 */
public abstract class BaseFragment extends Fragment implements Handler.Callback,
        LoadingUiHandler, ErrorUiHandler {

    /**
     * Same codes as BaseActivity: show is 0x1000, update is 0x1001 and hide is 0x1002. A subclass
     * that overrides handleMessage must route them to the handle*1 methods.
     */
    private final static int MSG_SHOW_LOADING_DIALOG = 0x1000;
    private final static int MSG_UPDATE_LOADING_MESSAGE = MSG_SHOW_LOADING_DIALOG + 1;
    private final static int MSG_HIDE_LOADING_DIALOG = MSG_UPDATE_LOADING_MESSAGE + 1;

    /**
     * Left to subclasses to assign; BaseLoginFragment does so in onAttach.
     */
    protected App mApp;
    /**
     * The host activity when it implements BaseScreenNavigator, else null.
     */
    protected BaseScreenNavigator mScreenNavigator;
    /**
     * Built on the thread that creates the fragment, the main thread, so every dialog change runs
     * there.
     */
    protected final Handler mUIHandler = new Handler(this);
    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseScreenNavigator) {
            mScreenNavigator = (BaseScreenNavigator) activity;
        }
    }

    @Override
    public void onDestroy() {
        mUIHandler.removeCallbacksAndMessages(null);
        handleHideLoadingDialog();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentViewId(), container, false);
    }

    /**
     * Runs after onCreateView has returned, so subclasses that bind views there see them bound.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    protected abstract
    @LayoutRes
    int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;
        switch (msg.what) {
            case MSG_SHOW_LOADING_DIALOG:
                result = handleShowLoadingDialog(msg);
                break;
            case MSG_UPDATE_LOADING_MESSAGE:
                result = handleUpdateLoadingDialog(msg);
                break;
            case MSG_HIDE_LOADING_DIALOG:
                result = handleHideLoadingDialog();
                break;
        }
        return result;
    }

    @Override
    public void showLoadingDialog(String message) {
        // Queued like BaseActivity, so show, update and hide take effect in call order.
        mUIHandler.sendMessage(mUIHandler.obtainMessage(MSG_SHOW_LOADING_DIALOG, message));
    }

    @Override
    public void updateLoadingDialogMessage(String message) {
        mUIHandler.sendMessage(mUIHandler.obtainMessage(MSG_UPDATE_LOADING_MESSAGE, message));
    }

    @Override
    public void hideLoadingDialog() {
        mUIHandler.sendEmptyMessage(MSG_HIDE_LOADING_DIALOG);
    }

    /**
     * Shows the message with an OK button that calls the listener; the title is set when not
     * empty.
     */
    @Override
    public AlertDialog showErrorDialog(String title, String message, View.OnClickListener listener) {
        AlertDialog dialog = PostActionDialog.show(getActivity(), message, listener);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        return dialog;
    }

    public void showToastMessage(final String message) {
        final Activity activity = getActivity();
        if (activity == null) {
            L.e("Fragment is detached.");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean isProgressShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    /**
     * Called directly as well, to close the dialog before leaving the screen.
     */
    protected boolean handleHideLoadingDialog() {
        if (isProgressShowing()) {
            mProgressDialog.dismiss();
        }
        return true;
    }

    protected boolean handleUpdateLoadingDialog(Message msg) {
        if (isProgressShowing()) {
            mProgressDialog.setMessage((String) msg.obj);
        }
        return true;
    }

    /**
     * One dialog is created lazily and reused. Nothing is shown once the fragment has left its
     * activity or the activity is finishing.
     */
    protected boolean handleShowLoadingDialog(Message msg) {
        Activity activity = getActivity();
        if (activity == null) {
            return true;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(activity);
        }
        mProgressDialog.setMessage((String) msg.obj);
        if (!activity.isFinishing() && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        return true;
    }
}
