// Stand-in for android-pdf-viewer's FitPolicy (com.github.barteksc.pdfviewer.util), which is not
// served: how PDFView fits a page into the view.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
