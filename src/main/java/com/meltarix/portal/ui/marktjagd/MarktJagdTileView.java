package com.meltarix.portal.ui.marktjagd;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.qozix.tileview.TileView;
import com.qozix.tileview.geom.FloatMathHelper;
import com.qozix.tileview.hotspots.HotSpot;
import com.qozix.tileview.hotspots.HotSpot.HotSpotTapListener;
import com.qozix.tileview.widgets.ZoomPanLayout;
import com.qozix.tileview.widgets.ZoomPanLayout.ZoomPanListener.Origination;
import com.meltarix.portal.marktjagd.Brochure.BrochurePageResult.BrochurePageResultPages.BrochurePageResultPagesLinks;
import com.meltarix.portal.marktjagd.BrochureResult;
import com.meltarix.portal.marktjagd.exception.ImageNotFoundException;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Custom TileView that shows one brochure page as a single image, lets listeners intercept fling,
 * double-tap and confirmed single-tap gestures, and tracks whether a pan is in progress. Callers
 * load a page with loadImageFromBrochure (or loadImage), then call drawBrochureMarkers to put a
 * marker and a rectangular hot spot over each link on that page. The hot spots are kept in this
 * class's own list rather than registered with the tile view, so a tap only reaches a link
 * listener when the host passes the coordinates to processHit. Because each hot spot captures the
 * listener when it is created, setOnHotSpotTapListener must run before drawBrochureMarkers.
 */
public class MarktJagdTileView extends TileView {

    public static final float SCALE_MIN = 0f;
    public static final float SCALE_MAX = 2.5f;
    /**
     * Insertion order matters: getMatch walks this list newest first, so on overlapping hot spots
     * the one added last wins. The list only grows until clearHotspots is called.
     */
    private LinkedList<HotSpot> hotspots = new LinkedList();
    private float initialScale;
    /**
     * Set by onPanBegin and cleared by onPanEnd or onZoomEnd, so isPanning reflects whether a pan
     * gesture is still running.
     */
    private boolean panning;
    private OnFlingListener onFlingListener;
    private OnDoubleTapListener onDoubleTapListener;
    private OnSingleTapConfirmedListener onSingleTapConfirmedListener;
    private HotSpotTapListener onHotSpotTapListener;

    public MarktJagdTileView(Context context) {
        super(context);
    }

    public MarktJagdTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarktJagdTileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFlingListener(OnFlingListener onFlingListener) {
        this.onFlingListener = onFlingListener;
    }

    public void setOnDoubleTapListener(OnDoubleTapListener onDoubleTapListener) {
        this.onDoubleTapListener = onDoubleTapListener;
    }

    public void setOnSingleTapConfirmedListener(OnSingleTapConfirmedListener onSingleTapConfirmedListener) {
        this.onSingleTapConfirmedListener = onSingleTapConfirmedListener;
    }

    public void setOnHotSpotTapListener(HotSpotTapListener onHotSpotTapListener) {
        this.onHotSpotTapListener = onHotSpotTapListener;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY) {
        // A fling listener fully replaces the default fling handling, and its result is returned
        // as is.
        if (onFlingListener != null) {
            return onFlingListener.onFling(motionEvent, motionEvent1);
        }
        return super.onFling(motionEvent, motionEvent1, velocityX, velocityY);
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        // Unlike fling and single tap, the double-tap listener is only notified; the default
        // double-tap behaviour still runs afterwards.
        if (onDoubleTapListener != null) {
            onDoubleTapListener.onDoubleTap(motionEvent);
        }
        return super.onDoubleTap(motionEvent);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // When a listener is set, its result replaces the default single-tap handling.
        if (onSingleTapConfirmedListener != null) {
            return onSingleTapConfirmedListener.onSingleTapConfirmed(motionEvent);
        }
        return super.onSingleTapConfirmed(motionEvent);
    }

    @Override
    public void onZoomEnd(float scale, Origination origin) {
        if (this.panning) {
            this.panning = false;
        }
        super.onZoomEnd(scale, origin);
    }

    @Override
    public void onPanBegin(int x, int y, Origination origin) {
        this.panning = true;
        super.onPanBegin(x, y, origin);
    }

    @Override
    public void onPanEnd(int x, int y, Origination origin) {
        this.panning = false;
        super.onPanEnd(x, y, origin);
    }

    public void loadImageFromBrochure(final int width, final int pageIndex, final BrochureResult brochureResult) throws ImageNotFoundException {
        // A page is loaded only when the brochure has pages and the index is below the page count;
        // otherwise one of the exceptions below explains which check failed.
        if (brochureResult.hasBrochurePages() && pageIndex < brochureResult.getBrochurePageCount()) {
            final int originalWidth = brochureResult.getBrochurePageImageWidth(pageIndex);
            final int originalHeight = brochureResult.getBrochurePageImageHeight(pageIndex);
            // Height-to-width ratio of the source page, used to keep the aspect ratio when the
            // width is changed.
            final float ratio = (float) originalHeight / (float) originalWidth;

            // Requests 1.4 times the given width but never more than the source width. For
            // example, width 500 on a 1200x1800 page gives 700, and with ratio 1.5 the height
            // becomes 1050; width 1000 gives 1400, which is capped to 1200x1800.
            int newWidth = (int) (width * 1.4);
            newWidth = newWidth <= originalWidth ? newWidth : originalWidth;
            final int newHeight = (int) (newWidth * ratio);

            loadImage(brochureResult.getBrochurePageBaseUrl(pageIndex), brochureResult.getBrochurePageImageId(pageIndex), newWidth, newHeight, brochureResult.getBrochurePageImageType(pageIndex));
        } else {
            if (!brochureResult.hasBrochurePages()) {
                throw new ImageNotFoundException("Brochure does not have any page");
            } else if (pageIndex >= brochureResult.getBrochurePageCount()) {
                throw new ImageNotFoundException("Brochure page is out of range");
            } else {
                throw new ImageNotFoundException("Brochure page could not be found");
            }
        }
    }

    public void loadImage(final String baseImageUrl, final int imageId, final int imageWidth, final int imageHeight, final String imageType) {
        // The URL encodes the image id and the requested size, for example id 42 at 700x1050 with
        // type jpg gives 42_700x1050_fillFF0000.jpg under the base host.
        final String imageUrl = "https://" + baseImageUrl + "/" + imageId + "_" + imageWidth + "x" + imageHeight + "_fillFF0000." + imageType;
        // The size must be set before the detail level is added, so the single full-size level at
        // scale 1 matches the layout size.
        this.setSize(imageWidth, imageHeight);
        this.setFitsSystemWindows(true);
        this.setMinimumScaleMode(ZoomPanLayout.MinimumScaleMode.FIT);
        this.addDetailLevel(1f, imageUrl, imageWidth, imageHeight);
        // A scale of 0 asks for the smallest scale the layout allows under the FIT minimum mode
        // set just above.
        this.setScale(SCALE_MIN);
    }

    public void drawBrochureMarkers(final Context context, final BrochureResult brochureResult, final int pageIndex) {
        // Uses the same page guard as loadImageFromBrochure but does nothing, instead of throwing,
        // when the page or its links are missing. Hot spots from earlier calls stay in place
        // unless clearHotspots runs first.
        if (brochureResult.hasBrochurePages() && pageIndex < brochureResult.getBrochurePageCount()) {
            final BrochurePageResultPagesLinks[] brochureLinks = brochureResult.getBrochurePageLinks(pageIndex);
            if (brochureLinks != null && brochureLinks.length > 0) {
                for (final BrochurePageResultPagesLinks link : brochureLinks) {
                    placeMarker(context, link);
                    addTileViewHotSpot(link);
                }
            }
        }
    }

    private void placeMarker(final Context context, final BrochurePageResultPagesLinks brochurePageLinkResult) {
        ImageView markerView = new ImageView(context);
        markerView.setImageResource(R.drawable.ic_marktjagd_clickout);

        // The marker is placed at the centre of the link rectangle, for example left 100 and width
        // 50 give x 125. The anchors of -0.5 shift the marker by half its own size, so its centre
        // sits on that point.
        this.addMarker(markerView,
                brochurePageLinkResult.getLeft() + brochurePageLinkResult.getWidth() / 2.0d,
                brochurePageLinkResult.getTop() + brochurePageLinkResult.getHeight() / 2.0d,
                -0.5f, -0.5f);
    }

    /**
     * Registers a rectangular hot spot covering the area of the given link,
     * tagged with the link URL.
     *
     * @param brochurePageLink link whose area becomes tappable
     */
    private void addTileViewHotSpot(final BrochurePageResultPagesLinks brochurePageLink) {
        final double w = brochurePageLink.getWidth();
        final double h = brochurePageLink.getHeight();

        final double left = brochurePageLink.getLeft();
        final double top = brochurePageLink.getTop();

        final double right = left + w;
        final double bottom = top + h;

        final String url = brochurePageLink.getUrl();

        // Corners are listed clockwise from top-left, and the path is closed back to the first
        // corner.
        final ArrayList<double[]> positions = new ArrayList();
        positions.add(new double[]{left, top});
        positions.add(new double[]{right, top});
        positions.add(new double[]{right, bottom});
        positions.add(new double[]{left, bottom});

        // The coordinate translater turns link coordinates into view pixels. Only the path's
        // rounded bounding box is used as the hit region, so hit tests always match a full
        // rectangle.
        final Path path = getCoordinateTranslater().pathFromPositions(positions, true);
        RectF pathBounds = new RectF();
        path.computeBounds(pathBounds, true);
        Rect bounds = new Rect();
        pathBounds.round(bounds);
        Region pathRegion = new Region(bounds);
        HotSpot hotSpot = new HotSpot();
        hotSpot.setPath(path, pathRegion);
        // The listener is captured now; setting a different one later does not change hot spots
        // that already exist.
        hotSpot.setHotSpotTapListener(this.onHotSpotTapListener);
        hotSpot.setTag(url);

        this.hotspots.add(hotSpot);
    }

    public boolean processHit(int x, int y) {
        // Returns true only when a hot spot matches and has a listener. A match with no listener,
        // or no match at all, returns false so the caller can handle the tap itself.
        HotSpot hotSpot = getMatch(x, y);
        if (hotSpot != null) {
            HotSpot.HotSpotTapListener listener = hotSpot.getHotSpotTapListener();
            if (listener != null) {
                listener.onHotSpotTap(hotSpot, x, y);
                return true;
            }
        }

        return false;
    }

    private HotSpot getMatch(int x, int y) {
        final float scale = this.getScale();
        // Converts the touch point from scaled view pixels back to unscaled coordinates using the
        // current scale, for example 300 at scale 1.5 becomes 200, to match how the hot spot
        // regions were built.
        final int unscaledX = FloatMathHelper.unscale(x, scale);
        final int unscaledY = FloatMathHelper.unscale(y, scale);

        final Iterator<HotSpot> descendingIterator = this.hotspots.descendingIterator();
        while (descendingIterator.hasNext()) {
            final HotSpot tileViewHotSpot = descendingIterator.next();
            if (tileViewHotSpot.contains(unscaledX, unscaledY)) {
                return tileViewHotSpot;
            }
        }

        return null;
    }

    public void clearHotspots() {
        hotspots.clear();
    }

    /**
     * Only stored and returned here; nothing in this class reads the value.
     */
    public float getInitialScale() {
        return this.initialScale;
    }

    public void setInitialScale(float initialScale) {
        this.initialScale = initialScale;
    }

    public boolean isPanning() {
        return this.panning;
    }

    /**
     * Receives both fling events but not the velocities; returning its result replaces the default
     * fling handling.
     */
    public interface OnFlingListener {
        boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1);
    }

    public interface OnDoubleTapListener {
        void onDoubleTap(MotionEvent motionEvent);
    }

    public interface OnSingleTapConfirmedListener {
        boolean onSingleTapConfirmed(MotionEvent motionEvent);
    }
}
