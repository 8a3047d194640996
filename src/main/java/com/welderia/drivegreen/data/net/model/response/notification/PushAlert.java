package com.welderia.drivegreen.data.net.model.response.notification;

/**
 * Model class for the alert object under aps. The app shows its own text, so none of the alert's
 * keys are read.
 */
public class PushAlert {
}
