/*
 * Dialog for typing a player code that overrides the device code. It shows the value stored under
 * mac_or_address in the persist store, lets the user clear or edit it, and saves the trimmed text
 * on confirm. PlayerUtils.getDeviceCode reads this key first, and the application builds its
 * player config from that code at startup, so a new value applies only after a restart.
 */
package com.torsania.player.global;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.torsania.player.binding.PlayerCodeBinding;
import com.torsania.player.sdk.store.PreferenceCache;

public class MacConfigDialogFragment extends DialogFragment {

    private PlayerCodeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = PlayerCodeBinding.inflate(LayoutInflater.from(getContext()), null, false);
        String macOrAddress = PreferenceCache.getPersistStore().getString("mac_or_address");
        binding.etPlayerCode.setText(macOrAddress);
        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the field; the stored value changes only on confirm.
                binding.etPlayerCode.setText("");
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle("模拟配置")
                .setView(binding.getRoot())
                .setNegativeButton("取消", null);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Trimmed before saving; an all-blank entry becomes an empty string, which
                // getDeviceCode treats as no override.
                String s = binding.etPlayerCode.getText().toString().trim();

                PreferenceCache.getPersistStore().putString("mac_or_address", s);

                Toast.makeText(getContext(), "设置成功,重启app生效", Toast.LENGTH_SHORT).show();
            }
        });
        return builder.create();
    }
}
