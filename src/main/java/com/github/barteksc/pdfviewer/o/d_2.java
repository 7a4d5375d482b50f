/*
 * Scales page sizes to a bound according to a fit policy, doing all the fitting work once in the
 * constructor. c() fits the original page size b and the reference size c against the maximum d.
 * It stores the fitted sizes in e and f and the scale ratios in g and h, which b() and a() expose.
 * a(Size) later scales any other page by those ratios, or straight to d when fitEachPage is set,
 * and runs it through the same helper the policy chose. Each helper rounds its derived side down.
 */
package com.github.barteksc.pdfviewer.o;

import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

/**
 * 页面大小计算,分为三种模式
 *      宽度填充、高度填充、宽度和高度填充
 */
public class d_2 {

    /**
     * 适应模式
     */
    private b_2 a_5;

    /**
     * 原始的页面大小
     */
    private final Size b;

    /**
     * 另一参考尺寸,按同一比率缩放
     */
    private final Size c;

    /**
     * 最大的页面大小
     */
    private final Size d;

    /**
     * 是否单页适应
     */
    private boolean i;

    /**
     * 页面宽的比率
     */
    private float g;
    /**
     * 页面高的比率
     */
    private float h;

    /**
     * 最优的页面大小
     */
    private SizeF e;
    /**
     * 最优的最大页面大小
     */
    private SizeF f;

    /**
     * Stores every input before calling c(), which reads all of them, so that call must stay last;
     * since c() is private and called only here, the sizes and ratios never change after
     * construction.
     */
    public d_2(b_2 fitPolicy, Size originalPageSize,
                              Size viewSize, Size maxPageSize, boolean fitEachPage) {
        this.a_5 = fitPolicy;
        this.b = originalPageSize;
        this.c = viewSize;
        this.d = maxPageSize;
        this.i = fitEachPage;
        c();
    }

    /**
     * 计算最优尺寸
     */
    private void c() {
        // HEIGHT sets only h, BOTH sets h and g, and the default sets only g; the unset ratio
        // stays 0, which does no harm because the matching branch of a(Size) never reads it.
        switch (a_5) {
            // Fits c to d's height, takes h as the scale from c's height to that, and scales b's
            // height by h; e.g. c 1000x2000 with d height 1000 gives f 500x1000 and h 0.5, so b
            // 600x800 gets height 400 and width floor(400/(800/600)) = 300.
            case HEIGHT:
                // 最优的最大页面大小
                f = a(c, d.a());
                // 页面高的比率
                h = f.a() / c.a();
                // 最优页面大小
                e = a(b, b.a() * h);
                break;
            case BOTH:
                // Fits b inside both of d's bounds to learn its width, then reuses that width
                // scale for c; c is fitted inside its scaled width and d's height, and h is taken
                // from the height c actually received.
                float optimalWidth = a(b, d.b(), d.a()).b();
                float widthRatioTmp = optimalWidth / b.b();

                f = a(c, c.b() * widthRatioTmp, d.a());
                h = f.a() / c.a();

                // b is refitted inside d's width and its own height scaled by h, and g is read
                // back from the result, so g can differ from widthRatioTmp when the height bound
                // wins.
                e = a(b, d.b(), b.a() * h);
                this.g = e.b() / b.b();
                break;
            // Any policy other than HEIGHT or BOTH fits b to d's width and uses that width scale
            // as g for c; e.g. b 600x800 with d width 300 gives e 300x400 and g 0.5.
            default:
                e = b(b, d.b());
                this.g = e.b() / b.b();
                f = b(c, c.b() * g);
                break;
        }
    }

    /**
     * A page with a non-positive side returns 0x0 before any division; otherwise the target is d's
     * size with fitEachPage, or this page's sides times g and h, and the policy's helper fits the
     * page to that target.
     */
    public SizeF a(Size pageSize) {
        if (pageSize.b() <= 0 || pageSize.a() <= 0) {
            return new SizeF(0, 0);
        }

        float newWidth, newHeight;
        // With fitEachPage every page aims at the full d whatever its own size, so the ratios from
        // c() are not used.
        if (i) {
            newWidth = d.b();
        } else {
            newWidth = pageSize.b() * g;
        }
        if (i) {
            newHeight = d.a();
        } else {
            newHeight = pageSize.a() * h;
        }
        SizeF result;
        switch (a_5) {
            case HEIGHT:
                result = a(pageSize, newHeight);
                break;
            case BOTH:
                result = a(pageSize, newWidth, newHeight);
                break;
            default:
                result = b(pageSize, newWidth);
                break;
        }
        return result;
    }

    /**
     * Returns e, the fitted size of b; every branch of c() assigns it, so it is set once
     * construction succeeds.
     */
    public SizeF b() {
        return e;
    }

    /**
     * 获取宽度适应的Size
     * @param pageSize 页面大小
     * @param maxWidth  最大宽度
     * @return
     */
    private SizeF b(Size pageSize, float maxWidth) {
        // Keeps maxWidth and derives the height from the aspect ratio, rounded down; e.g. a
        // 600x800 page at maxWidth 300 gives 300x400.
        float w = maxWidth;
        float h = maxWidth / ((float) pageSize.b() / pageSize.a());
        return new SizeF(w, (float) Math.floor(h));
    }

    /**
     * Returns f, the size c() fitted for c under the same policy.
     */
    public SizeF a() {
        return f;
    }

    /**
     * 获取高度适应的Size
     * @param pageSize 页面大小
     * @param maxHeight 最大高度
     * @return
     */
    private SizeF a(Size pageSize, float maxHeight) {
        // Keeps maxHeight and derives the width from the aspect ratio, rounded down; e.g. a
        // 600x800 page at maxHeight 1000 gives 750x1000.
        float w = maxHeight / (pageSize.a() / (float) pageSize.b());
        float h = maxHeight;

        return new SizeF((float) Math.floor(w), h);
    }

    /**
     * Calculate optimal size for the page.
     * Page width/height can't be more than maxWidth/maxHeight
     * @param pageSize original page size
     * @param maxWidth maximum page width
     * @param maxHeight maximum page height
     * @return optimal page size
     */
    private SizeF a(Size pageSize, float maxWidth, float maxHeight) {
        // Tries the full maxWidth first and switches to the full maxHeight only when the derived
        // height overshoots, so the result fits both bounds; e.g. 600x800 into 300x300 first gives
        // 300x400, then 225x300.
        float w = pageSize.b();
        float h = pageSize.a();
        float ratio = w / h;
        w = maxWidth;
        h = (float) Math.floor(maxWidth / ratio);
        if (h > maxHeight) {
            h = maxHeight;
            w = (float) Math.floor(maxHeight * ratio);
        }
        return new SizeF(w, h);
    }

}
