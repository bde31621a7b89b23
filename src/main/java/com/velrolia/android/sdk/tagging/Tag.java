package com.velrolia.android.sdk.tagging;

import com.velrolia.android.sdk.util.Log;

/**
 * Tags allows very simple tracking of events such as a user clicking a certain button.
 * Tags consist of a primary and secondary key as well a value.
 * All keys and values may only consist of numbers 0 - 9, the characters a - z + A - Z plus the
 * symbols "_", "-", ".", and "~".
 *
 * Always remember to properly escape strings, that may contain unwanted special characters, prior
 * to creating a Tag!
 */
public class Tag {
  // allowed are all characters a-z A-Z 0-9 as well as _ - . ~
  private static final String ALLOWED_KEY_SUBKEY_COMBINATION_REGEX = "^[0-9a-zA-Z_\\-.~]{1,8192}$";
  private static final String ALLOWED_VALUE_CHARS_REGEX = "^[0-9a-zA-Z_\\-.~]{1,256}$";

  private String key;
  private String subkey;
  private String value;

  /**
   * Creates a Tag consisting of a primary and secondary key as well as a value.
   * All keys and values should only consist of numbers 0 - 9, the characters a - z + A - Z plus the
   * symbols "_", "-", ".", and "~".
   *
   * Remember to properly escape strings, that may contain unwanted special characters, prior
   * to creating a Tag!
   *
   * Passing invalid parameters will still create a tag, but its key, subkey and value stay unset.
   *
   * @param key primary key
   * @param subkey secondary key
   * @param value tag value
   */
  public Tag(String key, String subkey, String value) {
    if (!validateKeyWithSubkey(key, subkey) || !validateValue(value)) {
      return;
    }

    this.key = key;
    this.subkey = subkey;
    this.value = value;
  }

  /**
   * Returns the primary key of this Tag.
   *
   * @return primary key
   */
  public String getKey() {
    return key;
  }

  /**
   * Returns the secondary key of this Tag.
   *
   * @return secondary key
   */
  public String getSubkey() {
    return subkey;
  }

  /**
   * Returns the value of this Tag.
   *
   * @return the value
   */
  public String getValue() {
    return value;
  }

  /**
   * Takes a primary and secondary key as input and tests, if the combined length (including a
   * separating dot) does not exceeds 8192 bytes.
   *
   * Furthermore it is checked, if all characters are valid.
   * Must not be empty.
   *
   * @param key primary key
   * @param subkey secondary key
   * @return true on valid input and false otherwise
   */
  boolean validateKeyWithSubkey(String key, String subkey) {
    if (key.isEmpty() || subkey.isEmpty()) {
      Log.d("Empty key or subkey.");
      return false;
    }
    if (!key.concat(".").concat(subkey).matches(ALLOWED_KEY_SUBKEY_COMBINATION_REGEX)) {
      Log.d("Invalid tagging key and/or subkey.");
      return false;
    }
    return true;
  }

  /**
   * Takes a tracking value as input and tests, if it does not exceeds 256 bytes.
   * Furthermore it is checked, if all characters are valid.
   * Must not be empty.
   *
   * @param value tagging value
   * @return true on valid input and false otherwise
   */
  boolean validateValue(String value) {
    if (!value.matches(ALLOWED_VALUE_CHARS_REGEX)) {
      Log.d("Invalid tagging value.");
      return false;
    }
    return true;
  }
}
