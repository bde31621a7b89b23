/*
 * Round-trips PersonDTO through a Jackson 1 (org.codehaus) ObjectMapper and checks that the
 * birthday is written as separate year, month and day fields. A birthday missing its day reads
 * back as null. It also checks how ClassifierUtil.expandToMax pads or cuts a list of classifiers
 * for several maximums.
 */
package de.melvovel.services.coms

import de.melvovel.services.coms.service.dto.ClassifierDTO
import de.melvovel.services.coms.service.dto.PersonDTO
import de.melvovel.services.coms.service.dto.PhoneDTO
import de.melvovel.services.coms.utils.ClassifierUtil
import java.util.Calendar
import java.util.GregorianCalendar
import org.codehaus.jackson.map.ObjectMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ComsDtoTest {

    private val mapper = ObjectMapper()

    @Test
    fun personRoundTripsWithItsBirthdayAsYearMonthDay() {
        val person = PersonDTO().apply {
            name = "Muster"
            firstName = "Erika"
            // Calendar.MAY is 4 because months count from zero, yet the JSON below expects month
            // 5.
            birthday = GregorianCalendar(1980, Calendar.MAY, 17).time
            phone = arrayOf(PhoneDTO(7L, 1, "office", ClassifierDTO(3L, "work", true, ""), "+49 721 0"))
        }

        val json = mapper.writeValueAsString(person)
        val read = mapper.readValue(json, PersonDTO::class.java)

        assertTrue(json, json.contains("\"birthday\":{\"year\":1980,\"month\":5,\"day\":17}"))
        // Depends on PersonDTO's equals; the birthday is also compared on its own.
        assertEquals(person, read)
        assertEquals(person.birthday, read.birthday)
        assertEquals("work", read.phone[0].classifier.name)
    }

    @Test
    fun incompleteBirthdayReadsAsNull() {
        // The day is missing, and the read gives a null birthday instead of failing.
        val read = mapper.readValue("""{"name":"Muster","birthday":{"year":1980,"month":5}}""", PersonDTO::class.java)

        assertNull(read.birthday)
    }

    @Test
    fun expandToMaxKeepsNamedClassifiersAndPadsWithOneEmptyOne() {
        val named = arrayOf(ClassifierDTO(1L, "home", true, ""), ClassifierDTO(2L, "work", true, ""))
        val blank = ClassifierDTO(3L, " ", false, "")

        // Two named classifiers with a maximum of three: one classifier with an empty name is
        // appended.
        assertEquals(listOf("home", "work", ""), ClassifierUtil.expandToMax(named, 3).map { it.name })
        // Four classifiers with a maximum of three: the given blank " " fills the third place and
        // no empty one is added.
        assertEquals(listOf("home", "work", " "), ClassifierUtil.expandToMax(named + blank + blank, 3).map { it.name })
        // A maximum of one still keeps both named classifiers, and the blank is dropped without
        // padding.
        assertEquals(listOf("home", "work"), ClassifierUtil.expandToMax(named + blank, 1).map { it.name })
    }
}
