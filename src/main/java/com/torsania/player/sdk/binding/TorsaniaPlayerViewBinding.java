/*
 * Looks up eight views of the player screen under the parent that torsania_player_view is inflated
 * into, and keeps seven of them as fields. inflate adds the layout to parent and binds against
 * parent itself, so the lookups search the whole parent, not only the new views. bind checks each
 * view in a fixed order and throws a NullPointerException naming the first one missing.
 * negativeInfo must be present even though no field holds it.
 */
package com.torsania.player.sdk.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsania.player.sdk.R;

/**
 * Binds torsania_player_view, which is inflated into a caller-supplied parent. Every field is
 * non-null once bind returns.
 */
public final class TorsaniaPlayerViewBinding {
  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ImageView imgDisconnect;

  @NonNull
  public final FrameLayout screenContainerLayout;

  @NonNull
  public final TextView startProcess;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvOutOfMenuTime;

  @NonNull
  public final TextView tvSdcardIsFull;

  private TorsaniaPlayerViewBinding(@NonNull View rootView, @NonNull TextView errorTextView,
      @NonNull ImageView imgDisconnect, @NonNull TextView negativeInfo,
      @NonNull FrameLayout screenContainerLayout, @NonNull TextView startProcess,
      @NonNull TextView tvAlert, @NonNull TextView tvOutOfMenuTime,
      @NonNull TextView tvSdcardIsFull) {
    this.errorTextView = errorTextView;
    this.imgDisconnect = imgDisconnect;
    this.screenContainerLayout = screenContainerLayout;
    this.startProcess = startProcess;
    this.tvAlert = tvAlert;
    this.tvOutOfMenuTime = tvOutOfMenuTime;
    this.tvSdcardIsFull = tvSdcardIsFull;
  }

  @NonNull
  public static TorsaniaPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // bind runs on parent afterwards, so a null parent is refused with a NullPointerException
    // whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.torsania_player_view, parent);
    // If parent already holds another view with one of these IDs, findViewById may return that
    // view instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static TorsaniaPlayerViewBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so that a missing one can be reported.
    String id;
    missingId: {
      id = "errorTextView";
      TextView errorTextView = rootView.findViewById(R.id.errorTextView);
      if (errorTextView == null) {
        break missingId;
      }

      id = "imgDisconnect";
      // Several resource IDs here are snake_case (img_disconnect, tv_alert, tv_out_of_menu_time,
      // tv_sdcard_is_full), while id records the camel-case field name used in the message.
      ImageView imgDisconnect = rootView.findViewById(R.id.img_disconnect);
      if (imgDisconnect == null) {
        break missingId;
      }

      id = "negativeInfo";
      TextView negativeInfo = rootView.findViewById(R.id.negativeInfo);
      if (negativeInfo == null) {
        break missingId;
      }

      id = "screenContainerLayout";
      FrameLayout screenContainerLayout = rootView.findViewById(R.id.screenContainerLayout);
      if (screenContainerLayout == null) {
        break missingId;
      }

      id = "startProcess";
      TextView startProcess = rootView.findViewById(R.id.startProcess);
      if (startProcess == null) {
        break missingId;
      }

      id = "tvAlert";
      TextView tvAlert = rootView.findViewById(R.id.tv_alert);
      if (tvAlert == null) {
        break missingId;
      }

      id = "tvOutOfMenuTime";
      TextView tvOutOfMenuTime = rootView.findViewById(R.id.tv_out_of_menu_time);
      if (tvOutOfMenuTime == null) {
        break missingId;
      }

      id = "tvSdcardIsFull";
      TextView tvSdcardIsFull = rootView.findViewById(R.id.tv_sdcard_is_full);
      if (tvSdcardIsFull == null) {
        break missingId;
      }

      return new TorsaniaPlayerViewBinding(rootView, errorTextView, imgDisconnect, negativeInfo,
          screenContainerLayout, startProcess, tvAlert, tvOutOfMenuTime, tvSdcardIsFull);
    }
    // Example: with errorTextView and imgDisconnect found but negativeInfo absent, id is
    // "negativeInfo" and the message is "Missing required view with ID: negativeInfo".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
