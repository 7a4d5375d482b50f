/*
 * Saves one PlayerInfo through PlayerInfoManager and checks that PlayerInfoActivity shows each
 * value after its label, with one card per subtitle. It then runs the activity through pause,
 * stop, restart and resume and checks that the subtitle card isn't added a second time.
 */
package com.torsania.player.playerinfo;

import android.view.ViewGroup;
import android.widget.TextView;

import com.torsania.player.R;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Subtitle;
import com.torsania.player.sdk.manager.PlayerInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PlayerInfoActivityTest {

    private static String text(PlayerInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theStoredInfoIsShownOnceEachTime() {
        PlayerInfo info = new PlayerInfo();
        info.setPositionId(9001L);
        // Status 0 and autoStart true are the inputs behind the normal status label and the yes
        // label asserted below.
        info.setStatus(0);
        info.setTaskSec(30);
        info.setVolume(80);
        info.setStartTime("08:00");
        info.setAutoStart(true);
        Subtitle subtitle = new Subtitle();
        subtitle.setSubtitle("Welcome");
        subtitle.setTop(40);
        info.setSubtitleList(Collections.singletonList(subtitle));
        PlayerInfoManager.getInstance().savePlayerInfo(info);

        ActivityController<PlayerInfoActivity> controller = Robolectric.buildActivity(PlayerInfoActivity.class).setup();
        PlayerInfoActivity activity = controller.get();
        assertEquals("设备序号：9001", text(activity, R.id.positionId));
        assertEquals("服务状态：正常", text(activity, R.id.serviceStatus));
        assertEquals("任务周期：30秒", text(activity, R.id.taskPeriod));
        assertEquals("音量：80", text(activity, R.id.volume));
        assertEquals("开机时间：08:00", text(activity, R.id.startTime));
        assertEquals("开机自动播放：是", text(activity, R.id.isAutoStart));
        // Each subtitle in the list becomes one child of this container, showing its text and its
        // top margin.
        ViewGroup cards = activity.findViewById(R.id.localPlanDataContainer);
        assertEquals(1, cards.getChildCount());
        assertEquals("Welcome", ((TextView) cards.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals("上边距：40", ((TextView) cards.getChildAt(0).findViewById(R.id.top)).getText().toString());

        // The same instance goes through its lifecycle again and cards still refers to the same
        // container, so a count above 1 would mean the cards were added on top of the existing
        // one.
        controller.pause().stop().restart().resume();
        assertEquals(1, cards.getChildCount());
    }
}
