/*
 * Holds a plan row and its binding; the row is made focusable so it can take key focus as well as
 * clicks.
 */
package com.torsania.player.plan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsania.player.binding.PlanInfoBinding;

public class PlanViewHolder extends RecyclerView.ViewHolder {
  public PlanInfoBinding binding;

  public PlanViewHolder(View itemView) {
    super(itemView);
    itemView.setFocusable(true);
    binding = PlanInfoBinding.bind(itemView);
  }
}
