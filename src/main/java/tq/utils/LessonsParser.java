/*
 * Parses a tqLessons file into a CourseItem: parseRootNode creates the root handler,
 * finishedParsing copies the course out of it, and parse throws when no course has been stored.
 */
package tq.utils;

import org.xml.sax.Attributes;

public class LessonsParser extends BaseParser
{
	private CourseItem		ciCourse;
	private tqLessons	 	tqCourse;

	public LessonsParser(String sFileName)
	{
		// Call base to parse the file name.
		super(sFileName, "tqLessons");

		this.sFileName = sFileName;
	}

	public CourseItem getCourse()
	{
		return ciCourse;
	}

	public boolean parse()
	{
		boolean bResult = super.parse();

		// Check that we have a course.
		if (ciCourse == null)
			throw new RuntimeException("Empty lessons file " + sFileName);

		return bResult;
	}

	public BaseParseObject parseRootNode(String sLocalName, Attributes attributes)
	{
		tqCourse = new tqLessons(sLocalName);
		tqCourse.checkAttributes(attributes);
		return tqCourse;
	}

	public void finishedParsing()
	{
		// Until this runs, getCourse returns null; parseRootNode must have run first, or tqCourse
		// is still null here.
		ciCourse = tqCourse.getCourse();
	}

}
