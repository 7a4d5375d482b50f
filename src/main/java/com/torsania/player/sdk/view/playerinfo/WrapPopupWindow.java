/*
 * Popup that shows a PlayerInfoView at 75% of the ad width, truncated to whole pixels. Its height
 * is WRAP_CONTENT, so the popup grows with the content instead of taking a fixed share of the ad
 * height like the other popups.
 */
package com.torsania.player.sdk.view.playerinfo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.R;

public class WrapPopupWindow extends PopupWindow {

    public WrapPopupWindow(Context context) {
        super(context);
        setWidth((int) (PlayerController.getInstance().getAdWidth()*0.75));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        PlayerInfoView playerInfoView = new PlayerInfoView(context);
        playerInfoView.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));
        setContentView(playerInfoView);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popupWindowAnimStyle);
    }

}
