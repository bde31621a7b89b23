/*
 * Creates WebViewHitResultUrlSanitizer objects that need no dependencies. create always returns
 * the one shared factory held in InstanceHolder, which is initialised on first use, while get()
 * builds a new sanitizer on every call.
 */
package com.meltarix.portal.mailview.ui;

import dagger.internal.Factory;

/**
 * Factories for {@link WebViewHitResultUrlSanitizer} instances.
 */
public final class WebViewHitResultUrlSanitizer_Factory implements Factory<WebViewHitResultUrlSanitizer> {

    @Override
    public WebViewHitResultUrlSanitizer get() {
        return newInstance();
    }

    public static WebViewHitResultUrlSanitizer_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static WebViewHitResultUrlSanitizer newInstance() {
        return new WebViewHitResultUrlSanitizer();
    }

    public static final class InstanceHolder {
        static final WebViewHitResultUrlSanitizer_Factory INSTANCE = new WebViewHitResultUrlSanitizer_Factory();

        private InstanceHolder() {}
    }
}
