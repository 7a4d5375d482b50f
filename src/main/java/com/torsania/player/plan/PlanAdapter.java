/*
 * Shows each PlanItem's name, dates, plan id and screen id in a plan_info row and forwards row
 * clicks to a single PlanItemClickListener. It keeps its own list, refilled by setPlanItems; the
 * caller notifies the adapter afterwards.
 */
package com.torsania.player.plan;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsania.player.R;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlanItem;
import com.torsania.player.sdk.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter<PlanViewHolder> {

  /**
   * Owned copy; setPlanItems clears and refills it instead of keeping the caller's list.
   */
  private List<PlanItem> planItems = new ArrayList<>();
  private PlanItemClickListener listener;

  public PlanAdapter() {
  }

  @Override
  public void onBindViewHolder(final PlanViewHolder holder, int position) {
    final PlanItem item = planItems.get(position);
    holder.binding.planNameView.setText(item.getPlanName());
    holder.binding.beginDateView.setText(item.getBeginDate());
    holder.binding.endDateView.setText(item.getEndDate());
    holder.binding.planIdView.setText(String.valueOf(item.getPlanId()));
    holder.binding.screenIdView.setText(String.valueOf(item.getScreenId()));

    // The listener captures the item bound here, so a recycled row reports the item it was last
    // bound to.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onItemClick(item);
      }
    });
  }

  @Override
  public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.plan_info, null);
    PlanViewHolder viewHolder = new PlanViewHolder(view);
    // The view type equals the position, so only the first row (type 0) gets 10dp of left padding.
    if (viewType == 0) {
      viewHolder.itemView.setPadding(ScreenUtils.dip2px(parent.getContext(), 10), 0, 0, 0);
    }
    return viewHolder;
  }

  @Override
  public int getItemCount() {
    return planItems.size();
  }

  public void setPlanItems(List<PlanItem> planItems) {
    this.planItems.clear();
    this.planItems.addAll(planItems);
  }

  public void setItemClickListener(PlanItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemViewType(int position) {
    // Making every position its own view type is what lets onCreateViewHolder single out position
    // 0.
    return position;
  }
}
