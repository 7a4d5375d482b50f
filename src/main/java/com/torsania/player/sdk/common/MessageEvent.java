package com.torsania.player.sdk.common;

/**
 * Player view event sent on RxBus; the type says what to show or hide, the payload carries the
 * text where there is one (PlayerViewManager lists the types).
 */
public class MessageEvent {
    private int type;

    private Object payload;

    public MessageEvent(int type) {
        this(type, null);
    }

    public MessageEvent(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public int getType() {
        return type;
    }

    public Object getPayload() {
        return payload;
    }
}
