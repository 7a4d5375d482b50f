package com.torsania.player.sdk.common;

/**
 * Plans the player makes itself, with reserved negative plan ids.
 */
public enum PlanType {
    RESERVE_PLAN(-1L),
    EMERGENT_PLAN(-2L),
    DSP_PLAN(-3L);

    private long planId;

    PlanType(long planId) {
        this.planId = planId;
    }

    public long getPlanId() {
        return planId;
    }
}
