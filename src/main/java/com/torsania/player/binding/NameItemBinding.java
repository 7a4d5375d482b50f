/*
 * Inflates or wraps a one-text item layout and exposes its single TextView. bind throws a
 * NullPointerException naming "name" when that view is absent, and it expects the root to be a
 * FrameLayout.
 */
package com.torsania.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torsania.player.R;

public final class NameItemBinding {
  public final TextView nameView;

  private NameItemBinding(FrameLayout rootView, TextView nameView) {
    this.nameView = nameView;
  }

  public static NameItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added with addView after
    // inflation.
    View root = inflater.inflate(R.layout.name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NameItemBinding bind(View rootView) {
    TextView nameView = rootView.findViewById(R.id.name);
    if (nameView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("name"));
    }
    return new NameItemBinding((FrameLayout) rootView, nameView);
  }
}
