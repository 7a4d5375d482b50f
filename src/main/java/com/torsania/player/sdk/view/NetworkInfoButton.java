/*
 * Builds the row's look once in the constructor from XML attributes: it inflates the layout into
 * itself, sets the background and value text, and scales the text from TextSizeConfig outside the
 * editor. setIcon and setValue then change the cached value view at runtime.
 */
package com.torsania.player.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsania.player.sdk.R;
import com.torsania.player.sdk.common.TextSizeConfig;

/**
 * One-line value row: text from valueText with an optional icon to its left, sized from
 * TextSizeConfig.
 */
public class NetworkInfoButton extends LinearLayout {

    private Context context;

    private AttributeSet attrs;

    private TextView valueView;

    public NetworkInfoButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkInfoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;

        initView();

    }

    public void initView() {

        // Inflating with this as the root attaches the children directly to this layout, which is
        // why findViewById below finds R.id.value.
        LayoutInflater.from(context).inflate(R.layout.layout_network_info_button, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.setting_info_button);

        // Falls back to 0 when the attribute is unset, and setBackgroundResource(0) leaves the row
        // with no background.
        int bg = typedArray.getResourceId(R.styleable.setting_info_button_bg, 0);

        String value = typedArray.getString(R.styleable.setting_info_button_valueText);
        // The TypedArray is recycled once both values are read, so it isn't touched after this
        // line.
        typedArray.recycle();

        setBackgroundResource(bg);

        valueView = findViewById(R.id.value);

        // TextSizeConfig is not read in the layout editor preview, where the text keeps its XML size.
        if (!isInEditMode()) {
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeLarge);
        }

        valueView.setText(value);


    }

    public void setIcon(int resId) {
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's minimum size first. The icon goes to the left of the text.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        valueView.setCompoundDrawables(drawable, null, null, null);


    }

    public void setValue(String value) {
        valueView.setText(value);

    }
}
