/*
 * Serves one encrypted local file over HTTP on localhost, decrypting it while it streams. A GET
 * whose URI ends with the random access token opens the encrypted file and starts a thread that
 * decrypts it into an in-memory pipe. The pipe's read end becomes the response body. A "Range"
 * header of the form "bytes=N-" is answered from byte N to the end by skipping decrypted bytes. An
 * optional prebuffer wait lets the pipe fill before the response is handed back. getFileUrl
 * reports a usable port only once the server is listening.
 */
package com.meltarix.portal.mobilemessenger.library.crypto;

import com.meltarix.portal.mobilemessenger.crypto.LocalStorageEncryption;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.util.IOUtils;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import fi.iki.elonen.NanoHTTPD;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;

import org.greenrobot.essentials.io.PipelineOutputStream;

public class CryptoFileServer extends NanoHTTPD {

    public static final String TAG = "CryptoFileServer";
    public static final String LOCALHOST = "localhost";
    /**
     * This value has two uses. It is the number of random token bytes (128), and times 1024 it is
     * the pipe capacity of 131072 bytes.
     */
    public static final int BUFFER_SIZE_KB = 128;

    private final LocalStorageEncryption encryption;
    private final FileInfo fileInfo;
    private final int prebufferSize;
    /**
     * Base64url text of 128 random bytes. serve answers with the file only when the request URI
     * ends with it.
     */
    private final String accessToken; // Prevent malicious access

    public CryptoFileServer(LocalStorageEncryption encryption,
                            FileInfo fileInfo, int prebufferSize) {
        // Port 0 lets the OS pick a free port, so the real port is known only through
        // getListeningPort, which getFileUrl uses.
        super(LOCALHOST, 0); // OS chooses port

        this.encryption = encryption;
        this.fileInfo = fileInfo;
        this.prebufferSize = prebufferSize;

        // SecureRandom fills the bytes, and Base64url keeps the token usable as a URL path
        // segment.
        byte[] tokenRandomBytes = new byte[BUFFER_SIZE_KB];
        new SecureRandom().nextBytes(tokenRandomBytes);
        this.accessToken = StringUtils.toBase64Url(tokenRandomBytes);
    }

    @Override
    public Response serve(IHTTPSession session) {
        // Only GET is served; any other method gets 405 before the token is even checked.
        if (session.getMethod() != Method.GET) {
            return newFixedLengthResponse(Response.Status.METHOD_NOT_ALLOWED, MIME_PLAINTEXT,
                    Response.Status.METHOD_NOT_ALLOWED.getDescription());
        }
        else if (!session.getUri().endsWith(accessToken)) {
            // When the token is wrong, no file is opened and no thread is started, and the reply
            // is a plain 200 with the text "OK".
            LogUtils.e(TAG, "No access granted for request " + session.getUri());
            return newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, "OK"); // Dummy
        }

        try {
            // NanoHTTPD keys headers in lower case, so this lookup matches a "Range" header
            // however the client spells it.
            String range = session.getHeaders().get("range");
            LogUtils.d(TAG, "Got GET request with range " + range);

            if (range != null) {
                return servePartial(range);
            } else {
                InputStream in = prepareResponseInputStream();
                checkPrebuffer(in);
                // When the decrypted size is known, it becomes Content-Length; a size of 0 or less
                // falls back to chunked transfer.
                if (fileInfo.decryptedFileSize > 0) {
                    return newFixedLengthResponse(Response.Status.OK, fileInfo.mimeType, in, fileInfo.decryptedFileSize);
                }
                else {
                    return newChunkedResponse(Response.Status.OK, fileInfo.mimeType, in);
                }
            }
        }
        catch (Exception ex) {
            // Any failure, including the EOFException from skipping past the end in servePartial,
            // ends up as a 500 reply.
            LogUtils.e(TAG, "Internal error", ex);
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "Internal Error");
        }
    }

    /**
     * Any end value after the dash is ignored, and the body always runs to the last byte. Example:
     * size 1000 and "bytes=200-499" skip 200 bytes, send 800, and report "bytes 200-999/1000".
     * When the size is 0 or less, no range is parsed and the answer is 416.
     */
    private Response servePartial(String range) throws IOException {
        long decryptedFileSize = fileInfo.decryptedFileSize;
        final Long beginRange;
        if (decryptedFileSize > 0) {
            beginRange = readStartingBeginRange(range);
        }
        else {
            beginRange = null;
        }

        // A start equal to the size passes this check and gives a zero-length body.
        if (beginRange == null || beginRange < 0 || beginRange > decryptedFileSize) {
            LogUtils.e(TAG, "Could not satisfy range: " + range);
            return newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT,
                    Response.Status.RANGE_NOT_SATISFIABLE.getDescription());
        }

        InputStream inPartial = prepareResponseInputStream();
        // The pipe only holds what the decrypting thread has produced so far, so skip may return 0;
        // ensureSkip then reads a byte, which waits for the pipe to fill. Skipping past the end of
        // the stream ends with an EOFException, which is caught in serve and answered with 500.
        IOUtils.ensureSkip(inPartial, beginRange);

        // Prebuffering runs after the skip, so it waits for bytes from the requested offset, not
        // from the start of the file.
        checkPrebuffer(inPartial);

        long contentLength = decryptedFileSize - beginRange;
        Response response = newFixedLengthResponse(
                Response.Status.PARTIAL_CONTENT, fileInfo.mimeType, inPartial, contentLength);
        response.addHeader("Accept-Ranges", "bytes");
        String contentRange = "bytes " + beginRange + "-" + (decryptedFileSize - 1) + "/" + decryptedFileSize;
        LogUtils.d(TAG, "Serving content rage: " + contentRange);
        response.addHeader("Content-Range", contentRange);
        return response;
    }

    /**
     * Only the number between "bytes=" and the first dash is read. A suffix range "bytes=-500" or
     * "bytes=abc-" fails to parse and yields null. A header without the prefix or without a dash
     * also yields null, and servePartial answers 416.
     */
    private Long readStartingBeginRange(String ranges) {
        Long beginRange = null;
        int minusTokenIndex;
        final String bytesPrefix = "bytes=";

        if (ranges.startsWith(bytesPrefix) && (minusTokenIndex = ranges.indexOf('-')) != -1) {
            try {
                beginRange = Long.parseLong(ranges.substring(bytesPrefix.length(), minusTokenIndex));
            } catch (NumberFormatException nfe) { /* => null */ }
        }
        return beginRange;
    }

    /**
     * Each call opens the file anew and starts its own decrypting thread, so every request gets an
     * independent stream. The thread closes both the file and the pipe's write end in finally,
     * which lets the reader see end of stream once decryption stops for any reason.
     */
    private InputStream prepareResponseInputStream() throws IOException {
        final InputStream in = new BufferedInputStream(new FileInputStream(fileInfo.encryptedFile));
        // The fixed 131072-byte pipe bounds how far decryption can run ahead of the HTTP reader.
        PipelineOutputStream out = new PipelineOutputStream(BUFFER_SIZE_KB*1024);
        final InputStream result = out.getInputStream();

        new Thread() {

            @Override
            public void run() {
                LogUtils.d(TAG, "Start streaming thread...");
                try {
                    encryption.decryptLocalStorage(in, out);
                    out.flush();
                    LogUtils.d(TAG, "Streaming done...");
                }
                catch (Exception ex) {
                    if (ex instanceof IOException) {
                        // An IOException with this exact message is what the pipe raises when its
                        // read side was closed first, so it is logged only as a stop.
                        if ("Pipe is closed".equals(ex.getMessage())) {
                            LogUtils.i(TAG, "Stopped streaming because of closed pipe");
                        } else {
                            LogUtils.i(TAG, "Could not stream/decrypt", ex);
                        }
                    }
                    else {
                        LogUtils.w(TAG, "Could not stream/decrypt", ex);
                    }
                }
                finally {
                    IOUtils.closeSafe(in);
                    IOUtils.closeSafe(out);
                }
            }
        }.start();

        return result;
    }

    /**
     * First waits about 100 ms at most, in 1 ms steps, for any byte to appear. Then it polls every
     * 5 ms until prebufferSize bytes are ready, stopping as soon as one 5 ms window adds nothing.
     * Example: prebufferSize 65536 with readings 10000, 30000, 30000 stops at 30000. A
     * prebufferSize above the pipe capacity also stops once the pipe is full.
     */
    private void checkPrebuffer(InputStream in) throws IOException {
        if (prebufferSize <= 0) {
            return;
        }

        LogUtils.d(TAG, "Available before prebuffering: " + in.available());

        try {
            int waitCount = 0;
            while (waitCount < 100 && in.available() == 0) {
                Thread.sleep(1);
                waitCount++;
            }

            while (in.available() < prebufferSize) {
                int availBefore = in.available();
                Thread.sleep(5);
                int availNow = in.available();
                LogUtils.d(TAG, "Prebuffering: " + availBefore + ", " + availNow);
                if (availBefore == availNow) {
                    break;
                }
            }
        }
        catch (InterruptedException ex) {
            // Done
        }
    }

    /**
     * The path is just "/" plus the token, which is what serve's endsWith check expects.
     */
    public String getFileUrl() {
        return "http://" + LOCALHOST + ":" + getListeningPort() + "/" + accessToken;
    }

    /**
     * decryptedFileSize of 0 or less means the size is unknown: responses are chunked and every
     * range request gets 416.
     */
    public static class FileInfo {

        public final File encryptedFile;
        public final long decryptedFileSize;
        public final String mimeType;

        public FileInfo(File encryptedFile, long decryptedFileSize, String mimeType) {
            this.encryptedFile = encryptedFile;
            this.decryptedFileSize = decryptedFileSize;
            this.mimeType = mimeType;
        }
    }
}
