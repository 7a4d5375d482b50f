/*
 * Presenter contract: attach a view, then load plans or one screen into it.
 */
package com.torsania.player.plan;

public interface PlanPresenter {
  void attachView(PlanView view);

  void loadPlans();

  void loadScreen(Long screenId);
}
