/*
 * Holds one product's names, location and course records, and looks courses up by short name,
 * default flag or order number. sortCourses orders the list through QSortAlgorithm, so the courses
 * must implement QSortInterface. fixupCourseFlags then marks where runs of consecutive order
 * numbers begin and end.
 */
package tq.utils;

import java.util.ArrayList;

public class ProductUnit
{
	// Data Members
	public String sDisplayName;
	public String sShortName;
	public String sLocation;

	public ArrayList alCourses = new ArrayList();

	// Methods
	public ProductUnit( String sDisplayName, String sShortName, String sLocation )
	{
		this.sDisplayName = sDisplayName;
		this.sShortName = sShortName;
		this.sLocation = sLocation;
	}

	public void addCourse( String sDisplayName, String sShortName, String sLocation, String sUnitLocation, boolean bDefaultFlag, int iOrder, String sType, String sAudience, String sKeyResults )
	{
		alCourses.add( new CourseUnit( sDisplayName, sShortName, sLocation, sUnitLocation, bDefaultFlag, iOrder, sType, sAudience, sKeyResults ) );
	}

	public int findDefaultCourseID()
	{
		for (int iIndex = 0; iIndex < alCourses.size(); iIndex++)
		{
			CourseUnit aCourse = (CourseUnit)alCourses.get( iIndex );
			if (aCourse.bDefaultFlag)
				return iIndex;
		}
		return -1;
	}

	public int findCourseID( String sShortName )
	{
		if (sShortName != null)
		{
			for (int iIndex = 0; iIndex < alCourses.size(); iIndex++)
			{
				CourseUnit aCourse = (CourseUnit)alCourses.get( iIndex );
				if (aCourse.sShortName.equalsIgnoreCase( sShortName ))
					return iIndex;
			}
		}
		return -1;
	}

	/**
	 * Returns the first course whose name matches without case, else the last flagged course, else
	 * the first course. Example: A, flagged B, flagged C and the name X give C. A null name
	 * returns the first course without checking flags, and an empty list throws from get(0).
	 */
	public CourseUnit findCourse( String sShortName )
	{
		CourseUnit defaultCourse = (CourseUnit)alCourses.get(0);
		if (sShortName != null)
		{
			for (int iIndex = 0; iIndex < alCourses.size(); iIndex++)
			{
				CourseUnit aCourse = (CourseUnit)alCourses.get( iIndex );
				if (aCourse.sShortName.equalsIgnoreCase( sShortName ))
					return aCourse;
				if (aCourse.bDefaultFlag)
					defaultCourse = aCourse;
			}
		}
		return defaultCourse;
	}

	/**
	 * Collects the display names, not the records, of every course with exactly this order, in
	 * list order.
	 */
	public ArrayList findNextCourses( int iOrder )
	{
		ArrayList alNextCourses = new ArrayList( 2 );

		for (int iIndex = 0; iIndex < alCourses.size(); iIndex++)
		{
			CourseUnit aCourse = (CourseUnit)alCourses.get( iIndex );
			if (iOrder == aCourse.iOrder)
				alNextCourses.add( aCourse.sDisplayName );
		}

		if(0 == alNextCourses.size())
			TQDebug.TQLogger.warning( "findNextCourses for Order "+iOrder +"did not find any follow on courses." );

		return alNextCourses;
	}

	public int findCourseOrder( int iOrder )
	{
		for (int iIndex = 0; iIndex < alCourses.size(); iIndex++)
		{
			CourseUnit aCourse = (CourseUnit)alCourses.get( iIndex );
			if (iOrder == aCourse.iOrder)
				return iIndex;
		}
		return -1;
	}

	/**
	 * A course is first when its order is 0 or no course has the order one below, and last when no
	 * course has the order one above; that search also covers computer and standalone courses.
	 * Example: orders 3 and 5 are each both first and last, while orders 0, 1, 2 mark 0 first and
	 * 2 last.
	 */
	public void fixupCourseFlags()
	{
		for (int iIndex = 0; iIndex < alCourses.size(); iIndex++)
		{
			CourseUnit aCourse = (CourseUnit)alCourses.get( iIndex );
			// computer and standalone courses take no part in the first/last sequence
			if (CourseUnit.COURSE_COMPUTER != aCourse.iType && CourseUnit.COURSE_STANDALONE != aCourse.iType)
			{
				if (0 == aCourse.iOrder)
					aCourse.bFirstCourse = true;
				else if (-1 == findCourseOrder( aCourse.iOrder - 1 ))
					aCourse.bFirstCourse = true;
				if (-1 == findCourseOrder( aCourse.iOrder + 1 ))
					aCourse.bLastCourse = true;
			}
		}
	}

	public void sortCourses()
	{
		QSortAlgorithm.sort( alCourses );
	}
}
