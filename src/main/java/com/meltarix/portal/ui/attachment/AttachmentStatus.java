/*
 * Holds int codes for attachment download state; the private constructor prevents instances.
 */
package com.meltarix.portal.ui.attachment;

public class AttachmentStatus {

    public static final int NOT_DOWNLOADED = 1;
    public static final int DOWNLOADED = 2;
    public static final int IN_PROGRESS = 3;

    private AttachmentStatus(){}

}
