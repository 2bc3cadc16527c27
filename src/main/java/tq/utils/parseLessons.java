/*
 * Fills one LessonItem from the attributes of a lesson element, which tqLessons adds to its
 * course.
 */
package tq.utils;

public class parseLessons extends BaseParseObject
{

	//================
	// Attributes
	//================
	private LessonItem liItem = new LessonItem();

	public parseLessons( String sName )
	{
		super( sName );
	}

	//================
	// checkAttribute
	//================
	// Store a lesson attribute into the lesson definition
	public void checkAttribute( String sName , String sValue )
	{
		// Exact, case-sensitive names; repeats overwrite and others go to the base class.
		if (sName.compareTo("name")==0)
			liItem.sLessonName = sValue;
		else if (sName.compareTo("shortname")==0)
			liItem.sShortName = sValue;
		else if (sName.compareTo("location")==0)
			liItem.sLocation = sValue;
		else
			super.checkAttribute( sName, sValue );
	}

	/**
	 * Return the lesson definition
	 */
	public LessonItem getLesson()
	{
		return liItem;
	}

}
