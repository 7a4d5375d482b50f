/*
 * Declares eight methods: four overloads of a, plus b, c, e and the boolean d.
 */
package com.github.barteksc.pdfviewer.m;

import com.github.barteksc.pdfviewer.e_2;

public interface a_2 {

    void a();

    void a(float position);

    void a(int pageNum);

    void a(e_2 pdfView);

    void b();

    void c();

    boolean d();

    void e();

}
