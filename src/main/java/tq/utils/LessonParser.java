/*
 * Parses a lesson file with a tqLesson root, handing the supplied LessonItem to the root node
 * object that fills it with parts.
 */
package tq.utils;

import org.xml.sax.Attributes;

public class LessonParser extends BaseParser
{
	private LessonItem		liLesson;
	private tqLesson	 	tqLessonParts;

	public LessonParser(String sFileName, LessonItem liLesson)
	{
		// Call base to parse the file name.
		super(sFileName, "tqLesson");

		this.liLesson = liLesson;
	}

	public boolean parse()
	{
		// Parts are counted only after the base parse completes; a file yielding none throws a
		// RuntimeException rather than returning false.
		boolean bResult = super.parse();

		// Check that we have some parts.
		if (liLesson.alLessonParts.size() == 0)
			throw new RuntimeException("Empty lesson file " + sFileName);

		return bResult;
	}

	public BaseParseObject parseRootNode(String sLocalName, Attributes attributes)
	{
		tqLessonParts = new tqLesson(sLocalName, liLesson);
		tqLessonParts.checkAttributes(attributes);
		return tqLessonParts;
	}
}
