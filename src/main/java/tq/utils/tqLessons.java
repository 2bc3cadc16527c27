package tq.utils;

import org.xml.sax.Attributes;

/*
	Lessons definition parser
 */
public class tqLessons extends BaseParseObject
{
	private CourseItem ciCourse = new CourseItem();

	public tqLessons( String sName )
	{
		super( sName );
	}
	
	//================
	// checkAttributes
	//================
	// Query attributes when starting to parse
	public boolean checkAttributes( Attributes attributes )
	{
		String sValue;
		for ( int i = 0; i < attributes.getLength(); i++ ) {
			String sName  = attributes.getLocalName( i ).toLowerCase();
			// Values are lowercased for most attributes; option class, method, title, map file and
			// help file names reread the raw value to keep their case.
			sValue        = attributes.getValue ( i ).toLowerCase();		

			if (sName.equals("key_layout"))
				ciCourse.sKeyLayoutType = sValue;
			else if (sName.equals("key_default"))
				ciCourse.sKeyLayoutDefault = sValue;
			else if (sName.equals("language"))
				sCurrentLanguage = sValue;
			else if (sName.equals("coursetype")) {
				// The course type is stored lowercased alongside the revision flag.
				ciCourse.bRevision = sValue.equalsIgnoreCase( "revision" );
				ciCourse.sCourseType = sValue;
			}
			else if (sName.equals("optionclass"))
				ciCourse.sOptionClassName = attributes.getValue ( i );
			else if (sName.equals("optionmethod"))
				ciCourse.sOptionMethodName = attributes.getValue ( i );
			else if (sName.equals("optiontitle"))
				ciCourse.sOptionTitle = attributes.getValue ( i );
			else if (sName.equals("mapfile"))
				ciCourse.sMapFileName = attributes.getValue ( i );
			else if (sName.equals("showpartslist"))
				ciCourse.bShowPartsList = sValue.equalsIgnoreCase( "true" );
			else if (sName.equals("helpfile"))
				ciCourse.sHelpFileName = attributes.getValue ( i );
			else if (sName.equals("audience")){
				// The audience is split on single whitespace characters, so two spaces in a row
				// give an empty entry in the array.
				ciCourse.slAudience = sValue.split("\\s");
			}
		}
		return true;
	}

	//================
	// startParse
	//================
	// Return a lesson parser for "lesson" elements
	public BaseParseObject startParse( String sName , Attributes attributes )
	{
		if ( sName.equalsIgnoreCase( "lesson" ) )
		{
			parseLessons parser = new parseLessons( sName );
			parser.setAttributes( attributes );
			return parser;
		}
		return super.startParse( sName, attributes );
	}

	//================
	// processItem
	//================
	/**
	 * Add a parsed lesson to the course definition.
	 * 
	 * @param bpObject			BaseParseObject to process from parser
	 */
	public void processItem( BaseParseObject bpObject )
	{
		if (bpObject instanceof parseLessons)
		{
			LessonItem aLesson = ((parseLessons)bpObject).getLesson();
			ciCourse.alLessons.add( aLesson );
		}
		else
			throw new RuntimeException( "Unexpected tqlessons definition object " + bpObject.toString() );
	}

	/**
	 * Return the parsed course definition 
	 */
	public CourseItem getCourse()
	{
		// The same course item is returned on each call and collects every lesson processed so
		// far.
		return ciCourse;
	}
}
