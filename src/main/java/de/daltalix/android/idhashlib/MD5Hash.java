package de.daltalix.android.idhashlib;

import java.security.MessageDigest;

/**
 * Utility class to get a hexadecimal representation of string objects and byte
 * arrays.
 */
final class MD5Hash {
	/**
	 * gets the hexadecimal string representation of a string. In case of error
	 * or null values, empty strings will always be returned to ensure timely
	 * distribution of statistics.
	 * 
	 * @param input
	 *            the string for which the hexadecimal InputStream is to be
	 *            retrieved.
	 * @param algorithm, which should be used for hashing
	 * @return the hash representation of the given input string
	 */
	static String md5Hash(final String input, String algorithm) {
		if (input == null) {
			// A null input gives "" instead of throwing.
			return "";
		}

		byte[] xInput = md5Hash(input.getBytes(), algorithm);
		if (xInput != null) {
			try {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < xInput.length; i++) {
					// Each byte becomes hex without zero padding, so 0x0a becomes "a" and the
					// result can be shorter than 32 characters.
					sb.append(Integer.toHexString(xInput[i] & 0xff));
				}
				return sb.toString();
			} catch (Exception e) {}
		}
		// Reached when the digest step fails, for example with an unknown algorithm name.
		return "";
	}

	/**
	 * gets MD5 hash of a byte[]
	 * 
	 * @param input
	 *            Byte representation of the String which should be hashed
	 * @param algorithm, which should be used
	 * @return byte[] Md5 hash
	 */
	static byte[] md5Hash(final byte[] input, String algorithm) {
		try {
			MessageDigest m = MessageDigest.getInstance(algorithm);
			m.update(input);
			return m.digest();
		} catch (Exception e) {}
		// Null tells the string overload to return "".
		return null;
	}
}
