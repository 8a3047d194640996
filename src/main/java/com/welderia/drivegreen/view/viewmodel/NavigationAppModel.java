/*
 * Holds an app's visible label, package name and launcher activity class name as a value built
 * through the nested Builder, and carries it across Parcel boundaries through CREATOR. The Builder
 * either copies the three values from an ActivityInfo, using the PackageManager to load the label,
 * or takes them one at a time. build then copies them into a new model.
 */
package com.welderia.drivegreen.view.viewmodel;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

public class NavigationAppModel implements Parcelable {
    private String mAppName;
    private String mPackageName;
    private String mLauncherActivity;

    private NavigationAppModel(Builder builder) {
        mAppName = builder.appName;
        mPackageName = builder.packageName;
        mLauncherActivity = builder.launcherActivity;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getLauncherActivity() {
        return mLauncherActivity;
    }

    public String getPackageName() {
        return mPackageName;
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are written in the same order the Parcel constructor reads them back;
        // changing one order without the other swaps the fields on restore.
        dest.writeString(this.mAppName);
        dest.writeString(this.mPackageName);
        dest.writeString(this.mLauncherActivity);
    }

    protected NavigationAppModel(Parcel in) {
        this.mAppName = in.readString();
        this.mPackageName = in.readString();
        this.mLauncherActivity = in.readString();
    }

    public static final Parcelable.Creator<NavigationAppModel> CREATOR = new Parcelable.Creator<NavigationAppModel>() {
        @Override
        public NavigationAppModel createFromParcel(Parcel source) {
            return new NavigationAppModel(source);
        }

        @Override
        public NavigationAppModel[] newArray(int size) {
            return new NavigationAppModel[size];
        }
    };

    @Override
    public String toString() {
        return "NavigationAppModel{" +
                "mAppName='" + mAppName + '\'' +
                ", mPackageName='" + mPackageName + '\'' +
                ", mLauncherActivity='" + mLauncherActivity + '\'' +
                '}';
    }

    public static final class Builder {
        private String appName;
        private String packageName;
        private String launcherActivity;

        public Builder() {
        }

        public Builder(ActivityInfo info, PackageManager manager) {
            // The label is resolved through the PackageManager, while the package and launcher
            // activity names come straight from the activity info.
            this.appName = info.applicationInfo.loadLabel(manager).toString();
            this.packageName = info.packageName;
            this.launcherActivity = info.name;
        }

        public Builder withAppName(String val) {
            appName = val;
            return this;
        }

        public Builder withPackageName(String val) {
            packageName = val;
            return this;
        }

        public Builder withLauncherActivity(String val) {
            launcherActivity = val;
            return this;
        }

        public NavigationAppModel build() {
            // Any field left unset stays null in the built model.
            return new NavigationAppModel(this);
        }
    }
}
