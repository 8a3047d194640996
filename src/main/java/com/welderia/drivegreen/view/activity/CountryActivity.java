/*
 * Hosts the country-selection fragment in a screen that the back key cannot close. The base
 * activity's hooks supply the dependency component, the layout id and the view binding, and the
 * binding hook fills the layout's container with a new CountryFragment.
 */
package com.welderia.drivegreen.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.di.application.AppComponent;
import com.welderia.drivegreen.view.core.BaseInjectActivity;
import com.welderia.drivegreen.view.fragment.login.CountryFragment;

public class CountryActivity extends BaseInjectActivity<ActivityComponent> {

    /**
     * Starts the activity from any Context with a plain explicit intent that carries no extras or
     * flags.
     */
    public static void start(Context context) {

        Intent starter = new Intent(context, CountryActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected ActivityComponent injectActivityComponent(AppComponent appComponent) {
        ActivityComponent activityComponent = ActivityComponent.Initializer.init(appComponent, this);
        return activityComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {

        ButterKnife.bind(this);

        // Passing false keeps this first fragment off the back stack.
        replaceFragment(R.id.frame_layout_country_fragment_container, CountryFragment.newInstance(), false);
    }


    @Override
    protected int getContentViewId() {

        return R.layout.activity_country;
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true for KEYCODE_BACK skips the default key handling, so the back key neither
        // closes this screen nor pops a fragment.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //Do nothing
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
