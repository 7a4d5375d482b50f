/*
 * Gives typed access to the material layer views of layout_uniscreen_adlayer: a download progress
 * view, a container, and image and video views of the SDK's own classes. inflate adds the layout
 * into a non-null parent and then binds against parent. bind finds the four views in a fixed order
 * and throws a NullPointerException naming the first one missing.
 */
package com.torsania.player.sdk.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torsania.player.sdk.R;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialDownProgressView;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialImageView4UniScreen;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialVideoView4UniScreen;

public final class UniScreenAdLayerBinding {
  @NonNull
  public final MaterialDownProgressView downloadProgress;

  @NonNull
  public final FrameLayout matContainer;

  @NonNull
  public final MaterialImageView4UniScreen matImageView;

  @NonNull
  public final MaterialVideoView4UniScreen matVideoView;

  private UniScreenAdLayerBinding(@NonNull View rootView,
      @NonNull MaterialDownProgressView downloadProgress, @NonNull FrameLayout matContainer,
      @NonNull MaterialImageView4UniScreen matImageView,
      @NonNull MaterialVideoView4UniScreen matVideoView) {
    this.downloadProgress = downloadProgress;
    this.matContainer = matContainer;
    this.matImageView = matImageView;
    this.matVideoView = matVideoView;
  }

  @NonNull
  public static UniScreenAdLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Null is refused because bind must search parent for the inflated views; the exception
    // message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_uniscreen_adlayer, parent);
    return bind(parent);
  }

  @NonNull
  public static UniScreenAdLayerBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so that a missing one can be reported.
    String id;
    missingId: {
      id = "downloadProgress";
      // Each lookup takes the SDK view class from the local, so a view with the right ID but
      // another class throws ClassCastException rather than being reported as missing.
      MaterialDownProgressView downloadProgress = rootView.findViewById(R.id.downloadProgress);
      if (downloadProgress == null) {
        break missingId;
      }

      id = "matContainer";
      FrameLayout matContainer = rootView.findViewById(R.id.matContainer);
      if (matContainer == null) {
        break missingId;
      }

      id = "matImageView";
      MaterialImageView4UniScreen matImageView = rootView.findViewById(R.id.matImageView);
      if (matImageView == null) {
        break missingId;
      }

      id = "matVideoView";
      MaterialVideoView4UniScreen matVideoView = rootView.findViewById(R.id.matVideoView);
      if (matVideoView == null) {
        break missingId;
      }

      return new UniScreenAdLayerBinding(rootView, downloadProgress, matContainer, matImageView,
          matVideoView);
    }
    // For example, a layout lacking matImageView fails after downloadProgress and matContainer are
    // found, with "Missing required view with ID: matImageView".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
