/*
 * Immutable pair of a backend resource key and a folder name for one backup subfolder, built only
 * through create(). Equality and hash code use both fields, which BackupFolderManager relies on
 * when it compares a cached subfolder with one read earlier. Both fields must be non-null, because
 * equals and hashCode dereference them.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

class BackupSubfolder {

    private final String resKey;
    private final String name;

    private BackupSubfolder(String resKey, String name) {
        this.resKey = resKey;
        this.name = name;
    }

    public static BackupSubfolder create(String resKey, String name) {
        return new BackupSubfolder(resKey, name);
    }

    public String getResKey() {
        return resKey;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BackupSubfolder that = (BackupSubfolder) o;

        return resKey.equals(that.resKey) && name.equals(that.name);

    }

    @Override
    public int hashCode() {
        int result = resKey.hashCode();
        result = 31 * result + name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BackupSubfolder{" +
                "resKey='" + resKey + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

}
