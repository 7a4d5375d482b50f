/*
 * Tests SystemInfoManager: the periodic and one-off system info reports to the server from
 * StandIns.server(), which depend on the "is_bind" flag in PreferenceCache's main store, and the
 * signal level it derives from telephony readings. reports() counts the reportSystemInfo entries
 * for the configured code in StandIns.log(), and waitForReports polls up to 100 times, 50 ms
 * apart, before asserting the exact count. setUp marks the player as bound, so reports go out
 * unless a test clears the flag.
 */
package com.torsania.player.sdk.manager;

import android.content.Context;
import android.os.Looper;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.torsania.player.StandIns;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.TorsaniaPlayerConfig;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo;
import com.torsania.player.sdk.store.PreferenceCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoManagerTest {
    @Before
    public void setUp() throws Exception {
        StandIns.server();
        PlayerController.getInstance().setConfig(new TorsaniaPlayerConfig.Builder()
                .playCode("A0B1C2D3E4F5").adWidth(1280).adHeight(720).build());
        PreferenceCache.getMainStore().putBoolean("is_bind", true);
    }

    private int reports() throws Exception {
        // Braces are escaped because split takes a regex; n occurrences give n+1 pieces, hence the
        // minus 1.
        return StandIns.log().split("reportSystemInfo \\{mac=A0B1C2D3E4F5, sysInfo=\\{").length - 1;
    }

    private void waitForReports(int count) throws Exception {
        for (int i = 0; i < 100 && reports() < count; i++) {
            Thread.sleep(50);
        }
        assertEquals(count, reports());
    }

    @Test
    public void theSystemInfoReachesTheServerEveryReportPeriod() throws Exception {
        PlayerInfo info = new PlayerInfo();
        // With a report period of 1 second, a second report must follow the first within a
        // one-second sleep plus the polling time.
        info.setReportSec(1);
        PlayerInfoManager.getInstance().savePlayerInfo(info);

        SystemInfoManager.getInstance().startIntervalReport();
        try {
            waitForReports(1);
            Thread.sleep(1000);
            waitForReports(2);
        } finally {
            // Stopping in finally keeps a running interval from adding reports to later tests when
            // an assert fails.
            SystemInfoManager.getInstance().stopIntervalReport();
        }
    }

    @Test
    public void anUnboundPlayerSendsNoReport() throws Exception {
        // The call made while unbound must send nothing, so after rebinding exactly one report
        // reaches the server; the extra 300 ms gives any stray report time to show.
        PreferenceCache.getMainStore().putBoolean("is_bind", false);
        SystemInfoManager.getInstance().reportSystemInfo();
        PreferenceCache.getMainStore().putBoolean("is_bind", true);
        SystemInfoManager.getInstance().reportSystemInfo();

        waitForReports(1);
        Thread.sleep(300);
        assertEquals(1, reports());
    }

    @Test
    public void theLteLevelComesFromTheSignalReading() throws Exception {
        // A new instance made through the private constructor instead of the singleton, so its
        // setup runs now, against this test's telephony state.
        Constructor<SystemInfoManager> constructor = SystemInfoManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        SystemInfoManager manager = constructor.newInstance();
        shadowOf(Looper.getMainLooper()).idle();

        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        // An LTE reading that the manager must turn into level 2.
        shadowOf(telephony).setSignalStrength(new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(),
                new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(),
                new CellSignalStrengthLte(-60, -90, -10, 10, 5, 1), new CellSignalStrengthNr()));
        // Idling runs any main-looper work the new reading triggered before the level is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, manager.getSignalStrength());
    }
}
