/*
 * Dialog that shows the stored server address and lets the user replace it with a new IP and port.
 * onCreate reads CURRENT_SERVER_IP from the persist store and onCreateDialog displays it. The
 * confirm button checks the new IP and port, then writes them back under the same key as
 * "ip:port".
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

import com.torsania.player.binding.ServerAddressBinding;
import com.torsania.player.sdk.store.PreferenceCache;

/**
 * 修改服务器IP的对话框
 */

public class ServerIpDialogFragment extends DialogFragment {

    private ServerAddressBinding binding;
    private String serverIp;

    /**
     * Returns a fragment with an empty arguments Bundle; the dialog takes the current address from
     * storage, not from these parameters.
     */
    public static ServerIpDialogFragment newInstance(String serverIp, String serverPort) {
        ServerIpDialogFragment fragment = new ServerIpDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serverIp = PreferenceCache.getPersistStore().getString("CURRENT_SERVER_IP");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = ServerAddressBinding.inflate(LayoutInflater.from(getContext()), null, false);
        binding.localStoredIp.setText(serverIp);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle("修改服务器IP")
                .setView(binding.getRoot())
                .setNegativeButton("取消", null);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String ip = binding.newServerIp.getText().toString();
                String port = binding.newServerPort.getText().toString();
                // The checks run in order and each one stops the save with a toast, so an invalid
                // IP is reported before an empty port.
                if (!isValidIp(ip)) {
                    Toast.makeText(getContext(), "IP地址不合法", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(port.trim())) {
                    Toast.makeText(getContext(), "端口不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                PreferenceCache.getPersistStore().putString("CURRENT_SERVER_IP", String.format("%s:%s", ip, port));
                // Read back from storage so that the field shows exactly what was saved.
                binding.localStoredIp.setText(PreferenceCache.getPersistStore().getString("CURRENT_SERVER_IP"));

                Toast.makeText(getContext(), "修改成功,重启app生效", Toast.LENGTH_SHORT).show();
            }
        });
        return builder.create();
    }

    private boolean isValidIp(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        String IP = "^([1-9]|[1-9]\\d|1\\d{2}|2[0-1]\\d|22[0-3])"
                + "(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}$";
        if (!ip.matches(IP)) {
            return false;
        }
        return true;
    }

}
