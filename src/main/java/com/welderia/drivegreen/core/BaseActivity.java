/*
 * Base activity that gives subclasses a loading dialog, toast messages, fragment transactions and
 * Permiso permission wiring. Loading-dialog calls become Messages posted to mUIHandler, which
 * calls back into handleMessage, so the dialog is only touched on that handler's thread, and in
 * the order the calls were made. Every fragment transaction is committed with
 * commitAllowingStateLoss. When no tag is given, the fragment's class name serves as its tag and
 * back stack name. Subclasses supply their layout through getContentViewId, which is set as the
 * content view in onCreate.
 */
package com.welderia.drivegreen.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.greysonparrelli.permiso.Permiso;
import com.welderia.drivegreen.App;
import com.welderia.drivegreen.R;
import com.welderia.drivegreen.core.ui.FragmentNavigation;
import com.welderia.drivegreen.core.ui.InfoMessageUiHandler;
import com.welderia.drivegreen.core.ui.LoadingUiHandler;
import com.welderia.drivegreen.utility.L;
import com.welderia.drivegreen.utility.LocaleHelper;

public abstract class BaseActivity extends AppCompatActivity implements Handler.Callback,
        LoadingUiHandler, InfoMessageUiHandler, FragmentNavigation {

    /**
     * These three consecutive codes are the only ones handleMessage recognises.
     */
    private final static int MSG_SHOW_LOADING_DIALOG = 0x1000;
    private final static int MSG_UPDATE_LOADING_MESSAGE = MSG_SHOW_LOADING_DIALOG + 1;
    private final static int MSG_HIDE_LOADING_DIALOG = MSG_UPDATE_LOADING_MESSAGE + 1;

    protected App mApp;
    /**
     * Handler(Callback) binds to the looper of the constructing thread, which for an activity is
     * the main thread, so all dialog work runs there.
     */
    protected final Handler mUIHandler = new Handler(this);
    /**
     * Created lazily on the first show, then reused for every later show, update and hide.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permiso keeps a single current activity; it is set again in onStart and onResume, so
        // that after another activity has registered, this one is the target once it returns.
        Permiso.getInstance().setActivity(this);
        // The cast throws ClassCastException if the manifest's application class is not App.
        mApp = (App) getApplication();
        // getContentViewId runs inside super.onCreate, before a subclass's own onCreate body, so
        // it must not depend on fields that body sets.
        setContentView(getContentViewId());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Permiso.getInstance().setActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Permiso.getInstance().setActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Pending show, update and hide messages are dropped first, so none of them runs after
        // destroy; the dialog is then dismissed directly instead of by message.
        mUIHandler.removeCallbacksAndMessages(null);
        handleHideLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permiso receives the results only after the framework has processed them.
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.setDefaultLanguage(newBase));
    }

    protected abstract
    @LayoutRes
    int getContentViewId();

    @Override
    public boolean handleMessage(final Message msg) {
        // Any other what value returns false, leaving the Handler to fall back to its own
        // handleMessage.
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
    public void addFragment(int containerViewId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The class name is used as the tag, so isFragmentExist(Class) and removeFragment(Class)
        // can find this fragment later.
        transaction.add(containerViewId, fragment, fragment.getClass().getName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        // Allowing state loss lets a commit go through after onSaveInstanceState instead of
        // throwing, but that change may be missing when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void addFragment(int containerViewId, Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The back stack name is still the class name, but isFragmentExist(Class) finds this
        // fragment only if the tag equals that class name.
        transaction.add(containerViewId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public <T extends Fragment> boolean isFragmentExist(Class<T> clazz) {
        return getSupportFragmentManager().findFragmentByTag(clazz.getName()) != null;
    }

    @Override
    public <T extends Fragment> boolean isFragmentExist(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    @Nullable
    @Override
    public Fragment getFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void replaceFragment(int containerViewId, Fragment fragment, boolean addToBackStack) {
        // Same as the four-argument form, without animation.
        replaceFragment(containerViewId, fragment, addToBackStack, false);
    }

    @Override
    public void replaceFragment(int containerViewId, Fragment fragment, boolean addToBackStack, boolean useAnimation) {
        String fragmentTag = fragment.getClass().getName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (useAnimation) {
            // The four animations are used, in order, for enter, exit, pop-enter and pop-exit.
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        }
        transaction.replace(containerViewId, fragment, fragmentTag);
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public <T extends Fragment> void removeFragment(Class<T> tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The transaction is begun before the lookup, but it is committed only if a fragment with
        // that class-name tag exists; otherwise nothing happens.
        Fragment removeFragment = getSupportFragmentManager().findFragmentByTag(tag.getName());
        if (removeFragment != null) {
            transaction.remove(removeFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void removeFragment(String tag) {
        Fragment removeFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (removeFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(removeFragment)
                    .commitAllowingStateLoss();
        }
    }

    protected void clearBackStack() {
        FragmentManager manager = getSupportFragmentManager();
        // With an empty back stack nothing is popped. Otherwise popping up to the first entry
        // inclusively empties the whole stack. popBackStack is asynchronous, so the stack is still
        // full when this method returns.
        if (manager.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry first = manager.getBackStackEntryAt(0);
            manager.popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void showLoadingDialog(String message) {
        // Posting instead of showing directly lets this be called from any thread;
        // handleShowLoadingDialog does the work later on the handler thread.
        Message msg = new Message();
        msg.what = MSG_SHOW_LOADING_DIALOG;
        msg.obj = message;
        mUIHandler.sendMessage(msg);
    }

    @Override
    public void updateLoadingDialogMessage(String messageResId) {
        Message msg = new Message();
        msg.what = MSG_UPDATE_LOADING_MESSAGE;
        msg.obj = messageResId;
        mUIHandler.sendMessage(msg);
    }

    @Override
    public void hideLoadingDialog() {
        Message msg = new Message();
        msg.what = MSG_HIDE_LOADING_DIALOG;
        mUIHandler.sendMessage(msg);
    }

    @Override
    public void showToastMessage(final String message) {
        // Nothing is shown while the activity is finishing; only a missing base context is logged.
        if (getBaseContext() != null) {
            if (!isFinishing()) {
                // runOnUiThread runs the toast at once when already on the main thread, and posts
                // it otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            L.e("Activity is detached.");
        }
    }

    @Override
    public void showToastMessage(final @StringRes int messageRes) {
        if (getBaseContext() != null) {
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getBaseContext(), messageRes, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            L.e("Activity is detached.");
        }
    }

    private boolean isProgressShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    private boolean handleHideLoadingDialog() {
        // Hiding when nothing is showing does nothing, and the message still counts as handled.
        if (isProgressShowing()) {
            mProgressDialog.dismiss();
        }
        return true;
    }

    private boolean handleUpdateLoadingDialog(Message msg) {
        // An update sent before the dialog is shown is dropped, not saved for later.
        if (isProgressShowing()) {
            mProgressDialog.setMessage((String) msg.obj);
        }
        return true;
    }

    private boolean handleShowLoadingDialog(Message msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        // The message is replaced even when the dialog is already visible, so a second show call
        // acts as an update.
        mProgressDialog.setMessage((String) msg.obj);
        // Show is skipped while finishing and when already visible; in the finishing case the
        // dialog stays unshown.
        if (!isFinishing() && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        return true;
    }

    private void slideTopTransAnimation() {
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
    }

    private void slideBottomReverseTransAnimation() {
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
    }
}
