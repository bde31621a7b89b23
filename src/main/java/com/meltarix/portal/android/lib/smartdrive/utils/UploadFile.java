package com.meltarix.portal.android.lib.smartdrive.utils;

import com.meltarix.portal.android.lib.file.CDashResult;

import java.io.File;

/**
 * UploadFile is a {@link File} Container that has controlled filesystem name and a user visible displayed name.
 */
public class UploadFile extends File {
    private final String displayedName;
    private final CDashResult cDashResult;

    /**
     * Create an UploadFileContainer.
     *
     * @param file          on filesystem
     * @param displayedName of the resource
     */
    public UploadFile(File file, String displayedName, CDashResult cDashResult) {
        // Only the absolute path is taken over from the given file, so a relative file is resolved
        // against the working directory at this point.
        super(file.getAbsolutePath());
        // The displayed name is kept apart from the name on disk. getName still returns the
        // filesystem name.
        this.displayedName = displayedName;
        this.cDashResult = cDashResult;
    }

    public String getDisplayedName() {
        return displayedName;
    }

    public CDashResult getcDashResult() {
        return cDashResult;
    }
}
