/*
 * Binds the player_code layout's clear button and text field to typed fields on a FrameLayout
 * root. Only the three-argument inflate exists, so callers must pass a parent argument. That
 * parent may be null only while attachToParent is false.
 */
package com.torsania.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.torsania.player.R;

public final class PlayerCodeBinding {
  private final FrameLayout rootView;

  public final ImageButton clearButton;

  public final EditText etPlayerCode;

  private PlayerCodeBinding(FrameLayout rootView, ImageButton clearButton,
      EditText etPlayerCode) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.etPlayerCode = etPlayerCode;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static PlayerCodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does it on request, which is why a null
    // parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.player_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerCodeBinding bind(View rootView) {
    // Looks up each child view in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      // The reported name is the resource id clear rather than the field name clearButton, so a
      // failure message points at the id to look for in the layout.
      missingId = "clear";
      ImageButton clearButton = rootView.findViewById(R.id.clear);
      if (clearButton == null) {
        break missingId;
      }

      missingId = "etPlayerCode";
      EditText etPlayerCode = rootView.findViewById(R.id.etPlayerCode);
      if (etPlayerCode == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new PlayerCodeBinding((FrameLayout) rootView, clearButton, etPlayerCode);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
