/*
 * Drives ScreenView under Robolectric with real layer views, built as the presenter builds them,
 * and checks what each layer shows over time. setUp sets a play code and ad size, empties the
 * material folder and puts a FrameLayout in an activity, which Device wraps. Device.step, called
 * through run, plays the device's part for surfaces and media players. Helpers build materials,
 * layers and screens, copy sample files into the material folder under their md5 names, and find
 * which child is in front. The tests cover a mixed screen, downloading a missing material, paging
 * a PDF, a video that cannot be opened, and a stream prepared again after an error.
 */
package com.torsania.player.sdk.view.playerViews;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.torsania.player.Device;
import com.torsania.player.StandIns;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.TorsaniaPlayerConfig;
import com.torsania.player.sdk.common.DownloadingEvent;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.menu.LayerType;
import com.torsania.player.sdk.menu.ScreenNode;
import com.torsania.player.sdk.util.RxBus;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.view.playerViews.layer.AdLayerView;
import com.torsania.player.sdk.view.playerViews.layer.FixedImageLayerView;
import com.torsania.player.sdk.view.playerViews.layer.LayerView;
import com.torsania.player.sdk.view.playerViews.layer.QrCodeLayerView;
import com.torsania.player.sdk.view.playerViews.layer.TimeLayerView;
import com.torsania.player.sdk.view.playerViews.layer.WebLayerView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MatDownProgressView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialDownProgressView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialImageView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialPdfView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialStreamView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenViewTest {
    /**
     * Names the sample files are stored under in the material folder; the download test checks
     * that the served sample.png hashes to PNG_MD5.
     */
    static final String PNG_MD5 = "d7b600e0c66bb4d078bab27db6ccca34";
    static final String MP4_MD5 = "a22f23df7c01c862108ebd760b2c6fcf";

    private Device device;
    /**
     * The shadow media players Device tracks; the stream test takes the last one and counts them.
     */
    private List<ShadowMediaPlayer> players;
    private FrameLayout window;

    @Before
    public void setUp() throws Exception {
        StandIns.server();
        PlayerController.getInstance().setConfig(new TorsaniaPlayerConfig.Builder()
                .playCode("A0B1C2D3E4F5").adWidth(1280).adHeight(720).build());
        // Materials left behind by an earlier test would make a missing one look present.
        TorsaNiaFileUtil.deleteDir(TorsaNiaFileUtil.getMatPath());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        window = new FrameLayout(activity);
        activity.setContentView(window);
        device = new Device(window);
        players = device.players;
    }

    /**
     * type serves as both the material id and its type, seconds is its time on screen, and url is
     * where it is downloaded from when missing.
     */
    static MaterialItem item(int type, String md5, int seconds, String url) {
        MaterialItem item = new MaterialItem();
        item.setMatId(type);
        item.setMatType(type);
        item.setMatMD5(md5);
        item.setMatUrl(url);
        item.setDuration(seconds);
        return item;
    }

    /**
     * Layer stores its type as a short; lft and top place the layer, and width and height size it.
     */
    static Layer layer(int type, int lft, int top, int width, int height, MaterialItem... items) {
        Layer layer = new Layer();
        layer.setType((short) type);
        layer.setLft(lft);
        layer.setTop(top);
        layer.setWidth(width);
        layer.setHeight(height);
        layer.setItemList(new ArrayList<>(Arrays.asList(items)));
        return layer;
    }

    /**
     * Copies from stubs/server/data/materials, relative to the working directory; name is the md5
     * the material is looked up by.
     */
    static void putMaterial(String sample, String name) throws Exception {
        Files.copy(Paths.get("stubs/server/data/materials", sample), new File(TorsaNiaFileUtil.getMatPath(), name).toPath());
    }

    /** Builds the screen's view as the presenter does: one layer view per layer, placed at its x, y. */
    ScreenView show(Screen screen, Refreshable allLoaded) {
        ScreenNode node = new ScreenNode(screen, 0, screen.getDuration(), false);
        ScreenView screenView = new ScreenView(window.getContext());
        for (Layer layer : screen.getLayerList()) {
            View view;
            // Any layer type without a case of its own becomes an AdLayerView, the only view that
            // is given the node.
            switch (LayerType.fromCode(layer.getType())) {
                case FIXED_IMAGE:
                    view = new FixedImageLayerView(window.getContext(), layer);
                    break;
                case WEB_PAGE:
                    view = new WebLayerView(window.getContext(), layer);
                    break;
                case QR_DISPLAY:
                    view = new QrCodeLayerView(window.getContext(), layer);
                    break;
                case TIME_DISPLAY:
                    view = new TimeLayerView(window.getContext(), layer);
                    break;
                default:
                    view = new AdLayerView(window.getContext(), layer, node);
            }
            ((LayerView) view).setLayerLoadedListener(screenView);
            ScreenView.ScreenLayoutParams lp = new ScreenView.ScreenLayoutParams(layer.getWidth(), layer.getHeight());
            lp.setPosition(layer.getLft(), layer.getTop());
            screenView.addView(view, lp);
        }
        screenView.setAllLayerLoadedListener(allLoaded);
        window.addView(screenView);
        // The duration is passed in milliseconds, so 4 s becomes 4000.
        screenView.start(screen.getDuration() * 1000L);
        return screenView;
    }

    static Screen screen(int seconds, Layer... layers) {
        Screen screen = new Screen();
        screen.setScrId(1001);
        screen.setPlanId(101);
        screen.setDuration(seconds);
        screen.setLayerList(new ArrayList<>(Arrays.asList(layers)));
        return screen;
    }

    /**
     * Lets the player's threads and the main looper run for a while, doing the device's part: each
     * new surface is created, and each player that plays renders its first frame.
     */
    void run(long millis, Runnable eachStep) throws Exception {
        run(millis, eachStep, () -> false);
    }

    /** As run, ending early once done holds (a loaded machine may take longer than the material's times). */
    void run(long millis, Runnable eachStep, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            device.step();
            eachStep.run();
        }
    }

    static View front(ViewGroup group) {
        // The last child is drawn on top; an empty group gives null.
        return group.getChildCount() == 0 ? null : group.getChildAt(group.getChildCount() - 1);
    }

    @Test
    public void aStartedScreenReportsEveryLayerLoadedAndPlaysTheAdMaterialsInTurn() throws Exception {
        putMaterial("sample.png", PNG_MD5);
        putMaterial("sample.mp4", MP4_MD5);
        String video = new File(TorsaNiaFileUtil.getMatPath(), MP4_MD5).getAbsolutePath();
        // Gives the shadow player a 1000 ms media for the copied video, so it can be prepared and
        // lasts one second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Layer time = layer(6, 0, 680, 400, 40);
        time.setTimeFormat("HH:mm:ss");
        // Layer codes and the views they become, as the casts below show: 0 ad, 1 fixed image, 3
        // web page, 8 QR code, 6 time.
        Screen screen = screen(4,
                layer(0, 0, 0, 960, 540, item(1, PNG_MD5, 1, ""), item(2, MP4_MD5, 1, "")),
                layer(1, 960, 0, 320, 240, item(1, PNG_MD5, 4, "")),
                layer(3, 960, 240, 320, 240, item(3, null, 4, "http://page.example/")),
                layer(8, 960, 480, 200, 200, item(1, PNG_MD5, 4, "http://shop.example/")),
                time);
        final boolean[] allLoaded = {false};
        ScreenView screenView = show(screen, () -> allLoaded[0] = true);
        final AdLayerView adLayer = (AdLayerView) screenView.getChildAt(0);
        final List<Class<?>> shown = new ArrayList<>();
        final List<Long> at = new ArrayList<>();
        final long started = System.currentTimeMillis();

        // Records the class in front of the ad layer each time it changes, only while the layer
        // has a single child so that a switch in progress is not counted; times are measured from
        // started.
        run(2600, () -> {
            View top = front(adLayer);
            if (adLayer.getChildCount() == 1 && (shown.isEmpty() || shown.get(shown.size() - 1) != top.getClass())) {
                shown.add(top.getClass());
                at.add(System.currentTimeMillis() - started);
            }
        });

        assertTrue(allLoaded[0]);
        // Image, then video, then image again: after the last item the list starts over.
        assertEquals(Arrays.asList(MaterialImageView.class, MaterialVideoView.class, MaterialImageView.class), shown.subList(0, 3));
        // Each item lasts 1 s, and 800 ms leaves room for the time the loop takes to notice a
        // change.
        assertTrue("each item stays for its duration: " + at, at.get(1) - at.get(0) >= 800 && at.get(2) - at.get(1) >= 800);
        FixedImageLayerView fixed = (FixedImageLayerView) screenView.getChildAt(1);
        // The fixed layer's image has a bitmap, the web layer last loaded the item's url, the QR
        // layer has a drawable and the time layer shows text as HH:mm:ss.
        assertNotNull(((BitmapDrawable) ((ImageView) fixed.getChildAt(0)).getDrawable()).getBitmap());
        assertEquals("http://page.example/", ((ShadowWebView) Shadow.extract(screenView.getChildAt(2))).getLastLoadedUrl());
        assertNotNull(((QrCodeLayerView) screenView.getChildAt(3)).getDrawable());
        assertTrue(((TextView) screenView.getChildAt(4)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        screenView.release();
    }

    @Test
    public void aMissingMaterialShowsItsDownloadAndPlaysOnceItIsThere() throws Exception {
        final List<Integer> events = new ArrayList<>();
        Disposable watch = RxBus.getInstance().toObserverable(DownloadingEvent.class)
                .subscribe(e -> events.add(e.getType()));
        String materials = "http://" + StandIns.SERVER + "/materials/";
        // Neither file is in the material folder, so both layers must download theirs from the
        // server.
        Screen screen = screen(10, layer(0, 0, 0, 960, 720, item(1, PNG_MD5, 10, materials + "sample.png")),
                layer(1, 960, 0, 320, 240, item(1, "dfe3b0c2e44565e00f0da0d337c95f0b", 10, materials + "ad.png")));
        ScreenView screenView = show(screen, () -> { });
        FixedImageLayerView fixed = (FixedImageLayerView) screenView.getChildAt(1);
        // Before anything arrives, the fixed layer shows a download progress view.
        assertTrue(front(fixed) instanceof MatDownProgressView);
        final AdLayerView adLayer = (AdLayerView) screenView.getChildAt(0);
        final List<Class<?>> shown = new ArrayList<>();

        run(15000, () -> {
            View top = front(adLayer);
            if (top != null && (shown.isEmpty() || shown.get(shown.size() - 1) != top.getClass())) {
                shown.add(top.getClass());
            }
        }, () -> shown.size() == 2 && fixed.getChildCount() == 1);
        watch.dispose();

        // The progress view comes first, then the image once it is downloaded.
        assertEquals(Arrays.asList(MaterialDownProgressView.class, MaterialImageView.class), shown);
        assertEquals(1, fixed.getChildCount());
        assertNotNull(((ImageView) fixed.getChildAt(0)).getDrawable());
        // The downloaded file is stored under its md5 name, and its content hashes to that name.
        assertEquals(PNG_MD5, TorsaNiaFileUtil.getFileMD5String(new File(TorsaNiaFileUtil.getMatPath(), PNG_MD5)));
        // Event types seen on RxBus: 1 first, 3 along the way and 4 last.
        assertEquals(Integer.valueOf(1), events.get(0));
        assertTrue(events.contains(3));
        assertEquals(Integer.valueOf(4), events.get(events.size() - 1));
        screenView.release();
    }

    @Test
    public void aPdfMaterialPagesThroughItsPagesInItsDuration() throws Exception {
        // A minimal PDF: a Pages object counting 3, followed by three Page objects of 600 by 800.
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Pages /Count 3 >> endobj\n");
        for (int i = 2; i <= 4; i++) {
            pdf.append(i).append(" 0 obj << /Type /Page /MediaBox [0 0 600 800] >> endobj\n");
        }
        // ISO-8859-1 writes one byte per character.
        Files.write(new File(TorsaNiaFileUtil.getMatPath(), "deck.pdf").toPath(), pdf.toString().getBytes("ISO-8859-1"));
        MaterialItem deck = item(4, "deck", 30, "");
        // Three seconds per page, within a 30 s item.
        deck.setPdfDuration(3);
        ScreenView screenView = show(screen(30, layer(0, 0, 0, 1280, 720, deck)), () -> { });
        final AdLayerView adLayer = (AdLayerView) screenView.getChildAt(0);
        final List<Integer> pages = new ArrayList<>();

        run(10000, () -> {
            View top = front(adLayer);
            if (top instanceof MaterialPdfView) {
                int page = currentPage((MaterialPdfView) top);
                // Only changes of page are kept, so 0, 1, 2 means each page was shown in order.
                if (pages.isEmpty() || pages.get(pages.size() - 1) != page) {
                    pages.add(page);
                }
            }
        }, () -> pages.size() == 3);

        assertEquals(Arrays.asList(0, 1, 2), pages);
        screenView.release();
    }

    @Test
    public void aVideoThatCannotBeOpenedStillLetsItsScreenShow() throws Exception {
        // the player is told of no media for the file, so it cannot be opened
        putMaterial("sample.mp4", MP4_MD5);
        final boolean[] allLoaded = {false};
        ScreenView screenView = show(screen(2, layer(0, 0, 0, 960, 540, item(2, MP4_MD5, 1, ""))), () -> allLoaded[0] = true);

        // Ends as soon as the screen reports all layers loaded, or after 3 s.
        run(3000, () -> { }, () -> allLoaded[0]);

        assertTrue(allLoaded[0]);
        screenView.release();
    }


    private static int currentPage(PDFView view) {
        try {
            // PDFView keeps its page in a private field, read here through reflection; a failure
            // becomes an AssertionError so the test fails plainly.
            Field field = PDFView.class.getDeclaredField("currentPage");
            field.setAccessible(true);
            return field.getInt(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aStreamMaterialIsPreparedAgainFiveSecondsAfterAnError() throws Exception {
        String url = "rtmp://live.example/channel";
        // A 600000 ms media keeps the stream from ending during the test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 0));
        ScreenView screenView = show(screen(30, layer(0, 0, 0, 1280, 720, item(5, "live", 30, url))), () -> { });
        AdLayerView adLayer = (AdLayerView) screenView.getChildAt(0);
        // 300 ms lets the stream view come to the front and its player start.
        run(300, () -> { });
        assertTrue(front(adLayer) instanceof MaterialStreamView);
        ShadowMediaPlayer stream = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, stream.getState());

        // After an error the player stays in ERROR until 5 s have passed on the main looper: it is
        // still in ERROR at 4900 ms and has started again by 5100 ms.
        stream.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(ShadowMediaPlayer.State.ERROR, stream.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(ShadowMediaPlayer.State.STARTED, stream.getState());
        // Still one player: the same one is prepared again rather than a new one being made.
        assertEquals(1, players.size());
        screenView.release();
    }
}
