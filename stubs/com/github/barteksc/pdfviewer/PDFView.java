// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer), which is not served and
// renders through the native pdfium: it reads the page count and the page size from the PDF file
// itself (page objects, also inside compressed object streams) on a worker thread, calls the load
// listener with the count on the main thread, and draws the current page as a white sheet fitted
// by the fit policy with "page n / N" on it. Swipe turns pages, double tap zooms the sheet.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class PDFView extends RelativeLayout {

    private static final String TAG = "PDFView";
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern OBJECT_STREAM = Pattern.compile("/Type\\s*/ObjStm");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");
    /**
     * Here double tap only switches between zoom 1 and this value; in the library a double tap
     * below the mid zoom goes to it, below the maximum (3 by default) goes to the maximum, and
     * only then resets.
     */
    private static final float MID_ZOOM = 1.75f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    // Each load and each detach counts up, so a file read that finishes later is dropped.
    private int loadId;
    private int pageCount;
    private int currentPage;
    // A4 in points until the file gives its MediaBox.
    private float pageWidth = 595, pageHeight = 842;
    private float zoom = 1;
    private FitPolicy fitPolicy = FitPolicy.WIDTH;
    private boolean swipeEnabled, doubletapEnabled;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
        paint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled || Math.abs(velocityY) < Math.abs(velocityX)) {
                    return false;
                }
                // Each vertical fling moves exactly one page here, while in the library a fling
                // scrolls by its velocity unless page fling is turned on.
                jumpTo(currentPage + (velocityY < 0 ? 1 : -1));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubletapEnabled) {
                    return false;
                }
                zoom = zoom == 1 ? MID_ZOOM : 1;
                invalidate();
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void jumpTo(int page) {
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching here only drops a load still running and keeps the page count and zoom,
        // whereas the library recycles the view on detach.
        loadId++;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scaleWidth = getWidth() / pageWidth;
        float scaleHeight = getHeight() / pageHeight;
        float scale = fitPolicy == FitPolicy.WIDTH ? scaleWidth
                : fitPolicy == FitPolicy.HEIGHT ? scaleHeight : Math.min(scaleWidth, scaleHeight);
        float width = pageWidth * scale * zoom;
        float height = pageHeight * scale * zoom;
        float left = (getWidth() - width) / 2;
        float top = Math.max(0, (getHeight() - height) / 2);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, left + width, top + height, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(Math.max(12, width / 12));
        canvas.drawText("page " + (currentPage + 1) + " / " + pageCount,
                getWidth() / 2f, Math.min(top + height / 2, getHeight() / 2f), paint);
    }

    /** Reads the file and returns its text with the content of its object streams appended. */
    private static String readObjects(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        byte[] bytes = out.toByteArray();
        String text = new String(bytes, "ISO-8859-1");
        StringBuilder objects = new StringBuilder(text);
        Matcher objectStream = OBJECT_STREAM.matcher(text);
        while (objectStream.find()) {
            int start = text.indexOf("stream", objectStream.end());
            if (start < 0) {
                break;
            }
            start += "stream".length();
            if (start < text.length() && text.charAt(start) == '\r') {
                start++;
            }
            if (start < text.length() && text.charAt(start) == '\n') {
                start++;
            }
            objects.append(inflate(bytes, start));
        }
        return objects.toString();
    }

    /** The width and height of the first MediaBox in the file, or null. */
    private static float[] pageSize(String objects) {
        Matcher mediaBox = MEDIA_BOX.matcher(objects);
        if (!mediaBox.find()) {
            return null;
        }
        try {
            float width = Math.abs(Float.parseFloat(mediaBox.group(3)) - Float.parseFloat(mediaBox.group(1)));
            float height = Math.abs(Float.parseFloat(mediaBox.group(4)) - Float.parseFloat(mediaBox.group(2)));
            return width > 0 && height > 0 ? new float[]{width, height} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String inflate(byte[] bytes, int start) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(bytes, start, bytes.length - start);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            // not a Flate stream: its objects stay unread
        } finally {
            inflater.end();
        }
        return out.toString("ISO-8859-1");
    }

    public class Configurator {

        private final File file;
        private FitPolicy pageFitPolicy = FitPolicy.WIDTH;
        private boolean enableSwipe = true;
        private boolean enableDoubletap = true;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            this.pageFitPolicy = pageFitPolicy;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public void load() {
            final int id = ++loadId;
            fitPolicy = pageFitPolicy;
            swipeEnabled = enableSwipe;
            doubletapEnabled = enableDoubletap;
            pageCount = 0;
            currentPage = 0;
            zoom = 1;
            invalidate();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String objects;
                    try {
                        objects = readObjects(file);
                    } catch (IOException e) {
                        Log.e(TAG, "load: " + file, e);
                        return;
                    }
                    Matcher page = PAGE.matcher(objects);
                    int count = 0;
                    while (page.find()) {
                        count++;
                    }
                    if (count == 0) {
                        Log.e(TAG, "load: no pages in " + file);
                        return;
                    }
                    final int pages = count;
                    // One size, from the first MediaBox found, is used for every page; the library
                    // keeps each page's own size.
                    final float[] size = pageSize(objects);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (id != loadId) {
                                return;
                            }
                            if (size != null) {
                                pageWidth = size[0];
                                pageHeight = size[1];
                            }
                            pageCount = pages;
                            invalidate();
                            if (onLoadCompleteListener != null) {
                                onLoadCompleteListener.loadComplete(pages);
                            }
                        }
                    });
                }
            }).start();
        }
    }
}
