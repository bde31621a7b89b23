/*
 * A WebView for quoted message content. configure() sets it up with zoom, no cache and no
 * JavaScript, then blocks network loads. blockNetworkData can be called again later to toggle that
 * block, and emulateShiftHeld starts text selection.
 */
package com.melletix.k9.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.melletix.k9.R;

import java.lang.reflect.Method;

import timber.log.Timber;

public class QuotedMessageWebView extends WebView {
    public QuotedMessageWebView(Context context) {
        super(context);
    }

    public QuotedMessageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuotedMessageWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Looks up setBlockNetworkLoads by reflection, so a lookup or invocation failure is only
     * logged. The same flag is then applied to network images, which happens even when the
     * reflective call failed. Nothing at all is done if getSettings() returns null.
     */
    public void blockNetworkData(boolean block) {
        if (getSettings() != null) {
            Method mSetBlockNetworkLoads = null;
            try {
                Class<?>[] paramTypes = new Class<?>[]{boolean.class};
                mSetBlockNetworkLoads = WebSettings.class.getMethod("setBlockNetworkLoads", paramTypes);
            } catch (Exception e) {
                Timber.i(e, "Can't get method " + WebSettings.class.toString() + ".setBlockNetworkLoads");
            }

            if (mSetBlockNetworkLoads != null) {
                try {
                    mSetBlockNetworkLoads.invoke(getSettings(), block);
                } catch (Exception e) {
                    Timber.e(e, "Error on invoking WebSettings.setBlockNetworkLoads()");
                }
            }

            // we also block images as a last resort, in case we can't use the Method
            getSettings().setBlockNetworkImage(block);
        }
    }

    /**
     * Meant to run after construction; it ends by blocking network data, so remote content stays
     * off until blockNetworkData(false) is called.
     */
    public void configure() {

        setVerticalScrollBarEnabled(true);
        setVerticalScrollbarOverlay(true);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings webSettings = getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Disable network images by default.
        blockNetworkData(true);
    }

    /**
     * Dispatches a shift key press so the user can select text, and shows a hint.
     */
    @Override
    public void emulateShiftHeld() {
        try {
            // A left-shift key-down event with zero times, repeat count and meta state is
            // dispatched to this view. Any exception from dispatching or from the toast is logged
            // rather than propagated to the caller.
            KeyEvent shiftPressEvent = new KeyEvent(0,0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
            shiftPressEvent.dispatch(this);
            Toast.makeText(getContext(), R.string.select_text_now, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Timber.e(e, "Exception in emulateShiftHeld()");
        }
    }
}
