/*
 * Inflates or wraps the ad material layout and gives callers typed access to its type container
 * and its material view. inflate adds the root to the parent only on request, then hands it to
 * bind. bind checks each required child in turn and throws on the first one absent, so a layout
 * edit that drops a view fails at binding rather than at first use.
 */
package com.torsania.player.binding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.torsania.player.R;
import com.torsania.player.plan.showView.ShowAdMaterialView;

public final class AdMaterialBinding {
  public final LinearLayout matTypeContainer;

  public final ShowAdMaterialView showMaterialView;

  private AdMaterialBinding(ConstraintLayout rootView, LinearLayout matTypeContainer,
      ScrollView scrollView, ShowAdMaterialView showMaterialView) {
    this.matTypeContainer = matTypeContainer;
    this.showMaterialView = showMaterialView;
  }

  public static AdMaterialBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; attaching happens on the next lines. attachToParent true
    // therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.ad_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdMaterialBinding bind(View rootView) {
    // Each lookup records its id name so that a missing view can be reported.
    String missingId;
    // The labelled block lets each failed lookup jump straight to the throw with missingId still
    // naming that view. Reaching the return means all three views were found.
    missing: {
      missingId = "matTypeContainer";
      LinearLayout matTypeContainer = rootView.findViewById(R.id.mat_type_container);
      if (matTypeContainer == null) {
        break missing;
      }

      missingId = "scrollView";
      ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missing;
      }

      missingId = "showMaterialView";
      ShowAdMaterialView showMaterialView = rootView.findViewById(R.id.show_material_view);
      if (showMaterialView == null) {
        break missing;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AdMaterialBinding((ConstraintLayout) rootView, matTypeContainer, scrollView,
          showMaterialView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
