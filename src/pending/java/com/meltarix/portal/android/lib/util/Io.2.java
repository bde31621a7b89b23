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
 * This class is used to centralize {@link Exception} handling
 * when closing {@link Closeable} instances.
 * This makes the calling code much easier to read and
 * it allows to seamlessly enable improved error logging.
 */
public class Io {
	/**
	 * Every close failure is logged at debug level only and never passed on to the caller.
	 */
	private static final String ERROR_MESSAGE = "Error during close";

	private Io() {
	}

	/**
	 * Closes passed in cursor quietly.
	 *
	 * @param closeable {@link Cursor}
	 */
	public static void closeQuietly(Cursor closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (Exception e) {
			Timber.d(e, ERROR_MESSAGE);
		}
	}

	/**
	 * Closes passed in {@link ParcelFileDescriptor} quietly.
	 *
	 * @param descriptor {@link ParcelFileDescriptor}
	 */
	public static void closeQuietly(ParcelFileDescriptor descriptor) {
		try {
			if (descriptor != null) {
				descriptor.close();
			}
		} catch (Exception e) {
			Timber.d(e, ERROR_MESSAGE);
		}
	}

	/**
	 * Closes passed in {@link Closeable} quietly.
	 *
	 * @param closeable {@link Closeable}
	 */
	public static void closeQuietly(Closeable closeable) {
		// Catching Exception, not only IOException, also swallows runtime errors thrown by close.
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (Exception e) {
			Timber.d(e, ERROR_MESSAGE);
		}
	}

	/**
	 * Closes passed in {@link InputStream} quietly.
	 *
	 * @param inputStream {@link InputStream} to close
	 */
	public static void closeQuietly(InputStream inputStream) {
		try {
			if (inputStream != null) {
				inputStream.close();
			}
		} catch (Exception e) {
			Timber.d(e, ERROR_MESSAGE);
		}
	}

	/**
	 * Closes passed in {@link OutputStream} quietly.
	 *
	 * @param outputStream {@link OutputStream} to close
	 */
	public static void closeQuietly(OutputStream outputStream) {
		try {
			if (outputStream != null) {
				outputStream.close();
			}
		} catch (Exception e) {
			Timber.d(e, ERROR_MESSAGE);
		}
	}

	/**
	 * Closes passed in {@link Reader} quietly.
	 *
	 * @param reader {@link Reader} to close
	 */
	public static void closeQuietly(Reader reader) {
		try {
			if (reader != null) {
				reader.close();
			}
		} catch (Exception e) {
			Timber.d(e, ERROR_MESSAGE);
		}
	}

	/**
	 * Closes passed in {@link Writer} quietly.
	 *
	 * @param writer {@link Writer} to close
	 */
	public static void closeQuietly(Writer writer) {
		try {
			if (writer != null) {
				writer.close();
			}
		} catch (Exception e) {
			Timber.d(e, ERROR_MESSAGE);
		}
	}

	/**
	 * Closes passed in {@link ServerSocket} quietly.
	 *
	 * @param socket {@link ServerSocket} to close
	 */
	public static void closeQuietly(ServerSocket socket) {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
			Timber.d(e, ERROR_MESSAGE);
		}
	}

	/**
	 * Closes passed in {@link Socket} quietly.
	 *
	 * @param socket {@link Socket} to close
	 */
	public static void closeQuietly(Socket socket) {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
			Timber.d(e, ERROR_MESSAGE);
		}
	}

	/**
	 * Closes passed in {@link Selector} quietly.
	 *
	 * @param selector {@link Selector} to close
	 */
	public static void closeQuietly(Selector selector) {
		try {
			if (selector != null) {
				selector.close();
			}
		} catch (Exception e) {
			Timber.d(e, ERROR_MESSAGE);
		}
	}

}
