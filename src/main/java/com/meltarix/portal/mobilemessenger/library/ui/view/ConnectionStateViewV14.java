/*
 * Extends the connection banner by swapping the action bar background as the banner changes state.
 * The bar shows the online drawable while the online animation plays, the normal one once that
 * animation ends or is cancelled, and the offline drawable for every offline hook. The drawables
 * are loaded once per construction, after the superclass init, and nothing changes until
 * setActionBar supplies a bar.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

/**
 * Extended version of a {@link ConnectionStateView}
 * that can change the color of the ActionBar when the connection state changes.
 */
public class ConnectionStateViewV14 extends ConnectionStateView {

    private ActionBar actionBar;
    private Drawable abNormalDrawable;
    private Drawable abOfflineDrawable;
    private Drawable abOnlineDrawable;

    public ConnectionStateViewV14(Context context) {
        super(context);
        initDrawables(context);
    }

    public ConnectionStateViewV14(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables(context);
    }

    public ConnectionStateViewV14(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawables(context);
    }

    /**
     * May be called at any time, including with null; each hook reads the field when it fires, so
     * a bar set later takes effect from the next state change.
     */
    public void setActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    protected void showConnectionIsOnlineAnimationStart() {
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(abOnlineDrawable);
        }
    }

    @Override
    protected void showConnectionIsOnlineAnimationEnd() {
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(abNormalDrawable);
        }
    }

    @Override
    protected void showConnectionIsOnlineAnimationCancel() {
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(abNormalDrawable);
        }
    }

    @Override
    protected void showConnectionOfflineAnimationStart() {
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(abOfflineDrawable);
        }
    }

    @Override
    protected void showConnectionOfflineAnimationEnd() {
        // Also reached from the offline snap path in the superclass, so the bar turns offline even
        // when there is no animation.
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(abOfflineDrawable);
        }
    }

    @Override
    protected void showConnectionOfflineAnimationCancel() {
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(abOfflineDrawable);
        }
    }

    private void initDrawables(Context context) {
        abNormalDrawable = ContextCompat.getDrawable(context, R.drawable.ab_background);
        // The offline and online drawables are resolved through the theme attribute lookup in
        // Utils, and the normal one comes from a fixed drawable resource.
        abOfflineDrawable = ContextCompat.getDrawable(context, Utils.getThemeResId(context, R.attr.navigationBarBarTintColor));
        abOnlineDrawable = ContextCompat.getDrawable(context, Utils.getThemeResId(context, R.attr.navigationBarBarTintColor));
    }
}
