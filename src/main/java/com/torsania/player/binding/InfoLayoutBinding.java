/*
 * Binds the info_layout views. inflate creates the layout and bind resolves six children. The
 * constructor keeps four of them plus the ConstraintLayout root. scrollView and title have no
 * fields but must still be found, or bind throws.
 */
package com.torsania.player.binding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsania.player.R;

public final class InfoLayoutBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout layerContainer;

  public final FrameLayout matContainer;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  /**
   * scrollView and title arrive here already null-checked and are not stored, so callers can reach
   * them only by searching under getRoot().
   */
  private InfoLayoutBinding(ConstraintLayout rootView,
      LinearLayout layerContainer, FrameLayout matContainer,
      ProgressBar progressBar, RecyclerView recyclerView,
      ScrollView scrollView, TextView title) {
    this.rootView = rootView;
    this.layerContainer = layerContainer;
    this.matContainer = matContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InfoLayoutBinding inflate(LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root keeps only its own layout attributes.
    return inflate(inflater, null, false);
  }

  public static InfoLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens through addView when requested, and a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfoLayoutBinding bind(View rootView) {
    // Looks up each child view in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "layerContainer";
      LinearLayout layerContainer = rootView.findViewById(R.id.layerContainer);
      if (layerContainer == null) {
        break missingId;
      }

      missingId = "matContainer";
      FrameLayout matContainer = rootView.findViewById(R.id.matContainer);
      if (matContainer == null) {
        break missingId;
      }

      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "scrollView";
      ScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Casting to ConstraintLayout ties this binding to that root type; a different root throws
      // ClassCastException.
      return new InfoLayoutBinding((ConstraintLayout) rootView, layerContainer, matContainer,
          progressBar, recyclerView, scrollView, title);
    }
    // missingId names the lookup whose break led here, since each break follows its own
    // assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
