// Small replacement of the update library's AppUpdate (com.yueliang.update, no known source), written
// from this app's callers: the new version's apk url, version name, notes, silent and forced flags,
// built by its Builder and passed to UpdateAppDialog as a Parcelable.
package com.yueliang.update.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppUpdate implements Parcelable {
    private final String newVersionUrl;
    private final String newVersionCode;
    private final String updateInfo;
    private final boolean silentMode;
    /** 1: the update is forced (no cancel); 0: the user may put it off. */
    private final int forceUpdate;

    private AppUpdate(String newVersionUrl, String newVersionCode, String updateInfo, boolean silentMode,
                      int forceUpdate) {
        this.newVersionUrl = newVersionUrl;
        this.newVersionCode = newVersionCode;
        this.updateInfo = updateInfo;
        this.silentMode = silentMode;
        this.forceUpdate = forceUpdate;
    }

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public String getNewVersionCode() {
        return newVersionCode;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newVersionUrl);
        dest.writeString(newVersionCode);
        dest.writeString(updateInfo);
        dest.writeInt(silentMode ? 1 : 0);
        dest.writeInt(forceUpdate);
    }

    public static final Creator<AppUpdate> CREATOR = new Creator<AppUpdate>() {
        @Override
        public AppUpdate createFromParcel(Parcel in) {
            return new AppUpdate(in.readString(), in.readString(), in.readString(), in.readInt() == 1, in.readInt());
        }

        @Override
        public AppUpdate[] newArray(int size) {
            return new AppUpdate[size];
        }
    };

    public static class Builder {
        private String newVersionUrl;
        private String newVersionCode;
        private String updateInfo;
        private boolean silentMode;
        private int forceUpdate;

        public Builder newVersionUrl(String url) {
            newVersionUrl = url;
            return this;
        }

        public Builder newVersionCode(String versionName) {
            newVersionCode = versionName;
            return this;
        }

        public Builder updateInfo(String info) {
            updateInfo = info;
            return this;
        }

        public Builder isSilentMode(boolean silent) {
            silentMode = silent;
            return this;
        }

        public Builder forceUpdate(int force) {
            forceUpdate = force;
            return this;
        }

        public AppUpdate build() {
            return new AppUpdate(newVersionUrl, newVersionCode, updateInfo, silentMode, forceUpdate);
        }
    }
}
