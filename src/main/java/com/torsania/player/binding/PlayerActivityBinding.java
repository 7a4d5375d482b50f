/*
 * Binds the player_activity layout. bind requires exitButton, fragContainer, torsaniaPlayerView
 * and rootLayout to be found under the root. The binding keeps only exitButton and
 * torsaniaPlayerView besides the FrameLayout root.
 */
package com.torsania.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.torsania.player.R;
import com.torsania.player.sdk.view.playerViews.TorsaniaPlayerView;

public final class PlayerActivityBinding {
  private final FrameLayout rootView;

  public final Button exitButton;

  public final TorsaniaPlayerView torsaniaPlayerView;

  /**
   * fragContainer and rootLayout are validated by bind but not stored, so they must be found again
   * through getRoot() when needed.
   */
  private PlayerActivityBinding(FrameLayout rootView, Button exitButton,
      FrameLayout fragContainer, TorsaniaPlayerView torsaniaPlayerView,
      FrameLayout rootLayout) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.torsaniaPlayerView = torsaniaPlayerView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static PlayerActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlayerActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given; addView attaches it afterwards only if
    // requested.
    View root = inflater.inflate(R.layout.player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerActivityBinding bind(View rootView) {
    // Looks up each child view in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "exitButton";
      Button exitButton = rootView.findViewById(R.id.exitButton);
      if (exitButton == null) {
        break missingId;
      }

      missingId = "fragContainer";
      FrameLayout fragContainer = rootView.findViewById(R.id.fragContainer);
      if (fragContainer == null) {
        break missingId;
      }

      missingId = "torsaniaPlayerView";
      TorsaniaPlayerView torsaniaPlayerView = rootView.findViewById(R.id.torsaniaPlayerView);
      if (torsaniaPlayerView == null) {
        break missingId;
      }

      missingId = "rootLayout";
      // findViewById also matches rootView itself when its own id equals the one asked for, so
      // rootLayout may turn out to be the root.
      FrameLayout rootLayout = rootView.findViewById(R.id.rootLayout);
      if (rootLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new PlayerActivityBinding((FrameLayout) rootView, exitButton, fragContainer,
          torsaniaPlayerView, rootLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
