/*
 * Gives typed access to the info text and the switch of the layout_optionchange_button layout.
 * inflate builds the layout as a detached tree, optionally adds its root to parent, and passes
 * that root to bind. bind finds both views by ID and throws a NullPointerException naming the
 * first one missing.
 */
package com.torsania.player.sdk.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.torsania.player.sdk.R;

public final class OptionChangeButtonBinding {
  @NonNull
  public final TextView info;

  @NonNull
  public final Switch switchView;

  private OptionChangeButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView info,
      @NonNull Switch switchView) {
    this.info = info;
    this.switchView = switchView;
  }

  @NonNull
  public static OptionChangeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root rather than parent, so bind
    // searches only the new tree.
    View root = inflater.inflate(R.layout.layout_optionchange_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionChangeButtonBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so that a missing one can be reported.
    String id;
    missingId: {
      id = "info";
      TextView info = rootView.findViewById(R.id.info);
      if (info == null) {
        break missingId;
      }

      id = "switchView";
      Switch switchView = rootView.findViewById(R.id.switchView);
      if (switchView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new OptionChangeButtonBinding((LinearLayout) rootView, info, switchView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
