package com.privalio.tatpardelhipolice.pdf_file;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a PDF file in PDFViewActivity:
 * PDFView.with(context).fromfilepath(path).swipeHorizontal(false).start().
 * swipeHorizontal(true) turns the pages sideways in a pager; false stacks them in a vertical
 * scroll.
 */
public class PDFView {

    private Context context;
    private String filePath;
    private boolean swipeHorizontal;

    private PDFView(Context context) {
        this.context = context;
    }

    public static PDFView with(Context context) {
        return new PDFView(context);
    }

    public PDFView fromfilepath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public PDFView swipeHorizontal(boolean swipeHorizontal) {
        this.swipeHorizontal = swipeHorizontal;
        return this;
    }

    public void start() {
        Intent intent = new Intent(context, PDFViewActivity.class);
        intent.putExtra(PDFViewActivity.EXTRA_FILE_PATH, filePath);
        intent.putExtra(PDFViewActivity.EXTRA_SWIPE_HORIZONTAL, swipeHorizontal);
        context.startActivity(intent);
    }
}
