/*
 * Converts SmartDrive paths into encoded URI paths, file URIs and File objects, and turns account
 * and folder JSON into string maps. The path helpers chain: fileFromPath calls createURIfromPath,
 * which calls preparePath. The JSON parsers read only keys named in SmartDriveConstants and skip
 * absent ones.
 */
package com.meltarix.portal.android.lib.smartdrive;

import android.net.Uri;

import java.io.File;
import java.net.URI;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility methods for handling SmartDrive paths and parsing account and folder information.
 */
public class SmartDriveUtils {

    /**
     * Wrapping the path in a File drops repeated and trailing slashes, and the returned path is
     * percent-encoded, so "/a b" yields "/a%20b".
     */
    public static String preparePath(String aPath) {
        Uri uri = Uri.fromFile(new File(aPath));
        return uri.getEncodedPath();
    }

    /**
     * Encodes the string as given with slashes kept literal, so "dir/a b" becomes "dir/a%20b";
     * with no File step, slashes are not collapsed.
     */
    public static String prepareJsonPath(String aPath) {
        return Uri.encode(aPath, "/");
    }

    /**
     * Any path whose first character is a dot counts as remote, including "./x".
     */
    public static boolean isRemoteFile(String aPath) {
        return aPath.startsWith(SmartDriveConstants.SMARTDRIVE_ROOT, 0);
    }

    public static URI createURIfromPath(String aPath) {
        return URI.create("file://" + preparePath(aPath));
    }

    /**
     * Returns null when the path has no parent, such as "name" or "/".
     */
    public static String getParentFolder(String aPath) {
        File f = new File(aPath);
        return f.getParent();
    }

    /**
     * The File constructor decodes the URI back and throws IllegalArgumentException unless it is
     * an absolute hierarchical file URI.
     */
    public static File fileFromPath(String aPath) {
        URI uri = createURIfromPath(aPath);
        return new File(uri);
    }

    /**
     * Absent keys are left out of the map rather than mapped to null, and getString returns
     * numbers as text; malformed JSON throws JSONException.
     */
    public static HashMap<String, String> extractUserInfo(String aJsonString) throws JSONException {
        JSONObject o = new JSONObject(aJsonString);
        HashMap<String, String> ret = new HashMap<String, String>();
        if (o.has(SmartDriveConstants.STORAGE_USED)) {
            ret.put(SmartDriveConstants.STORAGE_USED, o.getString(SmartDriveConstants.STORAGE_USED));
        }
        if (o.has(SmartDriveConstants.STORAGE_SMARTDRIVE)) {
            ret.put(SmartDriveConstants.STORAGE_SMARTDRIVE,
                    o.getString(SmartDriveConstants.STORAGE_SMARTDRIVE));
        }
        if (o.has(SmartDriveConstants.STORAGE_TRAFFIC_OWNER_QUOTA)) {
            ret.put(SmartDriveConstants.STORAGE_TRAFFIC_OWNER_QUOTA,
                    o.getString(SmartDriveConstants.STORAGE_TRAFFIC_OWNER_QUOTA));
        }
        if (o.has(SmartDriveConstants.STORAGE_TRAFFIC_OWNER_USED)) {
            ret.put(SmartDriveConstants.STORAGE_TRAFFIC_OWNER_USED,
                    o.getString(SmartDriveConstants.STORAGE_TRAFFIC_OWNER_USED));
        }
        return ret;
    }

    /**
     * Builds a reverse map from each folder's full path to its folder name. The root is "." plus
     * ROOT, and each folder value loses its first character, so ROOT "/u/" with TRASH "/TRASH"
     * maps "./u/TRASH" to "TRASH". Without ROOT no dot is added, an empty folder value makes
     * substring throw, and when two folders share a path the later check wins, SYS being last.
     */
    public static HashMap<String, String> extractSystemFolders(String aJsonString) throws JSONException {
        JSONObject o = new JSONObject(aJsonString);
        HashMap<String, String> ret = new HashMap<String, String>();
        String root = "";
        if (o.has("ROOT")) {
            root = SmartDriveConstants.SMARTDRIVE_ROOT + o.getString("ROOT");
        }
        if (o.has(SmartDriveConstants.FOLDER_TRASH)) {
            ret.put(root + o.getString(SmartDriveConstants.FOLDER_TRASH).substring(1),
                    SmartDriveConstants.FOLDER_TRASH);
        }
        if (o.has(SmartDriveConstants.FOLDER_MOUNT)) {
            ret.put(root + o.getString(SmartDriveConstants.FOLDER_MOUNT).substring(1),
                    SmartDriveConstants.FOLDER_MOUNT);
        }
        if (o.has(SmartDriveConstants.FOLDER_DOC)) {
            ret.put(root + o.getString(SmartDriveConstants.FOLDER_DOC).substring(1),
                    SmartDriveConstants.FOLDER_DOC);
        }
        if (o.has(SmartDriveConstants.FOLDER_MUSIC)) {
            ret.put(root + o.getString(SmartDriveConstants.FOLDER_MUSIC).substring(1),
                    SmartDriveConstants.FOLDER_MUSIC);
        }
        if (o.has(SmartDriveConstants.FOLDER_PICTURE)) {
            ret.put(root + o.getString(SmartDriveConstants.FOLDER_PICTURE).substring(1),
                    SmartDriveConstants.FOLDER_PICTURE);
        }
        if (o.has(SmartDriveConstants.FOLDER_VIDEO)) {
            ret.put(root + o.getString(SmartDriveConstants.FOLDER_VIDEO).substring(1),
                    SmartDriveConstants.FOLDER_VIDEO);
        }
        if (o.has(SmartDriveConstants.FOLDER_ATTACHMENT)) {
            ret.put(root + o.getString(SmartDriveConstants.FOLDER_ATTACHMENT).substring(1),
                    SmartDriveConstants.FOLDER_ATTACHMENT);
        }
        if (o.has(SmartDriveConstants.FOLDER_SYSTEM)) {
            ret.put(root + o.getString(SmartDriveConstants.FOLDER_SYSTEM).substring(1),
                    SmartDriveConstants.FOLDER_SYSTEM);
        }
        return ret;
    }

}
