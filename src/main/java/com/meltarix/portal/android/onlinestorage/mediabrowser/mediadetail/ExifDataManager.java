/*
 * Collects EXIF tags and basic file info for one stored resource from the content provider and
 * turns them into display strings. init fills a string-keyed map in two passes. The first pass
 * stores every EXIF row for the resource under its tag. The second stores the creation time, size
 * and name from the resource info row under fixed keys. Every getter reads only that map through
 * getExifValue, so before any load they return null, zero or an empty string; each parses its raw
 * text on demand and logs and drops values that do not parse.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail;

import android.content.Context;
import android.database.Cursor;

import androidx.core.util.Pair;

import com.meltarix.portal.android.lib.cursorutil.BetterCursor;
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageFormatter;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import timber.log.Timber;

public class ExifDataManager {

    /**
     * Lookups are exact HashMap key matches against getExifTag() of each loaded row, so a key that
     * differs only in case or leading zeros finds nothing.
     */
    static final String TAG_LENS_LENGTH = "920A";
    static final String TAG_ISO_NUMBER = "8827";
    static final String TAG_SHUTTER_TIME = "9201";
    static final String TAG_APERTURE = "9202";
    static final String TAG_PRODUCER = "10F";
    static final String TAG_MODEL = "110";
    static final String TAG_EXPOSURE_TIME = "829A";
    static final String TAG_F_NUMBER = "829D";
    /**
     * These three keys are not EXIF tags; loadNormalMetaData fills them from the resource info
     * row.
     */
    static final String TAG_FILE_CREATED = "CREATED_TIME";
    static final String TAG_FILE_SIZE = "SIZE";
    static final String TAG_FILE_NAME = "NAME";
    /**
     * Matches one whole "digits/digits" pair and is used with matches(), so a sign, a decimal
     * point or spaces make it fail.
     */
    private static final Pattern LENS_PATTERN = Pattern.compile("(\\d+)/(\\d+)");
    private final Context context;
    private final AccountId accountId;

    /**
     * Shared by both loaders and all getters. It is never cleared, so a later load only overwrites
     * the keys it finds again.
     */
    Map<String, MediaMetaData> metaDataMap = new HashMap<>();

    @Inject
    public ExifDataManager(Context context, OnlineStorageAccountManager onlineStorageAccountManager) {
        this.context = context;
        // The selected account is read once here, so every later query uses the account that was
        // selected when this object was built.
        accountId = onlineStorageAccountManager.getSelectedAccountId();
    }

    /**
     * The file-info pass runs second, so if an EXIF row used CREATED_TIME, SIZE or NAME as its
     * tag, the file-info value replaces it.
     */
    public void init(String resourceId) {
        loadExifData(resourceId);
        loadNormalMetaData(resourceId);
    }

    public void loadNormalMetaData(String resourceId) {
        Cursor cursorForHeaderBar = null;
        BetterCursor resultCursor = null;
        try {
            cursorForHeaderBar = ResourceHelper.queryResourceInfo(context.getContentResolver(), resourceId, accountId);

            // Only the first row is read. If the query returns null or no rows, the map is left
            // unchanged.
            if (cursorForHeaderBar != null && cursorForHeaderBar.moveToFirst()) {
                resultCursor = new BetterCursor(cursorForHeaderBar);

                metaDataMap.put(TAG_FILE_CREATED, new MediaMetaData(resourceId, TAG_FILE_CREATED, resultCursor.getString("creationMillis")));

                metaDataMap.put(TAG_FILE_SIZE, new MediaMetaData(resourceId, TAG_FILE_SIZE, resultCursor.getString("size")));

                metaDataMap.put(TAG_FILE_NAME, new MediaMetaData(resourceId, TAG_FILE_NAME, resultCursor.getString("name")));
            }
        } finally {
            // Both the raw cursor and its wrapper go to closeQuietly in finally, so they are
            // released even when reading a column throws.
            Io.closeQuietly(cursorForHeaderBar);
            Io.closeQuietly(resultCursor);
        }
    }

    public void loadExifData(String resourceId) {
        Cursor cursor = null;
        try {
            String[] whereArgs = {resourceId};
            // The projection is null, so all columns come back, and MediaMetaData builds itself
            // from the current row.
            cursor = context.getContentResolver().query(Contract.getResourceExifUpsertUri(accountId), null, "resource_id = ? ", whereArgs, null);

            while (cursor != null && cursor.moveToNext()) {
                final MediaMetaData mediaMetaData = new MediaMetaData(cursor);
                // A repeated tag overwrites the earlier entry, so the last row with that tag wins.
                metaDataMap.put(mediaMetaData.getExifTag(), mediaMetaData);
            }
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    /**
     * Joins maker and model, and drops the maker when the model already contains it (compared
     * without regard to case). Maker "canon" becomes "Canon", and with model "Canon EOS 5D" the
     * result is "Canon EOS 5D". Maker "Nikon" with model "D750" gives "Nikon D750". With neither
     * tag present the result is an empty string, not null.
     */
    public String getModel() {
        final String producerString = getExifValueCapitalizedFirstChar(TAG_PRODUCER);
        final String modelString = getExifValue(TAG_MODEL);
        StringBuilder resultString = new StringBuilder();

        if (firstContainsSecondString(modelString, producerString)) {
            resultString.append(modelString);
        } else {

            if (producerString != null) {
                resultString.append(producerString).append(" ");
            }

            if (modelString != null) {
                resultString.append(modelString);
            }
        }

        return resultString.toString().trim();
    }

    private boolean firstContainsSecondString(String first, String second) {
        return first != null && second != null && first.toLowerCase().contains(second.toLowerCase());
    }

    /**
     * Prefers the exposure-time tag and falls back to the shutter-time tag when the first is
     * missing or empty. The raw text is returned without formatting, or null when both are absent.
     */
    public String getExposureTime() {
        String exposureTime = getExifValue(TAG_EXPOSURE_TIME);
        if (!StringUtils.isEmpty(exposureTime)) {
            return exposureTime;
        } else {
            exposureTime = getExifValue(TAG_SHUTTER_TIME);
        }
        return exposureTime;
    }

    /**
     * The aperture tag is tried first, and the f-number tag only if that gives nothing. Aperture
     * "4" gives 2^(4/2) = 4.0 and "f/4.0". If the aperture does not parse as an int, an f-number
     * of "28/10" gives 2.8 and "f/2.8". The decimal separator follows the default locale.
     */
    public String getFNumber() {
        Float fNumber = null;
        String aperture = getExifValue(TAG_APERTURE);
        if (!StringUtils.isEmpty(aperture)) {
            fNumber = convertApertureToFNumber(aperture);
        }
        if (fNumber == null) {
            String fNumberString = getExifValue(TAG_F_NUMBER);
            if (!StringUtils.isEmpty(fNumberString)) {
                fNumber = parseFNumber(fNumberString);
            }
        }
        if (fNumber != null) {
            return String.format(Locale.getDefault(), "f/%.1f", fNumber);
        }

        return null;
    }

    /**
     * Accepts "n/d" or a plain number. With more than two parts only the first is parsed, so
     * "1/2/3" reads as 1.
     */
    private Float parseFNumber(String fNumberString) {
        String[] split = fNumberString.split("/");
        try {
            if (split.length == 2) {
                return Float.parseFloat(split[0]) / Float.parseFloat(split[1]);
            } else {
                return Float.parseFloat(split[0]);
            }
        } catch (NumberFormatException couldNotParseFloat) {
            Timber.d(couldNotParseFloat, "Couldn't parse number %s", fNumberString);
            return null;
        }
    }

    /**
     * Only a whole number parses. "5/2" or "4.0" returns null, which makes getFNumber fall back to
     * the f-number tag.
     */
    private Float convertApertureToFNumber(String apertureString) {
        try {
            int aperture = Integer.parseInt(apertureString);
            return (float) Math.pow(2, aperture / 2.0);
        } catch (NumberFormatException couldNotParseFloat) {
            Timber.d(couldNotParseFloat, "couldNotParseFloat");
        }
        return null;
    }


    /**
     * "200" gives "ISO200" with no space; a value that is not an integer gives null.
     */
    public String getISOValue() {
        String isoValue = getExifValue(TAG_ISO_NUMBER);
        if (!StringUtils.isEmpty(isoValue)) {
            try {
                return "ISO" + Integer.parseInt(isoValue);
            } catch (NumberFormatException e) {
                Timber.d(e, "ISO value is not a int");
            }
        }

        return null;
    }

    /**
     * A missing or unparsable height gives 0, which getCalculatedPixelSize treats as unknown.
     */
    public int getDocumentedHeight() {
        // Upper-casing with Locale.ROOT keeps the key in plain ASCII whatever the device language,
        // since the lowercase i would otherwise change under some locales.
        String heightString = getExifValue("height".toUpperCase(Locale.ROOT));

        int height = 0;
        if (heightString != null) {
            try {
                height = Integer.parseInt(heightString);
            } catch (final NumberFormatException e) {
                Timber.d(e, "cannot convert the documented height to int");
            }
        }

        return height;
    }

    public int getDocumentedWidth() {
        String widthString = getExifValue("width".toUpperCase(Locale.ROOT));

        int width = 0;
        if (widthString != null) {
            try {
                width = Integer.parseInt(widthString);
            } catch (final NumberFormatException e) {
                Timber.d(e, "cannot convert the documented width to int");
            }
        }
        return width;
    }

    /**
     * Multiplies the documented width and height and formats the product. For example, 4000 x 3000
     * = 12,000,000 pixels gives "12.0MP". The result is null when either side is 0 or when the
     * product is under 100,000 pixels, as with 300 x 300.
     */
    public String getCalculatedPixelSize() {
        String calculatedPixelSize = null;

        double height = getDocumentedHeight();
        double width = getDocumentedWidth();

        if (width > 0 && height > 0) {
            long pixelOfFile = (long) (height * width);
            Timber.d("pixelOfFile: %s", pixelOfFile);
            calculatedPixelSize = formatPixelSize(pixelOfFile);
        }

        return calculatedPixelSize;
    }


    /**
     * Returns 0 when the value is missing or cannot be parsed.
     */
    public long getCreatedTimeMilli() {
        String createdTimeString = getExifValue(TAG_FILE_CREATED);

        long createdTime = 0;
        if (createdTimeString != null) {
            try {
                createdTime = Long.parseLong(createdTimeString);
            } catch (final NumberFormatException e) {
                Timber.d(e, "cannot convert the creation time to long");
            }
        }
        return createdTime;
    }

    /**
     * Negative sizes are clamped to 0 before formatting, and the unit is chosen from the size
     * itself. Input that is missing or does not parse returns null, not a formatted zero.
     */
    public String getFileSize() {
        String fileSizeString = getExifValue(TAG_FILE_SIZE);
        if (fileSizeString == null) {
            return null;
        }
        long fileSize;
        try {
            fileSize = Long.parseLong(fileSizeString);

        } catch (final NumberFormatException e) {
            Timber.d(e,"cannot parse file size String to long.");
            return null;
        }

        fileSize = Math.max(fileSize, 0);
        return DigitalStorageFormatter.format(fileSize, DigitalStorageFormatter.unitFrom(fileSize), 1);
    }

    public String getFileName() {
        return getExifValue(TAG_FILE_NAME);
    }

    public String getLensLength() {
        String rawValue = getExifValue(TAG_LENS_LENGTH);
        if (rawValue != null) {
            // Only an "n/d" rational is accepted. For example, "50/1" gives "50.00mm". Plain
            // numbers and a zero denominator return null.
            Matcher matcher = LENS_PATTERN.matcher(rawValue);
            if (matcher.matches() && Integer.parseInt(matcher.group(2)) != 0) {
                return String.format(Locale.getDefault(), "%.2fmm",
                        (float) Integer.parseInt(matcher.group(1)) / Integer.parseInt(matcher.group(2)));
            }
        }
        return null;
    }

    /**
     * Below 100,000 pixels (0.1MP) this returns null, so tiny images show no megapixel value. The
     * decimal separator follows the default locale.
     */
    private String formatPixelSize(final long pixelSize) {
        if (pixelSize >= 100000) {
            final double megaPixel = pixelSize / 1000000d;
            return String.format(Locale.getDefault(), "%.1fMP", megaPixel);
        }
        return null;
    }

    /**
     * Parses the LATITUDE key as a double, or returns null when it is missing or does not parse;
     * the longitude getter below works the same way.
     */
    public Double getDocumentedLatitude() {
        String latitudeString = getExifValue("latitude".toUpperCase(Locale.ROOT));

        Double latitude = null;
        if (latitudeString != null) {
            try {
                latitude = Double.valueOf(latitudeString);
            } catch (final NumberFormatException e) {
                Timber.d(e, "cannot convert the documented latitude to double");
            }
        }
        return latitude;
    }

    public Double getDocumentedLongitude() {
        String longitudeString = getExifValue("longitude".toUpperCase(Locale.ROOT));

        Double longitude = null;
        if (longitudeString != null) {
            try {
                longitude = Double.valueOf(longitudeString);
            } catch (final NumberFormatException e) {
                Timber.d(e, "cannot convert the documented longitude to double");
            }
        }
        return longitude;
    }

    /**
     * A pair is returned only when both coordinates parse, so a location with one side missing
     * gives null, not a half-filled pair.
     */
    public Pair<Double, Double> getDocumentedLatLng() {
        final Double lat = getDocumentedLatitude();
        final Double lng = getDocumentedLongitude();

        if (lat != null && lng != null) {
            return new Pair<>(lat, lng);
        }
        return null;
    }

    /**
     * Each value the two loaders put is a newly built MediaMetaData, so requireNonNull does not
     * fail for their keys. A missing key gives null.
     */
    private String getExifValue(String tagTitle) {
        String exifValue = null;
        if (metaDataMap.containsKey(tagTitle)) {
            exifValue = Objects.requireNonNull(metaDataMap.get(tagTitle)).getExifValue();
        }
        return exifValue;
    }

    /**
     * Null and one-character values come back unchanged. The upper-casing uses the default locale.
     */
    private String getExifValueCapitalizedFirstChar(String tagTitle) {
        String exifValue = getExifValue(tagTitle);
        if (exifValue != null && exifValue.length() > 1) {
            // The first character as String and upperCase if possible
            exifValue = exifValue.substring(0, 1).toUpperCase(Locale.getDefault()) + exifValue.substring(1);
        }
        return exifValue;
    }

}
