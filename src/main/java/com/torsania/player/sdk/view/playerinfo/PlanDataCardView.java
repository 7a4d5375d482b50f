/*
 * Card that shows one Screen's plan fields as labelled text, plus its layer list serialized to
 * indented JSON with Gson. setScreenData and setSerial are independent of each other and may be
 * called in either order. Both rely on the constructor having inflated the layout and found the
 * nine text views.
 */
package com.torsania.player.sdk.view.playerinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.torsania.player.sdk.R;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;

public class PlanDataCardView extends FrameLayout {

    private TextView serialView;
    private TextView planIdView;
    private TextView screenIdView;
    private TextView beginDateView;
    private TextView endDateView;
    private TextView backgroundColorView;
    private TextView backgroundAudioView;
    private TextView backgroundAudioMd5View;
    private TextView layerJsonView;

    public PlanDataCardView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.plan_data_card,this,true);
        serialView = (TextView) findViewById(R.id.serial);
        planIdView = (TextView) findViewById(R.id.planId);
        screenIdView = (TextView) findViewById(R.id.screenId);
        beginDateView = (TextView) findViewById(R.id.beginDate);
        endDateView = (TextView) findViewById(R.id.endDate);
        backgroundColorView = (TextView) findViewById(R.id.backgroundColor);
        backgroundAudioView = (TextView) findViewById(R.id.backgroundAudio);
        backgroundAudioMd5View = (TextView) findViewById(R.id.backgroundAudioMD5);
        layerJsonView = (TextView) findViewById(R.id.layerJson);
    }

    public void setScreenData(Screen screen){
        // Each %s formats the getter's value with String.valueOf, so a null field prints as the
        // text null instead of throwing.
        planIdView.setText(String.format("planId：%s",screen.getPlanId()));
        screenIdView.setText(String.format("screenId：%s",screen.getScrId()));
        beginDateView.setText(String.format("开始日期：%s",screen.getBeginDate()));
        endDateView.setText(String.format("结束日期：%s",screen.getEndDate()));
        backgroundColorView.setText(String.format("背景颜色：%s",screen.getBackground()));
        backgroundAudioView.setText(String.format("背景音乐：%s",screen.getBackgroundAudio()));
        backgroundAudioMd5View.setText(String.format("背景音乐MD5：%s",screen.getFilemd5()));
        // A new Gson is built on each call; pretty printing puts every field on its own indented
        // line, and a null layer list is written as the text null.
        layerJsonView.setText(new GsonBuilder().setPrettyPrinting().create().toJson(screen.getLayerList()));
    }

    /**
     * Only sets the number shown on the card; the caller decides the numbering.
     */
    public void setSerial(int serial){
        serialView.setText(String.valueOf(serial));
    }
}
