/*
 * Checks OnPutPlanActivity on a 1280x720 landscape mdpi configuration: it lists the plans stored
 * as JSON in the plan store, shows a plan's layers from the screen saved in PlayerRepository, and
 * previews a layer's materials. setUp empties the player database, stores two plans of which only
 * the first (plan 7, screen 42) has a saved screen, and saves screen 42 with an ad layer holding
 * an image and a video and a second layer of type 5 with no items. Tests click through a plan row,
 * a layer name and a material name, idling the main looper after each click.
 */
package com.torsania.player.plan;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsania.player.Device;
import com.torsania.player.R;
import com.torsania.player.plan.showView.AdLayerView;
import com.torsania.player.plan.showView.ShowAdMaterialView;
import com.torsania.player.sdk.dataRepository.local.datasource.PlayerDatabaseDataSource;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class OnPutPlanActivityTest {
    private OnPutPlanActivity activity;

    @Before
    public void setUp() {
        PlayerDatabaseDataSource.getInstance().clearAll();
        // The second plan has no dates and points at screen 43, which is never saved; the last
        // test relies on that.
        PreferenceCache.getPlanStore().putString("on_put_plan", "[{\"planId\":7,\"planName\":\"Spring sale\",\"screenId\":42,"
                + "\"beginDate\":\"2030-01-01\",\"endDate\":\"2030-02-01\"},{\"planId\":8,\"planName\":\"Not yet here\",\"screenId\":43}]");
        MaterialItem image = new MaterialItem();
        image.setMatType(1);
        image.setMatMD5("0123456789abcdef0123456789abcdef");
        MaterialItem video = new MaterialItem();
        video.setMatType(2);
        video.setMatMD5("fedcba9876543210fedcba9876543210");
        Layer ad = new Layer();
        ad.setType((short) 0);
        ad.setItemList(new ArrayList<>(Arrays.asList(image, video)));
        Layer clock = new Layer();
        clock.setType((short) 5);
        clock.setItemList(new ArrayList<>());
        Screen screen = new Screen();
        screen.setScrId(42);
        screen.setPlanId(7);
        screen.setLayerList(new ArrayList<>(Arrays.asList(ad, clock)));
        // Saved before the activity is built, so the screen is there to be found when a plan row
        // is clicked.
        PlayerRepository.getInstance().saveScreen(new PlayTask(), screen);
        activity = Robolectric.buildActivity(OnPutPlanActivity.class).setup().get();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    private void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theStoredPlansAreListedWithTheirValues() {
        assertEquals(2, list().getAdapter().getItemCount());
        // getChildAt(0) is the first laid-out row, which holds the first plan in the JSON.
        View first = list().getChildAt(0);
        assertEquals("Spring sale", ((TextView) first.findViewById(R.id.planName)).getText().toString());
        assertEquals("7", ((TextView) first.findViewById(R.id.planId)).getText().toString());
        assertEquals("42", ((TextView) first.findViewById(R.id.screenId)).getText().toString());
        assertEquals("2030-01-01", ((TextView) first.findViewById(R.id.beginDate)).getText().toString());
    }

    @Test
    public void aPlansLayersPreviewTheirMaterials() {
        click(list().getChildAt(0));
        ViewGroup layers = activity.findViewById(R.id.layerContainer);
        assertEquals(2, layers.getChildCount());

        // The second layer has no items, so its preview is a single text view rather than a
        // material view.
        click(layers.getChildAt(1).findViewById(R.id.name));
        ViewGroup preview = activity.findViewById(R.id.matContainer);
        assertEquals("暂无预览", ((TextView) preview.getChildAt(0)).getText().toString());

        click(layers.getChildAt(0).findViewById(R.id.name));
        AdLayerView adLayer = (AdLayerView) preview.getChildAt(0);
        ViewGroup materials = adLayer.findViewById(R.id.mat_type_container);
        assertEquals(2, materials.getChildCount());
        // Materials are listed in item order, so the image's row comes first and selecting it puts
        // a MaterialImageView in the show view.
        assertEquals("图片", ((TextView) materials.getChildAt(0).findViewById(R.id.name)).getText().toString());
        click(materials.getChildAt(0).findViewById(R.id.name));
        ShowAdMaterialView shown = adLayer.findViewById(R.id.show_material_view);
        assertTrue(shown.getChildAt(0) instanceof MaterialImageView);
    }

    @Test
    public void aFailedStreamIsNotPlayedAgainOnceAnotherMaterialIsShown() throws Exception {
        String url = "rtmp://live.example/channel";
        // ShadowMediaPlayer needs info for a source before it can play it; this gives the URL a
        // 600000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 0));
        MaterialItem live = new MaterialItem();
        live.setMatType(5);
        live.setMatUrl(url);
        Screen screen = PlayerRepository.getInstance().getScreenById(42);
        // The item with the rtmp URL is added as the ad layer's third item, so it is the third
        // material row, and the screen is saved again before any click reads it.
        screen.getLayerList().get(0).getItemList().add(live);
        PlayerRepository.getInstance().saveScreen(new PlayTask(), screen);
        Device device = new Device(null);
        click(list().getChildAt(0));
        ViewGroup layers = activity.findViewById(R.id.layerContainer);
        click(layers.getChildAt(0).findViewById(R.id.name));
        ViewGroup materials = activity.findViewById(R.id.mat_type_container);
        click(materials.getChildAt(2).findViewById(R.id.name));
        device.display(activity.findViewById(R.id.show_material_view));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // After 300 ms of looper time, the first player that device recorded from the show view
        // must have started.
        ShadowMediaPlayer stream = device.players.get(0);
        assertEquals(ShadowMediaPlayer.State.STARTED, stream.getState());

        // An unknown error puts the stream in ERROR; switching to the image and running 6 s of
        // looper time leaves room for any replay, and the state must still be ERROR.
        stream.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        click(materials.getChildAt(0).findViewById(R.id.name));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(6000));

        assertEquals(ShadowMediaPlayer.State.ERROR, stream.getState());
    }

    @Test
    public void aPlanWhoseScreenIsNotStoredSaysSo() {
        click(list().getChildAt(1));
        // No layers are added for a plan whose screen is missing; only the toast is shown.
        assertEquals("广告内容未下载", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layerContainer)).getChildCount());
    }
}
