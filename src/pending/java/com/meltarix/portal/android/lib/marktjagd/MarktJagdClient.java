/*
 * Talks to a brochure HTTP API: it builds an OkHttp client with timeouts and basic-auth challenge
 * handling, resolves a zip code to coordinates during construction, then fetches brochures for
 * those coordinates and page images sized from the brochure's image metadata. Brochures and zip
 * codes are parsed by a Jackson ObjectMapper that ignores unknown JSON properties. In the three
 * request methods, non-200 answers and I/O errors are logged through Timber and turned into
 * checked not-found exceptions. Page images load either synchronously as a Bitmap or
 * asynchronously into an ImageView through Picasso. Tracking calls go to a MarktJagdTracker that
 * is created last in the constructor with the resolved zip code.
 */
package com.meltarix.portal.android.lib.marktjagd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.Credentials;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.meltarix.portal.android.android.lib.R;
import com.meltarix.portal.android.lib.marktjagd.exception.BrochureNotFoundException;
import com.meltarix.portal.android.lib.marktjagd.exception.ImageNotFoundException;
import com.meltarix.portal.android.lib.marktjagd.exception.MarktJagdInitFailedException;
import com.meltarix.portal.android.lib.marktjagd.exception.ZipCodeNotFoundException;
import com.meltarix.portal.android.lib.util.Io;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class MarktJagdClient {
    public static final String LOG_TAG = "MarktJagd";
    /**
     * Multiplies the requested display width before it is capped at the page image width, so a
     * width of 500 becomes 700.
     */
    public static final double IMAGE_SCALE_FACTOR = 1.4;
    /**
     * Placeholder inside tracking bug URLs, which trackOpenImpression replaces with the current
     * time in milliseconds.
     */
    public static final String TRACKING_BUG_CACHEBUSTER = "%%CACHEBUSTER%%";

    /**
     * Both values are in milliseconds, that is 30 seconds each. The socket value is used for both
     * reads and writes.
     */
    public static final int TIMEOUT_CONNECTION = 30000;
    public static final int TIMEOUT_SOCKET = 30000;

    private OkHttpClient httpClient;
    protected final ObjectMapper mapper;
    protected String baseUrl = "";
    protected String userName;
    protected String passWord;

    protected MarktJagdTracker tracker;
    protected ZipCode zipCode;

    /**
     * The steps run in a fixed order. Credentials and the base URL are set before the HTTP client
     * is built, because its authenticator reads them. The client and the mapper must exist before
     * the zip-code lookup, which sends a blocking request from inside the constructor.
     */
    public MarktJagdClient(Context context, String userId, String region, String zipCode)
            throws MarktJagdInitFailedException {

        if (context == null) {
            throw new MarktJagdInitFailedException("Context does never be null");
        }

        // The values come from string resources, and an empty one aborts construction.
        userName = context.getString(R.string.freereader_user);
        passWord = context.getString(R.string.freereader_pass);
        baseUrl = context.getString(R.string.freereader_url);

        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord) || TextUtils.isEmpty(baseUrl)) {
            throw new MarktJagdInitFailedException("Username or Password was empty");
        }

        httpClient = createHttpClient(context.getApplicationContext());

        // createHttpClient returns null when setting up the client throws, because it catches the
        // exception itself.
        if (httpClient == null) {
            throw new MarktJagdInitFailedException("Marktjagd failed to create an HTTPClient");
        }

        mapper = new ObjectMapper();
        // Lets the Brochure and ZipCode models skip JSON fields they do not declare instead of
        // failing the parse.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        try {
            // The lookup throws on a non-200 answer, an I/O error or a missing first zip-code
            // entry. The exception is rewrapped, so callers of the constructor see only
            // MarktJagdInitFailedException.
            this.zipCode = getGPSFromZipCode(zipCode);
        } catch (ZipCodeNotFoundException e) {
            Timber.i(e, "Zipcode couldnt be retrieved");
            throw new MarktJagdInitFailedException(e.getMessage());
        }

        // Created only after the zip code has resolved, so this constructor never hands the
        // tracker a null zip code.
        tracker = new MarktJagdTracker(context, this, userId, region, this.zipCode);
    }

    protected OkHttpClient createHttpClient(Context context) {

        OkHttpClient client = null;
        try {
            // Initialize key store
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            keyStore.load(null, null);

            client = new OkHttpClient();

            client.setConnectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS);
            client.setWriteTimeout(TIMEOUT_SOCKET, TimeUnit.MILLISECONDS);
            client.setReadTimeout(TIMEOUT_SOCKET, TimeUnit.MILLISECONDS);
            // Redirects are not followed, so a 3xx answer reaches the status checks as a non-200
            // code and is treated as not found.
            client.setFollowRedirects(false);

            // OkHttp calls authenticate when a response is 401, and sends the returned request
            // again with a basic Authorization header built from the stored credentials.
            client.setAuthenticator(new Authenticator() {
                @Override
                public Request authenticate(Proxy proxy, Response response) throws IOException {
                    return response.request().newBuilder()
                            .header("Authorization", Credentials.basic(userName, passWord))
                            .build();
                }

                @Override
                public Request authenticateProxy(Proxy proxy, Response response) throws IOException {
                    return null; // Null indicates no attempt to authenticate.
                }

            });

        } catch (Exception exc) {
            Timber.e(exc, "Error: ");
        }

        return client;
    }

    /**
     * Builds baseUrl/offers/brochures/<id>?geo=<lat>,<lon>&with_store=true, so id 42 at 52.5, 13.4
     * gives .../offers/brochures/42?geo=52.5,13.4&with_store=true. The call blocks the calling
     * thread until it is answered or times out.
     */
    public BrochureResult getBrochure(int brochureID, ZipCode zipCode) throws BrochureNotFoundException {
        Brochure brochure = null;

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(baseUrl + "/offers/brochures/" + brochureID + "?geo=" + zipCode.getLatitude() + ","
                + zipCode.getLongitude() + "&with_store=true");
        requestBuilder.addHeader("Accept", "application/json");

        InputStream inputStream = null;
        try {
            Response httpResponse = httpClient.newCall(requestBuilder.build()).execute();
            final int statusCode = httpResponse.code();

            if (statusCode == 200) {
                // This stream is closed in the finally block, whether parsing succeeds or fails.
                inputStream = httpResponse.body().byteStream();
                brochure = mapper.readValue(inputStream, Brochure.class);
            } else {
                Timber.e("Server answered with response: " + statusCode);
                Timber.e("Could not get brochure");
                // On a non-200 answer no stream is opened, so the body is closed here instead of
                // in the finally block.
                httpResponse.body().close();
            }
        } catch (IOException e) {
            Timber.e(e, "could not get brochure: ");
        } finally {
            Io.closeQuietly(inputStream);
        }

        // The brochure is still null after a non-200 status or an I/O or parse error, each of
        // which was already logged.
        if (brochure == null) {
            throw new BrochureNotFoundException("The Brochure with ID: " + brochureID + " could not be received");
        }

        return new BrochureResult(brochure);
    }

    /**
     * Uses the coordinates resolved in the constructor.
     */
    public BrochureResult getBrochure(int brochureID) throws BrochureNotFoundException {
        return getBrochure(brochureID, zipCode);
    }

    /**
     * Asks for zip codes matching the given title and takes the first result's coordinates. An
     * empty result list makes get(0) return null, which ends as ZipCodeNotFoundException. A body
     * without "result" or "zipcodes" yields a missing node, so get(0) also returns null. The zip
     * code is appended unencoded.
     */
    protected ZipCode getGPSFromZipCode(String zipcode) throws ZipCodeNotFoundException {
        ZipCode zipCode = null;

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(baseUrl + "/zipcodes?title=" + zipcode);
        requestBuilder.addHeader("Accept", "application/json");

        InputStream inputStream = null;
        try {
            Response httpResponse = httpClient.newCall(requestBuilder.build()).execute();
            final int statusCode = httpResponse.code();

            if (statusCode == 200) {
                inputStream = httpResponse.body().byteStream();

                JsonNode firstResult = mapper.readTree(inputStream)
                        .path("result")
                        .path("zipcodes")
                        .get(0);

                if (firstResult != null) {
                    // Maps only the first entry onto ZipCode; fields it does not declare are
                    // ignored as configured on the mapper.
                    zipCode = mapper.readValue(firstResult.traverse(), ZipCode.class);
                }
            } else {
                Timber.e("Server answered with response: " + statusCode);
                Timber.e("Could not get GPS for " + zipcode);
                httpResponse.body().close();
            }
        } catch (IOException e) {
            Timber.e(e, "could not get offers: ");
        } finally {
            Io.closeQuietly(inputStream);
        }

        if (zipCode == null) {
            throw new ZipCodeNotFoundException("The ZipCode: " + zipcode + " was not found, couldnt get any information");
        }

        return zipCode;
    }

    /**
     * Loads an image synchronously and decodes it into a Bitmap.
     */
    public Bitmap getImage(String baseUrl, int imageId, int width, int height, String type)
            throws ImageNotFoundException {

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://" + baseUrl + "/" + imageId + "_" + width + "x" + height
                + "_fillFFFFFF." + type);

        InputStream inputStream = null;
        try {
            Response httpResponse = httpClient.newCall(requestBuilder.build()).execute();
            final int statusCode = httpResponse.code();

            if (statusCode == 200) {
                inputStream = httpResponse.body().byteStream();
                // decodeStream returns null when the bytes cannot be decoded, so a 200 answer can
                // still yield null. The finally block closes the stream after decoding has
                // finished.
                return BitmapFactory.decodeStream(inputStream);
            } else {
                Timber.e("Server answered with response: " + statusCode);
                Timber.e("Could not get image");
                httpResponse.body().close();
            }
        } catch (IOException e) {
            Timber.e(e, "Fehler: ");
        } finally {
            Io.closeQuietly(inputStream);
        }
        // Reached only after a non-200 answer or an I/O error.
        throw new ImageNotFoundException("The requested Image could not be received from the Server");
    }

    /**
     * Checks pages and range, then takes width times IMAGE_SCALE_FACTOR, capped at the page image
     * width, with the height keeping the image's aspect ratio. The page must be 0 or more, because
     * a negative value passes the check and throws from List.get.
     */
    public Bitmap getPageBitmap(int width, int page, BrochureResult brochure) throws ImageNotFoundException {
        if (!brochure.hasBrochurePages() || page >= brochure.getBrochurePageCount()) {
            if (!brochure.hasBrochurePages()) {
                throw new ImageNotFoundException("Brochure does not have any page");

            } else if (page >= brochure.getBrochurePageCount()) {
                throw new ImageNotFoundException("Brochure page is out of range");
            }

            throw new ImageNotFoundException("Brochure page could not be found");
        }

        int imageMaxWidth = brochure.getBrochurePageImageWidth(page);
        int imageMaxHeigth = brochure.getBrochurePageImageHeight(page);
        int scaledWidth = (int) (width * IMAGE_SCALE_FACTOR);
        if (scaledWidth > imageMaxWidth) {
            scaledWidth = imageMaxWidth;
        }
        float ratio = (float) imageMaxHeigth / (float) imageMaxWidth;
        // For width 500 and a 600x800 image, 700 is capped to 600, the ratio is about 1.3333334,
        // and the truncating cast gives a height of 800.
        int height = (int) ((float) scaledWidth * ratio);

        return getImage(brochure.getBrochurePageBaseUrl(page), brochure.getBrochurePageImageId(page),
                scaledWidth, height, brochure.getBrochurePageImageType(page));
    }

    /**
     * Uses the same size calculation as the synchronous overload, but loads the image
     * asynchronously into imageView and reports completion to callback. Computing the ratio before
     * the cap gives the same height.
     */
    public void getPageBitmap(Context context, ImageView imageView, int width, int page, BrochureResult brochure,
            Callback callback) throws ImageNotFoundException {
        if (!brochure.hasBrochurePages() || page >= brochure.getBrochurePageCount()) {
            if (!brochure.hasBrochurePages()) {
                throw new ImageNotFoundException("Brochure does not have any page");

            } else if (page >= brochure.getBrochurePageCount()) {
                throw new ImageNotFoundException("Brochure page is out of range");
            }

            throw new ImageNotFoundException("Brochure page could not be found");
        }

        int imageMaxWidth = brochure.getBrochurePageImageWidth(page);
        int imageMaxHeigth = brochure.getBrochurePageImageHeight(page);
        float ratio = (float) imageMaxHeigth / (float) imageMaxWidth;
        int scaledWidth = (int) (width * IMAGE_SCALE_FACTOR);
        if (scaledWidth > imageMaxWidth) {
            scaledWidth = imageMaxWidth;
        }
        int height = (int) ((float) scaledWidth * ratio);

        getImageWithPicasso(context, imageView, brochure.getBrochurePageBaseUrl(page), brochure.getBrochurePageImageId(page),
                scaledWidth, height, brochure.getBrochurePageImageType(page), callback);
    }

    /**
     * Wrapper method to load an image into the given ImageView via Picasso.
     */
    public void getImageWithPicasso(Context context, ImageView target, String baseUrl, int imageId, int width,
            int height,
            String type, Callback callback) {
        // Follows the same URL pattern as getImage except for the fill segment.
        String url = "https://" + baseUrl + "/" + imageId + "_" + width + "x" + height + "_fillFF0000." + type;

        // Picasso.with returns a shared singleton, so turning off indicators here affects every
        // load through that instance.
        Picasso picassoInstance = Picasso.with(context);
        picassoInstance.setIndicatorsEnabled(false);
        picassoInstance.load(url).into(target, callback);
    }

    /**
     * Package-private, so only classes in this package can reuse the configured client and its
     * authenticator.
     */
    OkHttpClient getHttpClient() {
        return httpClient;
    }

    public void trackOpenImpression(Context context, BrochureResult brochure) {
        // The open impression is tracked first, then each tracking bug URL is requested
        // separately.
        tracker.trackOpenImpression(context, brochure, baseUrl);

        if (brochure.hasTrackingBugs()) {
            for (String trackingBug : brochure.getTrackingsBugs()) {
                tracker.trackSingleUrl(context,
                        trackingBug.replace(TRACKING_BUG_CACHEBUSTER, String.valueOf(System.currentTimeMillis())));
            }
        }
    }

    public void trackShowImpression(Context context, BrochureResult brochure, int pageToTrack) {
        // The remaining tracking methods pass their arguments through unchanged; only open, show
        // and store impressions also receive baseUrl.
        tracker.trackShowImpression(context, brochure, baseUrl, pageToTrack);
    }

    public void trackShowDuration(Context context, BrochureResult brochure, int pageToTrack, int duration) {
        tracker.trackShowDuration(context, brochure, pageToTrack, duration);
    }

    public void trackStoreImpression(Context context, BrochureResult brochure) {
        tracker.trackStoreImpression(context, brochure, baseUrl);
    }

    public void trackUimEvent(Context context, int eventID, BrochureResult brochure, int currentPage,
            int millisecondsFirstPage) {
        tracker.trackUimEvent(context, eventID, brochure, currentPage, millisecondsFirstPage);
    }

}
