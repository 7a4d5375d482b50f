/*
 * Display callbacks the presenter uses: loading state, plan list, error, and one screen's layers.
 */
package com.torsania.player.plan;

import com.torsania.player.sdk.dataRepository.remote.http.entities.PlanItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;

import java.util.List;

public interface PlanView {

  void showPlans(List<PlanItem> plans);

  void showLoading();

  void showError(Throwable throwable);

  void showScreen(Screen layers);
}
