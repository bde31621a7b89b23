/*
 * Service exception for quota violations that also records which kind of quota was hit, so callers
 * can branch on the type instead of parsing the message.
 */
package de.melvovel.services.coms.exception;

/**
 * This exception occurs if a quota violation occurs.
 *
 */
public class QuotaException extends ComsServiceException {

	public enum QuotaType {
		UNKNOWN,
		CONTACT,
		CATEGORY,
		CLASSIFIER,
		DISTRIBUTION_LIST,
		DISTRIBUTION_LIST_REFERENCE,
		LOCATION,
		EMAIL,
		MESSAGING,
		URL,
		PHONE,
		MOBILE_PHONE,
		FAX,
		VOIP,
		VARIABLE
	}

	/**
	 * Stays UNKNOWN with the message-only constructor; the other constructors overwrite it with
	 * the given type, even null.
	 */
	private QuotaType quotaType = QuotaType.UNKNOWN;

	public QuotaException(String pMessage) {
		super(pMessage);
	}

	public QuotaException(String pMessage, QuotaType pQuotaType) {
		super(pMessage);
		quotaType = pQuotaType;
	}

	public QuotaException(String pMessage, QuotaType pQuotaType, Throwable pCause) {
		super(pMessage, pCause);
		quotaType = pQuotaType;
	}

	public QuotaType getQuotaType() {
		return quotaType;
	}
}
