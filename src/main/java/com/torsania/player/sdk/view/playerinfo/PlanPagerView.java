/*
 * Two-tab pager: tab 0 shows PlanDataView and tab 1 shows MaterialDataView, with the tab titles
 * taken from getPageTitle. Both pages are built once, when the adapter is created, and then
 * reused. instantiateItem adds the same instance back each time and destroyItem only removes it,
 * so the loaded data of each page survives tab switches.
 */
package com.torsania.player.sdk.view.playerinfo;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torsania.player.sdk.R;

public class PlanPagerView extends FrameLayout {

    private Context context;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    public PlanPagerView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.plan_pager_view,this,true);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // setupWithViewPager runs before setAdapter; TabLayout follows the pager's adapter
        // changes, so the tabs are filled in once the adapter is set below.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 1 with only two pages keeps both pages attached, so normal paging never
        // reaches destroyItem.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new PlanPagerAdapter());

    }

    class PlanPagerAdapter extends PagerAdapter {

        /**
         * Built together with the adapter, so both pages read the repository at that moment,
         * before either page is shown.
         */
        PlanDataView planDataView = new PlanDataView(context);
        MaterialDataView materialDataView = new MaterialDataView(context);

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page view is also its own key, so checking identity is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position == 0){
                container.addView(planDataView);
                return planDataView;
            } else if (position == 1){
                container.addView(materialDataView);
                return materialDataView;
            }
            // getCount is 2, so ViewPager never asks for any other position.
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0){
                return "在投广告数据";
            } else if (position==1){
                return "素材文件情况";
            }
            return null;
        }
    }
}
