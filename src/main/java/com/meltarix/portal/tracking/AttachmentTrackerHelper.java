package com.meltarix.portal.tracking;

import java.util.Arrays;
import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * This class tracks the attachment sizes in sensible portions.
 * The value will be send to google so keep the appearance small.
 */
public class AttachmentTrackerHelper {

    /**
     * 1 MiB (1024 * 1024 bytes); sizes are truncated to whole MiB before bucketing.
     */
    private static final long MEGABYTE = 1048576L;

    /**
     * Must remain a NavigableSet so lower() can find the bucket just below a value.
     */
    private static final NavigableSet<Long> TRACKED_ATTACHMENT_SIZES =
            //Here we declare the attachment sizes in which the attachment size is bundled before it will be send to google.
            new TreeSet<>(Arrays.asList(0L, 1L, 2L, 5L, 10L, 20L, 50L, 100L, 200L, 500L, 1000L, 2000L, 5000L, 10000L, 20000L));

    private AttachmentTrackerHelper() {
        // private constructor
    }

    /**
     * It will calculate the given attachment Size to a sensible value.
     *
     * @param attachmentSize Attachment size in byte.
     * @return String with parameter for google analytics.
     */
    public static String getAttachmentSizeLabel(final long attachmentSize) {
        // Integer division rounds down, e.g. 3,500,000 bytes gives 3.
        final long value = attachmentSize / MEGABYTE;
        final Long bundledSize;
        if (TRACKED_ATTACHMENT_SIZES.contains(value)) {
            bundledSize = value;
        } else {
            // For a value between buckets the next lower bucket is used, e.g. 3 becomes 2 and
            // 25000 becomes 20000. A negative size has no lower bucket, so this yields null.
            bundledSize = TRACKED_ATTACHMENT_SIZES.lower(value);
        }

        // A null bucket is reported as 0, so the label is always "attachmentsize=<n>".
        return String.valueOf(String.format("attachmentsize=%s", bundledSize == null ? 0L : bundledSize));
    }

}
