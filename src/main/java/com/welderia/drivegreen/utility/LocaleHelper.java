/*
 * Picks the app language, stores it in default shared preferences and applies it to a Context's
 * resources. getLanguage prefers the stored choice, then the system language if supported, then
 * the first supported code. setLocale persists the language and then applies it: through
 * createConfigurationContext on API 24 and newer, and through in-place resource updates on older
 * versions. Callers must use the returned Context for the new locale to take effect.
 */
package com.welderia.drivegreen.utility;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import com.welderia.drivegreen.R;

import java.util.Locale;

public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static Context setDefaultLanguage(Context context) {
        // Returns the stored language when one exists; setLocale then writes that same value back,
        // so the stored choice is kept.
        String language = getLanguage(context);
        return setLocale(context, language);
    }

    public static String getLanguage(Context context) {
        // Example: a system language "fr" with supported codes "en" and "de" gives the default
        // "en", which is used only if nothing has been stored.
        String systemLocale = Locale.getDefault().getLanguage();
        boolean isSupportedLocale = false;
        String[] supportedLocales = context.getResources().getStringArray(R.array.array_supported_language_codes);

        for (String supportedLocale : supportedLocales) {
            if (supportedLocale.equals(systemLocale)) {
                isSupportedLocale = true;
                break;
            }
        }
        if (!isSupportedLocale) {
            systemLocale = supportedLocales[0];
        }
        return getPersistedData(context, systemLocale);
    }

    /**
     * Each entry is split on "-" into a code and a long name, so an entry "en-English" yields
     * "English" for system language "en". With no match, the first entry's name is returned. This
     * reads the system locale, not the stored choice, and an entry without "-" throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getLongLanguage(Context context) {
        String systemLocale = Locale.getDefault().getLanguage();
        String[] supportedLocales = context.getResources().getStringArray(R.array.array_languages);
        for (String supportedLocale : supportedLocales) {
            String[] values = supportedLocale.split("-");
            if (values[0].equals(systemLocale)) {
                return values[1];
            }
        }
        return supportedLocales[0].split("-")[1];
    }

    public static Context setLocale(Context context, String language) {
        // Saved before applying, so later getLanguage calls return this value.
        persist(context, language);

        if (Build.VERSION.SDK_INT >= 24) {
            return updateResources(context, language);
        }

        return updateResourcesLegacy(context, language);
    }

    private static String getPersistedData(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    private static void persist(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE, language);
        editor.apply();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // Also changes the process-wide default Locale, which affects formatting everywhere in the
        // app.
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        // Only resources obtained from the returned context use the new configuration.
        return context.createConfigurationContext(configuration);
    }

    private static Context updateResourcesLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        // updateConfiguration changes the shared Resources in place, so the same context can be
        // returned.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Returns the first supported code, the same fallback getLanguage uses.
     */
    private static String getDefaultLanguageCode(Context context) {
        String systemLocale = "";
        String[] supportedLocales = context.getResources().getStringArray(R.array.array_supported_language_codes);
        systemLocale = supportedLocales[0];
        return systemLocale;
    }
}
