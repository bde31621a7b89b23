/*
 * Carries one file operation: which command it is, its sources, destination, listing options and
 * release (sharing) details, plus the status set for it. A caller fills the fields through setters
 * and calls validate to check that the fields this type needs are present. It then calls
 * executeInBackground to learn whether the command should run in the background. The object is
 * Parcelable: writeToParcel and the Parcel constructor move fields in the same fixed order, so any
 * field added to one must be added at the same position in the other.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.meltarix.portal.android.lib.smartdrive.SmartDriveUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileCommand implements Parcelable {

    /**
     * Result states a command can be marked with; a new command starts as OK.
     */
    public enum ReturnState {
        OK, ERROR, CONFLICT, NO_SUCH_RELEASE
    }

    ;

    /**
     * Operations a command can stand for; each constant must have a case in validate, or validate
     * throws.
     */
    public enum CommandType {
        LS, MKDIR, RM, CP, RENAME, OPEN, IMPORT, MOVE, DOWNLOAD, ATTACH, EMPTYTRASH, RELEASE, ADD_GUESTS, UNRELEASE, IS_RELEASED, RELEASE_INFO, GET_RELEASES
    }

    /*
     * Member variables
     */
    private CommandType type;
    /**
     * Defaults are empty arrays and strings rather than null, so a fresh command fails the
     * non-empty checks in validate instead of throwing.
     */
    private boolean force = false;
    private String[] sources = new String[0];
    private Uri[] sourceUris = new Uri[0];
    private long[] filesizes = new long[0];
    private String folderPath = "";
    private String destination = "";
    private ReturnState status = ReturnState.OK;
    private String sortOrder;
    private long lastModified = 0;

    /**
     * Release fields are checked only for RELEASE and ADD_GUESTS; releasePin is never checked by
     * validate.
     */
    private String releaseName;
    private ArrayList<String> releaseGuests = new ArrayList<String>();
    private String releaseSubject;
    private String releaseText;
    private String releasePin;

    /**
     * Like filesizes and result, this field is not parcelled, so it is null after a round trip
     * through a Parcel.
     */
    private String[] fileNames;

    @Deprecated
    private File[] result;

    /*
     * Standard Constructor
     */
    public FileCommand(CommandType type) {
        this.type = type;
    }

    /*
     * Getters and Setters
     */
    public CommandType getType() {
        return type;
    }

    public void setType(CommandType type) {
        this.type = type;
    }

    public String[] getSources() {
        return sources;
    }

    /**
     * Varargs, so a single path can be passed as setSources("/a") without building an array.
     */
    public void setSources(String... sources) {
        this.sources = sources;
    }

    public Uri[] getSourceUris() {
        // A null array set through setSourceUris is reported to callers as an empty array.
        return sourceUris != null ? sourceUris : new Uri[0];
    }

    public void setSourceUris(Uri[] sourceUris) {
        this.sourceUris = sourceUris;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public ReturnState getStatus() {
        return status;
    }

    public void setStatus(ReturnState status) {
        this.status = status;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /*
     * Release specific getters and setters
     */
    public String getReleaseName() {
        return releaseName;
    }

    public void setReleaseName(String releaseName) {
        this.releaseName = releaseName;
    }

    public ArrayList<String> getReleaseGuests() {
        return releaseGuests;
    }

    public void setReleaseGuests(ArrayList<String> guests) {
        this.releaseGuests = guests;
    }

    public String getReleaseSubject() {
        return releaseSubject;
    }

    public void setReleaseSubject(String releaseSubject) {
        this.releaseSubject = releaseSubject;
    }

    public String getReleaseText() {
        return releaseText;
    }

    public void setReleaseText(String releaseText) {
        this.releaseText = releaseText;
    }

    public String getReleasePin() {
        return releasePin;
    }

    public void setReleasePin(String pin) {
        this.releasePin = pin;
    }

    /**
     * Returns whether the fields this command type needs are set, without checking that any path
     * exists. A null type makes the switch throw NullPointerException. Example: RENAME with
     * sources {"/a"} and destination "b" is valid, but with two sources it is not, because RENAME,
     * OPEN and DOWNLOAD need exactly one source.
     */
    public boolean validate() {
        boolean valid = true;
        switch (type) {
            case IMPORT:
                // By operator precedence the ternary applies to the whole && chain. At least one
                // URI and a non-empty destination are required, and then
                // SmartDriveUtils.isRemoteFile on the destination decides the result.
                valid = sourceUris != null && sourceUris.length >= 1 && (!"".equals(destination)) ? SmartDriveUtils
                        .isRemoteFile(destination) : false;
                break;
            case RM:
            case MKDIR:
                valid = validateArrayProperty(sources);
                break;
            case LS:
                // A listing also needs a sort order; a null sortOrder makes it invalid even when
                // sources are given.
                if (sortOrder == null || !validateArrayProperty(sources)) {
                    valid = false;
                }
                break;
            case RENAME:
                if (sources == null || sources.length != 1 || !validateStringProperty(destination)) {
                    valid = false;
                }
                break;
            case OPEN:
                if (sources == null || sources.length != 1 || !validateStringProperty(destination)) {
                    valid = false;
                }
                break;
            case DOWNLOAD:
                if (sources == null || sources.length != 1 || !validateStringProperty(destination)) {
                    valid = false;
                }
                break;
            case CP:
                if (!validateArrayProperty(sources) || !validateStringProperty(destination)) {
                    valid = false;
                }
                break;
            case MOVE:
                if (!validateArrayProperty(sources) || !validateStringProperty(destination)) {
                    valid = false;
                }
                break;
            case ATTACH:
                if (!validateArrayProperty(sources) || !validateStringProperty(destination)) {
                    valid = false;
                }
                break;
            // Emptying the trash and fetching all releases need no fields, so these types are
            // always valid.
            case EMPTYTRASH:
                break;
            case RELEASE:
                // A release needs sources, a name, at least one guest, a subject and a text.
                if (!validateArrayProperty(sources) || !validateStringProperty(releaseName)
                        || !validateListProperty(releaseGuests) || !validateStringProperty(releaseSubject) || !validateStringProperty(releaseText)) {
                    valid = false;
                }
                break;
            case ADD_GUESTS:
                // Same as RELEASE except that no release name is required.
                if (!validateArrayProperty(sources) || !validateListProperty(releaseGuests)
                        || !validateStringProperty(releaseSubject) || !validateStringProperty(releaseText)) {
                    valid = false;
                }
                break;
            case UNRELEASE:
                valid = validateArrayProperty(sources);
                break;
            case IS_RELEASED:
                valid = validateArrayProperty(sources);
                break;
            case RELEASE_INFO:
                valid = validateArrayProperty(sources);
                break;
            case GET_RELEASES:
                break;
            default:
                // Every current CommandType has a case above, so this is reached only if a
                // constant is added to the enum without a case here.
                throw new UnsupportedOperationException("validate for type '" + type + "' not yet implemented");
        }
        return valid;
    }

    private boolean validateStringProperty(String property) {
        return property != null && !"".equals(property);
    }

    /**
     * Empty arrays count as missing, matching the empty-array defaults of the fields.
     */
    private boolean validateArrayProperty(Object[] property) {
        return property != null && property.length > 0;
    }

    private boolean validateListProperty(List<? extends Object> property) {
        return property != null && property.size() > 0;
    }

    /**
     * Decides whether the command runs in the background. It relies on validate having passed
     * first, since LS reads sources[0]. Most types return a fixed answer. EMPTYTRASH keeps the
     * initial true, LS runs in the background only when its first source is remote, and MKDIR, RM
     * and RENAME fall through to the default rule below.
     */
    public boolean executeInBackground() {
        boolean executable = true;
        switch (type) {
            case IMPORT:
                executable = false;
                break;
            case LS:
                executable = SmartDriveUtils.isRemoteFile(sources[0]);
                break;
            case OPEN:
                executable = false;
                break;
            case DOWNLOAD:
                executable = false;
                break;
            case CP:
                executable = false;
                break;
            case MOVE:
                executable = false;
                break;
            case ATTACH:
                executable = false;
                break;
            case EMPTYTRASH:
                break;
            case RELEASE:
                executable = false;
                break;
            case ADD_GUESTS:
                executable = false;
                break;
            case UNRELEASE:
                executable = false;
                break;
            case IS_RELEASED:
                executable = false;
                break;
            case RELEASE_INFO:
                executable = false;
                break;
            case GET_RELEASES:
                executable = false;
                break;
            default:
                // only runs in background if a source or the destination starts with a dot
                if (sources != null) {
                    for (String s : sources) {
                        if (s.startsWith(".")) {
                            // executable is still true here, so one dot-prefixed source is enough.
                            return executable;
                        }
                    }
                }
                if (destination != null && destination.startsWith(".")) {
                    // Breaking leaves executable true; otherwise it is set to false below.
                    break;
                }
                executable = false;
                break;
        }
        return executable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order is type, destination, status, lastModified, folderPath, force, URIs,
        // sources, sortOrder, then release fields. The Parcel constructor reads in exactly this
        // order, so the two must be changed together.
        out.writeValue(type);
        out.writeString(destination);
        out.writeValue(status);
        out.writeLong(lastModified);
        out.writeString(folderPath);
        // The boolean is written as an int, 1 for true and 0 for false, and the constructor maps
        // only 1 back to true.
        out.writeInt(force ? 1 : 0);

        // Each array or list is written as its count followed by its elements, so the reader knows
        // how many elements to read; e.g. two sources give 2, "/a", "/b".
        out.writeInt(sourceUris.length);
        for (Uri uri : sourceUris) {
            out.writeValue(uri);
        }

        out.writeInt(sources.length);
        for (String source : sources) {
            out.writeString(source);
        }

        out.writeString(sortOrder);

        // filesizes, fileNames and result are not written, so they come back as their
        // defaults after parcelling.
        out.writeString(releaseName);
        out.writeInt(releaseGuests.size());
        for (String guest : releaseGuests) {
            out.writeString(guest);
        }
        out.writeString(releaseSubject);
        out.writeString(releaseText);
        out.writeString(releasePin);
    }

    public static final Parcelable.Creator<FileCommand> CREATOR = new Parcelable.Creator<FileCommand>() {

        @Override
        public FileCommand createFromParcel(Parcel in) {
            return new FileCommand(in);
        }

        @Override
        public FileCommand[] newArray(int size) {
            return new FileCommand[size];
        }
    };

    /**
     * Rebuilds a command from writeToParcel's output. The arrays and guest list are re-created at
     * the counts that were read. Fields that are not parcelled stay at their declared defaults:
     * empty filesizes, and null fileNames and result.
     */
    protected FileCommand(Parcel in) {
        // readValue with a null class loader falls back to a default loader, which can resolve the
        // enums because they were written with writeValue.
        type = (CommandType) in.readValue(null);
        destination = in.readString();
        status = (ReturnState) in.readValue(null);
        lastModified = in.readLong();
        folderPath = in.readString();
        // Any value other than 1 reads back as false.
        force = in.readInt() == 1 ? true : false;

        int size = in.readInt();
        sourceUris = new Uri[size];
        for (int i = 0; i < size; i++) {
            sourceUris[i] = (Uri) in.readValue(null);
        }

        int sizeSources = in.readInt();
        sources = new String[sizeSources];
        for (int i = 0; i < sizeSources; i++) {
            sources[i] = in.readString();
        }

        sortOrder = in.readString();

        releaseName = in.readString();

        int releaseSize = in.readInt();
        releaseGuests = new ArrayList<String>();
        for (int i = 0; i < releaseSize; i++) {
            releaseGuests.add(in.readString());
        }

        releaseSubject = in.readString();
        releaseText = in.readString();
        releasePin = in.readString();
    }

    @Override
    public String toString() {
        // Shows only the command type, not its paths.
        return "Filecommand: " + type;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public String[] getFileNames() {
        return fileNames;
    }

    /**
     * The name is singular but the method stores the whole array.
     */
    public void setFileName(String[] fileNames) {
        this.fileNames = fileNames;
    }

    @Deprecated
    public File[] getResult() {
        return result;
    }

    @Deprecated
    public void setResult(File[] result) {
        this.result = result;
    }

    public long[] getFilesizes() {
        return filesizes;
    }

    public void setFilesizes(long[] filesizes) {
        this.filesizes = filesizes;
    }
}
