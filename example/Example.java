import java.io.File;

import tq.utils.CourseItem;
import tq.utils.LessonItem;
import tq.utils.LessonParser;
import tq.utils.LessonPartItem;
import tq.utils.LessonsParser;
import tq.utils.RES;
import tq.utils.TQDebug;
import tq.utils.UnixNames;

/**
 * What a calling program does at start: names, logging and text resources, then a course and
 * its first lesson, with the files that each part of the lesson walks to.
 * From the project folder, after the build: java -cp target/classes example/Example.java example
 */
public class Example
{
	public static void main(String[] args)
	{
		// The files are named as URLs, so this folder's path is given in that form.
		String sFolder = new File(args.length > 0 ? args[0] : "example").toURI().toString();

		// Names, logging and text resources are set up in this order, before any course file is
		// parsed.
		UnixNames.initialise();
		TQDebug.loadStatus(null, null, "Example");
		// The file name has to be set before RES.parse(), which takes no argument.
		RES.sResourceFileName = sFolder + "resources.xml";
		RES.parse();

		LessonsParser lpCourse = new LessonsParser(sFolder + "course.xml");
		lpCourse.parse();
		CourseItem ciCourse = lpCourse.getCourse();
		System.out.println(RES.s("Course lessons"));
		for (int iIndex = 0; iIndex < ciCourse.alLessons.size(); iIndex++)
		{
			LessonItem liLesson = (LessonItem)ciCourse.alLessons.get(iIndex);
			System.out.println("  " + liLesson.sShortName + ": " + liLesson.sLessonName);
		}

		LessonItem liLesson = (LessonItem)ciCourse.alLessons.get(0);
		// A lesson's location is relative to the course folder; its parts are filled in only by
		// this parse.
		new LessonParser(sFolder + liLesson.sLocation, liLesson).parse();
		System.out.println(RES.s("Lesson parts") + " " + liLesson.sLessonName);
		for (int iIndex = 0; iIndex < liLesson.alLessonParts.size(); iIndex++)
		{
			LessonPartItem lpiPart = (LessonPartItem)liLesson.alLessonParts.get(iIndex);
			// Starts empty, so a part with no files prints just its name.
			String sFiles = "";
			// bAutoYes answers yes to the extension exercise instead of asking.
			for (String sFile = lpiPart.nextFile(null, false, true); sFile != null; sFile = lpiPart.nextFile(null, false, true))
				sFiles += " " + sFile;
			System.out.println("  " + lpiPart.sDisplayName + ":" + sFiles);
		}
	}
}
