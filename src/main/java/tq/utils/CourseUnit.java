/*
 * Describes one course unit built from string attributes. The constructor turns the type and
 * audience text into int codes, and compare orders units by iOrder for QSortInterface sorting.
 */
package tq.utils;

public class CourseUnit implements QSortInterface {

  public static final int COURSE_NORMAL = 0;
  public static final int COURSE_STANDALONE = 1;
  public static final int COURSE_COMPUTER = 2;

  public String sDisplayName;
  public String sShortName;
  public String sLocation;
  public String sUnitLocation;
  public boolean bDefaultFlag;
  public int iOrder;
  public int iType;
  public int iAudience;
  public boolean bKeyResults;
  public boolean bFirstCourse;
  public boolean bLastCourse;

  /**
   * A null, empty or literal "null" sUnitLocation leaves the field null. A null sType, sAudience
   * or sKeyResults (an absent column) gives COURSE_NORMAL, AUDIENCE_ALL or false.
   */
  public CourseUnit(String sDisplayName, String sShortName, String sLocation, String sUnitLocation, boolean bDefaultFlag, int iOrder, String sType, String sAudience, String sKeyResults) {
    this.sDisplayName = sDisplayName;
    this.sShortName = sShortName;
    this.sLocation = sLocation;
    if (sUnitLocation != null && !sUnitLocation.equalsIgnoreCase("null") && sUnitLocation.length() != 0)
      this.sUnitLocation = sUnitLocation;
    this.bDefaultFlag = bDefaultFlag;
    this.iOrder = iOrder;
    // Lower-casing first lets "Standalone" map to COURSE_STANDALONE, because convertCourseType
    // matches exactly.
    this.iType = convertCourseType(sType == null ? null : sType.toLowerCase());
    this.iAudience = BaseParseObject.convertAudience(sAudience == null ? null : sAudience.toLowerCase());

    // Only the exact text "1" gives true; "true" or " 1" give false.
    this.bKeyResults = "1".equals(sKeyResults);
  }

  /**
   * A null type logs a warning and an unknown type logs a severe message, and both fall back to
   * COURSE_NORMAL.
   */
  public static int convertCourseType(String sType) {
    if (sType == null) {
      TQDebug.TQLogger.warning("NULL course 'type' attribute");
      return COURSE_NORMAL;
    }
    else if (sType.compareTo("standalone") == 0)
      return COURSE_STANDALONE;
    else if (sType.compareTo("computer") == 0)
      return COURSE_COMPUTER;
    else if (sType.compareTo("normal") == 0)
      return COURSE_NORMAL;
    TQDebug.TQLogger.severe("Invalid course 'type': " + sType);
    return COURSE_NORMAL;
  }

  /**
   * Gives -1, 0 or 1 by iOrder: orders 2 and 5 give -1, and equal orders give 0. A non-CourseUnit
   * argument throws ClassCastException.
   */
  public int compare(Object aCourse) {
    CourseUnit otherCourse = (CourseUnit)aCourse;
    if (this.iOrder < otherCourse.iOrder)
      return(-1);
    else if (this.iOrder > otherCourse.iOrder)
      return(1);
    return(0);
  }
}
