package tq.utils;

import org.xml.sax.Attributes;

public class tqLesson extends BaseParseObject
{

	//================
	// Attributes
	//================
	private LessonItem liLesson;

	public tqLesson( String sLocalName, LessonItem liLesson )
	{
		super( sLocalName );
		
		// The lesson parts definitions will be added to the lesson definition already provided
		this.liLesson = liLesson;
	}
	
	//================
	// checkAttributes
	//================
	// Query attributes when starting to parse
	public boolean checkAttributes( Attributes attributes )
	{
		for ( int i = 0; i < attributes.getLength(); i++ ) {
			// The lowercased name and value are discarded, so this loop stores nothing; it only
			// throws if an attribute has a null name or value.
			attributes.getLocalName( i ).toLowerCase();
			attributes.getValue ( i ).toLowerCase();
		}
		return true;
	}

	//================
	// startParse
	//================
	// Return a lesson part parser for "part" elements
	public BaseParseObject startParse( String sName , Attributes attributes )
	{
		if (sName.equalsIgnoreCase("part"))
		{
			parseLesson parser = new parseLesson( sName );
			parser.setAttributes( attributes );
			return parser;
		}
		return super.startParse( sName, attributes );
	}

	//================
	// processItem
	//================
	/**
	 * Add a parsed lesson part to the lesson definition.
	 * 
	 * @param bpObject		BaseParseObject to process from parser
	 */
	public void processItem( BaseParseObject bpObject )
	{
		if (bpObject instanceof parseLesson)
		{
			LessonPartItem aPart = ((parseLesson)bpObject).getLessonPart();
			liLesson.alLessonParts.add( aPart );
		}
		else
			throw new RuntimeException( "Unexpected tqlesson definition object " + bpObject.toString() );
	}

}
