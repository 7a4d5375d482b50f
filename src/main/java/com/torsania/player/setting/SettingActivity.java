package com.torsania.player.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.torsania.player.binding.SettingBinding;
import com.torsania.player.device.WindowUtils;
import com.torsania.player.sdk.view.ToastUtils;

/**
 * Hosts the settings screen. The player opens it when it is unbound or out of service, with the
 * reason a bind check failed as its message; the exit menu opens it with none. Its back button
 * returns to the player through PlayerController.backToPlayer.
 */
public class SettingActivity extends AppCompatActivity {

    public static void start(Context context, String message) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.applyWindow(getWindow());
        setContentView(SettingBinding.inflate(getLayoutInflater()).getRoot());
        String message = getIntent().getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message, this);
        }
    }
}
