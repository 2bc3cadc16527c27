/*
 * Checks that DateUtility formats and parses dates in the form year-month-day hour:minute, and
 * that a string it cannot parse gives the present moment. It also checks that sameDay and isToday
 * compare calendar days, and that a null date is never the same day as now.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateUtilityTest
{
	private DateUtility duDates = new DateUtility();

	@Test
	public void formatAndParseRoundTrip()
	{
		// Format is static, while Parse needs an instance.
		assertEquals("2026-03-04 05:06", DateUtility.Format(duDates.Parse("2026-03-04 05:06")));
		// A bad string, or a day the calendar lacks, parses to now.
		assertTrue(duDates.isToday("not a date"));
		assertTrue(duDates.sameDay(new Date(), duDates.Parse("2026-02-30 10:00")));
	}

	@Test
	public void sameDayAndToday()
	{
		assertTrue(duDates.sameDay(duDates.Parse("2026-03-04 00:01"), duDates.Parse("2026-03-04 23:59")));
		assertFalse(duDates.sameDay(duDates.Parse("2026-03-04 23:59"), duDates.Parse("2026-03-05 00:01")));
		assertFalse(duDates.sameDay(null, new Date()));

		Calendar cYesterday = Calendar.getInstance();
		cYesterday.add(Calendar.DAY_OF_MONTH, -1);
		assertTrue(duDates.isToday(new Date()));
		assertFalse(duDates.isToday(cYesterday.getTime()));
		// isToday also accepts a date in its formatted string form.
		assertFalse(duDates.isToday(DateUtility.Format(cYesterday.getTime())));
	}
}
