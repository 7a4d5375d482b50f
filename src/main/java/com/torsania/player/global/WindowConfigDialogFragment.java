/*
 * Shows a dialog for choosing between full-screen and window mode and for entering the window's
 * size and position, all kept in the main preference store. On create, it reads the stored values
 * into a switch and four text fields. On confirm, validateAndSave checks the fields and writes all
 * five keys back. MainActivity reads these keys only in onCreate, which is why the success toast
 * asks for a restart.
 */
package com.torsania.player.global;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.torsania.player.R;
import com.torsania.player.binding.ScreenConfigBinding;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.ScreenUtils;

/**
 *  用于设置窗口模式的参数设置界面
 *  beta版本
 */
public class WindowConfigDialogFragment extends DialogFragment {

    /**
     * Assigned in onCreateDialog and read by validateAndSave, which runs only from the confirm
     * button, so it is set by then.
     */
    private ScreenConfigBinding binding;

    public WindowConfigDialogFragment() {
        // Required empty public constructor
    }

    public static WindowConfigDialogFragment newInstance(String param1, String param2) {
        WindowConfigDialogFragment fragment = new WindowConfigDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = ScreenConfigBinding.inflate(LayoutInflater.from(getContext()), null, false);
        //从配置文件读取当前配置值，并设置到View
        String windowType = PreferenceCache.getMainStore().getString("beta_version_param_window_type");
        int width = PreferenceCache.getMainStore().getInt("beta_version_param_window_width");
        int height = PreferenceCache.getMainStore().getInt("beta_version_param_window_height");
        int x = PreferenceCache.getMainStore().getInt("beta_version_param_window_x");
        int y = PreferenceCache.getMainStore().getInt("beta_version_param_window_y");
        // Any stored type other than "window", including a missing one, shows the switch off,
        // which matches the "activity" value that is saved for full-screen.
        if ( TextUtils.equals("window",windowType) ) {
            binding.switchButton.setChecked(true);
        } else {
            binding.switchButton.setChecked(false);
        }
        // A stored -1 shows as an empty field. The ternary yields either "" or the boxed number,
        // and String.valueOf turns both into text, so 1280 becomes "1280".
        binding.etScreenWidth.setText(String.valueOf(width == -1 ? "" : width));
        binding.etScreenHeight.setText(String.valueOf(height == -1 ? "" : height));
        binding.etMarginLeft.setText(String.valueOf(x == -1 ? "" : x));
        binding.etMarginTop.setText(String.valueOf(y == -1 ? "" : y));

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle("窗口模式配置")
                .setView(binding.getRoot())
                .setNegativeButton("取消",null);
        // AlertDialog closes after this handler returns, whatever the result, so after a failed
        // check the user sees only the error toast and must reopen the dialog to retry.
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ( validateAndSave() ) {
                    Toast.makeText(getContext(),"设置成功,重启app生效",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return builder.create();
    }

    /**
     * 设置全屏模式或窗口模式相关参数
     * @return true if success
     */
    private boolean validateAndSave() {
        boolean isWindowType = binding.switchButton.isChecked();
        String screenWidth = binding.etScreenWidth.getText().toString();
        String screenHeight = binding.etScreenHeight.getText().toString();
        String marginLeft = binding.etMarginLeft.getText().toString();
        String marginTop = binding.etMarginTop.getText().toString();
        // Width and height are required; the margins may be left empty, and then they default to
        // 0.
        if ( TextUtils.isEmpty(screenHeight) || TextUtils.isEmpty(screenWidth) ) {
            Toast.makeText(getActivity(),getResources().getString(R.string.activity_splash_text_width_empty),Toast.LENGTH_SHORT).show();
            return false;
        }
        int w, h;
        try {
            // Non-digit text and values beyond int range both throw NumberFormatException, for
            // example "12a" or "3000000000".
            w = Integer.valueOf(screenWidth);
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(),getResources().getString(R.string.activity_splash_text_illegal_parameter_width),Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            h = Integer.valueOf(screenHeight);
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(),getResources().getString(R.string.activity_splash_text_illegal_parameter_height),Toast.LENGTH_SHORT).show();
            return false;
        }

        // Size must lie between 0 and the screen size, inclusive: on a screen 1920 pixels wide,
        // 1920 passes and 1921 fails.
        if ( w < 0 || w > ScreenUtils.getScreenWidth() ) {
            Toast.makeText(getActivity(),getResources().getString(R.string.activity_splash_text_illegal_parameter_width),Toast.LENGTH_SHORT).show();
            return false;
        }
        if ( h < 0 || h > ScreenUtils.getScreenHeight() ) {
            Toast.makeText(getActivity(),getResources().getString(R.string.activity_splash_text_illegal_parameter_height),Toast.LENGTH_SHORT).show();
            return false;
        }
        // Margins start at 0 when their field is empty; unlike width and height, they are only
        // checked for being a number.
        int x = 0,y = 0;
        try {
            if ( !TextUtils.isEmpty(marginLeft) ) {
                x = Integer.parseInt(marginLeft);
            }
            if ( !TextUtils.isEmpty(marginTop) ) {
                y = Integer.parseInt(marginTop);
            }
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(),"输入的数值无效",Toast.LENGTH_SHORT).show();
            return false;
        }
        //参数输入没有问题，保存参数到存储
        PreferenceCache.getMainStore().putInt("beta_version_param_window_width",w);
        PreferenceCache.getMainStore().putInt("beta_version_param_window_height",h);
        PreferenceCache.getMainStore().putInt("beta_version_param_window_x",x);
        PreferenceCache.getMainStore().putInt("beta_version_param_window_y",y);
        // The switch maps to "window" when on and "activity" when off; MainActivity applies the
        // size and margins only for "window".
        PreferenceCache.getMainStore().putString("beta_version_param_window_type", isWindowType?"window":"activity");
        return true;
    }
}
