/*
 * Robolectric tests for two player views. The first checks that a static subtitle and a scrolling
 * one replace each other at the bottom of TorsaniaPlayerView. The second checks that
 * ReserveImageView loads a reserve image from disk asynchronously. The PlayerController config
 * must be set first, because the rolling subtitle's width is compared with its ad width.
 */
package com.torsania.player.sdk.view.playerViews;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.TorsaniaPlayerConfig;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Subtitle;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TorsaniaPlayerViewTest {
    private Activity activity;

    @Before
    public void setUp() {
        // The 1280 by 720 ad size set here is what the rolling subtitle's width is later checked
        // against (1280).
        PlayerController.getInstance().setConfig(new TorsaniaPlayerConfig.Builder().adWidth(1280).adHeight(720).build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds a subtitle with fixed layout values; only the text and the speed type vary between
     * calls, so which view the player creates depends on speedType alone.
     */
    private static Subtitle subtitle(String text, int speedType) {
        Subtitle subtitle = new Subtitle();
        subtitle.setSubtitle(text);
        subtitle.setSpeedType(speedType);
        subtitle.setTop(-2);
        subtitle.setHeight(60);
        subtitle.setFontSize(32);
        subtitle.setFontColor("#FFFFFF");
        subtitle.setBackColor("#000000");
        subtitle.setTransparency(128);
        return subtitle;
    }

    @Test
    public void aStaticSubtitleAndAScrollingOneTakeTurnsAtTheBottom() {
        TorsaniaPlayerView playerView = new TorsaniaPlayerView(activity);
        activity.setContentView(playerView);

        playerView.setSubTittle(subtitle("欢迎光临", Subtitle.AdSpeedType.STATIC.getValue()));
        // The newest subtitle view is expected to be the last child added to the player view.
        TextView still = (TextView) playerView.getChildAt(playerView.getChildCount() - 1);
        assertEquals("欢迎光临", still.getText().toString());
        // RelativeLayout stores an enabled verb rule as -1 (RelativeLayout.TRUE), so this checks
        // that the static text is anchored to the parent's bottom.
        assertEquals(-1, ((android.widget.RelativeLayout.LayoutParams) still.getLayoutParams()).getRule(android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM));

        playerView.setSubTittle(subtitle("今日特价", Subtitle.AdSpeedType.MIDDLE.getValue()));
        RollingTextView rolling = (RollingTextView) playerView.getChildAt(playerView.getChildCount() - 1);
        assertEquals(View.VISIBLE, rolling.getVisibility());
        // Showing the scrolling subtitle hides the earlier static one, so the two take turns
        // instead of stacking.
        assertEquals(View.GONE, still.getVisibility());
        assertEquals(1280, rolling.getLayoutParams().width);
        // Firing surfaceDestroyed on every registered callback lets the RollingTextView stop
        // whatever it started on its surface before the test ends.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(rolling)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
    }

    @Test
    public void theReserveImageIsLoadedThroughTheAppGlideModule() throws Exception {
        // The image must already sit in the reserve image directory before setRes is called,
        // because setRes is given only the file name.
        Files.copy(Paths.get("stubs/server/data/materials/reserve.png"),
                new File(TorsaNiaFileUtil.getReserveImagePath(), "reserve.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        ReserveImageView imageView = new ReserveImageView(activity);
        activity.setContentView(imageView);

        imageView.setRes("reserve.png");
        Drawable drawable = null;
        // The drawable arrives after work posted back to the main thread, so the loop sleeps and
        // drains the main looper up to 100 times (about 2 seconds) until one appears.
        for (int i = 0; i < 100 && drawable == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            drawable = imageView.getDrawable();
        }

        assertNotNull(drawable);
    }
}
