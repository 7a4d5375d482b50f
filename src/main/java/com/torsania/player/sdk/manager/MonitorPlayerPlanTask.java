package com.torsania.player.sdk.manager;

import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;

import java.util.List;

/**
 * A play plan task: the plan's stored screens get their missing material files, on a thread of
 * their own.
 */
public class MonitorPlayerPlanTask extends Thread {
    private final List<Screen> screens;

    public MonitorPlayerPlanTask(List<Screen> screens) {
        super("MonitorPlayerPlanTask");
        this.screens = screens;
    }

    @Override
    public void run() {
        for (Screen screen : screens) {
            PlayerScreenManager.getInstance().downloadMaterials(screen);
        }
    }
}
