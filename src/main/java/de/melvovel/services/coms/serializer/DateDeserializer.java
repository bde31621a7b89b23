/*
 * Turns a JSON object with year, month and day fields into a Date at midnight in the default time
 * zone. It reverses the format written by DateSerializer.
 */
package de.melvovel.services.coms.serializer;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;

public class DateDeserializer extends JsonDeserializer<Date>  {

	@Override
	public Date deserialize(JsonParser pJp, DeserializationContext pCxt) throws IOException, JsonProcessingException {
		Map<String,Integer> map = new HashMap<String,Integer>();
		// Field names are matched ignoring case, and any other scalar field is passed over.
		while (pJp.nextToken() != JsonToken.END_OBJECT) {
			String currentName = pJp.getCurrentName();
			// Moves from the field name to its value before the value is read.
			pJp.nextToken();
			if(StringUtils.equalsIgnoreCase(SerializeConst.YEAR, currentName)) {
				map.put(SerializeConst.YEAR, pJp.readValueAs(int.class));
			} else if(StringUtils.equalsIgnoreCase(SerializeConst.MONTH, currentName)) {
				map.put(SerializeConst.MONTH, pJp.readValueAs(int.class));
			} else if(StringUtils.equalsIgnoreCase(SerializeConst.DAY, currentName)) {
				map.put(SerializeConst.DAY, pJp.readValueAs(int.class));
			}
		}

		// A Date is built only when all three fields were seen; a missing one gives null rather
		// than an exception.
		if(map.size() == 3) {
			// JSON months start at 1 and Calendar months at 0, so month 3 becomes index 2, March.
			// Out-of-range values roll over because the calendar is lenient by default.
			Calendar cal = new GregorianCalendar(map.get(SerializeConst.YEAR), map.get(SerializeConst.MONTH) - 1, map.get(SerializeConst.DAY));
			return cal.getTime();
		} else {
			return null;
		}
	}

}
