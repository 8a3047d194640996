/*
 * Declares customer notification registration, taking an email, user id, instance id and auth
 * token and returning LiveData of a Resource that holds the registration status.
 */
package com.welderia.drivegreen.data.net.api.notification;

import android.arch.lifecycle.LiveData;

import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.response.notification.status.RegisterNotificationStatus;

public interface NotificationNetApi {

    LiveData<Resource<RegisterNotificationStatus>> registerCustomerNotification(String email, String userId, String instanceId, String vxAuthToken);
}
