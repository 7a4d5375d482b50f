package com.torsania.player.sdk.view.playerViews.layerViews.materialViews;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torsania.player.sdk.view.Dismissible;
import com.torsania.player.sdk.view.playerViews.layer.AdLayerView;
import com.torsania.player.sdk.view.playerViews.layer.WebLayerView;

/**
 * Web page material of an ad layer: the web layer's WebView, with its settings and its
 * MaterialWebViewClient and MaterialChromeClient, loading the URL that prepare gets.
 */
@SuppressLint("ViewConstructor")
public class MaterialWebView extends WebLayerView implements MaterialView {
    private Dismissible loadedListener;
    private AdLayerView parentLayerView;

    public MaterialWebView(Context context) {
        super(context, null);
    }

    public void setOnMaterialLoadedListener(Dismissible listener) {
        loadedListener = listener;
    }

    public void setParentLayerView(AdLayerView layer) {
        parentLayerView = layer;
    }

    /**
     * Loads the page, reports the material loaded and lets the layer stop the previous material.
     */
    @Override
    public void prepare(String url) {
        loadUrl(url);
        if (loadedListener != null) {
            loadedListener.dismiss();
        }
        if (parentLayerView != null) {
            parentLayerView.stop();
        }
    }

    @Override
    public void play() {
    }
}
