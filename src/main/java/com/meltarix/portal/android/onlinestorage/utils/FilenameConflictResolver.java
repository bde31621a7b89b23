package com.meltarix.portal.android.onlinestorage.utils;

import com.google.common.base.Strings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;

public class FilenameConflictResolver {

    /**
     * Group 1 is everything up to and including the last "~". Group 2 is a counter without leading
     * zeros, so "scan~0" and "scan~01" do not count as enumerated.
     */
    private static final Pattern BASE_FILENAME_PATTERN = Pattern.compile("(.*~)([1-9][0-9]*)");

    /**
     * Finds a non-conflicting filename by appending an enumeration just before the extension.
     * If a previously resolved filename is passed it will be further enumerated, thereby having
     * the information loss of a bumped up counter.
     *
     * @param originalFilename E.g. "scan.pdf"
     * @return a non-conflicting filename with added enumeration, e.g. "scan~1.pdf"
     */
    public String getNonConflictingFileName(final String originalFilename) {
        String baseFilename = FilenameUtils.getBaseName(Strings.nullToEmpty(originalFilename));
        String extension = FilenameUtils.getExtension(Strings.nullToEmpty(originalFilename));

        String extensionString = Strings.isNullOrEmpty(extension) ? "" : "." + extension;

        // Example: "scan~9.pdf" becomes "scan~10.pdf", while "scan.pdf" becomes "scan~1.pdf". A
        // null name becomes "~1". A counter above Integer.MAX_VALUE makes parseInt throw
        // NumberFormatException.
        Matcher matcher = BASE_FILENAME_PATTERN.matcher(baseFilename);
        if (matcher.matches()) {
            int count = Integer.parseInt(matcher.group(2));
            return matcher.group(1) + (count + 1) + extensionString;
        } else {
            return baseFilename + "~1" + extensionString;
        }
    }

}
