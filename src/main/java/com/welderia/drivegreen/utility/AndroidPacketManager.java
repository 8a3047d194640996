/*
 * Looks up the activities that resolve a given intent and checks whether one of them belongs to a
 * named package. Both methods run the same query and scan: one returns a flag, the other the
 * activity class name.
 */
package com.welderia.drivegreen.utility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class AndroidPacketManager {


    public static boolean isExist(Context context, Intent intent, String packageName) {

        final PackageManager packageManager = context.getPackageManager();
        // Flags 0 adds no extra match options, so which activities come back depends only on the
        // intent.
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo info : resolveInfo) {

            if (info.activityInfo.packageName.equals(packageName)) {
                String activityName = info.activityInfo.name;
                if (activityName != null && !activityName.isEmpty())
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns the name of the first activity from packageName that has a non-empty name, or null
     * when the package has no such activity for this intent.
     */
    public static String getActivityFromPacketName(Context context, Intent intent, String packageName) {

        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo info : resolveInfo) {

            if (info.activityInfo.packageName.equals(packageName)) {
                String activityName = info.activityInfo.name;
                if (activityName != null && !activityName.isEmpty())
                    return activityName;
            }
        }
        return null;
    }
}
