/*
 * Reads plans and screens synchronously from the PlayerRepository singleton and hands them to the
 * attached PlanView; attachView must be called first.
 */
package com.torsania.player.plan;

import com.torsania.player.sdk.dataRepository.remote.http.entities.PlanItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.store.PlayerRepository;

import java.util.List;

public class PlanPresenterImpl implements PlanPresenter {
  private PlanView view;

  @Override
  public void attachView(PlanView view) {
    this.view = view;
  }

  @Override
  public void loadPlans() {
    // The loading state is shown before the read; a null list becomes an error, while an empty
    // list goes to showPlans.
    view.showLoading();
    List<PlanItem> planItems =
        PlayerRepository.getInstance().getPlanItems();
    if (planItems == null) {
      view.showError(new Exception("本地无内容"));
    } else {
      view.showPlans(planItems);
    }
  }

  @Override
  public void loadScreen(Long screenId) {
    Screen screen =
        PlayerRepository.getInstance().getScreenById(screenId.longValue());
    // A null screen is passed on unchanged; showScreen treats it as content not downloaded.
    view.showScreen(screen);
  }
}
