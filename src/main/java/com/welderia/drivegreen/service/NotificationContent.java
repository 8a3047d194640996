package com.welderia.drivegreen.service;

import android.support.annotation.DrawableRes;

/**
 * Contains the things that need to be rendered in a notification: text, title and icon.
 */
class NotificationContent {
    private String mText;
    private @DrawableRes
    int mIconRes;
    private String mTitle;

    /**
     * Text comes before title. Only the text can be replaced later, which is used for the
     * empty-body fallback.
     */
    NotificationContent(String text, String title, @DrawableRes int iconRes) {
        mText = text;
        mTitle = title;
        mIconRes = iconRes;
    }

    void setTextBody(String text) {
        mText = text;
    }

    String getTextBody() {
        return mText;
    }

    String getTitle() {
        return mTitle;
    }

    int getIconRes() {
        return mIconRes;
    }
}
