/*
 * WebView that loads the URL of a web-page layer's first material. It is set up with JavaScript,
 * DOM storage, an app cache under files/cache, cache-first loading and media autoplay. It uses
 * MaterialWebView's clients, draws a transparent background, turns the back key into page
 * navigation, and destroys itself when detached from the window.
 */
package com.torsania.player.plan.showView;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torsania.player.R;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialWebView;

public class WebLayerView extends WebView {
  public WebLayerView(Context context) {
    super(context);
    initWebView();
  }

  private void initWebView() {
    /* 缓存和js */
    WebSettings settings = getSettings();
    settings.setAppCachePath(getContext().getFilesDir().getAbsolutePath() + "/cache/");
    // 50 * 1024 * 1024 = 52,428,800 bytes.
    settings.setAppCacheMaxSize(50 * 1024 * 1024);    // 50MB
    settings.setAppCacheEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setJavaScriptEnabled(true);
    // Cached resources are used whenever present, even if expired; the network is used only when
    // no cached copy exists.
    settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    setWebViewClient(new MaterialWebView.MaterialWebViewClient());
    setWebChromeClient(new MaterialWebView.MaterialChromeClient());
    /* 媒体自动播放 */
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
      // Lets page media start playing without a user gesture.
      settings.setMediaPlaybackRequiresUserGesture(false);
    }
    // Starts the page at 100 percent scale.
    setInitialScale(100);
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      // HTTPS pages may load HTTP resources.
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    // Replaces the whole default user agent with the literal string "PC".
    settings.setUserAgentString("PC");
    /* webview透明背景: 设置 */
    setBackgroundResource(R.color.transparent);
    this.setBackgroundColor(Color.TRANSPARENT);
    // The background is set by resource, by color and by alpha 0, so it stays transparent.
    getBackground().setAlpha(0);
    /* 返回键按下时网页后退 */
    setOnKeyListener(new OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled; back steps back in page history when possible, otherwise false
        // lets the key reach the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
            return true;
          }
        }
        return false;
      }
    });
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // The WebView is destroyed on detach, so once removed from matContainer it cannot be reused.
    destroy();
  }

  public void setLayer(Layer layer) {
    // Only the first item's URL is loaded.
    MaterialItem webPageItem = layer.getItemList().get(0);
    loadUrl(webPageItem.getMatUrl());
  }
}
