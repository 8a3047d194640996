/*
 * Persists app settings as individual keys in the default SharedPreferences. Three nested holder
 * classes group the keys: a first-install flag, a selected tab index, and notification toggles.
 * Each public method maps to one fixed key and goes through one of four private helpers, which
 * open the default preferences and then either read with a default or write with apply. The
 * defaults used when a key is absent decide how a fresh install behaves.
 */
package com.welderia.drivegreen.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsManager {

  /**
   * These strings are the stored keys, so renaming one leaves values saved under the old key
   * unreadable.
   */
  private static final String PREFERENCE_TASK_FIRST_INSTALL = "pref_is_first_install";
  private static final String PREF_SELECTED_TAB_INDEX = "pref_selected_tab_index";
  private static final String PREF_SETTING_NOTIFICATION_ENABLED = "pref_settings_notification_enabled";
  private static final String PREF_SETTING_NOTIFICATION_SOUND_ENABLED = "pref_settings_notification_sound_enabled";
  private static final String PREF_SETTING_NOTIFICATION_VIBRATE_ENABLED = "pref_settings_notification_vibrate_enabled";

  public static class AppSettings {
    private AppSettings() {/* cannot be instantiated */}

    public static void setIsFirstInstall(Context context, boolean isFirstInstall) {
      editPrefsWithBooleanValue(context, PREFERENCE_TASK_FIRST_INSTALL, isFirstInstall);
    }

    public static boolean isFirstInstall(Context context) {
      // Defaults to true, so the app reports a first install until setIsFirstInstall(context,
      // false) is stored.
      return getPrefsBooleanValue(context, PREFERENCE_TASK_FIRST_INSTALL, true);
    }
  }

  public static class LanguageSettings{
    private LanguageSettings() {/* cannot be instantiated */}

    public static void setTabIndex(Context context, int index){
      editPrefsWithIntValue(context, PREF_SELECTED_TAB_INDEX, index);
    }

    public static int getTabIndex(Context context){
      // Returns 0 when no index has been saved yet.
      return getPrefsIntValue(context, PREF_SELECTED_TAB_INDEX);
    }
  }

  public static class NotificationSettings {

    private NotificationSettings() {/* cannot be instantiated */}

    public static void enableNotifications(Context context, boolean enable) {
      editPrefsWithBooleanValue(context, PREF_SETTING_NOTIFICATION_ENABLED, enable);
    }

    public static boolean isNotificationsEnabled(Context context) {
      // Notifications default to on when the user has never changed the setting.
      return getPrefsBooleanValue(context, PREF_SETTING_NOTIFICATION_ENABLED, true);
    }

    public static void enableNotificationsSound(Context context, boolean enable) {
      editPrefsWithBooleanValue(context, PREF_SETTING_NOTIFICATION_SOUND_ENABLED, enable);
    }

    public static boolean isNotificationsSoundEnabled(Context context) {
      // Sound defaults to off, unlike the other two notification toggles.
      return getPrefsBooleanValue(context, PREF_SETTING_NOTIFICATION_SOUND_ENABLED, false);
    }

    public static void enableNotificationsVibrate(Context context, boolean enable) {
      editPrefsWithBooleanValue(context, PREF_SETTING_NOTIFICATION_VIBRATE_ENABLED, enable);
    }

    public static boolean isNotificationsVibrateEnabled(Context context) {
      // Vibration defaults to on.
      return getPrefsBooleanValue(context, PREF_SETTING_NOTIFICATION_VIBRATE_ENABLED, true);
    }
  }

  private static void editPrefsWithBooleanValue(Context context, String key, boolean value) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean(key, value);
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // read right after this call already sees the new value.
    editor.apply();
  }

  private static boolean getPrefsBooleanValue(Context context, String key, boolean defaultValue) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    return preferences.getBoolean(key, defaultValue);

  }

  private static void editPrefsWithIntValue(Context context, String key, int value) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt(key, value);
    editor.apply();
  }

  private static int getPrefsIntValue(Context context, String key) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // An absent key yields 0, which getTabIndex passes straight through.
    return preferences.getInt(key, 0);
  }
}
