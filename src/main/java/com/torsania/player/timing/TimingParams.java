/*
 * Declares a constructor that takes an interval, a boxed timeout and a retry count.
 */
package com.torsania.player.timing;

public class TimingParams {
    public TimingParams(int interval, Long timeout, int retryCount) {
    }
}
