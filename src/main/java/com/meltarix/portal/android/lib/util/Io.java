package com.meltarix.portal.android.lib.util;

import android.database.Cursor;
import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.Selector;

import timber.log.Timber;

/**
 * Utility class for closing different common resources safely.
 */
public class Io {

    /**
     * Every overload logs close failures at debug level only, so they never reach the caller.
     */
    private static final String ERROR_MESSAGE = "Error during close";

    private Io() {
    }

    /**
     * Closes anything implementing {@link Closeable} without exceptions. Be aware that exceptions are only logged as debug.
     *
     * @param closeable What to be closed.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            // The instanceof check is false for null, so it doubles as the null guard.
            if (closeable instanceof Closeable) {
                closeable.close();
            }
        } catch (Exception exception) {
            Timber.d(exception, ERROR_MESSAGE);
        }
    }

    /**
     * Closes the Cursor without exceptions. Be aware that exceptions are only logged as debug.
     *
     * @param cursor What to be closed
     */
    public static void closeQuietly(Cursor cursor) {
        try {
            // Null is ignored, so the method can be called from finally blocks before the cursor
            // was assigned.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Timber.d(e, ERROR_MESSAGE);
        }
    }

    /**
     * Closes the socket without exceptions. Be aware that exceptions are only logged as debug.
     *
     * @param socket What to be closed
     */
    public static void closeQuietly(Socket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception exception) {
            Timber.d(exception, ERROR_MESSAGE);
        }
    }

    public static void closeQuietly(Selector selector) {
        try {
            if (selector != null) {
                selector.close();
            }
        } catch (Exception exception) {
            Timber.d(exception, ERROR_MESSAGE);
        }
    }

    public static void closeQuietly(ServerSocket serverSocket) {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (Exception exception) {
            Timber.d(exception, ERROR_MESSAGE);
        }
    }

    public static void closeQuietly(Reader reader) {
        try {
            if (reader != null) {
                reader.close();
            }
        } catch (Exception exception) {
            Timber.d(exception, ERROR_MESSAGE);
        }
    }

    public static void closeQuietly(Writer writer) {
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (Exception exception) {
            Timber.d(exception, ERROR_MESSAGE);
        }
    }

    public static void closeQuietly(InputStream inputStream) {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception exception) {
            Timber.d(exception, ERROR_MESSAGE);
        }
    }

    public static void closeQuietly(OutputStream outputStream) {
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Exception exception) {
            Timber.d(exception, ERROR_MESSAGE);
        }
    }

    /**
     * Null is ignored and any failure to close the descriptor is only logged.
     */
    public static void closeQuietly(ParcelFileDescriptor fd) {
        try {
            if (fd != null) {
                fd.close();
            }
        } catch (Exception ex) {
            Timber.d(ex, ERROR_MESSAGE);
        }
    }
}
