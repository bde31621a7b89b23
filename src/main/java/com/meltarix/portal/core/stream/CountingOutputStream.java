/*
 * Discards written bytes and counts each one, so the count gives the size of the output without
 * storing any data.
 */
package com.meltarix.portal.core.stream;

import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends OutputStream {
    private long mCount;

    public long getCount() {
        return mCount;
    }

    /**
     * OutputStream's default array writes call this method once per byte, so array writes are
     * counted too.
     */
    @Override
    public void write(int oneByte) throws IOException {
        mCount++;
    }
}
