/*
 * Checks small conversion rules: colour and font-style words, audience and part-type words, the
 * Unicode check, and how BaseObject keeps defaults and rounds times to time slices. The Unicode
 * check needs a single-byte platform charset, so it runs in a child JVM started on this class's
 * main, and the test compares what that JVM prints. Exercise is a minimal BaseObject subclass so
 * BaseObject's instance methods can be called.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class SmallRulesTest
{
	/** Stands for a caller's object, which gives run its body. */
	static class Exercise extends BaseObject
	{
		public int run(boolean bCreate)
		{
			return LESSON_FINISHED;
		}
	}

	@BeforeClass
	public static void startLogging()
	{
		TQDebug.loadStatus(null, null, "rules");
	}

	@Test
	public void colourAndFontStyleNames()
	{
		assertEquals(Color.gray, TextAttributes.convertColour("grey"));
		// The misspelt cyna still gives cyan, while Red gives black.
		assertEquals(Color.cyan, TextAttributes.convertColour("cyna"));
		assertEquals(Color.black, TextAttributes.convertColour("Red"));
		assertEquals(Font.BOLD, TextAttributes.convertFontType("bold"));
		assertEquals(Font.ITALIC, TextAttributes.convertFontType("italic"));
		// A combined style word is not recognised and gives PLAIN.
		assertEquals(Font.PLAIN, TextAttributes.convertFontType("bold italic"));
		assertTrue(CheckUnicode.CheckString("caf\u00e9 \u65e5\u672c"));
	}

	/**
	 * Run in a JVM whose platform charset is Latin-1: prints what CheckString says of text with
	 * an accent, then of plain ASCII text.
	 */
	public static void main(String[] args)
	{
		TQDebug.loadStatus(null, null, "unicode");
		// No newline is printed, so the parent's comparison with "false true" is exact.
		System.out.print(CheckUnicode.CheckString("caf\u00e9") + " " + CheckUnicode.CheckString("cafe"));
	}

	@Test
	public void textWhoseBytesAreNotUtf8FailsTheUnicodeCheck() throws Exception
	{
		// The check reads the text's bytes in the platform charset as UTF-8, so it runs where that
		// charset is a single-byte one.
		Process pCheck = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=ISO-8859-1",
			"-cp", System.getProperty("java.class.path"), SmallRulesTest.class.getName())
			.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		assertEquals("false true", new String(pCheck.getInputStream().readAllBytes()));
	}

	@Test
	public void audienceAndTypeWords()
	{
		assertEquals(BaseObject.AUDIENCE_CHILD, BaseParseObject.convertAudience("child"));
		assertEquals(BaseObject.AUDIENCE_ALL, BaseParseObject.convertAudience(null));
		assertEquals(BaseObject.AUDIENCE_ALL, BaseParseObject.convertAudience("Adult"));

		BaseParseObject bpoPart = new BaseParseObject("part");
		// Type words must match exactly, as the capitalised case below shows.
		assertEquals(BaseObject.OBJECT_SEQUENCED, bpoPart.convertType("sequenced"));
		assertEquals(BaseObject.OBJECT_CONTINUOUS, bpoPart.convertType("continuous"));
		try
		{
			bpoPart.convertType("Sequenced");
			fail("no exception");
		}
		catch (RuntimeException e)
		{
			assertEquals("Invalid part type attribute: Sequenced", e.getMessage());
		}
	}

	@Test
	public void baseObjectResetsAndRoundsToTimeSlices()
	{
		Exercise eExercise = new Exercise();
		eExercise.setDefaults(200);
		eExercise.setDefaults(500);
		// resetDefault returns 200, the value given to the first setDefaults call, not 500.
		assertEquals(200, eExercise.resetDefault(300));
		eExercise.iDuration = 100;
		eExercise.iDelay = 59;
		eExercise.iWait = -1;
		eExercise.iRunTimes = 3;
		eExercise.iNKeys = 2;

		// Each time is divided by the 40 ms slice and rounded to the nearest whole: 100/40 = 2.5
		// gives 3 and 59/40 = 1.475 gives 1. A wait of -1 is left as it is.
		eExercise.applyTimeSlice(40);
		assertEquals(8, eExercise.iInterval);
		assertEquals(3, eExercise.iDuration);
		assertEquals(1, eExercise.iDelay);
		assertEquals(-1, eExercise.iWait);
		eExercise.iWait = 100;
		// Once the wait is no longer negative, 100 ms becomes 3 slices.
		eExercise.applyTimeSlice(40);
		assertEquals(3, eExercise.iWait);

		// The counters are cleared first so that reset can be seen refilling each one from its
		// setting.
		eExercise.iDurationCounter = 0;
		eExercise.iNKeysCounter = 0;
		assertTrue(eExercise.reset());
		assertEquals(3, eExercise.iRunTimesCounter);
		assertEquals(2, eExercise.iNKeysCounter);
		assertEquals(eExercise.iDuration, eExercise.iDurationCounter);
		assertEquals(eExercise.iWait, eExercise.iWaitCounter);
	}
}
