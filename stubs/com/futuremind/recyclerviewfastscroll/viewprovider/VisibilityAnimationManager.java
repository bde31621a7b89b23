// Stand-in for com.futuremind.recyclerfastscroll:fastscroll (not served here): shows a view at once and
// hides it after the hide delay (no animators).
package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.view.View;

public class VisibilityAnimationManager {
    protected final View view;
    private final int hideDelay;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            view.setVisibility(View.INVISIBLE);
        }
    };

    protected VisibilityAnimationManager(View view, int hideDelay) {
        this.view = view;
        this.hideDelay = hideDelay;
    }

    public void show() {
        view.removeCallbacks(hide);
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.removeCallbacks(hide);
        view.postDelayed(hide, hideDelay);
    }

    public static class Builder {
        private final View view;
        private int hideDelay = 1000;

        public Builder(View view) {
            this.view = view;
        }

        public Builder withHideDelay(int hideDelay) {
            this.hideDelay = hideDelay;
            return this;
        }

        public VisibilityAnimationManager build() {
            return new VisibilityAnimationManager(view, hideDelay);
        }
    }
}
