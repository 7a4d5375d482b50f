/*
 * Robolectric tests for the player info popups. WrapPopupWindow, MenuPopupWindow and
 * PlanPopupWindow each render data saved beforehand through PlayerInfoManager, PlayerRepository or
 * PreferenceCache. Two tests then change the data or send an RxBus event and drain the main
 * looper, checking that the open popup updates in place. setUp empties the database and runs
 * RxJava's io work synchronously, so the views subscribe before any event is sent; tearDown
 * restores the schedulers.
 */
package com.torsania.player.sdk.view.playerinfo;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.R;
import com.torsania.player.sdk.TorsaniaPlayerConfig;
import com.torsania.player.sdk.common.DownloadingEvent;
import com.torsania.player.sdk.common.MaterialType;
import com.torsania.player.sdk.dataRepository.local.datasource.PlayerDatabaseDataSource;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayMenu;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Subtitle;
import com.torsania.player.sdk.manager.PlayerInfoManager;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.RxBus;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerInfoPopupsTest {
    private Activity activity;

    @Before
    public void setUp() {
        PlayerController.getInstance().setConfig(new TorsaniaPlayerConfig.Builder().adWidth(1280).adHeight(720).build());
        // Clearing all stored data keeps menus and screens saved by one test out of another test's
        // lists.
        PlayerDatabaseDataSource.getInstance().clearAll();
        // the views' bus subscriptions are made at once, as a running player has made them long before
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Without a reset, the trampoline handler would stay installed for later tests in the same
        // JVM.
        RxJavaPlugins.reset();
    }

    /**
     * Shows the popup centred on the decor view and idles the main looper, so posted layout and
     * binding have run before the content view is inspected.
     */
    private View show(PopupWindow popup) {
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return popup.getContentView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Subtitle subtitle(String text) {
        Subtitle subtitle = new Subtitle();
        subtitle.setSubtitle(text);
        return subtitle;
    }

    /**
     * Every item gets size 3; the plan test later writes a file of exactly 3 bytes for vid0 before
     * expecting its card to show as downloaded.
     */
    private static MaterialItem item(MaterialType type, String md5) {
        MaterialItem item = new MaterialItem();
        item.setMatType(type.getCode());
        item.setMatMD5(md5);
        item.setMatSize(3);
        return item;
    }

    @Test
    public void thePlayerInfoPopupShowsTheCurrentInfoAndItsSubtitles() {
        PlayerInfo info = new PlayerInfo();
        info.setPositionId(1001L);
        info.setRsvImgVer("1");
        info.setSubtitleList(Arrays.asList(subtitle("one"), subtitle("two")));
        // Saving before the popup exists checks the first render; the second save below checks the
        // live update.
        PlayerInfoManager.getInstance().savePlayerInfo(info);

        View content = show(new WrapPopupWindow(activity));
        assertEquals("设备序号：1001", text(content, R.id.positionId));
        assertEquals("垫片版本：1", text(content, R.id.reserveVersion));
        ViewGroup cards = content.findViewById(R.id.localPlanDataContainer);
        // One card per subtitle, so two subtitles give two children.
        assertEquals(2, cards.getChildCount());

        info.setPositionId(1002L);
        PlayerInfoManager.getInstance().savePlayerInfo(info);
        // The update from savePlayerInfo reaches the view through the main looper, so idling is
        // needed before the new position id shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("设备序号：1002", text(content, R.id.positionId));
        // Re-saving the same info rebuilds the cards rather than appending to them: the count
        // stays 2, not 4.
        assertEquals(2, cards.getChildCount());
        assertEquals("two", text(cards.getChildAt(1), R.id.textContent));
    }

    @Test
    public void theMenuPopupListsTheCachedMenus() {
        List<PlayMenu> menus = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            PlayMenu menu = new PlayMenu();
            menu.setId(i);
            menu.setScrId(1000 + i);
            // The start times come out as "01:00:00" and "02:00:00".
            menu.setStart("0" + i + ":00:00");
            menus.add(menu);
        }
        PlayerRepository.getInstance().saveMenus(2001, menus);
        // The popup shows the task id stored under "menu_task_id", which matches the 2001 passed
        // to saveMenus.
        PreferenceCache.getMainStore().putLong("menu_task_id", 2001);

        View content = show(new MenuPopupWindow(activity));
        assertEquals("taskId:2001", text(content, R.id.taskId));
        RecyclerView list = content.findViewById(R.id.recyclerView);
        // A RecyclerView's children are only its laid-out rows; both short rows fit, so the child
        // count equals the menu count.
        assertEquals(2, list.getChildCount());
        assertEquals("screenId:1002", text(list.getChildAt(1), R.id.screenId));
    }

    @Test
    public void thePlanPopupShowsTheStoredScreensAndTheirMaterialFiles() throws Exception {
        Layer layer = new Layer();
        // Three items: an image and a video with md5 values, and a web item without one; the
        // material tab is expected to show two cards.
        layer.setItemList(Arrays.asList(item(MaterialType.IMAGE, "img0"), item(MaterialType.WEB, null),
                item(MaterialType.VIDEO, "vid0")));
        Screen screen = new Screen();
        screen.setScrId(1001);
        screen.setPlanId(7);
        screen.setLayerList(new ArrayList<>(Arrays.asList(layer)));
        PlayTask task = new PlayTask();
        task.setId(5);
        PlayerRepository.getInstance().saveScreen(task, screen);

        View content = show(new PlanPopupWindow(activity));
        TabLayout tabs = content.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("素材文件情况", tabs.getTabAt(1).getText().toString());
        ViewPager pager = content.findViewById(R.id.viewPager);
        PlanDataView plans = null;
        MaterialDataView materials = null;
        // Pages are found by type rather than by index, so the order in which the pager adds its
        // children does not matter.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page instanceof PlanDataView) {
                plans = (PlanDataView) page;
            } else if (page instanceof MaterialDataView) {
                materials = (MaterialDataView) page;
            }
        }
        // One saved screen gives one plan card.
        assertEquals(1, ((ViewGroup) plans.findViewById(R.id.localPlanDataContainer)).getChildCount());
        ViewGroup cards = materials.findViewById(R.id.localPlanDataContainer);
        assertEquals(2, cards.getChildCount());
        View video = cards.getChildAt(1);
        // Card 1 is the video's; no file named vid0 exists yet.
        assertEquals("状态：未下载", text(video, R.id.exist));

        // a card follows the download of its missing file
        try (FileOutputStream out = new FileOutputStream(new File(TorsaNiaFileUtil.getMatPath(), "vid0"))) {
            out.write(new byte[3]);
        }
        // The event names vid0 with size 3; the image card, whose file is still absent, must stay
        // unchanged.
        RxBus.getInstance().send(new DownloadingEvent(4, "vid0", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("状态：已下载", text(video, R.id.exist));
        assertEquals("状态：未下载", text(cards.getChildAt(0), R.id.exist));
    }
}
