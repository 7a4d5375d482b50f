/*
 * Adds one PlanDataCardView per screen from PlayerRepository into the container, numbered from 1
 * in the order the repository returns them. init runs the load once, right after the layout is
 * inflated.
 */
package com.torsania.player.sdk.view.playerinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torsania.player.sdk.R;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.util.Logger;

import java.util.List;

public class PlanDataView extends FrameLayout {

    private Context context;
    private LinearLayout containerView;

    public PlanDataView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.plan_data_layout,this,true);
        init();
    }

    public void init(){
        containerView = (LinearLayout) findViewById(R.id.localPlanDataContainer);
        loadData();
    }

    /**
     * Every call appends a new set of cards and does not remove the ones already there.
     */
    public void loadData(){
        List<Screen> screens = PlayerRepository.getInstance().getAllScreens();
        for (int i = 0; i < screens.size(); i++){
            Screen screen = screens.get(i);
            PlanDataCardView planDataCardView = new PlanDataCardView(context);
            // The serial is i+1, so three screens give cards numbered 1, 2 and 3.
            planDataCardView.setSerial(i+1);
            planDataCardView.setScreenData(screen);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
            params.topMargin = 10;
            containerView.addView(planDataCardView,params);
            Logger.d("PlanDataViw","loadData: addview ");
        }
    }
}
