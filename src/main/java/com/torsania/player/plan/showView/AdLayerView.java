/*
 * Previews an ad layer as one name button per material plus a ShowAdMaterialView that plays
 * whichever material's button was clicked last.
 */
package com.torsania.player.plan.showView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torsania.player.binding.AdMaterialBinding;
import com.torsania.player.binding.NameItemBinding;
import com.torsania.player.sdk.common.MaterialType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.util.Logger;

public class AdLayerView extends FrameLayout {
  private AdMaterialBinding binding;

  public AdLayerView(Context context) {
    super(context);
    // Inflated with attach true, so the layout becomes this FrameLayout's child.
    binding = AdMaterialBinding.inflate(LayoutInflater.from(context), this, true);
  }

  public void setLayer(Layer layer) {
    for (final MaterialItem item : layer.getItemList()) {
      // Each button goes into matTypeContainer and is labeled with the material type's
      // description.
      NameItemBinding nameItemBinding = NameItemBinding.inflate(LayoutInflater.from(getContext()), binding.matTypeContainer, true);
      nameItemBinding.nameView.setText(MaterialType.fromCode(item.getMatType()).getDescription());

      nameItemBinding.nameView.setOnFocusChangeListener(new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
          Logger.d("ShowAdLayerView", "name FocusChange: ");
        }
      });
      nameItemBinding.nameView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // The material view drops whatever it was showing and plays this item.
          showMaterial(item);
        }
      });
    }
  }


  private void showMaterial(MaterialItem mat) {
    binding.showMaterialView.setMaterial(mat);
  }

}
