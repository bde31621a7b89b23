/*
 * Supplies ResourceListSorter objects to Dagger. create always returns the one factory in
 * InstanceHolder, and get calls newInstance, so each request builds a new sorter with the
 * no-argument constructor.
 */
package com.meltarix.portal.android.onlinestorage.shares.link;

import dagger.internal.Factory;

public final class ResourceListSorter_Factory implements Factory<ResourceListSorter> {
    @Override
    public ResourceListSorter get() {
        return newInstance();
    }

    public static ResourceListSorter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ResourceListSorter newInstance() {
        return new ResourceListSorter();
    }

    /**
     * INSTANCE is created when this class is first initialized, which happens on the first create
     * call.
     */
    public static final class InstanceHolder {
        static final ResourceListSorter_Factory INSTANCE = new ResourceListSorter_Factory();

        private InstanceHolder() {}
    }
}
