// Stand-in for com.futuremind.recyclerfastscroll:fastscroll (not served here): supplies the handle and bubble
// views of a FastScroller and forwards its events to their behaviors.
package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.FastScroller;

public abstract class ScrollerViewProvider {
    private FastScroller scroller;
    private ViewBehavior handleBehavior;
    private ViewBehavior bubbleBehavior;

    public void setFastScroller(FastScroller scroller) {
        this.scroller = scroller;
    }

    protected Context getContext() {
        return scroller.getContext();
    }

    protected FastScroller getScroller() {
        return scroller;
    }

    public abstract View provideHandleView(ViewGroup container);

    public abstract View provideBubbleView(ViewGroup container);

    public abstract TextView provideBubbleTextView();

    public abstract int getBubbleOffset();

    protected abstract ViewBehavior provideHandleBehavior();

    protected abstract ViewBehavior provideBubbleBehavior();

    private ViewBehavior handle() {
        if (handleBehavior == null) handleBehavior = provideHandleBehavior();
        return handleBehavior;
    }

    private ViewBehavior bubble() {
        if (bubbleBehavior == null) bubbleBehavior = provideBubbleBehavior();
        return bubbleBehavior;
    }

    public void onHandleGrabbed() {
        handle().onHandleGrabbed();
        bubble().onHandleGrabbed();
    }

    public void onHandleReleased() {
        handle().onHandleReleased();
        bubble().onHandleReleased();
    }

    public void onScrollStarted() {
        handle().onScrollStarted();
        bubble().onScrollStarted();
    }

    public void onScrollFinished() {
        handle().onScrollFinished();
        bubble().onScrollFinished();
    }
}
