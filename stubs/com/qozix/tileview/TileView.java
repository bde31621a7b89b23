// Stand-in for TileView 2.x (com.qozix:tileview, not served): the zoomable page view the brochure viewer extends.
package com.qozix.tileview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.qozix.tileview.detail.DetailLevelManager;
import com.qozix.tileview.geom.CoordinateTranslater;
import com.qozix.tileview.graphics.BitmapProvider;
import com.qozix.tileview.markers.MarkerLayout;
import com.qozix.tileview.tiles.Tile;
import com.qozix.tileview.widgets.ZoomPanLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the image of its detail level (one tile, fetched off the main thread through the bitmap provider) at the
 * layout's scale, with the markers over it; positions are given in the coordinates that defineBounds sets.
 */
public class TileView extends ZoomPanLayout implements ZoomPanLayout.ZoomPanListener {

    private static final ExecutorService RENDER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "tileview-render");
        thread.setDaemon(true);
        return thread;
    });

    private final ImageView imageView;
    private final MarkerLayout markerLayout;
    private final CoordinateTranslater coordinateTranslater = new CoordinateTranslater();
    private final DetailLevelManager detailLevelManager = new DetailLevelManager(this::onDetailLevelsReset);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BitmapProvider bitmapProvider;
    private boolean shouldRenderWhilePanning = true;
    private boolean panning;
    private boolean renderPending;
    /** Counts the resets, so that an image fetched for a level since reset is not shown. */
    private int generation;

    public TileView(Context context) {
        this(context, null);
    }

    public TileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView);
        markerLayout = new MarkerLayout(context);
        addView(markerLayout);
    }

    @Override
    public void setSize(int width, int height) {
        coordinateTranslater.setSize(width, height);
        super.setSize(width, height);
    }

    @Override
    protected void onScaleChanged(float scale) {
        markerLayout.setScale(scale);
    }

    public void defineBounds(double left, double top, double right, double bottom) {
        coordinateTranslater.setBounds(left, top, right, bottom);
    }

    public CoordinateTranslater getCoordinateTranslater() {
        return coordinateTranslater;
    }

    public void setBitmapProvider(BitmapProvider bitmapProvider) {
        this.bitmapProvider = bitmapProvider;
    }

    public void setShouldRenderWhilePanning(boolean shouldRender) {
        shouldRenderWhilePanning = shouldRender;
    }

    public DetailLevelManager getDetailLevelManager() {
        return detailLevelManager;
    }

    public MarkerLayout getMarkerLayout() {
        return markerLayout;
    }

    /** The image of this level is one tile (column 0, row 0) of the whole level's size, named by [data]. */
    public void addDetailLevel(float detailScale, Object data, int tileWidth, int tileHeight) {
        detailLevelManager.addDetailLevel(detailScale, data);
        render();
    }

    /** Places [view] at x, y (in the defined bounds), shifted by anchor times its own size. */
    public View addMarker(View view, double x, double y, float anchorX, float anchorY) {
        return markerLayout.addMarker(view, coordinateTranslater.translateX(x), coordinateTranslater.translateY(y),
                anchorX, anchorY);
    }

    @Override
    public void onPanBegin(int x, int y, Origination origin) {
        panning = true;
    }

    @Override
    public void onPanEnd(int x, int y, Origination origin) {
        panning = false;
        if (renderPending) {
            render();
        }
    }

    private void onDetailLevelsReset() {
        generation++;
        imageView.setImageBitmap(null);
    }

    private void render() {
        DetailLevelManager.DetailLevel level = detailLevelManager.getDetailLevelForScale(getScale());
        if (level == null || bitmapProvider == null) {
            return;
        }
        if (panning && !shouldRenderWhilePanning) {
            renderPending = true;
            return;
        }
        renderPending = false;
        final int renderGeneration = generation;
        final BitmapProvider provider = bitmapProvider;
        final Tile tile = new Tile(0, 0, level.getData());
        RENDER.execute(() -> {
            final Bitmap bitmap = provider.getBitmap(tile, getContext());
            if (bitmap != null) {
                mainHandler.post(() -> {
                    if (renderGeneration == generation) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }
}
