/*
 * Shows the privacy-policy prompt as a focusable popup window built from its own inflated layout.
 * Two buttons open a plain alert with the privacy policy or the user agreement text. The other two
 * pass the choice to the caller's callback. The popup never dismisses itself on a choice, so the
 * callback owner decides what happens to it and to the screen beneath.
 */
package com.torsania.player.splash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.torsania.player.R;
import com.torsania.player.binding.PrivacyPolicyBinding;

public class PrivacyPolicyPopup extends PopupWindow {
    private final PrivacyPolicyBinding binding;
    private Context context;
    /**
     * Called without a null check by the agree and disagree buttons, so it must not be null.
     */
    private PrivacyPolicyPopup.PrivacyPolicyCallback listener;

    public PrivacyPolicyPopup(Context context, PrivacyPolicyPopup.PrivacyPolicyCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.binding = PrivacyPolicyBinding.inflate(LayoutInflater.from(context));

        setContentView(binding.getRoot());
        bindClickListeners();

        // 设置popup属性
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable lets the popup take key events, so Back reaches it and dismisses it.
        setFocusable(true);
        // Taps outside the popup do not dismiss it, so the user has to pick one of its buttons.
        setOutsideTouchable(false);
    }

    /**
     * Called once from the constructor; calling it again just replaces the same four listeners.
     */
    public void bindClickListeners() {
        // 设置点击事件
        binding.privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setMessage(R.string.text_privacy_policy)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            // Left empty because the dialog closes itself when its positive button
                            // is pressed.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        });
        binding.userPolicyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setMessage(R.string.text_user_agreement)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        });
        binding.disAgreeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only notifies the callback; the popup stays showing until the owner dismisses it
                // or finishes.
                listener.onDisagree();
            }
        });
        binding.agreeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onAgree();
            }
        });
    }

    /**
     * Package-private, so only code in this package can supply the callback.
     */
    interface PrivacyPolicyCallback {
        void onAgree();

        void onDisagree();
    }
}
