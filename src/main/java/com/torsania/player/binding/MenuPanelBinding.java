/*
 * Gives typed access to the nine buttons of the menu panel layout and to its root LinearLayout.
 * Both inflate overloads end in bind, and the one-argument form inflates with no parent and does
 * not attach. bind looks up the buttons in a fixed order and throws a NullPointerException naming
 * the first id not found, so renaming or removing a button in the layout fails here rather than
 * when a click listener is set.
 */
package com.torsania.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torsania.player.R;

public final class MenuPanelBinding {
  /**
   * Held only so getRoot can return the same view that was passed to bind, for the caller to place
   * on screen.
   */
  private final LinearLayout rootView;

  public final Button cancelButton;

  public final Button changeServerButton;

  public final Button exitButton;

  public final Button lookMenuButton;

  public final Button lookPlanButton;

  public final Button playerInfoButton;

  public final Button powerOffButton;

  public final Button settingButton;

  public final Button windowModeSettingButton;

  private MenuPanelBinding(LinearLayout rootView, Button cancelButton, Button changeServerButton,
      Button exitButton, Button lookMenuButton, Button lookPlanButton, Button playerInfoButton,
      Button powerOffButton, Button settingButton, Button windowModeSettingButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.changeServerButton = changeServerButton;
    this.exitButton = exitButton;
    this.lookMenuButton = lookMenuButton;
    this.lookPlanButton = lookPlanButton;
    this.playerInfoButton = playerInfoButton;
    this.powerOffButton = powerOffButton;
    this.settingButton = settingButton;
    this.windowModeSettingButton = windowModeSettingButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from a parent and is not attached;
   * the caller adds getRoot() wherever it belongs.
   */
  public static MenuPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MenuPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation itself never attaches. attachToParent true requires a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.menu_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuPanelBinding bind(View rootView) {
    // Each lookup records its id name so that a missing view can be reported.
    String missingId;
    // Lookups run in declaration order and stop at the first miss. For example, if only btnExit is
    // absent, the first two lookups succeed, missingId holds "btnExit" at the break, and the
    // message reads "Missing required view with ID: btnExit". Any later missing ids go unreported
    // until this one is fixed.
    missing: {
      missingId = "btnCancel";
      Button cancelButton = rootView.findViewById(R.id.btnCancel);
      if (cancelButton == null) {
        break missing;
      }

      missingId = "btnChangeServer";
      Button changeServerButton = rootView.findViewById(R.id.btnChangeServer);
      if (changeServerButton == null) {
        break missing;
      }

      missingId = "btnExit";
      Button exitButton = rootView.findViewById(R.id.btnExit);
      if (exitButton == null) {
        break missing;
      }

      missingId = "btnLookMenu";
      Button lookMenuButton = rootView.findViewById(R.id.btnLookMenu);
      if (lookMenuButton == null) {
        break missing;
      }

      missingId = "btnLookPlan";
      Button lookPlanButton = rootView.findViewById(R.id.btnLookPlan);
      if (lookPlanButton == null) {
        break missing;
      }

      missingId = "btnPlayerInfo";
      Button playerInfoButton = rootView.findViewById(R.id.btnPlayerInfo);
      if (playerInfoButton == null) {
        break missing;
      }

      missingId = "btnPowerOff";
      Button powerOffButton = rootView.findViewById(R.id.btnPowerOff);
      if (powerOffButton == null) {
        break missing;
      }

      missingId = "btnSetting";
      Button settingButton = rootView.findViewById(R.id.btnSetting);
      if (settingButton == null) {
        break missing;
      }

      missingId = "btnWindowModeSetting";
      Button windowModeSettingButton = rootView.findViewById(R.id.btnWindowModeSetting);
      if (windowModeSettingButton == null) {
        break missing;
      }

      // The cast expects the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new MenuPanelBinding((LinearLayout) rootView, cancelButton, changeServerButton,
          exitButton, lookMenuButton, lookPlanButton, playerInfoButton, powerOffButton,
          settingButton, windowModeSettingButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
