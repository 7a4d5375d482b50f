/*
 * Shows one media item of a screen as a card: its file name (the item's MD5), plan and screen ids,
 * whether the file is on disk, size, type and duration. When the file is missing, bind subscribes
 * to download events on the shared RxBus and updates the status text and progress bar from them on
 * the main thread. onDetachedFromWindow disposes that subscription, so the card stops reacting
 * once it leaves the window. The constructor must run first because it looks up every text view
 * that setSerial and bind write to.
 */
package com.torsania.player.sdk.view.playerinfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torsania.player.sdk.R;
import com.torsania.player.sdk.common.DownloadingEvent;
import com.torsania.player.sdk.common.MaterialType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.RxBus;

import java.io.File;

public class MaterialDataCardView extends FrameLayout {

    private Context context;
    private TextView serialView;
    private TextView md5View;
    private TextView planIdView;
    private TextView screenIdView;
    private TextView existView;
    private TextView sizeView;
    private TextView typeView;
    private TextView durationView;
    /**
     * Set only when bind finds the file missing and stays null otherwise, which is why
     * onDetachedFromWindow checks for null before disposing.
     */
    private Disposable subscription;
    private ProgressBar progressBar;
    /**
     * Material directory joined with the item's MD5, kept as a field so the event handler can
     * check again whether the file exists when a type 4 event arrives.
     */
    private File file;

    public MaterialDataCardView(Context context) {
        super(context);
        this.context = context;
        // Inflating with attachToRoot true makes this card the parent, so the findViewById calls
        // below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.material_data_card,this,true);
        serialView = (TextView) findViewById(R.id.serial);
        md5View = (TextView) findViewById(R.id.md5);
        planIdView = (TextView) findViewById(R.id.planId);
        screenIdView = (TextView) findViewById(R.id.screenId);
        existView = (TextView) findViewById(R.id.exist);
        sizeView = (TextView) findViewById(R.id.size);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Hidden until a type 3 event for this item arrives, so a card whose file already exists
        // never shows it.
        progressBar.setVisibility(GONE);
        typeView = (TextView) findViewById(R.id.type);
        durationView = (TextView) findViewById(R.id.duration);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Acts only when bind created a subscription that is still live, so a card that never
        // subscribed does nothing here.
        super.onDetachedFromWindow();
        if (subscription!=null&&!subscription.isDisposed()){
            subscription.dispose();
        }
    }

    public void setSerial(int serial){
        serialView.setText(String.valueOf(serial));
    }

    /**
     * Fills every field from the screen and item. For example, an item with MD5 abc and size 2048
     * shows 文件名：abc and 文件大小：2048字节, and the progress bar max becomes 2048 so download progress is
     * measured in bytes.
     */
    public void bind(Screen screen, final MaterialItem item){
        file = new File(TorsaNiaFileUtil.getMatPath() + File.separator + item.getMatMD5());
        md5View.setText(String.format("文件名：%s",item.getMatMD5()));
        planIdView.setText(String.format("planId：%s", String.valueOf(screen.getPlanId())));
        screenIdView.setText(String.format("screenId：%s",String.valueOf(screen.getScrId())));
        existView.setText(String.format("状态：%s",file.exists()?"已下载":"未下载"));
        // An existing file keeps the md5 view's own colors, while a missing one is shown in red.
        existView.setTextColor(file.exists()?md5View.getTextColors(): ColorStateList.valueOf(Color.RED));
        sizeView.setText(String.format("文件大小：%d字节",item.getMatSize()));
        progressBar.setMax((int) item.getMatSize());
        typeView.setText(String.format("媒体类型：%s", MaterialType.fromCode(item.getMatType()).getDescription()));
        durationView.setText(String.format("时长:%s秒", item.getDuration()));

        // follow download events for this material while it is not on disk
        if (!file.exists()){
            // subscribeOn moves the subscription work to the io scheduler, and observeOn delivers
            // each event on the main thread, where Android requires every view update to happen.
            subscription = RxBus.getInstance()
                    .toObserverable(DownloadingEvent.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<DownloadingEvent>() {
                        @Override
                        public void accept(DownloadingEvent event) {
                            // Each branch checks the event type and compares the event's MD5 with
                            // this item's using TextUtils.equals, which is null-safe. An event for
                            // any other material fails all four checks and changes nothing.
                            if (event.getType() == 1 && TextUtils.equals(event.getMatMd5(),item.getMatMD5())) {
                                existView.setText("状态：等待下载");
                                existView.setTextColor(ColorStateList.valueOf(Color.RED));
                            }

                            if(event.getType() == 3 && TextUtils.equals(event.getMatMd5(),item.getMatMD5())){
                                existView.setText("状态：下载中");
                                existView.setTextColor(ColorStateList.valueOf(Color.RED));
                                progressBar.setVisibility(VISIBLE);
                                // The bytes already on disk are drawn against the max that bind
                                // set from the item size.
                                progressBar.setProgress((int) event.getExistedSize());
                            }

                            if (event.getType() == 4 && TextUtils.equals(event.getMatMd5(),item.getMatMD5())) {

                                // Completion counts only if the file is now on disk; otherwise a
                                // toast reports an error after download, and the status text and
                                // progress bar keep their last state.
                                if (file.exists()){
                                    progressBar.setVisibility(GONE);
                                    existView.setText("状态：已下载");
                                    existView.setTextColor(md5View.getTextColors());
                                }else {
                                    Toast.makeText(context,"下载完出错",Toast.LENGTH_SHORT).show();
                                }
                            }

                            // Only shows a toast saying the MD5 differed and the file was deleted;
                            // the status text is left as it was.
                            if (event.getType() == 5 && TextUtils.equals(event.getMatMd5(),item.getMatMD5())) {
                                Toast.makeText(context,"下载MD5不同删除",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // After an error RxJava ends the stream, so this card receives no
                            // further download events once this runs.
                            Logger.e("PlanDataCardView","accept: ",throwable);
                        }
                    });
        }
    }
}
