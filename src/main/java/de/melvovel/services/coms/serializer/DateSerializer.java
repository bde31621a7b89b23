/*
 * Writes a Date as a JSON object with year, month and day fields, which DateDeserializer reads
 * back; the time of day is dropped.
 */
package de.melvovel.services.coms.serializer;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializerProvider;

public class DateSerializer extends JsonSerializer<Date> {

	@Override
	public void serialize(Date pBirthDate, JsonGenerator pJgen, SerializerProvider pProvider) throws IOException, JsonProcessingException {
		// A null date becomes JSON null instead of an object.
		if(pBirthDate == null) {
			pJgen.writeNull();
		} else {
			pJgen.writeStartObject();

			// Fields are read in the default time zone, as the deserializer's calendar uses.
			Calendar cal = Calendar.getInstance();
			cal.setTime(pBirthDate);

			pJgen.writeFieldName(SerializeConst.YEAR);
			pJgen.writeNumber(cal.get(Calendar.YEAR));

			pJgen.writeFieldName(SerializeConst.MONTH);
			// Calendar months start at 0, so March is written as 3.
			pJgen.writeNumber(cal.get(Calendar.MONTH) + 1);

			pJgen.writeFieldName(SerializeConst.DAY);
			pJgen.writeNumber(cal.get(Calendar.DAY_OF_MONTH));

			pJgen.writeEndObject();
		}
	}

}
