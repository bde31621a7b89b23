/*
 * Turns a person record received as JSON into a PersonDTO with its arrays of phone, VoIP, fax,
 * mobile, e-mail, location, messaging and URL entries. parsePerson reads the scalar fields first,
 * then hands the birthday object to parseDate and each entry array, element by element, to the
 * matching parse method. Every entry method reads an optional nested classifier through
 * parseClassifier. Missing keys produce null values or unset properties instead of errors, while a
 * value of the wrong JSON type raises JSONException. The class keeps no mutable state, so one
 * instance can be reused or shared across calls.
 */
package com.meltarix.portal.k9ui.sync.contacts.parser;

import android.util.Log;

import de.melvovel.services.coms.service.dto.ClassifierDTO;
import de.melvovel.services.coms.service.dto.EmailDTO;
import de.melvovel.services.coms.service.dto.FaxDTO;
import de.melvovel.services.coms.service.dto.LocationDTO;
import de.melvovel.services.coms.service.dto.MessagingDTO;
import de.melvovel.services.coms.service.dto.MobilePhoneDTO;
import de.melvovel.services.coms.service.dto.PersonDTO;
import de.melvovel.services.coms.service.dto.PhoneDTO;
import de.melvovel.services.coms.service.dto.UrlDTO;
import de.melvovel.services.coms.service.dto.VoipDTO;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses Person objects from JSON.
 */
public class JSONParser {

	/**
	 * JSON key names shared by all the parse methods; several keys, such as id, priority, comment
	 * and address, are read at more than one nesting level.
	 */
	private static final String REVISION = "revision";
	private static final String ID = "id";
	private static final String SYSTEM = "system";
	private static final String NAME = "name";
	private static final String CLASSIFIER = "classifier";
	private static final String NUMBER = "number";
	private static final String PRIORITY = "priority";
	private static final String CANONICAL = "canonical";
	private static final String COMMENT = "comment";
	private static final String ADDRESS = "address";
	private static final String COUNTRY = "country";
	private static final String TOWN = "town";
	private static final String POSTALCODE = "postcode";
	private static final String LOCATION = "location";
	private static final String MESSAGING = "messaging";
	private static final String MESSENGER = "messenger";
	private static final String MESSENGERACCOUNT = "messengerAccount";
	private static final String URL = "url";
	private static final String URI = "uri";
	private static final String MONTH = "month";
	private static final String YEAR = "year";
	private static final String DAY = "day";
	private static final String BIRTHDAY = "birthday";
	private static final String SALUTATION = "salutation";
	private static final String TITLE = "title";
	private static final String CATEGORIES = "categories";
	private static final String PICTURE = "picture";
	private static final String POSITION = "position";
	private static final String SHORTNAME = "shortName";
	private static final String FIRSTNAME = "firstName";
	private static final String PERSONID = "personId";
	private static final String MODIFICATIONDATE = "modificationDate";
	private static final String COMPANY = "company";
	private static final String PHONE = "phone";
	private static final String VOIP = "voip";
	private static final String FAX = "fax";
	private static final String MOBILEPHONE = "mobilePhone";
	private static final String EMAIL = "email";


	/**
	 * Builds a ClassifierDTO from the object nested under "classifier" in every entry type; it is
	 * also callable on its own.
	 */
	public ClassifierDTO parseClassifier(JSONObject jo) throws JSONException {
		ClassifierDTO cdo = new ClassifierDTO();
		// Each key is optional and a missing key yields null rather than 0 or false, which is why
		// the wrapper types Long and Boolean are used; a present value that cannot be read as the
		// requested type throws JSONException.
		Long id = jo.has(ID)?jo.getLong(ID):null;
		Boolean system = jo.has(SYSTEM)?jo.getBoolean(SYSTEM):null;
		String name = jo.has(NAME)?jo.getString(NAME):null;
		
		cdo.setId(id);
		cdo.setSystem(system);
		cdo.setName(name);
		return cdo;
	}
	
	/**
	 * Reads a single phone entry; parseVoip, parseFax and parseMobilePhone read the same six keys
	 * in the same way and differ only in the DTO type they fill.
	 */
	public PhoneDTO parsePhone(JSONObject jo) throws JSONException {
		PhoneDTO pdo = new PhoneDTO();
		Long id = jo.has(ID)?jo.getLong(ID):null;
        // The classifier is parsed only when the key exists; if the value is not a JSON object,
        // getJSONObject throws JSONException.
        ClassifierDTO cdo;
        if (jo.has(CLASSIFIER))
            cdo = parseClassifier(jo.getJSONObject(CLASSIFIER));
        else
            cdo = null;
		String number = jo.has(NUMBER)?jo.getString(NUMBER):null;
		String comment = jo.has(COMMENT)?jo.getString(COMMENT):null;
		// Priority is kept as Integer so that an absent priority stays null instead of turning
		// into 0.
		Integer priority = jo.has(PRIORITY)?jo.getInt(PRIORITY):null;
		String canonical = jo.has(CANONICAL)?jo.getString(CANONICAL):null;
		pdo.setId(id);
        pdo.setClassifier(cdo);
        pdo.setNumber(number);
        pdo.setComment(comment);
        pdo.setPriority(priority);
        pdo.setCanonical(canonical);
		return pdo;
	}

	/**
	 * VoIP entry, read with the same key set and null rules as parsePhone.
	 */
	public VoipDTO parseVoip(JSONObject jo) throws JSONException {
		VoipDTO vdo = new VoipDTO();
		Long id = jo.has(ID)?jo.getLong(ID):null;
		ClassifierDTO cdo;
		if (jo.has(CLASSIFIER))
		    cdo = parseClassifier(jo.getJSONObject(CLASSIFIER));
        else
            cdo = null;
        String number = jo.has(NUMBER)?jo.getString(NUMBER):null;
		String comment = jo.has(COMMENT)?jo.getString(COMMENT):null;
		Integer priority = jo.has(PRIORITY)?jo.getInt(PRIORITY):null;
		String canonical = jo.has(CANONICAL)?jo.getString(CANONICAL):null;
		vdo.setId(id);
		vdo.setClassifier(cdo);
		vdo.setNumber(number);
		vdo.setComment(comment);
		vdo.setPriority(priority);
		vdo.setCanonical(canonical);
		return vdo;
	}

	/**
	 * Fax entry, read with the same key set and null rules as parsePhone.
	 */
	public FaxDTO parseFax(JSONObject jo) throws JSONException {
        FaxDTO fdo = new FaxDTO();
        Long id = jo.has(ID)?jo.getLong(ID):null;
        ClassifierDTO cdo;
        if (jo.has(CLASSIFIER))
            cdo = parseClassifier(jo.getJSONObject(CLASSIFIER));
        else
            cdo = null;
        String number = jo.has(NUMBER)?jo.getString(NUMBER):null;
        String comment = jo.has(COMMENT)?jo.getString(COMMENT):null;
        Integer priority = jo.has(PRIORITY)?jo.getInt(PRIORITY):null;
        String canonical = jo.has(CANONICAL)?jo.getString(CANONICAL):null;
        fdo.setId(id);
        fdo.setClassifier(cdo);
        fdo.setNumber(number);
        fdo.setComment(comment);
        fdo.setPriority(priority);
        fdo.setCanonical(canonical);
		return fdo;
	}

	/**
	 * Mobile phone entry, read with the same key set and null rules as parsePhone.
	 */
	public MobilePhoneDTO parseMobilePhone(JSONObject jo) throws JSONException {
        MobilePhoneDTO mdo = new MobilePhoneDTO();
        Long id = jo.has(ID)?jo.getLong(ID):null;
        ClassifierDTO cdo;
        if (jo.has(CLASSIFIER))
            cdo = parseClassifier(jo.getJSONObject(CLASSIFIER));
        else
            cdo = null;
        String number = jo.has(NUMBER)?jo.getString(NUMBER):null;
        String comment = jo.has(COMMENT)?jo.getString(COMMENT):null;
        Integer priority = jo.has(PRIORITY)?jo.getInt(PRIORITY):null;
        String canonical = jo.has(CANONICAL)?jo.getString(CANONICAL):null;
        mdo.setId(id);
        mdo.setClassifier(cdo);
        mdo.setNumber(number);
        mdo.setComment(comment);
        mdo.setPriority(priority);
        mdo.setCanonical(canonical);
		return mdo;
	}

	/**
	 * E-mail entries carry an address instead of number and comment, and keep the priority and
	 * canonical keys.
	 */
	public EmailDTO parseEmail(JSONObject jo) throws JSONException {
		EmailDTO edo = new EmailDTO();
		Long id = jo.has(ID)?jo.getLong(ID):null;
		ClassifierDTO cdo;
		if (jo.has(CLASSIFIER))
            cdo = parseClassifier(jo.getJSONObject(CLASSIFIER));
        else
            cdo = null;
        // For e-mail the address string sits under the same "address" key that parseLocation uses
        // for the street part.
        String address = jo.has(ADDRESS)?jo.getString(ADDRESS):null;
		Integer priority = jo.has(PRIORITY)?jo.getInt(PRIORITY):null;
		String canonical = jo.has(CANONICAL)?jo.getString(CANONICAL):null;
		edo.setId(id);
		edo.setClassifier(cdo);
		edo.setAddress(address);
		edo.setPriority(priority);
		edo.setCanonical(canonical);
		return edo;
	}

	/**
	 * Location entries have no canonical or comment key and add town, country and postcode.
	 */
	public LocationDTO parseLocation(JSONObject jo) throws JSONException {
		LocationDTO ldo = new LocationDTO();
		Long id = jo.has(ID)?jo.getLong(ID):null;
		ClassifierDTO cdo;
		if (jo.has(CLASSIFIER))
            cdo = parseClassifier(jo.getJSONObject(CLASSIFIER));
        else
            cdo = null;
        String address = jo.has(ADDRESS)?jo.getString(ADDRESS):null;
		String town = jo.has(TOWN)?jo.getString(TOWN):null;
		String country = jo.has(COUNTRY)?jo.getString(COUNTRY):null;
		// The JSON key is "postcode", and the value goes to setPostcode.
		String postalCode = jo.has(POSTALCODE)?jo.getString(POSTALCODE):null;
		Integer priority = jo.has(PRIORITY)?Integer.valueOf(jo.getInt(PRIORITY)):null;
		ldo.setId(id);
		ldo.setClassifier(cdo);
		ldo.setAddress(address);
		ldo.setPriority(priority);
		ldo.setCountry(country);
		ldo.setTown(town);
		ldo.setPostcode(postalCode);
		return ldo;
	}

	/**
	 * A messaging entry pairs a messenger name with the account on that messenger; both are
	 * optional.
	 */
	public MessagingDTO parseMessaging(JSONObject jo) throws JSONException {
		MessagingDTO mdo = new MessagingDTO();
		Long id = jo.has(ID)?jo.getLong(ID):null;
		ClassifierDTO cdo;
		if (jo.has(CLASSIFIER))
            cdo = parseClassifier(jo.getJSONObject(CLASSIFIER));
        else
            cdo = null;
        String messenger = jo.has(MESSENGER)?jo.getString(MESSENGER):null;
		String messengerAccount = jo.has(MESSENGERACCOUNT)?jo.getString(MESSENGERACCOUNT):null;
		Integer priority = jo.has(PRIORITY)?Integer.valueOf(jo.getInt(PRIORITY)):null;
		mdo.setId(id);
		mdo.setClassifier( cdo );
		mdo.setMessenger( messenger );
		mdo.setMessengerAccount(messengerAccount);
		mdo.setPriority(priority);
		return mdo;
	}
	
	/**
	 * URL entries store their link under "uri", not "url"; "url" is the key of the array inside
	 * the person object.
	 */
	public UrlDTO parseUrl(JSONObject jo) throws JSONException {
		UrlDTO udo = new UrlDTO();
		Long id = jo.has(ID)?jo.getLong(ID):null;
		ClassifierDTO cdo;
		if (jo.has(CLASSIFIER))
            cdo = parseClassifier(jo.getJSONObject(CLASSIFIER));
        else
            cdo = null;
        String uri = jo.has(URI)?jo.getString(URI):null;
		Integer priority = jo.has(PRIORITY)?Integer.valueOf(jo.getInt(PRIORITY)):null;
		udo.setId(id);
		udo.setClassifier(cdo);
		udo.setUri(uri);
		udo.setPriority(priority);
		return udo;
	}

	/**
	 * Builds a Date from an object holding year, month and day strings. It returns null and logs a
	 * warning when the parts cannot be parsed.
	 */
	public java.util.Date parseDate(JSONObject bjo) throws ParseException, JSONException {
		Date date = null;
        String year = null, month = null, day = null;
		try {
			year = bjo.has(YEAR)?bjo.getString(YEAR):null;
			month = bjo.has(MONTH)?bjo.getString(MONTH):null;
			day = bjo.has(DAY)?bjo.getString(DAY):null;
			// A new formatter is created on each call and keeps its defaults, so it is lenient and
			// uses the device's default time zone.
			DateFormat df = new SimpleDateFormat("yyyyMMdd");
			// Padding is needed because the pattern expects two digits each for month and day.
			// Example: year "1980", month "7", day "3" becomes "19800703", which parses to 3 July
			// 1980 at local midnight, whereas unpadded "198073" would be split into the wrong
			// fields.
			if (month.length()==1)
				month = "0" + month;
			if (day.length()==1)
				day = "0" + day;
			// If year is missing, the concatenated text starts with "null", and parse fails with
			// ParseException, which the first catch handles.
			date = df.parse(year + month + day);
		} catch (ParseException e) {
			// toString(3) pretty-prints the birthday object with an indent of 3 and can itself
			// throw JSONException, which then leaves the method.
			String msg = "Cannot parse date \""+year+month+day+"\" year="+year+" month="+month+" day="+day+"\njson=" + bjo.toString(3);
			Log.w("Contacts-SyncAdapter", msg);
		} catch (NullPointerException e) {
			// a missing month or day ends up here
			String msg = "Cannot parse date \""+year+month+day+"\" year="+year+" month="+month+" day="+day;
			Log.w("Contacts-SyncAdapter", msg);
		}
		return date;
	}
	
	/**
	 * Builds the whole PersonDTO. Optional keys are skipped, so the matching setters are never
	 * called and those properties keep whatever default PersonDTO gives them.
	 */
	public PersonDTO parsePerson(JSONObject jo) throws JSONException, ParseException {
		PersonDTO pdo = new PersonDTO();
		// getLong and getInt accept numbers and numeric strings, and throw JSONException for other
		// values.
		if (jo.has(PERSONID))
			pdo.setPersonId(jo.getLong(PERSONID));
		if (jo.has(NAME))
			pdo.setName(jo.getString(NAME));
		if (jo.has(FIRSTNAME))
			pdo.setFirstName(jo.getString(FIRSTNAME));
		if (jo.has(SHORTNAME))
			pdo.setShortName(jo.getString(SHORTNAME));
		if (jo.has(POSITION))
			pdo.setPosition(jo.getString(POSITION));
		if (jo.has(PICTURE))
			pdo.setPicture(jo.getString(PICTURE));
		if (jo.has(TITLE))
			pdo.setTitle(jo.getString(TITLE));
		if (jo.has(COMPANY))
			pdo.setCompany(jo.getString(COMPANY));
		if (jo.has(SALUTATION))
			pdo.setSalutation(jo.getString(SALUTATION));
		if (jo.has(COMMENT))
			pdo.setComment(jo.getString(COMMENT));
        if (jo.has(REVISION))
            pdo.setRevision(jo.getInt(REVISION));
		// has() is also true for a key explicitly set to JSON null; the isNull check keeps
		// getJSONObject from throwing in that case.
		if (jo.has(BIRTHDAY) && !jo.isNull(BIRTHDAY)) {
			JSONObject bjo = jo.getJSONObject(BIRTHDAY);
			java.util.Date birthday = parseDate(bjo);
			pdo.setBirthday(birthday);
		}
		if (jo.has(MODIFICATIONDATE)) {
			String mDate = jo.getString(MODIFICATIONDATE);
			// The modificationDate text must hold a decimal integer, otherwise the Long
			// constructor throws NumberFormatException, which leaves parsePerson.
			Long mDateL = new Long(mDate) / 1000L;
			Date modificationDate = new Date();
			modificationDate.setTime(mDateL);
		}
		if (jo.has(CATEGORIES)) {
			JSONArray categoryJOs = jo.getJSONArray(CATEGORIES);
			// The result array matches the JSON array in length and order, so an empty JSON array
			// yields a zero-length array rather than null.
			long[] categories = new long[categoryJOs.length()];
			for (int i = 0; i < categoryJOs.length(); i++) {
				long cat = Long.valueOf(categoryJOs.getLong(i));
				categories[i] = cat;
			}
			pdo.setCategories(categories);
		}
		// Each entry array below follows the same pattern: index i of the DTO array holds the
		// parsed element i of the JSON array, and an empty array gives an empty DTO array.
		if (jo.has(PHONE)) {
			JSONArray phonesJOs = jo.getJSONArray(PHONE);
			PhoneDTO[] phones = new PhoneDTO[phonesJOs.length()];
			for (int i = 0; i < phonesJOs.length(); i++) {
				// Every element must be a JSON object; any other element type fails the cast with
				// ClassCastException.
				JSONObject phone = (JSONObject) phonesJOs.get(i);
				PhoneDTO pD = parsePhone(phone);
				phones[i] = pD;
			}
			pdo.setPhone(phones);
		}
		if (jo.has(VOIP)) {
		    JSONArray voipJOs = jo.getJSONArray(VOIP);
		    VoipDTO[] voips = new VoipDTO[voipJOs.length()];
		    for (int i = 0; i < voipJOs.length(); i++) {
		        JSONObject voip = (JSONObject) voipJOs.get(i);
		        VoipDTO pD = parseVoip(voip);
		        voips[i] = pD;
		    }
		    pdo.setVoip(voips);
		}
		if (jo.has(FAX)) {
			JSONArray faxJOs = jo.getJSONArray(FAX);
			FaxDTO[] faxes = new FaxDTO[faxJOs.length()];
			for (int i = 0; i < faxJOs.length(); i++) {
				JSONObject fax = (JSONObject) faxJOs.get(i);
				FaxDTO fD = parseFax(fax);
				faxes[i] = fD;
			}
			pdo.setFax(faxes);
		}
		if (jo.has(MOBILEPHONE)) {
			JSONArray mphonesJOs = jo.getJSONArray(MOBILEPHONE);
			MobilePhoneDTO[] mphones = new MobilePhoneDTO[mphonesJOs.length()];
			for (int i = 0; i < mphonesJOs.length(); i++) {
				JSONObject mphone = (JSONObject) mphonesJOs.get(i);
				MobilePhoneDTO mfD = parseMobilePhone(mphone);
				mphones[i] = mfD;
			}
			pdo.setMobilePhone(mphones);
		}
		if (jo.has(EMAIL)) {
			JSONArray emailJOs = jo.getJSONArray(EMAIL);
			EmailDTO[] emails = new EmailDTO[emailJOs.length()];
			for (int i = 0; i < emailJOs.length(); i++) {
				JSONObject email = (JSONObject) emailJOs.get(i);
				EmailDTO fD = parseEmail(email);
				emails[i] = fD;
			}
			pdo.setEmail(emails);
		}
		if (jo.has(LOCATION)) {
			JSONArray locationJOs = jo.getJSONArray(LOCATION);
			LocationDTO[] locations = new LocationDTO[locationJOs.length()];
			for (int i = 0; i < locationJOs.length(); i++) {
				JSONObject loc = (JSONObject) locationJOs.get(i);
				LocationDTO lD = parseLocation(loc);
				locations[i] = lD;
			}
			pdo.setLocation(locations);
		}
		if (jo.has(MESSAGING)) {
			JSONArray messagingJOs = jo.getJSONArray(MESSAGING);
			MessagingDTO[] messagings = new MessagingDTO[messagingJOs.length()];
			for (int i = 0; i < messagingJOs.length(); i++) {
				JSONObject m = (JSONObject) messagingJOs.get(i);
				MessagingDTO fD = parseMessaging(m);
				messagings[i] = fD;
			}
			pdo.setMessaging(messagings);
		}
		if (jo.has(URL)) {
			JSONArray urlJOs = jo.getJSONArray(URL);
			UrlDTO[] urls = new UrlDTO[urlJOs.length()];
			for (int i = 0; i < urlJOs.length(); i++) {
				JSONObject u = (JSONObject) urlJOs.get(i);
				UrlDTO uD = parseUrl(u);
				urls[i] = uD;
			}
			pdo.setUrl(urls);
		}
		// Any JSONException from a nested entry aborts the whole person, so a partly filled
		// PersonDTO is never returned.
		return pdo;
	}
	
	
}
