/*
 * Wraps one mail folder on the REST mail service and keeps its URIs, type, full name, parent name,
 * message counts and numeric id. Each constructor first stores the account, manager and store and
 * then fills the rest from server data, either a RestFolderResponse or a raw JSONObject. Passing
 * null skips the update, so the folder keeps only the given name and is reported as not existing.
 * RESTManager creates and caches these objects and refreshes them again through
 * updateFromFolderResponse. getAbsoluteUri hands the stored relative URI back to the manager to be
 * resolved.
 */
package com.meltarix.portal.k9ui.restmail;

import com.melletix.k9.Account;
import com.melletix.k9.mail.MessagingException;
import com.meltarix.portal.network.responses.RestFolderResponse;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RESTFolder {
  /**
   * JSON keys read by updateFromJson: the quota counts sit under the FOLDER_QUOTA object, and the
   * type and full name sit under the FOLDER_ATTRIBUTES object.
   */
  public static final String FOLDER_QUOTA_COUNT = "totalMessages";
  public static final String FOLDER_QUOTA_UNREAD = "unreadMessages";
  public static final String FOLDER_QUOTA = "quota";
  public static final String FOLDER_FULLNAME = "folderFullname";
  public static final String FOLDER_TYPE = "folderType";
  public static final String FOLDER_ATTRIBUTES = "attribute";
  public static final String FOLDER_URI = "folderURI";
  public static final String FOLDER_MAILS_URI = "mailsURI";
  protected static final String CONTENT_TYPE_FOLDER_UPDATE = "application/vnd.ui.trinity.folder.update+json";

  /**
   * Relative URI of the folder's mail list; it stays null while no server data has been applied.
   */
  protected String mailsUri;

  protected RESTStore store;
  private final Account account;
  private final RESTManager manager;
  private String nameWithPath;
  private String folderType;
  private String folderUri;
  private int messageCount = 0;
  private int unreadCount = 0;
  private String parent;
  /**
   * Numeric id parsed from the last path segment of folderUri; it stays 0 when the folder was
   * built without data.
   */
  private long folderUid;
  /**
   * Fixed by the constructor and never changed by later updates.
   */
  private boolean isExisting;

  public RESTFolder(RestFolderResponse jsonFolder, RESTManager manager, RESTStore store, String aNameWithPath) throws JSONException {
    this.account = store.getAccount();
    this.manager = manager;
    this.store = store;
    nameWithPath = aNameWithPath;
    // A null response marks the folder as absent; RESTManager.findFolder relies on this when the
    // name matched nothing on the server.
    isExisting = jsonFolder != null;

    updateFromFolderResponse(jsonFolder);
  }

  public RESTFolder(JSONObject aFolderJSON, RESTManager manager, RESTStore store, String aNameWithPath) throws JSONException {
    this.account = store.getAccount();
    this.manager = manager;
    this.store = store;
    nameWithPath = aNameWithPath;
    isExisting = aFolderJSON != null;

    updateFromJson(aFolderJSON);
  }

  public String getMailsUri() {
    return mailsUri;
  }

  /**
   * Every key is read with a get method, so a missing key throws JSONException and stops the
   * update part way, leaving the earlier fields already overwritten.
   */
  public void updateFromJson(final JSONObject jsonFolder) throws JSONException {
    if (jsonFolder == null) {
      Timber.d("updateFromJson(): Given JSON is null -> Nothing to update.");
    } else {
      folderUri = jsonFolder.getString(FOLDER_URI);
      mailsUri = jsonFolder.getString(FOLDER_MAILS_URI);
      JSONObject attribs = jsonFolder.getJSONObject(FOLDER_ATTRIBUTES);
      folderType = attribs.getString(FOLDER_TYPE);
      nameWithPath = attribs.getString(FOLDER_FULLNAME);

      JSONObject quota = jsonFolder.getJSONObject(FOLDER_QUOTA);
      messageCount = quota.getInt(FOLDER_QUOTA_COUNT);
      unreadCount = quota.getInt(FOLDER_QUOTA_UNREAD);

      // Example: a folderUri of "folders/42" gives the segment "42" and folderUid 42; a URI
      // without "/" is parsed whole, and a non-numeric segment throws NumberFormatException.
      parent = calculateParentFolder(nameWithPath);
      String uidAsStr = folderUri;
      if (uidAsStr.contains("/")) {
        uidAsStr = uidAsStr.substring(uidAsStr.lastIndexOf("/") + 1);//folderUid is the last segment of the folder uri
      }
      folderUid = Long.parseLong(uidAsStr);
    }
  }

  /**
   * Does the same mapping as updateFromJson, but reads typed getters instead of JSON keys, so both
   * paths produce the same field values.
   */
  public void updateFromFolderResponse(final RestFolderResponse folderResponse) throws JSONException {
    if (folderResponse == null) {
      Timber.d("updateFromFolderResponse(): Given RestFolderResponse is null -> Nothing to update.");
    } else {
      folderUri = folderResponse.getFolderURI();
      mailsUri = folderResponse.getMailsURI();
      folderType = folderResponse.getAttribute().getFolderType();
      nameWithPath = folderResponse.getAttribute().getFolderFullname();
      messageCount = folderResponse.getQuota().getTotalMessages();
      unreadCount = folderResponse.getQuota().getUnreadMessages();

      parent = calculateParentFolder(nameWithPath);
      String uidAsStr = folderUri;
      if (uidAsStr.contains("/")) {
        uidAsStr = uidAsStr.substring(uidAsStr.lastIndexOf("/") + 1);
      }
      folderUid = Long.parseLong(uidAsStr);
    }
  }

  /**
   * Drops the last "/" segment. Example: "Inbox/Work/Projects" splits into three tokens and gives
   * "Inbox/Work", and "Inbox/Work" gives "Inbox". A name without "/" gives null, and a leading "/"
   * as in "/A" gives "".
   */
  private String calculateParentFolder(String aFullname) {
    String parentName = null;
    if (aFullname.contains("/")) {
      StringBuilder theParentNameBuilder = new StringBuilder();
      final String[] tokens = aFullname.split("/");
      theParentNameBuilder.append(tokens[0]);
      for (int i = 1; i < tokens.length - 1; i++) {
        theParentNameBuilder.append("/").append(tokens[i]);
      }
      parentName = theParentNameBuilder.toString();
    }
    return parentName;
  }

  public RESTStore getStore() {
    return store;
  }

  public RESTManager getManager() {
    return manager;
  }

  public String getFolderType() {
    return folderType;
  }

  public long getFolderUid() {
    return folderUid;
  }

  public int getRemoteMessageCount() throws MessagingException {
    return messageCount;
  }

  public void setRemoteMessageCount(final int aMessageCount) {
    this.messageCount = aMessageCount;
  }

  public int getUnreadMessageCount() throws MessagingException {
    return unreadCount;
  }

  public String getName() {
    return nameWithPath;
  }

  public String getRelativeFolderUri() {
    return folderUri;
  }

  public boolean isTrash() {
    // When the folder was built without server data, folderType is null and only the name is
    // compared.
    return "TRASH".equalsIgnoreCase(folderType) || getName().equals(account.getTrashFolderName());
  }

  public boolean isSpam() {
    return getName().equals(account.getSpamFolderName());
  }

  /**
   * Reflects only whether server data was present when the object was built; it does not query the
   * server.
   */
  public boolean exists() throws MessagingException {
    return isExisting;
  }

  public int getFlaggedMessageCount() throws MessagingException {
    return 0;
  }

  public String getTempETag() {
    return "";
  }

  /**
   * Reports only whether the account has a local store, not whether that store can be opened.
   */
  public boolean canReadLocalStore() throws MessagingException {
    return account.getLocalStore() != null;
  }

  /**
   * Passes an empty request URI, so the manager's base URI, cut after its last "/", becomes the
   * prefix for the relative folder URI.
   */
  public String getAbsoluteUri() {
    return manager.buildAbsoluteUri("", getRelativeFolderUri());
  }
}
