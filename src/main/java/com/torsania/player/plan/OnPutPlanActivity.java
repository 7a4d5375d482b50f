/*
 * Lists locally stored plans in a horizontal RecyclerView and previews the layers of a chosen
 * plan's screen. onCreate attaches the activity to a PlanPresenterImpl, and each onStart asks it
 * to reload plans, which calls back showLoading and then showPlans or showError. Clicking a plan
 * sends its screen id to the presenter, which answers through showScreen. That method fills
 * layerContainer with one name button per layer, and clicking a button swaps a matching preview
 * view into matContainer.
 */
package com.torsania.player.plan;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torsania.player.R;
import com.torsania.player.binding.InfoLayoutBinding;
import com.torsania.player.binding.NameItemBinding;
import com.torsania.player.plan.showView.AdLayerView;
import com.torsania.player.plan.showView.ImageLayerView;
import com.torsania.player.plan.showView.WebLayerView;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlanItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.menu.LayerType;
import com.torsania.player.sdk.util.Logger;

import java.util.List;

public class OnPutPlanActivity extends AppCompatActivity implements PlanView {
  /**
   * ViewBinding for the layout; it holds the progress bar, the recycler view and the layer and
   * material containers.
   */
  private InfoLayoutBinding binding;
  private PlanPresenter presenter;
  private PlanAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanstate) {
    super.onCreate(savedInstanstate);

    binding = InfoLayoutBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    presenter = new PlanPresenterImpl();
    // The view must be attached before loadPlans runs in onStart, because the presenter calls
    // straight back into this activity.
    presenter.attachView(this);

    adapter = new PlanAdapter();
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    binding.recyclerView.setAdapter(adapter);
    adapter.setItemClickListener(new PlanItemClickListener() {
      @Override
      public void onItemClick(PlanItem planItem) {
        // The result comes back synchronously through showScreen.
        presenter.loadScreen(planItem.getScreenId());
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Logger.d("OnPutPlanActivity", "onDestroy: ");
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Reloads from the repository on every start, so coming back to the activity refreshes the
    // list.
    presenter.loadPlans();
    Logger.d("OnPutPlanActivity", "onStart: ");
  }

  @Override
  protected void onStop() {
    super.onStop();
    Logger.d("OnPutPlanActivity", "onStop: ");
  }

  @Override
  public void showPlans(List<PlanItem> plans) {
    // setPlanItems copies the list into the adapter, so the notify call below redraws with the new
    // items.
    adapter.setPlanItems(plans);
    binding.progressBar.setVisibility(View.GONE);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showLoading() {
    binding.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void showError(Throwable throwable) {
    Logger.e("OnPutPlanActivity", "onGetOnPutPlanError: ", throwable);
    binding.progressBar.setVisibility(View.GONE);
    // For the no-local-content case the message is the text of the presenter's exception.
    Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showScreen(Screen screen) {
    // Both containers are cleared before the null check, so a missing screen leaves no stale
    // buttons or preview behind.
    binding.layerContainer.removeAllViews();
    binding.matContainer.removeAllViews();
    if (screen == null) {
      Toast.makeText(OnPutPlanActivity.this, "广告内容未下载", Toast.LENGTH_SHORT).show();
      return;
    }
    // One button per layer is inflated straight into layerContainer; its root is the child whose
    // background marks the selected layer.
    for (Layer layer : screen.getLayerList()) {
      /* layer按钮 */
      NameItemBinding nameItemBinding = NameItemBinding.inflate(getLayoutInflater(), binding.layerContainer, true);
      // fromCode maps the layer's numeric type to the enum whose description labels the button.
      nameItemBinding.nameView.setText(LayerType.fromCode(layer.getType()).getDescription());
      nameItemBinding.nameView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
          Logger.d("OnPutPlanActivity", "name FocusChange: ");
        }
      });
      // On click the frame is cleared from every button and set on the clicked view's parent, so
      // only one layer looks selected; then the preview is replaced.
      nameItemBinding.nameView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          /* 背景框切换 */
          for (int i = 0; i < binding.layerContainer.getChildCount(); i++) {
            binding.layerContainer.getChildAt(i).setBackground(null);
          }
          ((View) v.getParent()).setBackground(getResources().getDrawable(R.drawable.frame_shape));

          // Only one preview is shown at a time.
          binding.matContainer.removeAllViews();

          // Layer types are compared as shorts against each enum code; any type not matched falls
          // through to a white placeholder text.
          if (layer.getType() == LayerType.AD.getCode().shortValue()) {
            AdLayerView adLayerView = new AdLayerView(OnPutPlanActivity.this);
            adLayerView.setLayer(layer);
            binding.matContainer.addView(adLayerView);
          } else if (layer.getType() == LayerType.FIXED_IMAGE.getCode().shortValue()) {
            ImageLayerView imageLayerView = new ImageLayerView(OnPutPlanActivity.this);
            imageLayerView.setLayer(layer);
            binding.matContainer.addView(imageLayerView);
          } else if (layer.getType() == LayerType.WEB_PAGE.getCode().shortValue()) {
            WebLayerView webView = new WebLayerView(OnPutPlanActivity.this);
            webView.setLayer(layer);
            binding.matContainer.addView(webView);
          } else {
            TextView textView = new TextView(OnPutPlanActivity.this);
            textView.setText("暂无预览");
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(24);
            binding.matContainer.addView(textView);
          }
        }
      });
    }
  }
}
