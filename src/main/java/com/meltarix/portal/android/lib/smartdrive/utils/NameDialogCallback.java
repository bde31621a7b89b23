/*
 * Callback for name dialogs such as rename and create-folder. It also defines an Event value that
 * carries one of the four type codes below, an optional resource id and an optional name.
 */
package com.meltarix.portal.android.lib.smartdrive.utils;

/*
 * Callback for dialog actions, like Rename or CreateFolder
 */
public interface NameDialogCallback {

    int NAME_IS_NULL = 1;
    int NAME_NOT_VALID = 2;
    int RENAME = 3;
    int CREATE_FOLDER = 4;

    void onNameIsNull();

    void onNameNotValid();

    void onRename(String name, String type);

    boolean onCreateFolder(String name, String parentKey);

    public static class Event {
        private final int type;
        private final String resId;
        private final String name;

        public Event(final int type) {
            this(type, null);
        }

        /**
         * The shorter constructors pass null for resId and then for name, so Event(type, name)
         * sets name but leaves resId null.
         */
        public Event(final int type, final String name) {
            this(type, null, name);
        }

        public Event(final int type, final String resId, final String name) {
            this.type = type;
            this.resId = resId;
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public String getResId() {
            return resId;
        }

        public String getName() {
            return name;
        }
    }

}
