/*
 * Collects the metadata of one resource of the selected account and formats it for display. The
 * constructor fills a map from tag to ImageMetaData synchronously: first with every EXIF row
 * stored for the resource, then with creation time, size and name from the resource's own record,
 * which replace any EXIF entries under the same keys. The getters read only that map and parse the
 * stored strings; most return null, or 0 for the int and long ones, when a value is missing or
 * does not parse. Both queries run in the constructor, so creating an instance does content
 * provider I/O on the calling thread.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.exif;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import androidx.core.util.Pair;

import com.meltarix.portal.android.lib.cursorutil.BetterCursor;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.file.FileSizeFormatter;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import timber.log.Timber;

public class ExifDataManager {

    /**
     * The first six keys must equal the tag string stored with each EXIF row; the three TAG_FILE_*
     * keys are filled by loadNormalMetaData.
     */
    static final String TAG_SHUTTER_TIME = "9201";
    static final String TAG_APERTURE = "9202";
    static final String TAG_F_NUMBER = "829D";
    static final String TAG_ISO_NUMBER = "8827";
    static final String TAG_LENS_LENGTH = "920A";
    static final String TAG_EXPOSURE_TIME = "829A";
    static final String TAG_FILE_CREATED = "CREATED_TIME";
    static final String TAG_FILE_SIZE = "SIZE";
    static final String TAG_FILE_NAME = "NAME";

    static final String TAG_MODEL = "110";
    static final String TAG_PRODUCER = "10F";

    /**
     * Matches a whole ratio of two unsigned integers and is used by getLensLength.
     */
    private static final Pattern LENS_PATTERN = Pattern.compile("(\\d+)/(\\d+)");

    /**
     * Fixed at construction to the account selected at that moment, so a later account switch does
     * not affect this instance.
     */
    private final AccountId accountId;
    private final String resourceId;

    @Inject
    Context context;

    /**
     * Keyed by EXIF tag or by one of the TAG_FILE_* names; a later put with the same key replaces
     * the earlier value.
     */
    Map<String, ImageMetaData> metaDataMap = new HashMap<>();

    public ExifDataManager(final String resourceId) {
        // inject must run before the loads below, because both of them read the injected context.
        ComponentProvider.getApplicationComponent().inject(this);
        this.accountId = ComponentProvider.getApplicationComponent().getOnlineStorageAccountManager()
            .getSelectedAccountId();
        this.resourceId = resourceId;
        Timber.d("resourceId: %s", resourceId);

        // Order matters: the resource record is loaded second so that its creation time, size and
        // name replace any EXIF rows that use the same keys.
        loadExifData();
        loadNormalMetaData();
        Timber.d("metaDataMap: %s", metaDataMap);
    }

    void loadNormalMetaData() {
        BetterCursor betterCursor = null;
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            cursor = ResourceHelper.queryResourceInfo(contentResolver, resourceId, accountId);

            // Only the first row of the resource query is used. When the query returns nothing,
            // the three file keys stay absent and their getters return null or 0.
            if (cursor != null && cursor.moveToFirst()) {
                betterCursor = new BetterCursor(cursor);
                metaDataMap.put(TAG_FILE_CREATED,
                    new ImageMetaData(resourceId, TAG_FILE_CREATED, betterCursor.getString("creationMillis")));
                metaDataMap
                    .put(TAG_FILE_SIZE, new ImageMetaData(resourceId, TAG_FILE_SIZE, betterCursor.getString("size")));
                metaDataMap.put(TAG_FILE_NAME, new ImageMetaData(resourceId, TAG_FILE_NAME, betterCursor.getString("name")));
            }
        } finally {
            // Both cursors are closed in finally, so the cursor is released even if reading a
            // column throws.
            Io.closeQuietly(cursor);
            Io.closeQuietly(betterCursor);
        }
    }

    void loadExifData() {
        Cursor cursor = null;

        try {
            // Selects every EXIF row stored for this resource. Each row becomes one ImageMetaData
            // keyed by its tag, and if a tag repeats, the last row read is kept.
            final String selection = "resource_id = ? ";
            final String selectionArgs[] = {resourceId};

            cursor = context.getContentResolver()
                .query(Contract.getResourceExifUpsertUri(accountId), null, selection, selectionArgs, null);

            while (cursor != null && cursor.moveToNext()) {
                ImageMetaData meta = new ImageMetaData(cursor);
                metaDataMap.put(meta.getExifTag(), meta);
            }
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    /**
     * Example: producer "abc" and model "ABC 100" give "ABC 100", because the model already
     * contains the producer when case is ignored; producer "abc" and model "Z9" give "Abc Z9".
     * With neither tag present the result is an empty string, not null.
     */
    public String getModel() {
        String manufacture = getExifValueCapitalizedFirstChar(TAG_PRODUCER);
        String model = getExifValue(TAG_MODEL);

        StringBuilder img = new StringBuilder();

        if (firstContainsSecondString(model, manufacture)) {
            img.append(model);
        } else {
            if (manufacture != null) {
                img.append(manufacture);
                img.append(" ");
            }

            if (model != null) {
                img.append(model);
            }
        }

        return img.toString().trim();
    }

    /**
     * Checks containment ignoring case. An empty or null value on either side counts as no match,
     * so getModel then appends both parts.
     */
    private boolean firstContainsSecondString(final String first, final String second) {
        if (StringUtils.isEmpty(first) || StringUtils.isEmpty(second)) {
            return false;
        }
        return first.toLowerCase().contains(second.toLowerCase());
    }

    /**
     * Falls back to the shutter tag only when the exposure tag is missing or empty; the value is
     * returned raw, without formatting.
     */
    public String getExposureTime() {
        String exposureTime = getExifValue(TAG_EXPOSURE_TIME);

        if (StringUtils.isEmpty(exposureTime)) {
            exposureTime = getExifValue(TAG_SHUTTER_TIME);
        }

        return exposureTime;
    }

    /**
     * The aperture tag is tried first and converted; the F-number tag is used when the aperture
     * tag is empty or does not convert.
     */
    public String getFNumber() {
        String fNumberValue = getExifValue(TAG_APERTURE);
        Float fNumberFloat = null;

        if (!StringUtils.isEmpty(fNumberValue)) {
            // Example: an aperture value of "4" gives 2^(4/2) = 4.0, which is shown as "f/4.0".
            fNumberFloat = convertApertureToFNumber(fNumberValue);
        }
        if (fNumberFloat == null) {
            fNumberValue = getExifValue(TAG_F_NUMBER);

            if (!StringUtils.isEmpty(fNumberValue)) {
                fNumberFloat = parseFNumber(fNumberValue);
            }
        }

        if (fNumberFloat != null) {
            // %.1f uses the default locale, so the decimal separator follows the device settings.
            return String.format(Locale.getDefault(), "f/%.1f", fNumberFloat);
        }
        return null;
    }

    /**
     * Handles a ratio such as "28/5" or a plain number. If any part fails to parse, the result is
     * null, and getFNumber then returns null.
     */
    private Float parseFNumber(final String fNumberValue) {
        Float fNumberFloat;
        String[] numberValue = fNumberValue.split("/");

        try {
            if (numberValue.length == 2) {
                // 28/5 -> f/5.6
                float nominator = Float.parseFloat(numberValue[0]);
                float denominator = Float.parseFloat(numberValue[1]);

                fNumberFloat = nominator / denominator;
            } else {
                // unknown exif-fNumberValue
                fNumberFloat = Float.parseFloat(numberValue[0]);
            }
        } catch (NumberFormatException e) {
            Timber.d(e, "Couldn't parse number %s", fNumberValue);
            fNumberFloat = null;
        }

        return fNumberFloat;
    }

    private Float convertApertureToFNumber(final String fNumberValue) {
        Float fNumberFloat = null;

        try {
            // Integer.valueOf accepts only whole numbers, so a stored value such as "4.5" throws
            // and gives null, which lets getFNumber fall back to the F-number tag.
            fNumberFloat = (float) Math.pow(2.0, Integer.valueOf(fNumberValue) / 2.0);
        } catch (NumberFormatException e) {
            Timber.d(e, "couldNotParseFloat");
            // will return null if the received string is empty
        }
        return fNumberFloat;
    }

    public String getISOValue() {
        String iso = null;
        String isoValue = getExifValue(TAG_ISO_NUMBER);

        if (!StringUtils.isEmpty(isoValue)) {
            try {
                // Example: "200" gives "ISO200" with no space, and leading zeros are dropped by
                // the integer parse.
                iso = "ISO" + Integer.valueOf(isoValue);
            } catch (NumberFormatException e) {
                Timber.d(e, "ISO value is not a int");
            }
        }

        return iso;
    }

    public int getDocumentedHeight() {
        int height = 0;
        // The key is upper-cased with Locale.ROOT so that the lookup key does not change with the
        // device locale.
        String heightValue = getExifValue("height".toUpperCase(Locale.ROOT));
        if (heightValue != null) {
            try {
                height = Integer.valueOf(heightValue);
            } catch (NumberFormatException e) {
                Timber.d(e, "cannot convert the documented height to int");
            }
        }
        return height;
    }

    public int getDocumentedWidth() {
        int width = 0;
        String widthValue = getExifValue("width".toUpperCase(Locale.ROOT));
        if (widthValue != null) {
            try {
                width = Integer.valueOf(widthValue);
            } catch (NumberFormatException e) {
                Timber.d(e, "cannot convert the documented width to int");
            }
        }

        return width;
    }

    /**
     * Example: 4000 x 3000 is 12,000,000 pixels, formatted as "12.0MP"; the long product avoids
     * int overflow for large sides. A missing or zero side returns null.
     */
    public String getCalculatedPixelSize() {
        String result = null;
        int height = getDocumentedHeight();
        int width = getDocumentedWidth();
        if (width != 0 && height != 0) {
            long pixelOfFile = (long) height * width;
            Timber.d("pixelOfFile: %s", pixelOfFile);

            result = formatPixelSize(pixelOfFile);
        }

        return result;
    }

    public long getCreatedTimeMilli() {
        long creatingTime = 0;
        String creatingTimeValue = getExifValue(TAG_FILE_CREATED);
        if (creatingTimeValue != null) {
            try {
                creatingTime = Long.valueOf(creatingTimeValue);
            } catch (NumberFormatException e) {
                Timber.d(e, "cannot convert the creation time to long");
            }
        }

        return creatingTime;
    }

    public String getFileSize() {
        String fileSize = null;
        String sizeValue = getExifValue(TAG_FILE_SIZE);
        if (sizeValue != null) {
            try {
                float sizeInByte = Float.parseFloat(sizeValue);
                // Negative sizes are clamped to 0 before formatting, and a size that does not
                // parse returns null.
                fileSize = FileSizeFormatter.formatSize(sizeInByte >= 0 ? sizeInByte : 0);
            } catch (NumberFormatException e) {
                Timber.d(e, "cannot convert the creation time to long");
            }
        }

        return fileSize;
    }

    public String getFileName() {
        String fileName = getExifValue(TAG_FILE_NAME);
        return fileName;
    }

    public String getLensLength() {
        String lensLength = null;
        String lensValue = getExifValue(TAG_LENS_LENGTH);

        if (lensValue != null) {
            Matcher matcher = LENS_PATTERN.matcher(lensValue);
            // Only a full "a/b" ratio matches; "50/1" gives "50.00mm", any other form returns
            // null. A zero denominator returns null.
            if (matcher.matches()) {
                int lensA = Integer.parseInt(matcher.group(1));
                int lensB = Integer.parseInt(matcher.group(2));

                if (lensB != 0) {
                    lensLength = String.format(Locale.getDefault(), "%.2fmm", (float) lensA / lensB);
                }
            }
        }
        return lensLength;
    }

    private String formatPixelSize(final long pixelOfFile) {
        String result = null;
        // Counts below 100,000 pixels return null, so small images show no megapixel figure: 300 x
        // 300 = 90,000 gives null, while 500,000 gives "0.5MP".
        if (pixelOfFile >= 100000) {
            result = String.format(Locale.getDefault(), "%.1fMP", pixelOfFile / 1000000.);
        }
        return result;
    }

    Double getDocumentedLatitude() {
        Double latitude = null;
        String latitudeExif = getExifValue("latitude".toUpperCase(Locale.ROOT));
        if (latitudeExif != null) {
            try {
                latitude = Double.valueOf(latitudeExif);
            } catch (NumberFormatException e) {
                Timber.d(e, "cannot convert the documented latitude to double");
            }
        }

        return latitude;
    }

    Double getDocumentedLongitude() {
        Double longitude = null;
        String longitudeExif = getExifValue("longitude".toUpperCase(Locale.ROOT));
        if (longitudeExif != null) {
            try {
                longitude = Double.valueOf(longitudeExif);
            } catch (NumberFormatException e) {
                Timber.d(e, "cannot convert the documented longitude to double");
            }
        }

        return longitude;
    }

    /**
     * get location value from exif, it could be null
     *
     * @return location; null if location unavailable
     */
    public Pair<Double, Double> getDocumentedLatLng() {
        // A pair is returned only when both coordinates parse; one missing or malformed value
        // makes the whole location null.
        Pair<Double, Double> latLng = null;
        Double latitude = getDocumentedLatitude();
        Double longitude = getDocumentedLongitude();

        if (latitude != null && longitude != null) {
            latLng = new Pair<>(latitude, longitude);
        }
        return latLng;
    }

    private String getExifValue(final String key) {
        // The containsKey check means an absent key returns null instead of reading a missing
        // entry.
        if (metaDataMap.containsKey(key)) {
            return metaDataMap.get(key).getExifValue();
        }
        return null;
    }

    private String getExifValueCapitalizedFirstChar(final String key) {
        String valueStr = getExifValue(key);

        if (!StringUtils.isEmpty(valueStr)) {
            // Only the first character is upper-cased, using the default locale; the rest is kept
            // as stored.
            return valueStr.substring(0, 1).toUpperCase(Locale.getDefault()) + valueStr.substring(1);
        }

        return valueStr;
    }
}
