/*
 * Holds the title, possible reason and suggested solution of one troubleshooting problem, and can
 * write itself to and be rebuilt from an Android Parcel.
 */
package com.welderia.drivegreen.view.adapter.troubleshooting;

import android.os.Parcel;
import android.os.Parcelable;

public class ProblemItemView implements Parcelable {
    private String mTitle;
    private String mPossibleReason;
    private String mSuggestedSolution;

    public ProblemItemView(String title, String possibleReason, String suggestedSolution) {
        mTitle = title;
        mPossibleReason = possibleReason;
        mSuggestedSolution = suggestedSolution;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPossibleReason() {
        return mPossibleReason;
    }

    public String getSuggestedSolution() {
        return mSuggestedSolution;
    }

    @Override
    public int describeContents() {
        // No file descriptors are flattened, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are written in this order, and the Parcel constructor reads them back
        // in the same order. Changing one side without the other would swap the fields.
        dest.writeString(mTitle);
        dest.writeString(mPossibleReason);
        dest.writeString(mSuggestedSolution);
    }

    /**
     * Rebuilds an item from a Parcel. It is reached through CREATOR's createFromParcel.
     */
    protected ProblemItemView(Parcel in) {
        mTitle = in.readString();
        mPossibleReason = in.readString();
        mSuggestedSolution = in.readString();
    }

    /**
     * Android finds this static factory by the name CREATOR when it unparcels the type.
     */
    public static final Creator<ProblemItemView> CREATOR = new Creator<ProblemItemView>() {
        @Override
        public ProblemItemView createFromParcel(Parcel source) {
            return new ProblemItemView(source);
        }

        @Override
        public ProblemItemView[] newArray(int size) {
            return new ProblemItemView[size];
        }
    };
}
