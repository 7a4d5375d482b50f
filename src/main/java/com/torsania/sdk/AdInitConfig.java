/*
 * Builds the SDK's initialization settings: the Builder starts from context-derived defaults
 * (stored MAC address as device id, app directory as ad file path, OFFICIAL request type), chained
 * setters override them, and build() passes the Builder to the constructor, which copies each
 * value and normalizes the device id.
 */
package com.torsania.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.torsania.sdk.util.AppDirs;
import com.torsania.sdk.util.DeviceInfo;

public class AdInitConfig {
    final String channelId, token, deviceId, adFilePath;
    final AdRequestType adRequestType;

    AdInitConfig(Builder builder) {
        channelId = builder.channelId;
        token = builder.token;
        // The device id must be non-null here; it is uppercased and stripped of dashes and colons,
        // so "aa:bb-cc" becomes "AABBCC".
        deviceId = builder.deviceId.toUpperCase().replaceAll("[-:]", "");
        adFilePath = builder.adFilePath;
        adRequestType = builder.adRequestType;
    }

    public static final class Builder {
        private String channelId, token, deviceId, adFilePath;
        private AdRequestType adRequestType;

        public Builder(Context context) {
            this.deviceId = DeviceInfo.getStoredMacAddress(context);
            this.adRequestType = AdRequestType.OFFICIAL;
            this.adFilePath = AppDirs.getAppDir(context).getPath();
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder adFilePath(String path) {
            // Null or empty paths are ignored, so the app directory default set in the constructor
            // stays.
            if (!TextUtils.isEmpty(path)) {
                this.adFilePath = path;
            }
            return this;
        }

        public Builder adRequestType(AdRequestType adRequestType) {
            this.adRequestType = adRequestType;
            return this;
        }

        public AdInitConfig build() {
            return new AdInitConfig(this);
        }
    }
}
