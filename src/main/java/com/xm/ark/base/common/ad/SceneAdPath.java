/*
 * Carries the pair of strings that says where an ad or reward was asked from, and lets it pass
 * between Android components as a Parcelable. The parcel holds the two strings in a fixed order,
 * entrance then source, which writeToParcel and CREATOR must keep in step.
 */
package com.xm.ark.base.common.ad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where an ad or reward was asked from: the activity's entrance and its source.
 */
public class SceneAdPath implements Parcelable {
    private String activityEntrance;
    private String activitySource;

    public SceneAdPath() {
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    /**
     * Copies the two strings of another path; other must not be null, since its fields are read
     * directly.
     */
    public SceneAdPath(SceneAdPath other) {
        this(other.activityEntrance, other.activitySource);
    }

    public static final Creator<SceneAdPath> CREATOR = new Creator<SceneAdPath>() {
        @Override
        public SceneAdPath createFromParcel(Parcel in) {
            // Reads in the order writeToParcel wrote them: entrance first, then source.
            return new SceneAdPath(in.readString(), in.readString());
        }

        @Override
        public SceneAdPath[] newArray(int size) {
            return new SceneAdPath[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityEntrance);
        dest.writeString(activitySource);
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }
}
