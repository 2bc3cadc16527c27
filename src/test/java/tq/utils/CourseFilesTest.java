/*
 * Checks the parsers for course and lesson XML files and the objects they fill: CourseItem with
 * its lessons, LessonItem with its parts, and LessonPartItem, which walks through a part's files
 * in a fixed order. Each file is written to a temporary folder against a DTD packaged with the
 * library and then parsed. The fields are checked, along with the stepping methods, including
 * demo-mode stepping and the reply to the extension question. The last test drives BaseParser
 * directly through an anonymous subclass.
 */
package tq.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.Attributes;

public class CourseFilesTest
{
	@Rule
	public TemporaryFolder tfFolder = new TemporaryFolder();

	@BeforeClass
	public static void startLogging()
	{
		TQDebug.loadStatus(null, null, "courses");
	}

	/** Writes a file whose DOCTYPE names the DTD shipped with the library; returns its URL. */
	private String write(String sName, String sRoot, String sBody) throws IOException
	{
		File fFile = tfFolder.newFile(sName);
		// The DTD is found as a classpath resource and its URL is put in the DOCTYPE, so the
		// parser can load it wherever the temporary folder is.
		String sDtd = getClass().getResource("/tq/utils/" + sRoot + ".dtd").toString();
		Files.write(fFile.toPath(), ("<?xml version=\"1.0\"?>\n<!DOCTYPE " + sRoot + " SYSTEM \"" + sDtd + "\">\n" + sBody).getBytes());
		return fFile.toURI().toString();
	}

	private LessonItem parseLesson(String sBody) throws IOException
	{
		LessonItem liLesson = new LessonItem();
		assertTrue(new LessonParser(write("lesson.xml", "tqLesson", sBody), liLesson).parse());
		return liLesson;
	}

	/**
	 * Passes only when parse throws a RuntimeException whose message starts with the given text.
	 * fail throws an AssertionError, which is not a RuntimeException and so is not caught here, so
	 * a parse that returns normally still fails the test.
	 */
	private void assertThrows(String sMessageStart, BaseParser bpParser)
	{
		try
		{
			bpParser.parse();
			fail("no exception");
		}
		catch (RuntimeException e)
		{
			assertTrue(e.getMessage(), e.getMessage().startsWith(sMessageStart));
		}
	}

	@Test
	public void courseFileGivesLessonsAndCourseAttributes() throws IOException
	{
		LessonsParser lpCourse = new LessonsParser(write("course.xml", "tqLessons",
			"<tqLessons key_layout=\"QWERTY\" language=\"EN\" coursetype=\"Revision\" optionclass=\"tq.Options\""
			+ " mapfile=\"Keys.MAP\" showpartslist=\"false\" audience=\"Adult casual\">\n"
			+ "  <lesson name=\"Home keys\" shortname=\"L1\" location=\"l1\"/>\n"
			+ "  <lesson name=\"Top row\" shortname=\"L2\" location=\"l2\"/>\n</tqLessons>\n"));
		assertTrue(lpCourse.parse());
		CourseItem ciCourse = lpCourse.getCourse();

		assertEquals(2, ciCourse.alLessons.size());
		LessonItem liSecond = (LessonItem)ciCourse.alLessons.get(1);
		assertEquals("Top row", liSecond.sLessonName);
		assertEquals("L2", liSecond.sShortName);
		assertEquals("l2", liSecond.sLocation);
		// Values are lower-cased, but for the option class, method, title and help file.
		assertEquals("qwerty", ciCourse.sKeyLayoutType);
		// The language is kept in a static field of BaseParseObject, shared by all parse objects,
		// not in the course.
		assertEquals("en", BaseParseObject.sCurrentLanguage);
		assertEquals("revision", ciCourse.sCourseType);
		assertTrue(ciCourse.bRevision);
		assertEquals("tq.Options", ciCourse.sOptionClassName);
		assertEquals("Keys.MAP", ciCourse.sMapFileName);
		assertFalse(ciCourse.bShowPartsList);
		// The audience value is lower-cased and split at the space into one entry per word.
		assertArrayEquals(new String[] {"adult", "casual"}, ciCourse.slAudience);
	}

	@Test
	public void fileThatIsNotACourseIsAnEmptyCourse() throws IOException
	{
		File fResources = tfFolder.newFile("resources.xml");
		Files.write(fResources.toPath(), "<resources><string ID=\"OK\">OK</string></resources>\n".getBytes());
		// A well-formed file whose root is not tqLessons yields no course, and parse reports this
		// by throwing.
		assertThrows("Empty lessons file", new LessonsParser(fResources.toURI().toString()));
	}

	@Test
	public void lessonFileGivesItsParts() throws IOException
	{
		LessonItem liLesson = parseLesson("<tqLesson>\n"
			+ "  <part partid=\"7\" shortname=\"P1\" displayname=\"Keys\" lessontype=\"Revision\" selectable=\"TRUE\""
			+ " autonext=\"false\" prologue=\"true\" lesson=\"keys\"/>\n"
			+ "  <part partid=\"8\" displayname=\"Practice\"/>\n</tqLesson>\n");

		assertEquals(2, liLesson.alLessonParts.size());
		LessonPartItem lpiPart = (LessonPartItem)liLesson.alLessonParts.get(0);
		assertEquals(7, lpiPart.iPartID);
		assertEquals("P1", lpiPart.sShortName);
		assertEquals("Keys", lpiPart.sDisplayName);
		assertTrue(lpiPart.bRevision);
		assertTrue(lpiPart.bSelectable);
		assertFalse(lpiPart.bAutoNext);
		// prologue=true sets bSupportsDemoMode, and lessontype Revision sets bRevision.
		assertTrue(lpiPart.bSupportsDemoMode);
		// A file attribute's value gets .xml appended, so lesson=keys gives keys.xml.
		assertEquals("keys.xml", lpiPart.currentFile(null, false, true));
	}

	@Test
	public void lessonFileWithNoPartsIsAnEmptyLesson() throws IOException
	{
		assertThrows("Empty lesson file", new LessonParser(write("empty.xml", "tqLesson", "<tqLesson/>\n"), new LessonItem()));
	}

	@Test
	public void partWalksLessonDanceReportExtensionAndExtensionReport() throws IOException
	{
		LessonItem liLesson = parseLesson("<tqLesson><part lesson=\"a\" dance=\"b\" report=\"c\" extlesson=\"d\" extreport=\"e\"/></tqLesson>");
		LessonPartItem lpiPart = (LessonPartItem)liLesson.alLessonParts.get(0);

		// Each nextFile call moves sCurrentFile on to the next attribute that is set, in the order
		// lesson, dance, report, extlesson, extreport, and sets the flags for that kind of file.
		// After the last file it returns null.
		assertEquals("a.xml", lpiPart.nextFile(null, false, true));
		assertFalse(lpiPart.bIsDance || lpiPart.bIsReport || lpiPart.bIsExtension);
		assertEquals("a.xml", lpiPart.currentFile(null, false, true));
		assertEquals("b.xml", lpiPart.nextFile(null, false, true));
		assertTrue(lpiPart.bIsDance);
		assertEquals("c.xml", lpiPart.nextFile(null, false, true));
		assertTrue(lpiPart.bIsReport);
		assertEquals("d.xml", lpiPart.nextFile(null, false, true));
		// The extension lesson clears bIsReport again, and the extension report sets both flags.
		assertTrue(lpiPart.bIsExtension && !lpiPart.bIsReport);
		assertEquals("e.xml", lpiPart.nextFile(null, false, true));
		assertTrue(lpiPart.bIsExtension && lpiPart.bIsReport);
		assertNull(lpiPart.nextFile(null, false, true));
	}

	@Test(timeout = 30000)
	public void afterTheReportTheExtensionIsAskedForUnlessAutoYes() throws IOException
	{
		LessonPartItem lpiPart = (LessonPartItem)parseLesson("<tqLesson><part lesson=\"a\" report=\"c\" extlesson=\"d\"/></tqLesson>").alLessonParts.get(0);
		// Setting sCurrentFile by hand puts the part just after its report, where the next step is
		// the extension lesson.
		lpiPart.sCurrentFile = "c.xml";
		// With bAutoYes true the answer is yes and no question is asked, even though a parent
		// frame is given.
		assertEquals("d.xml", lpiPart.nextFile(new Frame(), false, true));

		lpiPart.sCurrentFile = "c.xml";
		// The question is asked inside nextFile, so the No button is named to SwingHelper before
		// the call. Answering no ends the part with null.
		SwingHelper.pressWhenShown(UIManager.getString("OptionPane.noButtonText"));
		assertNull(lpiPart.nextFile(null, false, false));
	}

	@Test
	public void demoModeStopsAtAPartOrLessonWithoutPrologue() throws IOException
	{
		LessonsParser lpCourse = new LessonsParser(write("course.xml", "tqLessons",
			"<tqLessons><lesson shortname=\"L1\"/><lesson shortname=\"L2\"/><lesson shortname=\"L3\"/></tqLessons>"));
		lpCourse.parse();
		CourseItem ciCourse = lpCourse.getCourse();
		LessonItem liFirst = (LessonItem)ciCourse.alLessons.get(0);
		LessonItem liSecond = (LessonItem)ciCourse.alLessons.get(1);
		LessonItem liThird = (LessonItem)ciCourse.alLessons.get(2);
		new LessonParser(write("l1.xml", "tqLesson",
			"<tqLesson><part prologue=\"true\" lesson=\"a\"/><part lesson=\"b\"/></tqLesson>"), liFirst).parse();
		new LessonParser(write("l2.xml", "tqLesson", "<tqLesson><part prologue=\"true\"/></tqLesson>"), liSecond).parse();
		new LessonParser(write("l3.xml", "tqLesson", "<tqLesson><part/></tqLesson>"), liThird).parse();

		LessonPartItem lpiFirst = (LessonPartItem)liFirst.alLessonParts.get(0);
		LessonPartItem lpiSecond = (LessonPartItem)liFirst.alLessonParts.get(1);
		lpiSecond.sCurrentFile = "b.xml";
		// In demo mode the step stops at a part without prologue, so nothing follows the first
		// part. Outside demo mode the second part follows.
		assertNull(liFirst.nextLessonPart(lpiFirst, true));
		assertSame(lpiSecond, liFirst.nextLessonPart(lpiFirst, false));
		// The next part starts again from its first file.
		assertNull(lpiSecond.sCurrentFile);
		// The second part is the last in the lesson, so nothing follows it.
		assertNull(liFirst.nextLessonPart(lpiSecond, false));

		// Lessons step the same way. In demo mode L2, whose part has prologue, follows L1, but L3,
		// whose part has none, does not follow L2. Outside demo mode L3 follows L2, and nothing
		// follows the last lesson.
		assertSame(liSecond, ciCourse.nextLesson(liFirst, true));
		assertNull(ciCourse.nextLesson(liSecond, true));
		assertSame(liThird, ciCourse.nextLesson(liSecond, false));
		assertNull(ciCourse.nextLesson(liThird, false));
	}

	@Test
	public void anElementThatStartParseSkipsIsLeftOutWithItsText() throws IOException
	{
		ArrayList alItems = new ArrayList();
		File fList = tfFolder.newFile("list.xml");
		// The DTD is inline, so no resource is needed; list holds item and note elements in any
		// order.
		Files.write(fList.toPath(), ("<?xml version=\"1.0\"?>\n<!DOCTYPE list [<!ELEMENT list (item|note)*>"
			+ "<!ELEMENT item (#PCDATA)><!ELEMENT note (#PCDATA)>]>\n"
			+ "<list><item>a</item><note>not an item</note><item>b</item></list>").getBytes());
		// A caller's parser, whose list hands its items on and gives null for its notes.
		BaseParser bpParser = new BaseParser(fList.toURI().toString(), "list")
		{
			public BaseParseObject parseRootNode(String sLocalName, Attributes attributes)
			{
				return new BaseParseObject(sLocalName)
				{
					public BaseParseObject startParse(String sName, Attributes aAttributes)
					{
						// Returning null from startParse leaves the note element out, and its text
						// with it, so processItem never receives it.
						return sName.equals("note") ? null : super.startParse(sName, aAttributes);
					}

					public void processItem(BaseParseObject bpObject)
					{
						// Each accepted item arrives here with its text as its value.
						alItems.add(bpObject.getValue());
					}
				};
			}
		};

		assertTrue(bpParser.parse());
		assertEquals(Arrays.asList("a", "b"), alItems);
	}
}
