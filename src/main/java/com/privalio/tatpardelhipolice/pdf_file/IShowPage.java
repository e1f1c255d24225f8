/*
 * Declares the callback that returns the bitmap for a given page index.
 */
package com.privalio.tatpardelhipolice.pdf_file;

import android.graphics.Bitmap;

public interface IShowPage {
    Bitmap showPage(int index);
}
