/*
 * Settings row with a caption and an on/off switch, built from an inflated view binding and XML
 * attributes in the constructor. The caption is sized from TextSizeConfig outside the editor. The
 * row is focusable and gets a state list animator on API 21 and up. The public methods reach the
 * caption and the switch through the cached binding.
 */
package com.torsania.player.sdk.view;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.torsania.player.sdk.binding.OptionChangeButtonBinding;
import com.torsania.player.sdk.R;
import com.torsania.player.sdk.common.TextSizeConfig;
import com.torsania.player.sdk.util.Logger;

public class OptionChangeButton extends LinearLayout {

    private Context context;

    private AttributeSet attrs;

    private OptionChangeButtonBinding binding;

    public OptionChangeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionChangeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;

        initView();

    }

    public void initView() {


        // Passing true attaches the inflated layout to this view, and the binding keeps references
        // to its children.
        binding = OptionChangeButtonBinding.inflate(LayoutInflater.from(context), this, true);

        // Reuses the setting_info_button attribute set, reading only the background and the
        // caption text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.setting_info_button);

        int bg = typedArray.getResourceId(R.styleable.setting_info_button_bg, 0);

        String infoText = typedArray.getString(R.styleable.setting_info_button_infoText);

        typedArray.recycle();

        setBackgroundResource(bg);




        // TextSizeConfig is not read in the layout editor, where the caption keeps its XML size.
        if (!isInEditMode()) {
            binding.info.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
        }

        binding.info.setText(infoText);

        // Focusable in touch mode as well, so the row can take focus from a tap as well as from
        // keys. The listener only logs changes.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.d("SettingInfoButton", "onFocusChange: " + hasFocus);
            }
        });



        // setStateListAnimator exists only from Lollipop, so older devices get no state animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStateListAnimator(
                    AnimatorInflater.loadStateListAnimator(
                            context, R.xml.selector_state_list_animate));
        }
    }

    public void toggleSwitch() {
        // Flips the current state. Because the state always changes, a listener set through
        // setToggleListener is notified.
        binding.switchView.setChecked(!binding.switchView.isChecked());

    }

    public void setInfo(String info) {
        binding.info.setText(info);

    }

    public void setSwitchChecked(boolean isChecked) {
        // The switch notifies its listener only when this value differs from the current state.
        binding.switchView.setChecked(isChecked);
    }

    public void setToggleListener(final CompoundButton.OnCheckedChangeListener listener) {
        binding.switchView.setOnCheckedChangeListener(listener);
    }
}
