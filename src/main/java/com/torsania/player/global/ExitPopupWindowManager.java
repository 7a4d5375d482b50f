/*
 * Keeps one popup menu per process and wires each of its buttons to an app action: leaving the
 * app, a shutdown broadcast, settings, player info windows, and configuration dialogs. The first
 * call to show builds the popup and installs every listener with the activity it was given. Later
 * calls only show the same popup again, centred over the given root view.
 */
package com.torsania.player.global;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;

import com.torsania.player.power.SerialPowerController;
import com.torsania.player.sdk.TorsaniaPlayer;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.setting.SettingActivity;

import java.util.List;

public class ExitPopupWindowManager {


    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and the
     * JVM's class initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static ExitPopupWindowManager INSTANCE = new ExitPopupWindowManager();
    }

    public static ExitPopupWindowManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Created lazily in show and never reset, so the listeners set on it keep the activity passed
     * on the first call, even when a later call passes a different one.
     */
    private ExitPopupWindow popupWindow;

    private ExitPopupWindowManager() {

    }

    public void show(final AppCompatActivity activity, View root) {
        if (popupWindow == null) {
            popupWindow = new ExitPopupWindow(activity);
            popupWindow.setExitListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs first, while the activity and its tasks are still alive.
                    TorsaNiaFileUtil.disableAppSelfStart();
                    // From API 21 the app can list its own tasks; each one is finished and removed
                    // from recents.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                        List<ActivityManager.AppTask> list = am.getAppTasks();
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).finishAndRemoveTask();
                        }
                    } else {
                        // Below API 21 this starts ExitActivity with NEW_TASK and CLEAR_TASK,
                        // which clears the existing task so that ExitActivity becomes its only
                        // activity.
                        Intent intent = new Intent(activity, ExitActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    }
                }
            });
            popupWindow.setExtraListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SerialPowerController.sendShutdownBroadcast(activity);
                }
            });
            popupWindow.setHiddenListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dialog fragments are shown through the activity's support fragment manager,
                    // all under one shared tag.
                    ServerIpDialogFragment.newInstance(null,null).show(activity.getSupportFragmentManager(),"ExitPopupWindowManager");
                }
            });
            popupWindow.setSettingsListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingActivity.start(activity,"");
                }
            });
            popupWindow.setPlayerInfoListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TorsaniaPlayer.getInstance().showPlayerInfoWindow(activity);
                }
            });
            popupWindow.setMenuListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TorsaniaPlayer.getInstance().showMenuWindow(activity);
                }
            });
            popupWindow.setPlanDataListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TorsaniaPlayer.getInstance().showPlanDataWindow(activity);
                }
            });
            popupWindow.setWindowConfigListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WindowConfigDialogFragment.newInstance(null,null).show(activity.getSupportFragmentManager(),"ExitPopupWindowManager");
                }
            });
            // Runs when the digit sequence typed on the focused exit button matches, and opens
            // MacConfigDialogFragment.
            popupWindow.setUnlockListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MacConfigDialogFragment().show(activity.getSupportFragmentManager(),"ExitPopupWindowManager");
                }
            });

        }
        // Centred with zero offset; the root view only supplies the window that the popup is
        // attached to.
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
    }

}
