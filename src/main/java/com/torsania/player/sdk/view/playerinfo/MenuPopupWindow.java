/*
 * Popup that holds a MenuDataView, sized to 75% of the ad width and 90% of the ad height from
 * PlayerController, truncated to whole pixels. For example, a 1920×1080 ad area gives a 1440×972
 * popup.
 */
package com.torsania.player.sdk.view.playerinfo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.R;

public class MenuPopupWindow extends PopupWindow {

    public MenuPopupWindow(Context context) {
        super(context);
        setWidth((int) (PlayerController.getInstance().getAdWidth()*0.75));
        setHeight((int) (PlayerController.getInstance().getAdHeight()*0.9));
        MenuDataView dataView = new MenuDataView(context);
        dataView.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));
        setContentView(dataView);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popupWindowAnimStyle);
    }
}
