package com.welderia.drivegreen.core.ui;

/**
 * Interface for handling permission request
 * <p>
 * It is very important that this code should stay in a ui thread. So please implement
 * "@UiThread" annotation to implemented methods
 */
public interface PermissionUiHandler {

    /**
     * When Allow button clikded a permission request from user, it trigger permissionAllow()
     * method in view and overriden method in presenter.
     */
    void permissionAllow();

    /**
     * When Deny button clikded a denial of request permission from user, it
     * trigger permissionDeny() method in view and overriden method in presenter.
     */
    void permissionDeny();

}
