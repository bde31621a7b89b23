/*
 * Integer codes for what to do with an attachment; the private constructor keeps the class a
 * holder of constants.
 */
package com.meltarix.portal.ui.attachment;

public class AttachmentAction {
    public static final int SAVE_AND_INSTALL = 2;


    public static final int OPEN = 1;
    public static final int SAVE_LOCALLY = 3;
    public static final int SAVE_LOCALLY_OPEN_FILE = 5;
    public static final int SHOW_FILE_SELECT_DIALOG = 6;

    private AttachmentAction() {
    }
}
