/*
 * Loads the stored metadata of one online-storage resource and turns it into display strings for
 * the image detail screen. The constructor injects the context, reads the selected account and
 * runs two content-resolver queries, one for the resource's EXIF rows and one for its file info,
 * collecting both into metaDataMap keyed by tag. The getters read that map through getExifValue,
 * then parse and format values. Most of them return null when a tag is missing or does not parse,
 * and the int and long getters return 0.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer.exif;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.util.Pair;

import com.meltarix.portal.android.lib.file.FileSizeFormatter;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.lib.util.BetterCursor;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.lib.util.StringUtils;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import timber.log.Timber;

public class ExifDataManager {

    static final String TAG_APERTURE = "9202";
    static final String TAG_EXPOSURE_TIME = "829A";
    static final String TAG_F_NUMBER = "829D";
    static final String TAG_SHUTTER_TIME = "9201";
    static final String TAG_LENS_LENGTH = "920A";
    static final String TAG_ISO_NUMBER = "8827";
    static final String TAG_MODEL = "110";
    static final String TAG_PRODUCER = "10F";

    static final String TAG_FILE_CREATED = "CREATED_TIME";
    static final String TAG_FILE_NAME = "NAME";
    static final String TAG_FILE_SIZE = "SIZE";

    private static final Pattern LENS_PATTERN = Pattern.compile("(\\d+)/(\\d+)");

    @Inject
    Context context;

    /**
     * Tag to metadata for this resource; a later put with the same key replaces the earlier entry.
     */
    Map<String, ImageMetaData> metaDataMap = new HashMap<>();

    private AccountId accountId;
    private String resourceId;

    public ExifDataManager(String resourceId) {
        // Injection must come first because both loaders read context.
        ComponentProvider.getApplicationComponent().inject(this);
        // Both queries are scoped to this account, so it is read before loading.
        this.accountId = ComponentProvider.getApplicationComponent().getOnlineStorageAccountManager()
                .getSelectedAccountId();
        this.resourceId = resourceId;
        Timber.d("resourceId: %s", resourceId);
        // EXIF rows load before the file info, so if an EXIF row used the key CREATED_TIME, NAME
        // or SIZE, the file info value replaces it.
        loadExifData();
        loadNormalMetaData();
        Timber.d("metaDataMap: %s", metaDataMap);
    }

    void loadNormalMetaData() {
        Cursor resourceInfo = null;
        BetterCursor bResourceInfo = null;
        try {
            resourceInfo = ResourceHelper.queryResourceInfo(context.getContentResolver(), resourceId, accountId);
            // Only the first row is read; with no cursor or no row the three file entries are
            // absent and their getters return null or 0.
            if (resourceInfo != null && resourceInfo.moveToFirst()) {
                bResourceInfo = new BetterCursor(resourceInfo);
                // Values are kept as strings like the EXIF values; getCreatedTimeMilli and
                // getFileSize parse them back.
                metaDataMap.put(TAG_FILE_CREATED,
                        new ImageMetaData(resourceId, TAG_FILE_CREATED,
                                bResourceInfo.getString("creationMillis")));
                metaDataMap.put(TAG_FILE_SIZE,
                        new ImageMetaData(resourceId, TAG_FILE_SIZE, bResourceInfo.getString("size")));
                metaDataMap.put(TAG_FILE_NAME,
                        new ImageMetaData(resourceId, TAG_FILE_NAME, bResourceInfo.getString("name")));
            }
        } finally {
            // Closed in finally so the cursor and its wrapper are released even if reading a
            // column throws.
            Io.closeQuietly(resourceInfo);
            Io.closeQuietly(bResourceInfo);
        }
    }

    void loadExifData() {
        Cursor exifDataCursor = null;
        try {
            String[] args = {resourceId};
            exifDataCursor = context.getContentResolver()
                    .query(Contract.getBaseResourceExifUpsertUri(accountId), null, "resource_id = ? ", args, null);
            while (exifDataCursor != null && exifDataCursor.moveToNext()) {
                ImageMetaData imageMetaData = new ImageMetaData(exifDataCursor);
                // Keyed by the row's tag, so when tags repeat, the last row read wins.
                metaDataMap.put(imageMetaData.getExifTag(), imageMetaData);
            }
        } finally {
            Io.closeQuietly(exifDataCursor);
        }
    }

    public String getModel() {
        String producer = getExifValueCapitalizedFirstChar(TAG_PRODUCER);
        String model = getExifValue(TAG_MODEL);
        StringBuilder sb = new StringBuilder();

        // Avoids repeating the maker when the model already contains it, ignoring case: maker
        // "canon" with model "Canon EOS 5D" gives "Canon EOS 5D", while "Sony" with "ILCE-7" gives
        // "Sony ILCE-7".
        if (firstContainsSecondString(model, producer)) {
            sb.append(model);
        } else {
            if (producer != null) {
                sb.append(producer);
                sb.append(" ");
            }
            if (model != null) {
                sb.append(model);
            }
        }

        // trim drops the space left after the producer when there is no model; with neither value
        // the result is an empty string, not null.
        return sb.toString().trim();
    }

    private boolean firstContainsSecondString(String stringOne, String stringTwo) {
        return !StringUtils.isEmpty(stringOne) && !StringUtils.isEmpty(stringTwo) && stringOne.toLowerCase()
                .contains(stringTwo.toLowerCase());
    }

    public String getExposureTime() {
        String exposureTime = getExifValue(TAG_EXPOSURE_TIME);
        // The stored string is returned unformatted; the shutter tag is read only when the
        // exposure tag is absent or empty.
        return (StringUtils.isEmpty(exposureTime) ? getExifValue(TAG_SHUTTER_TIME) : exposureTime);
    }

    public String getFNumber() {
        Float fNumber = null;
        // The aperture tag is tried first and the f-number tag only when that yields nothing.
        String aperture = getExifValue(TAG_APERTURE);

        if (!StringUtils.isEmpty(aperture)) {
            fNumber = convertApertureToFNumber(aperture);
        }
        if (fNumber == null) {
            String fNumberExifValue = getExifValue(TAG_F_NUMBER);
            if (!StringUtils.isEmpty(fNumberExifValue)) {
                fNumber = parseFNumber(fNumberExifValue);
            }
        }

        // One decimal in the default locale, so the decimal mark follows the device: f-number
        // "28/10" gives 2.8 and "f/2.8".
        return fNumber != null ? String.format(Locale.getDefault(), "f/%.1f", fNumber) : null;
    }

    private Float parseFNumber(String fNumberValue) {
        String[] splittedFNumber = fNumberValue.split("/");

        try {
            // Two parts are divided as a fraction; otherwise only the first part is parsed, so
            // "2.8" gives 2.8.
            return
                    splittedFNumber.length == 2
                            ? Float.parseFloat(splittedFNumber[0]) / Float.parseFloat(splittedFNumber[1])
                            : Float.parseFloat(splittedFNumber[0]);
        } catch (NumberFormatException exception) {
            Timber.d(exception, "Couldn't parse number %s", fNumberValue);
            return null;
        }
    }

    private Float convertApertureToFNumber(String aperture) {
        try {
            // Computes 2 raised to half the value: "4" gives 4.0 and "5" about 5.66. Text that is
            // not a plain integer, such as a fraction, throws here and leads to the f-number
            // fallback.
            return (float) Math.pow(2, Integer.valueOf(aperture) / 2.0);
        } catch (NumberFormatException exception) {
            Timber.d(exception, "couldNotParseFloat");
            return null;
        }
    }

    public String getISOValue() {
        String iso = getExifValue(TAG_ISO_NUMBER);
        if (!StringUtils.isEmpty(iso)) {
            try {
                // Integer.valueOf normalizes the digits, so "0200" gives "ISO200", with no space
                // added.
                return ("ISO" + Integer.valueOf(iso));
            } catch (NumberFormatException exception) {
                Timber.d(exception, "ISO value is not a int");
            }
        }
        return null;
    }

    public int getDocumentedHeight() {
        int heightOfFile = 0;
        // Locale.ROOT keeps the key fixed to HEIGHT on any device language; locale-sensitive
        // upper-casing can map the letter i differently.
        String documentedHeight = getExifValue("height".toUpperCase(Locale.ROOT));
        if (documentedHeight != null) {
            try {
                heightOfFile = Integer.valueOf(documentedHeight);
            } catch (NumberFormatException exception) {
                Timber.d(exception, "cannot convert the documented height to int");
            }
        }
        // 0 stands for a missing or unparsable height.
        return heightOfFile;
    }

    public int getDocumentedWidth() {
        int widthOfFile = 0;
        String documentedWidth = getExifValue("width".toUpperCase(Locale.ROOT));
        if (documentedWidth != null) {
            try {
                widthOfFile = Integer.valueOf(documentedWidth);
            } catch (NumberFormatException exception) {
                Timber.d(exception, "cannot convert the documented width to int");
            }
        }
        return widthOfFile;
    }

    public String getCalculatedPixelSize() {
        double heightOfFile = getDocumentedHeight();
        double widthOfFile = getDocumentedWidth();
        long pixelOfFile;
        // A zero dimension, whether missing or unparsable, gives null instead of a pixel count.
        if (widthOfFile != 0 && heightOfFile != 0) {
            // Multiplied as doubles and then cast, so int overflow cannot occur: 4000 by 3000
            // gives 12000000.
            pixelOfFile = (long) (heightOfFile * widthOfFile);
            Timber.d("pixelOfFile: %s", pixelOfFile);
        } else {
            return null;
        }
        return formatPixelSize(pixelOfFile);
    }

    /**
     * Reads the creation value stored by loadNormalMetaData as a long, 0 when absent or
     * unparsable.
     */
    public long getCreatedTimeMilli() {
        long createdTimeMilli = 0;
        String documentedHeight = getExifValue(TAG_FILE_CREATED);
        if (documentedHeight != null) {
            try {
                createdTimeMilli = Long.valueOf(documentedHeight);
            } catch (NumberFormatException exception) {
                Timber.d(exception, "cannot convert the creation time to long");
            }
        }
        return createdTimeMilli;
    }

    public String getFileSize() {
        String fileSize = getExifValue(TAG_FILE_SIZE);
        if (fileSize != null) {
            try {
                float test = Float.parseFloat(fileSize);
                // Negative sizes are shown as zero before formatting.
                test = test >= 0 ? test : 0;
                return FileSizeFormatter.formatSize(test);
            } catch (NumberFormatException exception) {
                Timber.d(exception, "cannot convert the creation time to long");
            }
        }
        return null;
    }

    public String getFileName() {
        return getExifValue(TAG_FILE_NAME);
    }

    /**
     * Returns null unless the value is exactly "n/d". For example, "50/1" gives "50.00mm". A zero
     * denominator gives null.
     */
    public String getLensLength() {
        String value = getExifValue(TAG_LENS_LENGTH);
        if (value != null) {
            Matcher matcher = LENS_PATTERN.matcher(value);
            if (matcher.matches()) {
                int numerator = Integer.parseInt(matcher.group(1));
                int denominator = Integer.parseInt(matcher.group(2));
                if (denominator == 0) {
                    return null;
                }
                return String.format(Locale.getDefault(), "%.2fmm", (float) numerator / denominator);
            }
        }
        return null;
    }

    private String formatPixelSize(long pixelOfFile) {
        // Counts below 100000 give null; exactly 100000 gives "0.1MP" and 12000000 gives "12.0MP".
        if (pixelOfFile >= 100000) {
            double pixelCount = (double) pixelOfFile / 1000000;
            return String.format(Locale.getDefault(), "%.1fMP", pixelCount);
        } else {
            return null;
        }
    }

    Double getDocumentedLatitude() {
        String documentedLatitude = getExifValue("latitude".toUpperCase(Locale.ROOT));
        if (documentedLatitude != null) {
            try {
                return Double.valueOf(documentedLatitude);
            } catch (NumberFormatException exception) {
                Timber.d(exception, "cannot convert the documented latitude to double");
            }
        }
        return null;
    }

    Double getDocumentedLongitude() {
        String documentedLongitude = getExifValue("longitude".toUpperCase(Locale.ROOT));
        if (documentedLongitude != null) {
            try {
                return Double.valueOf(documentedLongitude);
            } catch (NumberFormatException exception) {
                Timber.d(exception, "cannot convert the documented longitude to double");
            }
        }
        return null;
    }

    public Pair<Double, Double> getDocumentedLatLng() {
        Double latitude = getDocumentedLatitude();
        Double longitude = getDocumentedLongitude();
        // A pair only when both coordinates parse; one missing side gives null rather than a
        // partial location.
        return (latitude == null || longitude == null ? null : new Pair<>(latitude, longitude));
    }

    private String getExifValue(String exifName) {
        // Null for an absent tag; the loaders always store a new ImageMetaData, so a present key
        // has a value to read.
        return metaDataMap.containsKey(exifName) ? metaDataMap.get(exifName).getExifValue() : null;
    }

    private String getExifValueCapitalizedFirstChar(String exifName) {
        String exifValue = getExifValue(exifName);
        if (!StringUtils.isEmpty(exifValue)) {
            // Upper-cases only the first character, in the default locale, and keeps the rest;
            // null and empty values are returned unchanged.
            return exifValue.substring(0, 1).toUpperCase(Locale.getDefault()) + exifValue.substring(1);
        } else {
            return exifValue;
        }
    }
}
