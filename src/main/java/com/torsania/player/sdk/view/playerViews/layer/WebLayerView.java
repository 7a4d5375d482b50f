/*
 * Shows a web page as a transparent screen layer, loading the URL of the layer's first material
 * item. A static initializer runs hookWebViewFactory before any instance exists. When no WebView
 * provider has been created yet, it uses reflection to create one and install it. The constructor
 * applies cache, JavaScript, media and transparency settings and installs the nested clients.
 * Those clients keep http and https navigation in this view, refuse pages with SSL errors and send
 * console output to Logger. start loads the URL only when it differs from the last one loaded,
 * then shows the view and notifies the loaded listener.
 */
package com.torsania.player.sdk.view.playerViews.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torsania.player.sdk.R;
import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.view.ActionListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class WebLayerView
        extends WebView
implements LayerView
{
    private String              currentUrl;
    
    /**
     * Last URL passed to loadUrl, which start compares against to avoid reloading the same page.
     */
    private String              loadedUrl;
    
    private Context             context;
    
    private Layer               layer;
    
    private ActionListener      layerLoadedListener;
    
    public static class MaterialWebViewClient
    extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {}
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
        {
            // Only http and https links are loaded, and they load in this same view. Because the
            // method returns true for every URL, links with any other scheme are dropped.
            if ((paramString.startsWith("http://")) || (paramString.startsWith("https://"))) {
                paramWebView.loadUrl(paramString);
            }
            return true;
        }
        
        @Override
        public void onReceivedError(WebView paramWebView, WebResourceRequest paramWebResourceRequest,
                WebResourceError paramWebResourceError)
        {
            super.onReceivedError(paramWebView, paramWebResourceRequest, paramWebResourceError);
        }
        
        @Override
        public void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler,
                SslError paramSslError)
        {
            // Cancelling stops loading any page whose certificate fails validation.
            paramSslErrorHandler.cancel();
        }
    }
    
    public static class MaterialChromeClient
    extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView paramWebView, int paramInt) {}
        
        @Override
        public boolean onConsoleMessage(ConsoleMessage paramConsoleMessage)
        {
            // Joins the message, line number and source id into one log line. Returning true below
            // marks the message as handled.
            String str = String.format("%s --FromLine%d of %s", new Object[] { paramConsoleMessage.message(),
                    Integer.valueOf(paramConsoleMessage.lineNumber()), paramConsoleMessage.sourceId() });
            if (paramConsoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                Logger.e("MaterialWebView", str);
            } else {
                Logger.d("MaterialWebView", str);
            }
            return true;
        }
    }
    
    public static void hookWebViewFactory()
    {
        int sdkInt = Build.VERSION.SDK_INT;
        try
        {
            Class class1 = Class.forName("android.webkit.WebViewFactory");
            
            Field sProviderInstanceField = class1.getDeclaredField("sProviderInstance");
            sProviderInstanceField.setAccessible(true);
            
            // A non-null value means a provider already exists, so nothing is replaced.
            if (sProviderInstanceField.get(null) != null)
            {
                Logger.d("MaterialWebView", "sProviderInstance isn't null");
                return;
            }
            Method getProviderClassMethod = null;
            // Above API 22 the provider class comes from getProviderClass, and on API 22 from
            // getFactoryClass. Below 22 no instance is created.
            if (sdkInt > 22)
            {
                getProviderClassMethod = class1.getDeclaredMethod("getProviderClass");
            }
            else
            {
                if (sdkInt == 22)
                {
                    getProviderClassMethod = class1.getDeclaredMethod("getFactoryClass");
                }
                else
                {
                    Logger.i("MaterialWebView", "Don't need to Hook WebView");
                    return;
                }
            }
            getProviderClassMethod.setAccessible(true);
            
            Class factoryProviderClass = (Class)getProviderClassMethod.invoke(class1);
            
            Class delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor delegateConstructor = factoryProviderClass.getConstructor(new Class[] { delegateClass });
            if (delegateConstructor != null) {
                delegateConstructor.setAccessible(true);
                Constructor providerConstructor = delegateClass.getDeclaredConstructor(new Class[0]);
                providerConstructor.setAccessible(true);
                
                // A new WebViewDelegate, built with its no-argument constructor, is passed to the
                // provider constructor that takes one, giving the provider instance.
                Object providerInstance = delegateConstructor.newInstance(new Object[] { providerConstructor.newInstance(new Object[0]) });
                Logger.d("MaterialWebView", "sProviderInstance:{}" + providerInstance);
                
                // The get(null) call above succeeded, so the field is static and the first
                // argument here is ignored; the instance becomes the process-wide provider.
                sProviderInstanceField.set("sProviderInstance", providerInstance);
            }
            Logger.d("MaterialWebView", "Hook done!");
        }
        catch (Throwable e)
        {
            // Any reflection failure is only logged and does not propagate out of the static
            // initializer.
            Logger.e("MaterialWebView", "Hook failed!", e);
        }
    }
    
    /**
     * Runs once per class load, before any WebLayerView is constructed.
     */
    static
    {
        hookWebViewFactory();
    }
    
    public WebLayerView(Context context, Layer layer)
    {
        super(context);
        this.context = context;
        this.layer = layer;
        initWebSettings();
    }
    
    private void initWebSettings()
    {
        WebSettings settings = getSettings();
        // App cache lives in the app's files directory, capped at 50 * 1024 * 1024 = 52,428,800
        // bytes.
        settings.setAppCachePath(this.context.getFilesDir().getAbsolutePath() + "/cache/");
        settings.setAppCacheMaxSize(50 * 1024 * 1024);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // Cached resources are used whenever they are present, even if expired, and the network is
        // used only for missing ones.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setWebViewClient(new MaterialWebViewClient());
        setWebChromeClient(new MaterialChromeClient());
        if (Build.VERSION.SDK_INT >= 17) {
            // Lets page media start without a user tap, on API 17 and later where this setting
            // exists.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        setInitialScale(100);
        if (Build.VERSION.SDK_INT >= 21) {
            // Allows http resources inside https pages on API 21 and later.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setUserAgentString("PC");
        
        setBackgroundResource(R.color.white);
        
        // Colour 0 and alpha 0 give a fully transparent background in place of the white resource
        // set just before.
        setBackgroundColor(0);
        getBackground().setAlpha(0);
        
        setOnKeyListener(new OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // The back key goes to the previous page while there is history; otherwise the
                // event is left to other handlers.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)
                        && (WebLayerView.this.canGoBack()))
                {
                    WebLayerView.this.goBack();
                    return true;
                }
                return false;
            }
        });
    }
    
    @Override
    public void start(long startTimeStamp)
    {
        // Without material, start returns before showing the view or notifying the loaded
        // listener.
        List<MaterialItem> itemList = layer.getItemList();
        if (itemList == null || itemList.size() < 1) {// 未拉取到物料信息
            Logger.e("MaterialWebView", "start: not have material");
            return;
        }
        currentUrl = itemList.get(0).getMatUrl();
        if (!TextUtils.isEmpty(currentUrl)) {
            // Repeated starts with the same URL keep the current page instead of reloading it. An
            // empty URL loads nothing, but the view is still shown and the listener notified.
            if (!currentUrl.equals(loadedUrl)) {
                this.loadUrl(currentUrl);
                loadedUrl = currentUrl;
            }
        }
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        if (layerLoadedListener != null) {
            layerLoadedListener.onAction();
        }
    }
    
    @Override
    public void pause()
    {
        
    }
    
    @Override
    public void resume()
    {
        
    }
    
    @Override
    public void stop()
    {
        
    }
    
    @Override
    public ScreenType getScreenType()
    {
        return null;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent)
    {
        Logger.d("MaterialWebView", "onTouchEvent:" + paramMotionEvent.getAction());
        
        // Taking focus when a touch is released lets key events reach this view, including the
        // back-key handling set up in initWebSettings.
        if ((paramMotionEvent.getAction() == MotionEvent.ACTION_UP) && (!hasFocus())) {
            requestFocus();
        }
        return super.onTouchEvent(paramMotionEvent);
    }
    
    @Override
    public void release()
    {
        // destroy leaves this WebView unusable, so no other method should be called after release.
        destroy();
        loadedUrl = null;
        layer = null;
        layerLoadedListener = null;
    }
    
    @Override
    public void setLayerLoadedListener(ActionListener layerLoadedListener)
    {
        this.layerLoadedListener = layerLoadedListener;
    }
}
