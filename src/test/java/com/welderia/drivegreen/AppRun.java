package com.welderia.drivegreen;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welderia.drivegreen.utility.SettingsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user meets it: the launcher activity that the manifest names, the main looper
 * and the app's background threads given time, and every activity the app starts followed.
 */
public class AppRun {

    private final List<ActivityController<? extends Activity>> mControllers = new ArrayList<>();

    /** The view-model factory keeps the first Application it is given; each test has its own. */
    public AppRun() {
        try {
            Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the manifest's launcher activity, as the home screen would. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(main);
    }

    /** Starts the launcher for a user who has seen the first-launch guide before. */
    public Activity launchAsReturningUser() {
        SettingsManager.AppSettings.setIsFirstInstall(RuntimeEnvironment.getApplication(), false);
        return launch();
    }

    /** Starts the activity an intent names. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            mControllers.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Destroys every activity the run started, as leaving the app does; static state stays as it would. */
    public void close() {
        for (int i = mControllers.size() - 1; i >= 0; i--) {
            try {
                mControllers.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        mControllers.clear();
    }

    /** The activity shown last. */
    public Activity current() {
        return mControllers.get(mControllers.size() - 1).get();
    }

    /**
     * Lets the main looper and the app's threads run for about the given time, following every
     * activity the shown one starts.
     */
    public Activity run(long millis) {
        Deadline end = new Deadline(millis);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(current()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (!end.passed());
        return current();
    }

    /** Lets the main looper and the app's threads run for about the given time, with no activity shown. */
    public void idle(long millis) {
        Deadline end = new Deadline(millis);
        while (!end.passed()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs until the shown activity is of the given type, or fails after the time given. */
    public <A extends Activity> A runUntil(Class<A> type, long millis) {
        Deadline end = new Deadline(millis);
        while (!type.isInstance(current()) && !end.passed()) {
            run(100);
        }
        if (!type.isInstance(current())) {
            throw new AssertionError("reached " + describe() + ", expected " + type.getSimpleName());
        }
        return type.cast(current());
    }

    /** The shown fragment of the shown activity's first container, or null. */
    public Fragment shownFragment() {
        Activity activity = current();
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        Fragment shown = null;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                shown = f;
            }
        }
        return shown;
    }

    public String describe() {
        Fragment f = shownFragment();
        return current().getClass().getSimpleName() + (f == null ? "" : " / " + f.getClass().getSimpleName());
    }

    /** Saves a PNG of the shown window (needs native graphics). */
    public File screenshot(File file) throws Exception {
        View root = current().getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
