/*
 * Pairs a content provider operation with a label and an expected outcome, so that after a batch
 * is applied each result can be checked against what its operation should have produced.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;

/**
 * Used to store an ContentProviderOperation to later check its expected result. (see {@link android.content.ContentProviderResult}) using the
 * isExpectedResult method.
 */
public class ContentProviderOperationWrapper {
    final String comment;
    final ContentProviderOperation operation;
    final boolean expectUri;
    final int expectedMax;
    final int expectedMin;

    /**
     * With this constructor, a result counts as expected only when it carries a URI; the count
     * bounds are set wide but never consulted.
     */
    public ContentProviderOperationWrapper(String comment, ContentProviderOperation operation) {
        this.comment = comment;
        this.operation = operation;
        this.expectUri = true;
        expectedMax = Integer.MAX_VALUE;
        expectedMin = Integer.MIN_VALUE;
    }

    /**
     * With this constructor, a result counts as expected only when its row count lies within the
     * bounds; the URI is ignored.
     */
    public ContentProviderOperationWrapper(String comment, ContentProviderOperation operation, int expectedMin, int expectedMax) {
        this.comment = comment;
        this.operation = operation;
        this.expectedMin = expectedMin;
        this.expectedMax = expectedMax;
        this.expectUri = false;
    }

    public boolean isExpectedResult(ContentProviderResult result) {
        boolean expected = false;
        if (expectUri) {
            expected = result.uri != null;
        } else {
            // Both bounds are inclusive: with min 1 and max 1, a count of 1 passes, while 0 or 2
            // fails.
            expected = result.count >= expectedMin && result.count <= expectedMax;
        }
        return expected;
    }

    public ContentProviderOperation getOperation() {
        return operation;
    }

    @Override
    public String toString() {
        return comment + " [" + operation + "]";
    }

    /**
     * Relies on the label text, case-insensitively, so a label such as "delete rows" with a count
     * of 2 returns true.
     */
    public boolean deletedSomething(ContentProviderResult result) {
        return comment != null && comment.toUpperCase().startsWith("DELETE") && result.count > 0;
    }
}
