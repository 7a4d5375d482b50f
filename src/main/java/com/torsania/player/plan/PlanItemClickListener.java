/*
 * Callback that PlanAdapter invokes when a plan row is clicked.
 */
package com.torsania.player.plan;

import com.torsania.player.sdk.dataRepository.remote.http.entities.PlanItem;

interface PlanItemClickListener {
  void onItemClick(PlanItem item);

}
