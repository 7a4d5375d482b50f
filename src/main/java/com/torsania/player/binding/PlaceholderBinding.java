/*
 * Wraps the placeholder layout, whose FrameLayout root is the only view it exposes; with no
 * children to find, bind just validates and casts the root.
 */
package com.torsania.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torsania.player.R;

public final class PlaceholderBinding {
  private final FrameLayout rootView;

  private PlaceholderBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static PlaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlaceholderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root joins parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaceholderBinding bind(View rootView) {
    // Nothing else dereferences rootView before the cast, and casting null succeeds in Java, so
    // this check alone rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-FrameLayout root throws ClassCastException here.
    return new PlaceholderBinding((FrameLayout) rootView);
  }
}
