/*
 * Fills one LessonPartItem from the attributes of a lesson part element. tqLesson creates this
 * parser for "part" elements and adds the finished item to its lesson.
 */
package tq.utils;

public class parseLesson extends BaseParseObject
{

	//================
	// Attributes
	//================
	private LessonPartItem lpItem = new LessonPartItem();


	public parseLesson( String sName )
	{
		super( sName );
	}

	//================
	// checkAttribute
	//================
	// Store a lesson part attribute into the lesson part definition
	public void checkAttribute( String sName , String sValue )
	{
		// Names match exactly and case-sensitively, and anything unrecognised goes to the base
		// class; a non-numeric partid throws NumberFormatException.
		if (sName.compareTo("partid")==0)
			lpItem.iPartID = Integer.parseInt( sValue );
		else if (sName.compareTo("shortname")==0)
			lpItem.sShortName = sValue;
		else if (sName.compareTo("displayname")==0)
			lpItem.sDisplayName = sValue;
		else if (sName.compareTo("lessontype")==0)
			lpItem.bRevision = sValue.equalsIgnoreCase( "revision" );
		else if (sName.compareTo("selectable")==0)
			lpItem.bSelectable = sValue.equalsIgnoreCase( "true" );
		else if (sName.compareTo("autonext")==0)
			lpItem.bAutoNext = sValue.equalsIgnoreCase( "true" );
		else if (sName.compareTo("prologue")==0)
			lpItem.bSupportsDemoMode = sValue.equalsIgnoreCase( "true" );
		else if (sName.compareTo("lesson")==0) {
			// File names get ".xml" appended, so "intro" becomes "intro.xml"; a null value leaves
			// the field as it was.
			if (sValue != null)
				lpItem.sLessonFileName = sValue + ".xml";
		}
		else if (sName.compareTo("report")==0) {
			if (sValue != null)
				lpItem.sReportFileName = sValue + ".xml";
		}
		else if (sName.compareTo("extlesson")==0) {
			if (sValue != null)
				lpItem.sExtLessonFileName = sValue + ".xml";
		}
		else if (sName.compareTo("extreport")==0) {
			if (sValue != null)
				lpItem.sExtReportFileName = sValue + ".xml";
		}
		else if (sName.compareTo("dance")==0) {
			if (sValue != null)
				lpItem.sDanceFileName = sValue + ".xml";
		}
		else
			super.checkAttribute( sName, sValue );
	}

	/**
	 * Return the lesson part definition
	 */
	public LessonPartItem getLessonPart()
	{
		// The same instance is returned on each call, holding whatever has been stored so far.
		return lpItem;
	}
}
