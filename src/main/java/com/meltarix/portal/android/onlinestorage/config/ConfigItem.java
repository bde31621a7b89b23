/*
 * Contract for a configuration source that refreshes itself using a Context and may fail with
 * IOException.
 */
package com.meltarix.portal.android.onlinestorage.config;

import android.content.Context;

import java.io.IOException;

public interface ConfigItem {
    void updateConfig(Context context) throws IOException;
}
