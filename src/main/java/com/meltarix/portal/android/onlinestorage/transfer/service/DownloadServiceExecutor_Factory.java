/*
 * Dagger factory for DownloadServiceExecutor, which takes no dependencies; create returns one
 * shared factory, and each get call constructs a new executor.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import dagger.internal.Factory;

public final class DownloadServiceExecutor_Factory implements Factory<DownloadServiceExecutor> {
    @Override
    public DownloadServiceExecutor get() {
        return newInstance();
    }

    public static DownloadServiceExecutor_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DownloadServiceExecutor newInstance() {
        return new DownloadServiceExecutor();
    }

    /**
     * The holder class defers building the shared factory until create first touches it.
     */
    public static final class InstanceHolder {
        static final DownloadServiceExecutor_Factory INSTANCE = new DownloadServiceExecutor_Factory();

        private InstanceHolder() {}
    }
}
