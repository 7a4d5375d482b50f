/*
 * Gives material views a FrameLayout base whose MaterialView lifecycle methods and whose listener
 * and parent setters do nothing, so a subclass overrides only the steps it needs. It also keeps
 * one boolean with a getter and setter, and a subclass may redirect the setter to a field of its
 * own.
 */
package com.torsania.player.sdk.view.playerViews.layerViews.materialViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torsania.player.sdk.view.Dismissible;
import com.torsania.player.sdk.view.playerViews.layer.AdLayerView;

public abstract class BaseMaterialView extends FrameLayout implements MaterialView {
    /**
     * Returned by getStopPreMatViewAtVideoPlay; a subclass that overrides the setter can leave
     * this value unchanged.
     */
    private boolean stopPreMatViewAtVideoPlay;

    public BaseMaterialView(Context context) {
        super(context);
    }


    public boolean getStopPreMatViewAtVideoPlay() {
        return stopPreMatViewAtVideoPlay;
    }

    public void setStopPreMatViewAtVideoPlay(boolean stopPreMatViewAtVideoPlay) {
        this.stopPreMatViewAtVideoPlay = stopPreMatViewAtVideoPlay;
    }

    public BaseMaterialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void release() {

    }

    public void setOnMaterialLoadedListener(Dismissible listener){

    }


    public void setParentLayerView(AdLayerView layerView) {

    }

    @Override
    public void prepare(String matMd5) {

    }

    @Override
    public void play() {

    }

    @Override
    public void stop() {

    }
}
