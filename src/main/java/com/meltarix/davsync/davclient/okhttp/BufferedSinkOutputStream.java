package com.meltarix.davsync.davclient.okhttp;

import java.io.IOException;
import java.io.OutputStream;

import okio.BufferedSink;

/**
 * An {@link OutputStream} writing into an Okio {@link BufferedSink}; closing it leaves the sink open.
 */
public final class BufferedSinkOutputStream extends OutputStream
{
    public final BufferedSink sink;


    public BufferedSinkOutputStream(BufferedSink sink)
    {
        this.sink = sink;
    }


    @Override
    public void write(int b) throws IOException
    {
        sink.writeByte(b);
    }


    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
        sink.write(b, off, len);
    }


    @Override
    public void flush() throws IOException
    {
        sink.flush();
    }
}
