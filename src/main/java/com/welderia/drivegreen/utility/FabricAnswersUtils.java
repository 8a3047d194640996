/*
 * Sends analytics events to the Crashlytics Answers library through static helpers. Nested
 * @StringDef annotations limit, at lint time, which string constants callers may pass. Content
 * views, logins and sign-ups map directly onto the library's event types, while custom events are
 * routed by name in logCustomEvent. The annotations are kept only in source, so at runtime every
 * argument is a plain String.
 */
package com.welderia.drivegreen.utility;

import android.support.annotation.StringDef;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.SignUpEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class FabricAnswersUtils {

    /**
     * The private constructor blocks instances; every member is static.
     */
    private FabricAnswersUtils() {
    }

    /**
     * contentType tells which menu led to the screen and contentName names the screen; both go
     * into a single ContentViewEvent.
     */
    public static void logContentViewEvent(@ContentViewType String contentType, @ContentViewName String contentName) {
        Answers answers = Answers.getInstance();
        answers.logContentView(new ContentViewEvent().putContentName(contentName).putContentType(contentType));
    }

    /**
     * Records a login attempt with its method and outcome; failed attempts are sent too, with
     * isSuccess false.
     */
    public static void logLoginEvent(@LoginMethod String method, boolean isSuccess) {
        Answers answers = Answers.getInstance();
        answers.logLogin(new LoginEvent().putMethod(method).putSuccess(isSuccess));
    }

    /**
     * Same shape as logLoginEvent, but recorded as a sign-up event.
     */
    public static void logSignUpEvent(@LoginMethod String method, boolean isSuccess) {
        Answers answers = Answers.getInstance();
        answers.logSignUp(new SignUpEvent().putMethod(method).putSuccess(isSuccess));
    }

    /**
     * Each handled name serves as both the event name and the attribute key, with action as the
     * attribute value. For example, CUSTOM_OTHER with LOG_OUT sends an "Other" event whose "Other"
     * attribute is "Log out".
     */
    public static void logCustomEvent(@CustomEventName String customEventName, @CustomEventAction String action) {
        Answers answers = Answers.getInstance();
        // A name outside the listed constants matches no case and sends nothing, and a null name
        // throws NullPointerException from the string switch.
        switch (customEventName) {
            case CustomEventName.CUSTOM_CHARGE:
                answers.logCustom(new CustomEvent(CustomEventName.CUSTOM_CHARGE).putCustomAttribute(CustomEventName.CUSTOM_CHARGE, action));
                break;
            case CustomEventName.CUSTOM_NOTIFICATION_ACTION:
                answers.logCustom(new CustomEvent(CustomEventName.CUSTOM_NOTIFICATION_ACTION).putCustomAttribute(CustomEventName.CUSTOM_NOTIFICATION_ACTION, action));
                break;
            // Timezone events are accepted but send nothing.
            case CustomEventName.CUSTOM_TIMEZONE:
                break;
            case CustomEventName.CUSTOM_LANGUAGE:
                answers.logCustom(new CustomEvent(CustomEventName.CUSTOM_LANGUAGE).putCustomAttribute(CustomEventName.CUSTOM_LANGUAGE, action));
                break;
            case CustomEventName.CUSTOM_OTHER:
                answers.logCustom(new CustomEvent(CustomEventName.CUSTOM_OTHER).putCustomAttribute(CustomEventName.CUSTOM_OTHER, action));
                break;
            case CustomEventName.CUSTOM_ERROR:
                answers.logCustom(new CustomEvent(CustomEventName.CUSTOM_ERROR).putCustomAttribute(CustomEventName.CUSTOM_ERROR, action));
                break;
        }
    }

    /**
     * Where a content view was opened from; pass it together with a ContentViewName to
     * logContentViewEvent.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ContentViewType.BOTTOM_MENU, ContentViewType.BURGER_MENU})
    public @interface ContentViewType {
        String BOTTOM_MENU = "Bottom menu";
        String BURGER_MENU = "Burger menu";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ContentViewName.HOME_SCHEDULER, ContentViewName.POWER_DETAILS, ContentViewName.HISTORY,
            ContentViewName.NOTIFICATIONS_ACTIVE, ContentViewName.NOTIFICATIONS_ARCHIVED, ContentViewName.SETTINGS,
            ContentViewName.BURGER_MENU_USER_GUIDE, ContentViewName.BURGER_MENU_TROUBLESHOOTING, ContentViewName.BURGER_MENU_TERMS_AND_CONDITIONS})

    public @interface ContentViewName {
        //Bottom menu
        String HOME_SCHEDULER = "Home / Scheduler";
        String POWER_DETAILS = "Power details";
        String HISTORY = "History";
        String NOTIFICATIONS = "Notifications";
        String NOTIFICATIONS_ACTIVE = "Active notifications";
        String NOTIFICATIONS_ARCHIVED = "Archived notifications";
        String SETTINGS = "Settings";
        //Burger menu
        String BURGER_MENU = "Burger menu";
        String BURGER_MENU_USER_GUIDE = "User guide";
        String BURGER_MENU_TROUBLESHOOTING = "Troubleshooting";
        String BURGER_MENU_TERMS_AND_CONDITIONS = "Terms and conditions";
    }

    /**
     * Sign-in method labels shared by logLoginEvent and logSignUpEvent; each string is the label
     * sent to analytics.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({LoginMethod.METHOD_EMAIL, LoginMethod.METHOD_FACEBOOK, LoginMethod.METHOD_GOOGLE})
    public @interface LoginMethod {
        String METHOD_EMAIL = "E-mail";
        String METHOD_FACEBOOK = "Facebook";
        String METHOD_GOOGLE = "Gmail";
    }

    /**
     * Event names accepted by logCustomEvent; each value also serves as that event's attribute
     * key.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CustomEventName.CUSTOM_CHARGE, CustomEventName.CUSTOM_NOTIFICATION_ACTION, CustomEventName.CUSTOM_TIMEZONE, CustomEventName.CUSTOM_LANGUAGE, CustomEventName.CUSTOM_OTHER, CustomEventName.CUSTOM_ERROR})
    public @interface CustomEventName {
        String CUSTOM_CHARGE = "Charge";
        String CUSTOM_NOTIFICATION_ACTION = "Notification";
        String CUSTOM_TIMEZONE = "Timezone";
        String CUSTOM_LANGUAGE = "Language";
        String CUSTOM_OTHER = "Other";
        String CUSTOM_ERROR = "Error alert";
    }

    /**
     * Charge action labels, a set kept apart from CustomEventAction; parameters carrying this
     * annotation accept only these four strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CustomEventActionCharge.ECO_CHARGE_ON, CustomEventActionCharge.ECO_CHARGE_OFF, CustomEventActionCharge.CHARGE_NOW, CustomEventActionCharge.DELAY_CHARGE,})
    public @interface CustomEventActionCharge {
        String ECO_CHARGE_ON = "Eco charge on";
        String ECO_CHARGE_OFF = "Eco charge off";
        String CHARGE_NOW = "Charge now";
        String DELAY_CHARGE = "Delay charge";
    }

    /**
     * Allowed values for logCustomEvent's action parameter, sent as the custom attribute value.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CustomEventAction.MONTHLY_POWER_CONSUMPTION, CustomEventAction.SWITCH_BETWEEN_POINTS, CustomEventAction.ARCHIVE_NOTIFICATIONS, CustomEventAction.UNARCHIVE_NOTIFICATIONS, CustomEventAction.DELETE_NOTIFICATIONS,
            CustomEventAction.LOG_OUT, CustomEventAction.ADD_NEW_EVC,})
    public @interface CustomEventAction {
        String MONTHLY_POWER_CONSUMPTION = "Chart monthly power consumption details";
        String SWITCH_BETWEEN_POINTS = "Switch between points";
        String ARCHIVE_NOTIFICATIONS = "Archive notifications";
        String UNARCHIVE_NOTIFICATIONS = "Unarchive notifications";
        String DELETE_NOTIFICATIONS = "Delete notifications";
        String LOG_OUT = "Log out";
        String ADD_NEW_EVC = "Add new EVC";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ContentViewSettingsName.SETTINGS_RESET, ContentViewSettingsName.SETTINGS_NETWORK, ContentViewSettingsName.SETTINGS_NOTIFICATIONS,
    })
    public @interface ContentViewSettingsName {
        String SETTINGS_CHANGE_PROFILE = "Settings: change profile";
        String SETTINGS_CHANGE_LANGUAGE = "Settings: change language";
        String SETTINGS_CHANGE_PASSWORD = "Settings: change password";
        String SETTINGS_CHANGE_DATE = "Settings: change date";
        String SETTINGS_CHANGE_TIME = "Settings: change time";
        String SETTINGS_RESET = "Settings: reset";
        String SETTINGS_NETWORK = "Settings: network";
        String SETTINGS_NOTIFICATIONS = "Settings: notifications";
    }
}
