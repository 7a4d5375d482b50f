/*
 * Wraps an already inflated plan info layout. It checks that ten TextViews exist and keeps five of
 * them as fields: the begin and end dates, the plan id, the plan name and the screen id. No
 * inflate method is offered, so the caller supplies the view, and its root must be a FrameLayout.
 * The five hint views must be present for bind to succeed, even though no field keeps them
 * afterwards.
 */
package com.torsania.player.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torsania.player.R;

public final class PlanInfoBinding {
  public final TextView beginDateView;

  public final TextView endDateView;

  public final TextView planIdView;

  public final TextView planNameView;

  public final TextView screenIdView;

  private PlanInfoBinding(FrameLayout rootView, TextView beginDateView, TextView endDateView,
      TextView hintBeginDateView, TextView hintEndDateView, TextView hintNameView,
      TextView hintPlanIdView, TextView hintScreenIdView, TextView planIdView,
      TextView planNameView, TextView screenIdView) {
    this.beginDateView = beginDateView;
    this.endDateView = endDateView;
    this.planIdView = planIdView;
    this.planNameView = planNameView;
    this.screenIdView = screenIdView;
  }

  public static PlanInfoBinding bind(View rootView) {
    // Each lookup records its id name so that a missing view can be reported.
    String missingId;
    // Each lookup sets missingId before it runs, so the break carries the name of the first absent
    // view. For example, if hintName and screenId are both missing, the message names only
    // hintName, because the block stops there.
    missing: {
      missingId = "beginDate";
      TextView beginDateView = rootView.findViewById(R.id.beginDate);
      if (beginDateView == null) {
        break missing;
      }

      missingId = "endDate";
      TextView endDateView = rootView.findViewById(R.id.endDate);
      if (endDateView == null) {
        break missing;
      }

      missingId = "hintBeginDate";
      TextView hintBeginDateView = rootView.findViewById(R.id.hintBeginDate);
      if (hintBeginDateView == null) {
        break missing;
      }

      missingId = "hintEndDate";
      TextView hintEndDateView = rootView.findViewById(R.id.hintEndDate);
      if (hintEndDateView == null) {
        break missing;
      }

      missingId = "hintName";
      TextView hintNameView = rootView.findViewById(R.id.hintName);
      if (hintNameView == null) {
        break missing;
      }

      missingId = "hintPlanId";
      TextView hintPlanIdView = rootView.findViewById(R.id.hintPlanId);
      if (hintPlanIdView == null) {
        break missing;
      }

      missingId = "hintScreenId";
      TextView hintScreenIdView = rootView.findViewById(R.id.hintScreenId);
      if (hintScreenIdView == null) {
        break missing;
      }

      missingId = "planId";
      TextView planIdView = rootView.findViewById(R.id.planId);
      if (planIdView == null) {
        break missing;
      }

      missingId = "planName";
      TextView planNameView = rootView.findViewById(R.id.planName);
      if (planNameView == null) {
        break missing;
      }

      missingId = "screenId";
      TextView screenIdView = rootView.findViewById(R.id.screenId);
      if (screenIdView == null) {
        break missing;
      }

      // The cast expects the bound view to be a FrameLayout; a different root type throws
      // ClassCastException.
      return new PlanInfoBinding((FrameLayout) rootView, beginDateView, endDateView,
          hintBeginDateView, hintEndDateView, hintNameView, hintPlanIdView, hintScreenIdView,
          planIdView, planNameView, screenIdView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
