/*
 * Shows a PDF material and turns its pages on a timer so that the whole document fits a set
 * duration. play loads the file; when loading completes, the page count fixes intervalSec and
 * startPageTurn begins a repeating timer that jumps to currentPage and advances it, wrapping after
 * the last page. prepare dismisses the loaded listener, starts play and stops the parent layer.
 * stop and release both cancel the timer.
 */
package com.torsania.player.sdk.view.playerViews.layerViews.materialViews;

import android.content.Context;
import android.util.AttributeSet;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.view.Dismissible;
import com.torsania.player.sdk.view.playerViews.layer.AdLayerView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class MaterialPdfView extends PDFView implements MaterialView {

    /**
     * currentPage holds the next page the timer will show; pageCount stays 0 until the library
     * reports the loaded page count. play resets both.
     */
    private int currentPage, pageCount = 0;
    private String pdfPath;
    private Dismissible loadedListener;
    private AdLayerView parentLayerView;
    private Disposable pageTurnSubscription;

    /**
     * Seconds between page turns, computed in loadComplete and never below 1.
     */
    public int intervalSec;

    // pdf duration, used for the page interval when non-zero
    private int pdfDuration;

    // fallback duration when pdfDuration is 0
    private int durationSec;

    private File pdfFile;

    public MaterialPdfView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Any running timer is disposed first, so at most one page-turn timer runs.
     */
    private void startPageTurn() {
        Logger.d("MaterialPdfView", String.format("start pdfPageTurn intervalSec:%s,mCount:%s,mPageCount:%s.", intervalSec, currentPage, pageCount));
        stopPageTurn();
        // The first tick comes one interval after start and later ticks follow at the same
        // spacing; ticks are handled on the main thread before jumpTo is called.
        pageTurnSubscription = Flowable.interval(intervalSec, intervalSec, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (pageCount != 0) {
                            // Wraps the index; with 3 pages, the ticks see 1, 2, then 3 becomes 0,
                            // so pages cycle 1, 2, 0, 1 and so on.
                            currentPage = currentPage % pageCount;
                        }
                        jumpTo(currentPage);
                        Logger.d("MaterialPdfView", "load page (mCount):" + currentPage + "/" + pageCount);
                        currentPage++;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("MaterialPdfView", "accept:", throwable);
                    }
                });
    }

    @Override
    public void release() {
        stopPageTurn();
    }

    public void setDuration(int durationSec) {
        this.durationSec = durationSec;
        Logger.d("MaterialPdfView", "mDurationSec:" + this.durationSec);
    }

    public void setOnMaterialLoadedListener(Dismissible listener) {
        this.loadedListener = listener;
    }

    public void setParentLayerView(AdLayerView layer) {
        this.parentLayerView = layer;
    }

    public void setPdfDuration(int pdfDuration) {
        this.pdfDuration = pdfDuration;
    }

    public void stopPageTurn() {
        if (pageTurnSubscription != null && !pageTurnSubscription.isDisposed()) {
            pageTurnSubscription.dispose();
            pageTurnSubscription = null;
        }
    }

    @Override
    public void prepare(String resourcePath) {
        this.pdfPath = resourcePath;

        if (loadedListener != null) {
            loadedListener.dismiss();
        }

        // The new PDF starts loading before the parent layer is told to stop.
        play();

        if (parentLayerView != null) {
            parentLayerView.stop();
        }
    }

    @Override
    public void play() {
        setVisibility(VISIBLE);
        //Load a pdf
        pdfFile = new File(pdfPath);
        currentPage = 0;
        pageCount = 0;

        PDFView.Configurator builder = this.fromFile(pdfFile);
        builder.pageFitPolicy(FitPolicy.BOTH);
        builder.enableDoubletap(true)
                .enableSwipe(true)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int pages) {
                        pageCount = pages;

                        if (pdfDuration != 0) {
                            // pdfDuration wins when non-zero. Integer division: 30 s over 4 pages
                            // gives 7 s, and 2 s over 5 pages gives 0, raised to 1.
                            intervalSec = Math.max(1, pdfDuration / pageCount);
                        } else {
                            intervalSec = Math.max(1, durationSec / pageCount);
                        }

                        Logger.d("MaterialPdfView", "load page (mCount):" + currentPage + "/" + pageCount);
                        // Marks page 0 as already shown, so the first timer tick goes to page 1.
                        currentPage++;
                        startPageTurn();
                    }
                });
        builder.load();
    }

    /**
     * Hides the view and cancels the timer; page position stays as is until the next play resets
     * it.
     */
    @Override
    public void stop() {
        setVisibility(INVISIBLE);
        stopPageTurn();
    }
}
