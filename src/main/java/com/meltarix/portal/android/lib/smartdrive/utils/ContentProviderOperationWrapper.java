package com.meltarix.portal.android.lib.smartdrive.utils;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;

/**
 * Wrapper class for ContentProviderOperation to
 * validate the results, if expected.
 * The count or uri of the result is important to identify e.g. a row was updated etc.
 */
public class ContentProviderOperationWrapper {

    /**
     * Used by deletedSomething, which treats comments starting with "DELETE" (any case) as
     * deletes.
     */
    final String comment;
    final ContentProviderOperation operation;
    boolean expectUri = false;
    public int expectedMin = Integer.MIN_VALUE;
    public int expectedMax = Integer.MAX_VALUE;

    /**
     * Method to create a ContentProviderOperationWrapper.
     *
     * @param comment Comment for the ContentProviderOperation.
     * @param operation ContentProviderOperation
     * @param min  min
     * @param max  max
     */
    public ContentProviderOperationWrapper(String comment, ContentProviderOperation operation, int min, int max) {
        this.comment = comment;
        this.operation = operation;
        this.expectedMin = min;
        this.expectedMax = max;
    }

    /**
     * Method to create a ContentProviderOperationWrapper.
     *
     * @param comment Comment for the ContentProviderOperation.
     * @param operation  ContentProviderOperation
     */
    public ContentProviderOperationWrapper(String comment, ContentProviderOperation operation) {
        this.comment = comment;
        this.operation = operation;
        this.expectUri = true;
    }

    /**
     * Checks the expected result from the ContentProviderOperation.
     *
     * @param result ContentProviderResult
     * @return true, if uri or count of the {@link ContentProviderResult} is the expected specified in the
     * {@link ContentProviderOperationWrapper#ContentProviderOperationWrapper(String, ContentProviderOperation)} or
     * {@link ContentProviderOperationWrapper#ContentProviderOperationWrapper(String, ContentProviderOperation, int, int)} .
     */
    public boolean isExpectedResult(ContentProviderResult result) {
        boolean result1 = false;
        if (expectUri) {
            result1 = result.uri != null;
        } else {
            result1 = result.count >= expectedMin && result.count <= expectedMax;
        }
        return result1;
    }

    public ContentProviderOperation getOperation() {
        return operation;
    }

    @Override
    public String toString() {
        return comment + " [" + operation + "]";
    }

    /**
     * Checks whether the count of the actual result is &gt; 0 and the comment of the operation
     * starts with "DELETE".
     *
     * @param result ContentProviderResult
     * @return true, if the operation deleted something
     */
    public boolean deletedSomething(ContentProviderResult result) {
        // toUpperCase uses the default locale, so the prefix check depends on device language.
        return comment != null && comment.toUpperCase().startsWith("DELETE") && result.count > 0;
    }
}
