/*
 * Shows the locally stored player settings and subtitle list as labelled text in an inflated
 * panel. The constructor finds its text views, fills them once from PlayerInfoManager, and
 * subscribes to PlayerInfo events on RxBus. Each event triggers a full rebind from the manager
 * rather than from the event itself. Subtitles appear as one inflated card per entry in a
 * container that is emptied on each rebind, and the subscription is disposed when the view leaves
 * the window.
 */
package com.torsania.player.sdk.view.playerinfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsania.player.sdk.R;
import com.torsania.player.sdk.common.ServiceStatus;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Subtitle;
import com.torsania.player.sdk.manager.PlayerInfoManager;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.RxBus;

import java.util.List;

public class PlayerInfoView extends FrameLayout {
    private TextView positionIdView;
    private TextView serviceStatusView;
    private TextView taskPeriodView;
    private TextView reportPeriodView;
    private TextView timeZoneView;
    private TextView volumeView;
    private TextView autoOnOffView;
    private TextView pkgVersionView;
    private TextView reserveVersionView;
    private TextView startTimeView;
    private TextView closeTimeView;
    private TextView autoStartView;
    private TextView getDspView;
    /**
     * Kept for inflating one subtitle card per entry in bindData.
     */
    private Context context;
    private LinearLayout subtitleContainer;
    /**
     * Held so that onDetachedFromWindow can dispose it.
     */
    private Disposable subscription;

    public PlayerInfoView(Context context) {
        super(context);
        this.context = context;
        // Attaching the inflated panel to this view makes it the view's content, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.playerinfo_data_layout, this, true);
        positionIdView = findViewById(R.id.positionId);
        serviceStatusView = findViewById(R.id.serviceStatus);
        taskPeriodView = findViewById(R.id.taskPeriod);
        reportPeriodView = findViewById(R.id.reportPeriod);
        timeZoneView = findViewById(R.id.timeZone);
        volumeView = findViewById(R.id.volume);
        autoOnOffView = findViewById(R.id.autoOnOff);
        pkgVersionView = findViewById(R.id.pkgVersion);
        reserveVersionView = findViewById(R.id.reserveVersion);
        startTimeView = findViewById(R.id.startTime);
        closeTimeView = findViewById(R.id.closeTime);
        autoStartView = findViewById(R.id.isAutoStart);
        getDspView = findViewById(R.id.isGetDsp);
        // Called last because bindData needs the text views found above.
        subscribeToPlayerInfo();
    }

    public void subscribeToPlayerInfo() {
        // The container must be found before bindData, which empties and fills it.
        subtitleContainer = findViewById(R.id.localPlanDataContainer);
        // Binds the current data at once instead of waiting for the first bus event.
        bindData();

        // reload the shown data whenever a new PlayerInfo is posted on the bus
        subscription = RxBus.getInstance().toObserverable(PlayerInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PlayerInfo>() {
                    @Override
                    public void accept(PlayerInfo playerInfo) {
                        // The event payload is ignored; bindData rereads the manager's copy, on
                        // the main thread because of observeOn.
                        bindData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // In RxJava an error ends the subscription, so after this is logged no
                        // further events rebind the panel.
                        Logger.e("PlayerInfoDataViw", "accept: ", throwable);
                    }
                });
    }

    public void bindData() {
        PlayerInfo localPlayerInfo = PlayerInfoManager.getInstance().getLocalPlayerInfo();
        if (localPlayerInfo == null) {
            // With no data, the previous texts and subtitle cards stay as they were, since nothing
            // is cleared before this return.
            Logger.e("PlayerInfoDataViw", "loadData: empty player info");
            return;
        }
        positionIdView.setText(String.format("设备序号：%s", localPlayerInfo.getPositionId()));
        // The status code is mapped through ServiceStatus.fromCode and printed in its string form.
        serviceStatusView.setText(String.format("服务状态：%s", ServiceStatus.fromCode(localPlayerInfo.getStatus())));
        taskPeriodView.setText(String.format("任务周期：%s秒", localPlayerInfo.getTaskSec()));
        reportPeriodView.setText(String.format("上报周期：%s秒", localPlayerInfo.getReportSec()));
        timeZoneView.setText(String.format("时区：%s", localPlayerInfo.getTimeZone()));

        volumeView.setText(String.format("音量：%s", localPlayerInfo.getVolume()));
        // Boolean settings are shown as one of two fixed characters for yes and no.
        autoOnOffView.setText(String.format("自动开关机：%s", localPlayerInfo.isAutoOnOff() ? "是" : "否"));
        pkgVersionView.setText(String.format("播控版本：%s", localPlayerInfo.getPkgVer()));
        reserveVersionView.setText(String.format("垫片版本：%s", localPlayerInfo.getRsvImgVer()));
        startTimeView.setText(String.format("开机时间：%s", localPlayerInfo.getStartTime()));
        closeTimeView.setText(String.format("关机时间：%s", localPlayerInfo.getCloseTime()));
        autoStartView.setText(String.format("开机自动播放：%s", localPlayerInfo.isAutoStart() ? "是" : "否"));
        getDspView.setText(String.format("是否竞价广告：%s", localPlayerInfo.getIsGetDsp() ? "是" : "否"));

        List<Subtitle> remoteSubtitles = localPlayerInfo.getSubtitleList();
        // Each bind shows the current subtitles only, so the cards of the previous bind go first.
        subtitleContainer.removeAllViews();
        // A null list leaves the container empty; an empty list does the same through the loop.
        if (remoteSubtitles == null) {
            return;
        }
        for (Subtitle subtitle : remoteSubtitles) {
            // Inflated without a parent, so the layout params given to addView below decide the
            // card's size.
            View subtitleCard = LayoutInflater.from(context).inflate(R.layout.playerinfo_subtitle_card, null, false);
            TextView textContent = subtitleCard.findViewById(R.id.textContent);
            TextView subTop = subtitleCard.findViewById(R.id.subtitleTop);
            TextView subLeft = subtitleCard.findViewById(R.id.subtitleLeft);
            TextView subWidth = subtitleCard.findViewById(R.id.subtitleWidth);
            TextView subHeight = subtitleCard.findViewById(R.id.subtitleHeight);
            TextView subBackColor = subtitleCard.findViewById(R.id.subtitleBackColor);
            TextView subTransparency = subtitleCard.findViewById(R.id.subtitleTransparency);
            TextView fontSize = subtitleCard.findViewById(R.id.fontSize);
            TextView fontColor = subtitleCard.findViewById(R.id.fontColor);
            TextView italic = subtitleCard.findViewById(R.id.italic);
            TextView underline = subtitleCard.findViewById(R.id.underline);
            TextView speedyType = subtitleCard.findViewById(R.id.speedyType);
            TextView effectType = subtitleCard.findViewById(R.id.effectType);

            // The subtitle text is shown bare; the other fields each get a labelled line with
            // their raw value.
            textContent.setText(subtitle.getSubtitle());
            subTop.setText(String.format("上边距：%s", subtitle.getTop()));
            subLeft.setText(String.format("左边距：%s", subtitle.getLft()));
            subWidth.setText(String.format("宽：%s", subtitle.getWidth()));
            subHeight.setText(String.format("高：%s", subtitle.getHeight()));
            subBackColor.setText(String.format("背景色：%s", subtitle.getBackColor()));
            subTransparency.setText(String.format("透明度：%s", subtitle.getTransparency()));
            fontSize.setText(String.format("字体大小：%s", subtitle.getFontSize()));
            fontColor.setText(String.format("字体颜色：%s", subtitle.getFontColor()));
            italic.setText(String.format("倾斜：%s", subtitle.isFontItalic() ? "是" : "否"));
            underline.setText(String.format("下划线：%s", subtitle.isFontUnderline() ? "是" : "否"));
            // The numeric speed type is shown as the name returned for its AdSpeedType value from
            // fromValue.
            speedyType.setText(String.format("速度：%s", Subtitle.AdSpeedType.fromValue(subtitle.getSpeedType()).getName()));
            effectType.setText(String.format("效果：%s", subtitle.getEffectType()));

            // Each card spans the container's width and height in its params, with a 10 pixel gap
            // below it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.bottomMargin = 10;
            subtitleContainer.addView(subtitleCard, params);
            Logger.d("PlayerInfoDataViw", "loadData: addview ");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.d("PlayerInfoDataViw", "onDetachedFromWindow: ");
        // Disposes only a live subscription. Nothing subscribes again if the view is reattached.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
