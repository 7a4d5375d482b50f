// Stand-in for android-pdf-viewer's OnLoadCompleteListener (com.github.barteksc.pdfviewer.listener),
// which is not served: PDFView calls it on the main thread once the document is read.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
