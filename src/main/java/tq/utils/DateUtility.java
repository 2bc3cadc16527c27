/*
 * Date helpers sharing one static time zone ID, OurTimeZone. The no-argument constructor fills it
 * from the default zone only while it is empty, and the string constructor overwrites it for every
 * instance. Times are written and read as "yyyy-MM-dd HH:mm".
 */
package tq.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtility {
  static public String OurTimeZone = "";

  public DateUtility() {
    if (OurTimeZone.compareTo("") ==0 )
      OurTimeZone = Calendar.getInstance().getTimeZone().getID();
  }

  public DateUtility(String tz) {
    OurTimeZone = tz;
  }

  /**
   * Day, month and year are taken from Calendar.getInstance(), so the comparison uses the JVM
   * default zone, not OurTimeZone. A null argument gives false.
   */
  public boolean sameDay(Date dFirst, Date dSecond) {
    boolean bResult = false;

    if (dFirst == null || dSecond == null)
      return bResult;

    Calendar cFirst = Calendar.getInstance();
    cFirst.setTime(dFirst);

    Calendar cSecond = Calendar.getInstance();
    cSecond.setTime(dSecond);

    if (cFirst.get(Calendar.DAY_OF_MONTH) == cSecond.get(Calendar.DAY_OF_MONTH) &&
        cFirst.get(Calendar.MONTH) == cSecond.get(Calendar.MONTH) &&
        cFirst.get(Calendar.YEAR) == cSecond.get(Calendar.YEAR))
      bResult = true;

    return bResult;
  }

  public boolean isToday(Date dDay) {
    if (dDay == null)
      return false;

    return sameDay(dDay, Today());
  }

  public boolean isToday(String sDay) {
    if (sDay == null)
      return false;

    // A string that fails to parse makes Parse return the current time, so such input yields true.
    return isToday(Parse(sDay));
  }

  public Date Today() {
    // TimeZone.getTimeZone returns GMT for an unknown ID, including the empty value before any
    // constructor runs.
    Calendar c = Calendar.getInstance(TimeZone.getTimeZone(OurTimeZone));
    return c.getTime();
  }

  public String Now() {
    Calendar c = Calendar.getInstance(TimeZone.getTimeZone(OurTimeZone));
    return Format(c.getTime());
  }
  
  public static Calendar Calendar() {
	    Calendar c = Calendar.getInstance(TimeZone.getTimeZone(OurTimeZone));
	    return c;
  }

  public String DisplayNow() {
    Calendar c = Calendar.getInstance(TimeZone.getTimeZone(OurTimeZone));
    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a, EEE, MMM d, ''yy");
    return sdf.format(c.getTime());
  }

  public static String Format(Date date) {
    // SimpleDateFormat here uses the default zone, not OurTimeZone.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    return sdf.format(date);
  }

  public Date Parse(String date) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    // Strict parsing rejects out-of-range fields such as month 13. A failure returns the current
    // time, not null.
    sdf.setLenient(false);
    try {
    	return sdf.parse(date);
    } catch (ParseException e) {
    	return Today();
    }
  }


  public static void main(String[] args) {
    DateUtility du = new DateUtility();
    System.out.println(DateUtility.OurTimeZone);
    System.out.println(du.Today().toString());
    System.out.println(DateUtility.Format(du.Today()));
    System.out.println(DateUtility.Format(du.Parse(DateUtility.Format(du.Today()))));
  }



}
