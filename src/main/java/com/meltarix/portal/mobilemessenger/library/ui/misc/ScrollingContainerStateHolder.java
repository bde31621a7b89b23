/*
 * Keeps the latest scrolling flag of a container and passes each change to the registered targets.
 * Targets are held weakly, so registering a target does not keep it alive; register and publish
 * share one lock.
 */
package com.meltarix.portal.mobilemessenger.library.ui.misc;

import com.meltarix.portal.mobilemessenger.library.ui.adapter.ScrollingTarget;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Passes the scrolling state of the chat list on to the renderers registered with it.
 */
public class ScrollingContainerStateHolder {

    private final Set<ScrollingTarget> targets = Collections.newSetFromMap(new WeakHashMap<ScrollingTarget, Boolean>());
    private boolean scrolling;

    public synchronized void register(ScrollingTarget target) {
        targets.add(target);
        // A target registered mid-scroll gets the current state at once instead of waiting for the
        // next publish.
        target.setContainerScrolling(scrolling);
    }

    public synchronized void publish(boolean isScrolling) {
        // Stored so that targets registered later start in sync.
        scrolling = isScrolling;
        for (ScrollingTarget target : targets) {
            target.setContainerScrolling(isScrolling);
        }
    }
}
