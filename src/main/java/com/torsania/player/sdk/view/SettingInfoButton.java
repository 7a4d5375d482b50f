/*
 * Settings row with an icon, a small caption, a larger value and a hidden progress bar, all
 * configured from XML attributes when the view is built. initView inflates the layout, reads the
 * attributes, caches the four child views and applies TextSizeConfig sizes. The setters then
 * update those cached children. setProgress switches the row into its progress look.
 */
package com.torsania.player.sdk.view;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsania.player.sdk.R;
import com.torsania.player.sdk.common.TextSizeConfig;
import com.torsania.player.sdk.util.Logger;

public class SettingInfoButton extends LinearLayout {

    private Context context;

    private AttributeSet attrs;
    private ProgressBar progressBar;
    private ImageView iconView;
    private TextView infoView;
    private TextView valueView;

    public SettingInfoButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingInfoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;

        initView();

    }

    public void initView() {

        // Inflating with this as the root attaches the children directly to the row, so the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_setting_iinfo_button, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.setting_info_button);

        // Unset resource attributes come back as 0. setBackgroundResource(0) then leaves no
        // background, and setImageResource(0) leaves the icon empty.
        int bg = typedArray.getResourceId(R.styleable.setting_info_button_bg, 0);

        int imageSrc = typedArray.getResourceId(R.styleable.setting_info_button_imageSrc, 0);
        String infoText = typedArray.getString(R.styleable.setting_info_button_infoText);
        String valueText = typedArray.getString(R.styleable.setting_info_button_valueText);
        typedArray.recycle();

        setBackgroundResource(bg);

        iconView = findViewById(R.id.btn_icon);
        infoView = findViewById(R.id.info);
        valueView = findViewById(R.id.value);
        progressBar = findViewById(R.id.progressBar);

        // TextSizeConfig is not read in the layout editor, where the texts keep their XML sizes.
        if (!isInEditMode()) {
            infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeLarge);
        }
        // The bar stays hidden until setProgress is first called.
        progressBar.setVisibility(GONE);

        iconView.setImageResource(imageSrc);
        infoView.setText(infoText);
        valueView.setText(valueText);

        setFocusable(true);
        setFocusableInTouchMode(true);
        // The focus listener only logs, so focus styling comes from the background and the state
        // list animator.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.d("SettingInfoButton", "onFocusChange: " + hasFocus);
            }
        });

        // Registering a listener, even one with an empty body, marks the row clickable.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // setStateListAnimator exists only from Lollipop, so older devices get no state animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStateListAnimator(
                    AnimatorInflater.loadStateListAnimator(
                            context, R.xml.selector_state_list_animate));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);

    }

    /**
     * Shows the bar and shrinks both texts by 4 px from the TextSizeConfig base. Repeated calls give
     * the same size and do not shrink further.
     */
    public void setProgress(int progress) {
        progressBar.setVisibility(VISIBLE);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall - 4.0f);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeLarge - 4.0f);
        progressBar.setProgress(progress);

    }

    public void setValue(String value) {
        valueView.setText(value);

    }
}
