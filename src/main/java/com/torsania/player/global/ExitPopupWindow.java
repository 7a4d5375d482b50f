/*
 * Builds the popup menu that the player shows over its content: a window of buttons inflated from
 * a binding. Each button's click first dismisses the popup and then hands the click to a listener
 * the caller supplied. Callers create the window, attach listeners through the set methods, and
 * then show it. A button with no listener does nothing on click, except cancel, which is wired
 * here. The exit button carries two handlers at once: a click handler for exit, and a key handler
 * that watches digit presses for a fixed sequence.
 */
package com.torsania.player.global;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torsania.player.R;
import com.torsania.player.binding.MenuPanelBinding;
import com.torsania.player.sdk.util.Logger;

public class ExitPopupWindow extends PopupWindow {

    /**
     * Holds the inflated views for the whole life of the window. Every set method reaches its
     * button through it, so it must be assigned before any of them runs, which the constructor
     * does.
     */
    private MenuPanelBinding binding;

    public ExitPopupWindow(Context context) {
        super(context);
        binding = MenuPanelBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popupWindowAnimStyle);
        // A non-null background is what lets the outside-touch setting below dismiss the popup on
        // older platform releases; a transparent one keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable so that key events from a remote or keyboard go to the popup's buttons instead
        // of the activity behind it; the digit listener on the exit button depends on this.
        setFocusable(true);
        setOutsideTouchable(true);

        // Each button is made focusable so it can be reached and pressed with directional keys,
        // not only by touch.
        binding.exitButton.setFocusable(true);
        binding.powerOffButton.setFocusable(true);
        binding.changeServerButton.setFocusable(true);
        binding.settingButton.setFocusable(true);
        binding.playerInfoButton.setFocusable(true);
        binding.lookPlanButton.setFocusable(true);
        binding.lookMenuButton.setFocusable(true);
        binding.windowModeSettingButton.setFocusable(true);
        binding.cancelButton.setFocusable(true);

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitPopupWindow.this.dismiss();
            }
        });
        // Hidden from the start; setHiddenListener still wires it, but the button cannot be
        // pressed while its visibility stays GONE.
        binding.changeServerButton.setVisibility(View.GONE);

    }

    /**
     * Wraps the given listener so the popup closes before it runs. The listener must be non-null
     * because it is called on every click, and a second call replaces the earlier wrapper.
     */
    public void setHiddenListener(final View.OnClickListener listener) {
        binding.changeServerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitPopupWindow.this.dismiss();
                listener.onClick(v);
            }
        });
    }

    public void setUnlockListener(final View.OnClickListener listener) {
        binding.exitButton.setOnKeyListener(new View.OnKeyListener() {
            // Digits typed while the exit button has focus, kept across key events for as long as
            // this listener stays installed.
            private StringBuilder keyBuffer = new StringBuilder();

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key releases count, so one press adds one digit rather than two (down and
                // up).
                if(event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode){
                        case KeyEvent.KEYCODE_0: keyBuffer.append("0");break;
                        case KeyEvent.KEYCODE_1: keyBuffer.append("1");break;
                        case KeyEvent.KEYCODE_2: keyBuffer.append("2");break;
                        case KeyEvent.KEYCODE_3: keyBuffer.append("3");break;
                        case KeyEvent.KEYCODE_4: keyBuffer.append("4");break;
                        case KeyEvent.KEYCODE_5: keyBuffer.append("5");break;
                        case KeyEvent.KEYCODE_6: keyBuffer.append("6");break;
                        case KeyEvent.KEYCODE_7: keyBuffer.append("7");break;
                        case KeyEvent.KEYCODE_8: keyBuffer.append("8");break;
                        case KeyEvent.KEYCODE_9: keyBuffer.append("9");break;
                        // A non-digit key is the only thing that empties the buffer. A stray digit
                        // typed before the sequence, for example one extra digit giving eight
                        // characters, therefore blocks a match until a non-digit key is pressed.
                        default: keyBuffer.delete(0,keyBuffer.length());
                    }
                    Logger.d("ExitPopupWindow","onKey: " + keyBuffer.toString());
                    // Matches only when the whole buffer equals the fixed sequence exactly. The
                    // buffer is not cleared after a match, so matching again needs a non-digit key
                    // first.
                    if ( "1155665".equals(keyBuffer.toString()) ) {
                        Logger.e("ExitPopupWindow", "correct!");
                        ExitPopupWindow.this.dismiss();
                        listener.onClick(v);
                    }
                }
                // Returning false leaves the event unconsumed, so the button's normal key
                // handling, such as firing its click on confirm, still happens.
                return false;
            }
        });
    }

    /**
     * Shares the exit button with setUnlockListener: this method sets its click handler and the
     * other sets its key handler, so both can be installed together.
     */
    public void setExitListener(final View.OnClickListener listener) {
        binding.exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitPopupWindow.this.dismiss();
                listener.onClick(v);
            }
        });
    }

    public void setMenuListener(final View.OnClickListener listener) {
        binding.lookMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitPopupWindow.this.dismiss();
                listener.onClick(v);
            }
        });
    }

    public void setPlanDataListener(final View.OnClickListener listener) {
        binding.lookPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitPopupWindow.this.dismiss();
                listener.onClick(v);
            }
        });
    }

    public void setPlayerInfoListener(final View.OnClickListener listener) {
        binding.playerInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitPopupWindow.this.dismiss();
                listener.onClick(v);
            }
        });
    }

    public void setExtraListener(final View.OnClickListener listener) {
        binding.powerOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitPopupWindow.this.dismiss();
                listener.onClick(v);
            }
        });
    }

    public void setSettingsListener(final View.OnClickListener listener) {
        binding.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitPopupWindow.this.dismiss();
                listener.onClick(v);
            }
        });
    }

    public void setWindowConfigListener(final View.OnClickListener listener) {
        binding.windowModeSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExitPopupWindow.this.dismiss();
                listener.onClick(view);
            }
        });
    }

}
