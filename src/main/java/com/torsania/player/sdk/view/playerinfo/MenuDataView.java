/*
 * Shows the cached play menu: a header with the menu task id read from the main PreferenceCache
 * store, and a RecyclerView with one card per PlayMenu from PlayerRepository. The adapter reads
 * the menu list once in its constructor and never reloads it. getItemCount and onBindViewHolder
 * both use that list, and MenuViewHolder looks up the card's text views once so each bind only
 * sets text.
 */
package com.torsania.player.sdk.view.playerinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torsania.player.sdk.R;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayMenu;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.store.PreferenceCache;

import java.util.List;

public class MenuDataView extends FrameLayout {

    private Context context;

    private RecyclerView recyclerView;
    private TextView taskIdView;

    public MenuDataView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.menu_data_layout,this,true);
        init();
    }


    public void init(){
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        taskIdView = (TextView) findViewById(R.id.taskId);
        long menuTaskId = PreferenceCache.getMainStore().getLong("menu_task_id");
        taskIdView.setText(String.format("taskId:%s",menuTaskId));
        MenuAdapter menuAdapter = new MenuAdapter();
        // No LayoutManager is set in code, and a RecyclerView lays out no items without one, so
        // the layout file has to supply it.
        recyclerView.setAdapter(menuAdapter);

    }

    class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder>{
        /**
         * Read once when the adapter is created; a null list would fail the first time
         * getItemCount runs.
         */
        List<PlayMenu> menus;

        public MenuAdapter() {
            this.menus = PlayerRepository.getInstance().getCachedMenus();
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view itself, while passing
            // parent still applies the layout params from the card XML.
            View itemView = LayoutInflater.from(context).inflate(R.layout.menu_data_card,parent,false);
            MenuViewHolder menuViewHolder = new MenuViewHolder(itemView);
            return menuViewHolder;
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            // RecyclerView only asks for positions from 0 to getItemCount()-1, so this get stays
            // in range as long as the list does not change.
            PlayMenu playMenu = menus.get(position);
            holder.serialView.setText(String.format("id:%s",playMenu.getId()));
            holder.planIdView.setText(String.format("planId:%s",playMenu.getPlanId()));
            holder.screenIdView.setText(String.format("screenId:%s",playMenu.getScrId()));
            holder.startView.setText(String.format("开始时间：%s",playMenu.getStart()));
            holder.durationView.setText(String.format("时长：%s秒",playMenu.getDuration()));
        }

        @Override
        public int getItemCount() {
            return menus.size();
        }
    }

    /**
     * Holds the five text views of one menu card so that binding does not search the view tree
     * each time.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {

        TextView serialView;
        TextView planIdView;
        TextView screenIdView;
        TextView startView;
        TextView durationView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            serialView = itemView.findViewById(R.id.serial);
            planIdView = itemView.findViewById(R.id.planId);
            screenIdView = itemView.findViewById(R.id.screenId);
            startView = itemView.findViewById(R.id.start);
            durationView = itemView.findViewById(R.id.duration);
        }
    }

}
