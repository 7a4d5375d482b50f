/*
 * Lists one MaterialDataCardView for each media item in each layer of each screen held by
 * PlayerRepository, skipping items whose type is WEB or STREAM. loadData runs once at construction
 * and again on every tap of the refresh button. It clears the container before rebuilding, so the
 * cards always match the repository as of the last load.
 */
package com.torsania.player.sdk.view.playerinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.torsania.player.sdk.R;
import com.torsania.player.sdk.common.MaterialType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.util.Logger;

import java.util.List;

public class MaterialDataView extends FrameLayout {

    private Context context;
    private LinearLayout listContainer;
    private ImageButton refreshButton;

    public MaterialDataView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.material_data_layout,this,true);
        init();
    }

    /**
     * Has to run after inflation because it looks up the container and the button among the
     * inflated children.
     */
    public void init() {
        listContainer = (LinearLayout) findViewById(R.id.localPlanDataContainer);
        refreshButton = (ImageButton) findViewById(R.id.refresh);
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        loadData();
    }

    public void loadData(){
        List<Screen> screens = PlayerRepository.getInstance().getAllScreens();
        // Any removed card that was attached to a window gets onDetachedFromWindow, which disposes
        // its download subscription before the replacement cards subscribe.
        listContainer.removeAllViews();
        // The serial counts only the cards actually added, across all screens. For example, screen
        // 1 with image, web and video items gives serials 1 and 2, and the first item of screen 2
        // gets 3.
        int index = 1;
        for (int i = 0; i < screens.size() ;i++){
            Screen screen = screens.get(i);
            List<Layer> layers = screen.getLayerList();
            // getLayerList and getItemList must not return null, because size() is called on them
            // directly; an empty list just skips the inner loop.
            if (layers.size()>0){
                for (Layer layer:layers){
                    List<MaterialItem> itemList = layer.getItemList();
                    if (itemList.size()>0){
                        for (MaterialItem item:itemList){
                            if (item.getMatType() == MaterialType.WEB.getCode() || item.getMatType()==MaterialType.STREAM.getCode()){
                                continue;
                            }
                            MaterialDataCardView cardView = new MaterialDataCardView(context);
                            cardView.setSerial(index);
                            cardView.bind(screen,item);
                            // -1 is MATCH_PARENT for both width and height; the top margin of 10
                            // is in pixels.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
                            layoutParams.topMargin = 10;
                            listContainer.addView(cardView,layoutParams);
                            Logger.d("MaterialDataView","loadData: add material data card view ");
                            ++index;
                        }
                    }
                }
            }

        }
    }
}
