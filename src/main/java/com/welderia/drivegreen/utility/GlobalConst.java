/*
 * Groups app-wide string and integer constants into nested classes that cannot be instantiated,
 * sorted by use: defaults, argument keys, intent extras, shared-preference keys, a notification id
 * and a request code.
 */
package com.welderia.drivegreen.utility;

public final class GlobalConst {

    /**
     * Private constructors here and in each nested class prevent instances; the members are
     * compile-time constants.
     */
    private GlobalConst() {
    }


    public final class Default {

        private Default() {
        }

        public static final String EMPTY_STRING = "";
    }

    public final class Args {

        private Args() {
        }

        public static final String DEVICE_NAME = "arg_device_name";
        public static final String IS_MEMBERSHIP_CONTRACT = "arg_is_membership_contract";
        public static final String PROBLEM_ITEM = "arg_problem_item";
        public static final String USER_GUIDE_IS_FIRST_LAUNCH = "arg_user_guide_is_first_launch";
        public static final String NETWORK_SETTINGS_TITLE = "arg_network_settings_title";
    }


    public final class Extra {

        private Extra() {
        }

        public static final String CHARGER_ID_TO_SWITCH = "charger_id_to_switch";
    }


    public final class Preferences {

        private Preferences() {
        }

        /**
         * These keys are package-private, so only classes in this utility package can read them;
         * PREF_EMAIL_TEXT alone is public.
         */
        static final String PREF_IS_FIRST_INSTALL = "pref_is_first_install";
        static final String PREF_SELECTED_TAB_INDEX = "pref_selected_tab_index";
        static final String PREF_SETTINGS_NOTIFICATION_ENABLED = "pref_settings_notification_enabled";
        static final String PREF_SETTINGS_NOTIFICATION_SOUND_ENABLED = "pref_settings_notification_sound_enabled";
        static final String PREF_SETTINGS_NOTIFICATION_VIBRATE_ENABLED = "pref_settings_notification_vibrate_enabled";
        public static final String PREF_EMAIL_TEXT = "pref_email_text";
    }

    public final class Notification {

        private Notification() {
        }
        /**
         * Same value as REQ_OPEN_SPLASH_FROM_NOTIFICATION below; changing one leaves the other at
         * 5000.
         */
        public static final int NOTIFICATION_PUSH = 5000;
    }

    public final class RequestCode {

        private RequestCode() {
        }
        public static final int REQ_OPEN_SPLASH_FROM_NOTIFICATION = 5000;
    }
}
