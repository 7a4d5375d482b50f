/*
 * Shows a long-duration toast with the given text in the given context.
 */
package com.torsania.player.sdk.view;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(String content, Context mContext) {
        Toast toast = Toast.makeText(mContext, content, Toast.LENGTH_LONG);
        toast.show();

    }
}
