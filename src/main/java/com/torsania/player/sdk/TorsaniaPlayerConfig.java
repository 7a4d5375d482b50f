/*
 * An immutable set of player settings that can only be made through the nested Builder, because
 * the constructor is private and the class has no setters. Builder fields start with request type
 * OFFICIAL, null strings and sizes of 0, and build copies them into a new config. PlayerController
 * keeps one config and replaces it whole when the ad size changes.
 */
package com.torsania.player.sdk;

import com.torsania.player.sdk.common.CPlayerRequestType;

/**
 * What the app tells the player at start: which servers, the player code, the ad area size and the
 * ad channel.
 */
public class TorsaniaPlayerConfig {
    private CPlayerRequestType playerRequestType;
    private String playCode;
    private int adWidth;
    private int adHeight;
    private String channelId;
    private String token;
    private String flavor;
    private String appName;

    /**
     * Every builder field is copied here, so changing the builder afterwards does not affect
     * configs that were already built.
     */
    private TorsaniaPlayerConfig(Builder builder) {
        playerRequestType = builder.playerRequestType;
        playCode = builder.playCode;
        adWidth = builder.adWidth;
        adHeight = builder.adHeight;
        channelId = builder.channelId;
        token = builder.token;
        flavor = builder.flavor;
        appName = builder.appName;
    }

    public CPlayerRequestType getPlayerRequestType() {
        return playerRequestType;
    }

    public String getPlayCode() {
        return playCode;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getToken() {
        return token;
    }

    public String getFlavor() {
        return flavor;
    }

    public String getAppName() {
        return appName;
    }

    public static class Builder {
        /**
         * With this default, a config built without calling playerRequestType still has a type.
         * PlayerController.initAdSdk calls name() on that type, so setting null here would throw
         * there.
         */
        private CPlayerRequestType playerRequestType = CPlayerRequestType.OFFICIAL;
        private String playCode;
        /**
         * adWidth and adHeight stay 0 unless they are set.
         */
        private int adWidth;
        private int adHeight;
        private String channelId;
        private String token;
        private String flavor;
        private String appName;

        /**
         * Each setter returns the builder itself, so calls can be chained in any order; a later
         * call to the same setter overwrites the earlier value.
         */
        public Builder playerRequestType(CPlayerRequestType playerRequestType) {
            this.playerRequestType = playerRequestType;
            return this;
        }

        public Builder playCode(String playCode) {
            this.playCode = playCode;
            return this;
        }

        public Builder adWidth(int adWidth) {
            this.adWidth = adWidth;
            return this;
        }

        public Builder adHeight(int adHeight) {
            this.adHeight = adHeight;
            return this;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder flavor(String flavor) {
            this.flavor = flavor;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * build can be called more than once, and each call gives a separate config holding the
         * builder's current values.
         */
        public TorsaniaPlayerConfig build() {
            return new TorsaniaPlayerConfig(this);
        }
    }
}
