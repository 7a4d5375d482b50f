/*
 * Binds the setting layout, exposing its FrameLayout root and the single SettingView child. bind
 * fails unless that child is found under the root.
 */
package com.torsania.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torsania.player.R;
import com.torsania.player.setting.SettingView;

public final class SettingBinding {
  private final FrameLayout rootView;

  public final SettingView settingView;

  /**
   * Private, so the only way in is through bind after its null check on settingView.
   */
  private SettingBinding(FrameLayout rootView, SettingView settingView) {
    this.rootView = rootView;
    this.settingView = settingView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static SettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView does it on request, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingBinding bind(View rootView) {
    // Looks up the child view; if missing, it is named in the exception.
    String missingId;
    missingId: {
      missingId = "settingView";
      // A child with this id that is not a SettingView throws ClassCastException here instead of
      // being reported as missing.
      SettingView settingView = rootView.findViewById(R.id.settingView);
      if (settingView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new SettingBinding((FrameLayout) rootView, settingView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
