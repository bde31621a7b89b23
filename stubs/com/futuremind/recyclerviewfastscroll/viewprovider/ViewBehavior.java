// Stand-in for com.futuremind.recyclerfastscroll:fastscroll (not served here): reactions of handle/bubble.
package com.futuremind.recyclerviewfastscroll.viewprovider;

public interface ViewBehavior {
    void onHandleGrabbed();

    void onHandleReleased();

    void onScrollStarted();

    void onScrollFinished();
}
