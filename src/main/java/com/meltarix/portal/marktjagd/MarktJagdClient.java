/*
 * Fetches brochures, zip code coordinates and images from a remote offers API over OkHttp, using
 * HTTP basic authentication. The constructor reads the credentials and base URL from string
 * resources and builds the HTTP client and JSON mapper. It then resolves the given zip code to
 * coordinates, so a client exists only after that lookup has succeeded. getBrochure sends those
 * coordinates with each brochure request, and getImage downloads page and logo pictures. Requests
 * run synchronously on the calling thread, and non-200 answers and I/O errors are logged and
 * turned into checked exceptions.
 */
package com.meltarix.portal.marktjagd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.marktjagd.exception.BrochureNotFoundException;
import com.meltarix.portal.marktjagd.exception.ImageNotFoundException;
import com.meltarix.portal.marktjagd.exception.MarktJagdInitFailedException;
import com.meltarix.portal.marktjagd.exception.ZipCodeNotFoundException;

import de.alritor.mobile.android.mail.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

import timber.log.Timber;

public class MarktJagdClient {

    public static final double IMAGE_SCALE_FACTOR = 1.4;

    /**
     * Both timeouts are in milliseconds: 30 seconds to connect and 30 seconds for each read or
     * write.
     */
    private static final int TIMEOUT_CONNECTION = 30000;
    private static final int TIMEOUT_SOCKET = 30000;
    public static final String LOG_TAG = "MarktJagd";


    protected ZipCode zipCode;
    protected String baseUrl = "";
    private String userName;
    private String passWord;
    private OkHttpClient httpClient;
    protected final ObjectMapper mapper;



    public MarktJagdClient(final Context context, final String zipCodeString) throws MarktJagdInitFailedException {
        if (context == null) {
            throw new MarktJagdInitFailedException("Context does never be null");
        }
        userName = context.getString(R.string.freereader_user);
        passWord = context.getString(R.string.freereader_pass);
        baseUrl = context.getString(R.string.freereader_url);
        // All three resources must be non-empty; an empty user name, password or URL stops
        // construction before any network call.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord) || TextUtils.isEmpty(baseUrl)) {
            throw new MarktJagdInitFailedException("Username or Password was empty");
        }

        httpClient = createHttpClient();
        // createHttpClient reports failure by returning null instead of throwing, so this check is
        // what turns that into an init error.
        if (httpClient == null) {
            throw new MarktJagdInitFailedException("Marktjagd failed to create an HTTPClient");
        }

        mapper = new ObjectMapper();
        // Ignoring unknown properties lets responses carry fields that Brochure or ZipCode do not
        // declare without failing deserialization.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        try {
            // Must run last, because the lookup uses httpClient, baseUrl and mapper, all set
            // above; it also blocks on a network call during construction.
            zipCode = getGPSFromZipCode(zipCodeString);
        } catch (ZipCodeNotFoundException e) {
            Timber.i(e, "Zipcode couldnt be retrieved");
            throw new MarktJagdInitFailedException(e.getMessage());
        }
    }

    protected OkHttpClient createHttpClient() {
        OkHttpClient uncheckedHttpClient = null;
        try {

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            // Builds a client that offers only HTTP/1.1, uses the timeouts above and does not
            // follow redirects. A 3xx answer therefore reaches the callers as a non-200 status and
            // ends as a not-found exception.
            uncheckedHttpClient = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS)
                    .writeTimeout(TIMEOUT_SOCKET, TimeUnit.MILLISECONDS)
                    .readTimeout(TIMEOUT_SOCKET, TimeUnit.MILLISECONDS)
                    .followRedirects(false)
                    .authenticator(new Authenticator() {
                        @Override
                        public Request authenticate(Route route, Response response) throws IOException {
                            // OkHttp calls this after a 401 challenge, and the original request is
                            // repeated with a basic Authorization header built from the stored
                            // user name and password.
                            return response.request().newBuilder()
                                    .header("Authorization", Credentials.basic(userName,passWord))
                                    .build();
                        }
                    })
                    .build();
        } catch (Exception ex) {
            // Any failure while building is only logged; the null returned here is caught by the
            // constructor's check.
            Timber.e(ex, "Error: ");
        }
        return uncheckedHttpClient;
    }

    /**
     * Requests one brochure together with its store and maps the JSON body onto Brochure. For
     * example, id 42 at 52.5, 13.4 requests baseUrl +
     * /offers/brochures/42?geo=52.5,13.4&with_store=true.
     */
    private BrochureResult getBrochure(final int id, final ZipCode zipcode) throws BrochureNotFoundException {
        BrochureResult result;
        Brochure brochure = null;
        InputStream data = null;
        Request.Builder request = new Request.Builder();
        request.url(baseUrl + "/offers/brochures/" + id + "?geo=" + zipcode.getLatitude() + "," + zipcode.getLongitude() + "&with_store=true");
        request.addHeader("Accept", "application/json");
        try {
            Response response = httpClient.newCall(request.build()).execute();
            final int status = response.code();

            // A non-200 status and an IOException both leave brochure null, and the check below
            // turns that into BrochureNotFoundException.
            if (status != 200) {
                Timber.e("Server answered with response: " + status);
                Timber.e("Could not get brochure");
                response.close();
            } else {
                data = response.body().byteStream();
                brochure = mapper.readValue(data, Brochure.class);
            }
        } catch (IOException resExp) {
            Timber.e(resExp,"could not get brochure: ");
        } finally {
            // Runs on every path and closes the body stream if it was opened; on the non-200 path
            // the response itself was already closed above.
            Io.closeQuietly(data);
        }

        if (brochure != null)   {
            result = new BrochureResult(brochure);
        } else {
            throw new BrochureNotFoundException("The Brochure with ID: " + id + " could not be received");
        }
        return result;
    }

    /**
     * Uses the zip code resolved in the constructor, or whatever setZipCode stored later.
     */
    public BrochureResult getBrochure(final int id) throws BrochureNotFoundException {
        BrochureResult result = null;
        result = getBrochure(id, zipCode);
        return result;
    }

    /**
     * Returns latitude, longitude for a given zipCode.
     */
    private ZipCode getGPSFromZipCode(final String zipCode) throws ZipCodeNotFoundException {
        ZipCode gps = null;
        InputStream data = null;
        Request.Builder request = new Request.Builder();
        // The zip code is appended as given, with no URL encoding.
        request.url(baseUrl + "/zipcodes?title=" + zipCode);
        request.addHeader("Accept", "application/json");


        try {
            Response response = httpClient.newCall(request.build()).execute();
            final int status = response.code();


            if (status != 200) {
                Timber.e("Server answered with response: " + status);
                Timber.e("Could not get GPS for " + zipCode);
                response.close();
            } else {
                ResponseBody body = response.body();
                if(body != null) {
                    data = body.byteStream();
                    JsonNode jnode = mapper.readTree(data);

                    // Takes the first match only; a missing "result" or "zipcodes" node gives
                    // null here, so it ends as ZipCodeNotFoundException.
                    JsonNode offerNode = jnode.path("result").path("zipcodes").get(0);
                    // get(0) also returns null when the zipcodes array is empty, so an empty match
                    // list ends as ZipCodeNotFoundException as well.
                    if (offerNode != null) {
                        // traverse() reads the chosen node again as a parser, so only that first
                        // entry is mapped onto ZipCode.
                        ZipCode gpsCode = mapper.readValue(offerNode.traverse(), ZipCode.class);
                        gps = gpsCode;
                    }
                }
            }
        } catch (IOException resExp) {
            Timber.e(resExp,"could not get offers: ");
        } finally {
            Io.closeQuietly(data);
        }



        if (gps == null) {
            throw new ZipCodeNotFoundException("The ZipCode: " + zipCode + " was not found, couldnt get any information");
        }
        return gps;
    }

    /**
     * Retrieves a Bitmap defined by Brochure Parameters Bitmap are needed to display Brochure Images and Brochure Logos.
     *
     * @param url    the Base URI of the image
     * @param id     the id of the image
     * @param width  the width of the image
     * @param height the height of the image
     * @param type   the type of the image, ie png, gif
     * @return Bitmap containing the image
     * @throws ImageNotFoundException is thrown when the bitmap could not be fetched by the server
     */
    public Bitmap getImage(final String url, final int id, final int width, final int height, final String type) throws ImageNotFoundException {
        InputStream data = null;
        Request.Builder request = new Request.Builder();
        request.url("https://" + url + "/" + id + "_" + width + "x" + height + "_fillFFFFFF." + type);

        try {
            Response response = httpClient.newCall(request.build()).execute();
            final int status = response.code();

            if (status != 200) {
                Timber.e("Server answered with response: " + status);
                Timber.e("Could not get image");
                response.close();
            } else {
                ResponseBody body = response.body();
                if(body != null) {
                    data = body.byteStream();
                    // Returns straight from the try, and the finally block still closes the stream
                    // after decoding; decodeStream returns null instead of throwing when the bytes
                    // are not an image.
                    return BitmapFactory.decodeStream(data);
                }
            }
        } catch (IOException e) {
            Timber.e(e,"Fehler: ");
        } finally {
            Io.closeQuietly(data);
        }

        // Reached on a non-200 status, a missing body or an IOException.
        throw new ImageNotFoundException("The requested Image could not be received from the Server");
    }

    public ZipCode getZipCode() {
        return zipCode;
    }

    /**
     * Replacing the zip code changes the coordinates used by later getBrochure(int) calls, and
     * nothing re-resolves it from a string.
     */
    public void setZipCode(ZipCode zipCode) {
        this.zipCode = zipCode;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
