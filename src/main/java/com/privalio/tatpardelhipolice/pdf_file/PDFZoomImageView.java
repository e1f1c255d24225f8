/*
 * matrix holds the fit transform followed by any zoom and drag, and scale tracks the zoom relative
 * to the fit, where 1 means fitted. The gesture detectors change matrix and scale through zoomBy
 * or a translation. keepInView then shifts the result back into the view before it is applied.
 * fitToView resets both whenever the image or the view size changes, which discards any zoom.
 */
package com.privalio.tatpardelhipolice.pdf_file;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A page image that fits the view and can be zoomed: pinch to zoom (up to four times), drag to
 * move a zoomed page, double tap to zoom in or back to the fit. While zoomed it keeps the touches,
 * so the pager or scroll around it does not move.
 */
public class PDFZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * 1 means fitted, and zoomBy keeps it between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PDFZoomImageView(Context context) {
        this(context, null);
    }

    public PDFZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging moves only a zoomed page. The distances are measured since the previous
                // scroll event, so they are negated to make the page follow the finger.
                if (scale > 1f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    keepInView();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale > 1f) {
                    fitToView();
                } else {
                    // From the fit this doubles the zoom: scale 1 becomes 2 around the tapped
                    // point.
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before layout the view has no size and fitToView returns early, so the first real fit
        // happens here.
        fitToView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Multi-touch counts as well, so that a pinch starting at scale 1 is not taken by the
        // parent pager or scroll.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    private void fitToView() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Replaces any zoom or drag with a centred fit of the whole page.
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(matrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The product is clamped: at scale 3 a factor of 2 gives min(4, 6) = 4, so the matrix
        // scales by 4 / 3 about the focus point.
        float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        matrix.postScale(newScale / scale, newScale / scale, focusX, focusY);
        scale = newScale;
        keepInView();
    }

    // Centres the page where it is smaller than the view, and keeps its edges at the view's edges
    // where it is larger.
    private void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF page = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the page's bounds into view coordinates for shift.
        matrix.mapRect(page);
        matrix.postTranslate(shift(page.left, page.right, getWidth()), shift(page.top, page.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    /**
     * Returns the offset for one axis. With size 1000, a page from 200 to 800 fits, giving (1000 -
     * 600) / 2 - 200 = 0. A page from 50 to 2050 gives -50, so its left edge meets the view's
     * edge. One from -1200 to 800 gives 200, so its right edge does.
     */
    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
