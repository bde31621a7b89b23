/*
 * Carries a file path with the name shown to the user and a CDashResult; every File operation
 * still acts on the path.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.file.CDashResult;

import java.io.File;

public class UploadFile extends File{
    private final String displayedName;
    private final CDashResult cDashResult;

    /**
     * Extension of java.io.File which also keeps the human-readable name given by the user.
     */
    public UploadFile(File file, String displayedName, CDashResult cDashResult) {
        // Copies the absolute path, so a relative input is resolved once here.
        super(file.getAbsolutePath());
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
