/*
 * Device-information panel showing a root-status icon and label, plus code, factory model, OS
 * version, resolution, service status and position id texts. The constructor passes attributes
 * only to the superclass. initView inflates the layout, caches its twelve child views and then
 * applies text sizes. Each public setter writes into one of those cached views.
 */
package com.torsania.player.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsania.player.sdk.R;
import com.torsania.player.sdk.common.TextSizeConfig;

public class SettingInfoButton2 extends LinearLayout {

    private Context context;

    private TextView rootView;
    private ImageView rootImage;
    private TextView codeView;
    private TextView factoryView;
    private TextView osVersionView;
    private TextView resolutionView;
    private TextView serviceStatusView;
    private TextView positionIdView;
    private TextView codeHintView;
    private TextView factoryHintView;
    private TextView serviceStatusHintView;
    private TextView positionIdHintView;

    public SettingInfoButton2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingInfoButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is not kept or read, so this view takes no custom XML attributes.
        this.context = context;

        initView();

    }

    /**
     * Reads TextSizeConfig, so it is skipped in the layout editor. osVersionView and resolutionView
     * are not resized here.
     */
    public void applyTextSize() {
        if (!isInEditMode()) {
            rootView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
            codeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
            factoryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
            serviceStatusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
            positionIdView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);

            codeHintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
            factoryHintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
            serviceStatusHintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
            positionIdHintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
        }
    }
    public void initView() {

        // Attaches the layout's children directly to this view before the lookups below.
        LayoutInflater.from(context).inflate(R.layout.layout_setting_iinfo_button2, this);

        rootImage = findViewById(R.id.imgRoot);
        rootView = findViewById(R.id.root);
        codeView = findViewById(R.id.code);
        factoryView = findViewById(R.id.factory);
        osVersionView = findViewById(R.id.osVersion);
        resolutionView = findViewById(R.id.resolution);
        serviceStatusView = findViewById(R.id.serviceStatus);
        positionIdView = findViewById(R.id.positionId);
        codeHintView = findViewById(R.id.codeHint);
        factoryHintView = findViewById(R.id.factoryHint);
        serviceStatusHintView = findViewById(R.id.serviceStatusHint);
        positionIdHintView = findViewById(R.id.positionIdHint);

        // Must run after the lookups because applyTextSize writes to the cached fields.
        applyTextSize();

    }

    public void setCode(String code) {
        codeView.setText(code);

    }

    public void setFactoryModel(String model) {

        factoryView.setText(model);
    }

    public void setIsRoot(boolean isRoot) {
        // One flag picks both the icon and the label's prefix in front of "ROOT".
        rootImage.setImageResource(isRoot ? R.drawable.ic_root_true : R.drawable.ic_root_false);
        rootView.setText( String.format("%sROOT权限", isRoot ? "有" : "无"));
    }

    public void setOsVersion(String osVersion) {

        osVersionView.setText(osVersion);
    }

    public void setPositionId(String positionId) {

        positionIdView.setText(positionId);
    }

    public void setResolution(String resolution) {

        resolutionView.setText(resolution);
    }

    public void setServicesStatuText(String serviceStatuText) {
        serviceStatusView.setText(serviceStatuText);

    }
}
