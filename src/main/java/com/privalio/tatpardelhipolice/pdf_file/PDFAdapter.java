/*
 * Feeds a ViewPager one view per PDF page, for positions zero to page_count minus one. Each page's
 * bitmap is fetched from the IShowPage listener at the moment that page's view is built.
 */
package com.privalio.tatpardelhipolice.pdf_file;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.privalio.tatpardelhipolice.R;

public class PDFAdapter extends PagerAdapter {

    private Context context;
    private int page_count;
    private IShowPage listener;
    public PDFAdapter(Context context, IShowPage listener, int page_count) {
        this.context = context;
        this.listener = listener;
        this.page_count = page_count;
    }

    @Override
    public int getCount() {
        return page_count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Inflates the page layout and fills its image from listener.showPage(position) on the calling
     * thread. It then adds the view to the container and returns that same view as the pager's
     * key, which is why isViewFromObject compares by identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.pdf_each_page, container, false);
        PDFZoomImageView imageView = itemView.findViewById(R.id.image);
        imageView.setImageBitmap(listener.showPage(position));
        container.addView(itemView);
        return itemView;
    }

    /**
     * The cast requires the root of the pdf_each_page layout to be a LinearLayout.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
