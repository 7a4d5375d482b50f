// Stand-in for the xboot board's PowerOnOff (com.xboot.stdcall), a vendor device library: it
// records the power on/off schedule it is given ({on "HH:mm", off "HH:mm", mode}), which
// getLastSchedule() returns.
package com.xboot.stdcall;

public class PowerOnOff {

    private static volatile String[] lastSchedule;

    public void setPowerOnOff(String[] data) {
        lastSchedule = data.clone();
    }

    public static String[] getLastSchedule() {
        return lastSchedule;
    }
}
