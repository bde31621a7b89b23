/*
 * Keeps the folder path as a stack of BreadcrumbSegments, with the head of the deque as the folder
 * currently shown and the tail as the root. goDown pushes a segment, goUp pops one but never the
 * root, and backToRoot keeps only the tail. The path can be written into a Bundle as two parallel
 * string arrays and rebuilt from them in the same order. getBreadcrumbInfo turns it into a
 * slash-separated path of names.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.os.Bundle;

import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.BreadcrumbSegment;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ScrollPosition;

import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;

public class NavigationManager {

    private static final String PREFIX_EXTRA_BREADCRUMB = "AbstractResourceBreadcrumbActivity::crumb";
    private static final String EXTRA_BREADCRUMB_RESOURCES = PREFIX_EXTRA_BREADCRUMB + "_resources";
    private static final String EXTRA_BREADCRUMB_NAMES = PREFIX_EXTRA_BREADCRUMB + "_names";

    /**
     * LinkedList used as a stack: peek, push and pop act on the head, and peekLast reads the root
     * at the tail.
     */
    private final Deque<BreadcrumbSegment> breadcrumb;

    public NavigationManager(BreadcrumbSegment initialCrumbSegment) {
        super();

        breadcrumb = new LinkedList<>();
        breadcrumb.add(initialCrumbSegment);
    }

    public NavigationManager(Deque<BreadcrumbSegment> initialCrumbSegments) {
        super();

        breadcrumb = new LinkedList<>();
        // Segments are taken in the deque's iteration order, so its first element becomes the
        // current folder.
        breadcrumb.addAll(initialCrumbSegments);
    }

    /*
     * Rebuilds the breadcrumb from the arrays written by storeCrumbIntoBundle().
     */
    public static NavigationManager restore(final Bundle savedInstanceState) {
        final LinkedList<BreadcrumbSegment> initialCrumbSegment = new LinkedList<>();

        String[] resources = savedInstanceState.getStringArray(EXTRA_BREADCRUMB_RESOURCES);
        String[] names = savedInstanceState.getStringArray(EXTRA_BREADCRUMB_NAMES);

        BreadcrumbSegment breadcrumbSegment;
        // Missing arrays yield an empty manager, which NavigationManagerFactory replaces with a
        // fresh root. The loop runs over resources, so names is expected to be at least as long.
        if (resources != null && names != null) {
            for (int i = 0; i < resources.length; i++) {
                breadcrumbSegment = new BreadcrumbSegment();
                breadcrumbSegment.resourceId = resources[i];
                breadcrumbSegment.name = names[i];
                initialCrumbSegment.add(breadcrumbSegment);
            }
        }

        return new NavigationManager(initialCrumbSegment);
    }

    public String getBreadcrumbInfo() {
        StringBuilder breadcrumbResourceId = new StringBuilder();
        int size = breadcrumb.size();
        // A single segment returns the root's name unchanged, for example "/" for the drive root.
        if (size == 1) {
            return breadcrumb.getLast().name;
        } else {
            // Walks from the root to the current folder and skips names that are empty or just
            // "/"; with docs on top of a "/" root the result is "/docs".
            Iterator<BreadcrumbSegment> reverseIterator = breadcrumb.descendingIterator();
            BreadcrumbSegment crumb;
            while (reverseIterator.hasNext()) {
                crumb = reverseIterator.next();
                if (!StringUtils.isEmpty(crumb.name) && !"/".equals(crumb.name.trim())) {
                    breadcrumbResourceId.append("/");
                    breadcrumbResourceId.append(crumb.name);
                }

            }
        }
        return breadcrumbResourceId.toString();
    }

    public void storeCrumbIntoBundle(final Bundle bundle) {
        BreadcrumbSegment currentSegment;
        String[] names = new String[breadcrumb.size()];
        String[] paths = new String[breadcrumb.size()];
        int idx = 0;
        // Head first, so index 0 holds the current folder and the last index holds the root;
        // restore reads the arrays in the same order.
        Iterator<BreadcrumbSegment> it = breadcrumb.iterator();
        while (it.hasNext()) {
            currentSegment = it.next();
            paths[idx] = currentSegment.resourceId;
            names[idx++] = currentSegment.name;
        }

        bundle.putStringArray(EXTRA_BREADCRUMB_RESOURCES, paths);
        bundle.putStringArray(EXTRA_BREADCRUMB_NAMES, names);
    }

    public boolean isRoot() {
        // Relies on BreadcrumbSegment equality; with a single segment, head and tail are the same
        // object.
        return getRootBreadcrumbSegment().equals(getCurrentBreadcrumbSegment());
    }

    public BreadcrumbSegment getRootBreadcrumbSegment() {
        return breadcrumb.peekLast();
    }

    public BreadcrumbSegment getCurrentBreadcrumbSegment() {
        return breadcrumb.peek();
    }

    public ScrollPosition getCurrentScrollPosition() {
        return getCurrentBreadcrumbSegment().scrollPosition;
    }

    public void setCurrentScrollPosition(ScrollPosition scrollPosition) {
        getCurrentBreadcrumbSegment().scrollPosition = scrollPosition;
    }

    public boolean goUp() {
        // The root always stays, so at the top level goUp returns false and changes nothing.
        if (breadcrumb.size() > 1) {
            breadcrumb.pop();

            return true;
        }

        return false;
    }

    public void goDown(BreadcrumbSegment newBreadcrumbSegment) {
        breadcrumb.push(newBreadcrumbSegment);
    }

    public void backToRoot() {
        // removeLast throws NoSuchElementException if the breadcrumb is empty.
        BreadcrumbSegment root = breadcrumb.removeLast();
        breadcrumb.clear();
        breadcrumb.add(root);
    }

    public boolean isEmpty() {
        return breadcrumb.isEmpty();
    }
}
