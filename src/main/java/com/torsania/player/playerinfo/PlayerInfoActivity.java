/*
 * Shows the locally stored player configuration as labelled text lines and lists each of its
 * subtitles as an inflated row. The view binding is created in onCreate. Every onStart rereads the
 * configuration from PlayerInfoManager and rebuilds the screen, so returning to the activity shows
 * current values. Nothing is written back; the screen only displays.
 */
package com.torsania.player.playerinfo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsania.player.R;
import com.torsania.player.binding.ServiceInfoBinding;
import com.torsania.player.sdk.common.ServiceStatus;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Subtitle;
import com.torsania.player.sdk.manager.PlayerInfoManager;
import com.torsania.player.sdk.util.Logger;

import java.util.List;

public class PlayerInfoActivity extends AppCompatActivity {

    /**
     * Created in onCreate from the inflated layout. loadData relies on it, so it must not run
     * before onCreate.
     */
    private ServiceInfoBinding binding;

    /**
     * Fills each text view with a label and one field of the local player info, then rebuilds the
     * subtitle rows. With no stored info it logs and returns, and the labels keep whatever they
     * showed before.
     */
    public void loadData() {

        PlayerInfo info = PlayerInfoManager.getInstance().getLocalPlayerInfo();
        if (info == null) {
            Logger.e("PlayerInfoActivity", "loadData: empty player info");
            return;
        }
        binding.positionId.setText(String.format("设备序号：%s", info.getPositionId()));
        // The numeric status code is shown as the text of the ServiceStatus value that fromCode
        // returns for it.
        binding.serviceStatus.setText(String.format("服务状态：%s", ServiceStatus.fromCode(info.getStatus())));
        binding.taskPeriod.setText(String.format("任务周期：%s秒", info.getTaskSec()));
        binding.reportPeriod.setText(String.format("上报周期：%s秒", info.getReportSec()));
        binding.timeZone.setText(String.format("时区：%s", info.getTimeZone()));
        binding.volume.setText(String.format("音量：%s", info.getVolume()));
        // Boolean settings are shown as a yes or no word rather than true or false. The same
        // mapping is used for the later flags and the subtitle styles.
        binding.autoOnOff.setText(String.format("自动开关机：%s", info.isAutoOnOff() ? "是" : "否"));
        binding.pkgVersion.setText(String.format("播控版本：%s", info.getPkgVer()));
        binding.reserveVersion.setText(String.format("垫片版本：%s", info.getRsvImgVer()));
        binding.startTime.setText(String.format("开机时间：%s", info.getStartTime()));
        binding.closeTime.setText(String.format("关机时间：%s", info.getCloseTime()));
        binding.isAutoStart.setText(String.format("开机自动播放：%s", info.isAutoStart() ? "是" : "否"));
        binding.isGetDsp.setText(String.format("是否竞价广告：%s", info.getIsGetDsp() ? "是" : "否"));
        List<Subtitle> subtitleList = info.getSubtitleList();
        // Rows from a previous onStart are cleared first. Without this, each return to the
        // activity would append a second copy of every subtitle.
        binding.localPlanDataContainer.removeAllViews();
        // A null subtitle list leaves the container empty, the same as an empty list.
        if (subtitleList != null) {
            for (Subtitle subtitle : subtitleList) {
                // Inflated without a parent, so the row's root layout attributes are not applied;
                // the params added below set its size and spacing instead.
                View inflate = LayoutInflater.from(this).inflate(R.layout.local_script_item, null, false);
                TextView text = (TextView) inflate.findViewById(R.id.text);
                TextView top = (TextView) inflate.findViewById(R.id.top);
                TextView left = (TextView) inflate.findViewById(R.id.left);
                TextView width = (TextView) inflate.findViewById(R.id.width);
                TextView height = (TextView) inflate.findViewById(R.id.height);
                TextView backColor = (TextView) inflate.findViewById(R.id.bck_color);
                TextView transparency = (TextView) inflate.findViewById(R.id.transparency);
                TextView fontSize = (TextView) inflate.findViewById(R.id.font_size);
                TextView fontColor = (TextView) inflate.findViewById(R.id.font_color);
                TextView fontItalic = (TextView) inflate.findViewById(R.id.italic);
                TextView fontUnderline = (TextView) inflate.findViewById(R.id.underline);
                TextView speedType = (TextView) inflate.findViewById(R.id.speed_type);
                TextView effectType = (TextView) inflate.findViewById(R.id.effect_type);
                text.setText(subtitle.getSubtitle());
                top.setText(String.format("上边距：%s", subtitle.getTop()));
                left.setText(String.format("左边距：%s", subtitle.getLft()));
                width.setText(String.format("宽：%s", subtitle.getWidth()));
                height.setText(String.format("高：%s", subtitle.getHeight()));
                backColor.setText(String.format("背景色：%s", subtitle.getBackColor()));
                transparency.setText(String.format("透明度：%s", subtitle.getTransparency()));
                fontSize.setText(String.format("字体大小：%s", subtitle.getFontSize()));
                fontColor.setText(String.format("字体颜色：%s", subtitle.getFontColor()));
                fontItalic.setText(String.format("倾斜：%s", subtitle.isFontItalic() ? "是" : "否"));
                fontUnderline.setText(String.format("下划线：%s", subtitle.isFontUnderline() ? "是" : "否"));
                // The stored speed code is turned into its display name through AdSpeedType, while
                // the effect type below is shown as its raw value.
                speedType.setText(String.format("速度：%s", Subtitle.AdSpeedType.fromValue(subtitle.getSpeedType()).getName()));
                effectType.setText(String.format("效果：%s", subtitle.getEffectType()));

                // Each row gets MATCH_PARENT width and height, plus a bottom margin of 10 pixels
                // that separates it from the next row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.bottomMargin = 10;
                binding.localPlanDataContainer.addView(inflate, layoutParams);
                Logger.d("PlayerInfoActivity", "loadData: addview ");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding inflates the layout, and its root becomes the content view, giving typed
        // access to every field that loadData sets.
        binding = ServiceInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here instead of in onCreate rereads the info each time the activity becomes
        // visible again.
        loadData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
