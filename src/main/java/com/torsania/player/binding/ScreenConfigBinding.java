/*
 * Binds the screen_config layout. bind resolves seven children under the RelativeLayout root. The
 * binding keeps the four margin and size EditText fields and the switch. configLayout and
 * switchLayout get no fields, but bind fails without them. Only the three-argument inflate is
 * offered.
 */
package com.torsania.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.torsania.player.R;

public final class ScreenConfigBinding {
  private final RelativeLayout rootView;

  public final EditText etMarginLeft;

  public final EditText etMarginTop;

  public final EditText etScreenHeight;

  public final EditText etScreenWidth;

  public final Switch switchButton;

  /**
   * configLayout and switchLayout come in null-checked and are dropped, so callers reach them only
   * by searching under getRoot().
   */
  private ScreenConfigBinding(RelativeLayout rootView,
      LinearLayout configLayout, EditText etMarginLeft,
      EditText etMarginTop, EditText etScreenHeight,
      EditText etScreenWidth, Switch switchButton,
      LinearLayout switchLayout) {
    this.rootView = rootView;
    this.etMarginLeft = etMarginLeft;
    this.etMarginTop = etMarginTop;
    this.etScreenHeight = etScreenHeight;
    this.etScreenWidth = etScreenWidth;
    this.switchButton = switchButton;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ScreenConfigBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; addView attaches on request, and fails if parent is null
    // then.
    View root = inflater.inflate(R.layout.screen_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScreenConfigBinding bind(View rootView) {
    // Looks up each child view in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "configLayout";
      // This lookup runs first, so a layout lacking configLayout reports it even when the text
      // fields are missing too.
      LinearLayout configLayout = rootView.findViewById(R.id.configLayout);
      if (configLayout == null) {
        break missingId;
      }

      missingId = "etMarginLeft";
      EditText etMarginLeft = rootView.findViewById(R.id.etMarginLeft);
      if (etMarginLeft == null) {
        break missingId;
      }

      missingId = "etMarginTop";
      EditText etMarginTop = rootView.findViewById(R.id.etMarginTop);
      if (etMarginTop == null) {
        break missingId;
      }

      missingId = "etScreenHeight";
      EditText etScreenHeight = rootView.findViewById(R.id.etScreenHeight);
      if (etScreenHeight == null) {
        break missingId;
      }

      missingId = "etScreenWidth";
      EditText etScreenWidth = rootView.findViewById(R.id.etScreenWidth);
      if (etScreenWidth == null) {
        break missingId;
      }

      missingId = "switchButton";
      Switch switchButton = rootView.findViewById(R.id.switchButton);
      if (switchButton == null) {
        break missingId;
      }

      missingId = "switchLayout";
      LinearLayout switchLayout = rootView.findViewById(R.id.switchLayout);
      if (switchLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new ScreenConfigBinding((RelativeLayout) rootView, configLayout, etMarginLeft,
          etMarginTop, etScreenHeight, etScreenWidth, switchButton, switchLayout);
    }
    // missingId always names the lookup that broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
