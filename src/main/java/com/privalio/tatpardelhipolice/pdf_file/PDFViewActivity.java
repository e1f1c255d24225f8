/*
 * Opens the file named by the intent, builds a PdfRenderer over it and gives PDFAdapter the page
 * count. The adapter asks for pages through showPage, which draws them with that renderer. The
 * renderer and its descriptor are shared by every showPage call and closed only in onDestroy, so
 * pages can be drawn for the whole life of the activity.
 */
package com.privalio.tatpardelhipolice.pdf_file;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.privalio.tatpardelhipolice.R;

import java.io.File;
import java.io.IOException;

/**
 * Shows a PDF file started through PDFView: PdfRenderer draws each page, at the screen's width,
 * when PDFAdapter asks for it. The pages turn sideways in a pager, or stack in a vertical scroll
 * when the file was opened with swipeHorizontal(false).
 */
public class PDFViewActivity extends AppCompatActivity implements IShowPage {

    public static final String EXTRA_FILE_PATH = "file_path";
    public static final String EXTRA_SWIPE_HORIZONTAL = "swipe_horizontal";

    /**
     * Both stay null if opening fails, and onDestroy checks for that case.
     */
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer pdfRenderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);

        File file = new File(getIntent().getStringExtra(EXTRA_FILE_PATH));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(file.getName());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        try {
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.pdf_open_failed, Toast.LENGTH_SHORT).show();
            finish();
            // finish() does not end onCreate, so the return stops the code below from asking a
            // null renderer for its page count.
            return;
        }

        PDFAdapter adapter = new PDFAdapter(this, this, pdfRenderer.getPageCount());
        // The default is true, so an intent without this extra gets the pager.
        if (getIntent().getBooleanExtra(EXTRA_SWIPE_HORIZONTAL, true)) {
            ViewPager pager = findViewById(R.id.pdf_pager);
            pager.setVisibility(View.VISIBLE);
            pager.setAdapter(adapter);
        } else {
            ScrollView scrollView = findViewById(R.id.pdf_scroll);
            LinearLayout pages = findViewById(R.id.pdf_pages);
            scrollView.setVisibility(View.VISIBLE);
            // instantiateItem adds each page's view to the column.
            for (int i = 0; i < adapter.getCount(); i++) {
                // Every page is rendered here, up front, because the column holds all of them at
                // once.
                adapter.instantiateItem(pages, i);
            }
        }
    }

    @Override
    public Bitmap showPage(int index) {
        // PdfRenderer allows only one open page at a time, so this page is closed before the
        // method returns.
        PdfRenderer.Page page = pdfRenderer.openPage(index);
        int width = getResources().getDisplayMetrics().widthPixels;
        // The height keeps the page's aspect ratio using integer maths. A 612 x 792 page on a
        // 1080-pixel-wide screen gives 1080 * 792 / 612 = 1397 rows. At four bytes a pixel that is
        // about 6 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
        // Pages are drawn on a transparent bitmap; white is the paper.
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Either may be null: onCreate can fail before the descriptor opens, or after it opens
            // but before the renderer is built.
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (fileDescriptor != null) {
                fileDescriptor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
