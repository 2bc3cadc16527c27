/*
 * Checks the RES string table. parse writes XML text to a temporary file, points the static file
 * name at its URI and reloads. RES.s then returns a key's text, or the key itself when the key is
 * missing. RES and TQDebug hold static state, so each test sets the file name before parsing. The
 * tests cover a missing file, escaped newlines, a root element other than resources, and logging
 * of unknown keys.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResourcesTest
{
	@Rule
	public TemporaryFolder tfFolder = new TemporaryFolder();

	private void parse(String sContents) throws IOException
	{
		File fResources = tfFolder.newFile();
		Files.write(fResources.toPath(), sContents.getBytes("UTF-8"));
		RES.sResourceFileName = fResources.toURI().toString();
		RES.parse();
	}

	@Test
	public void parsedResourcesGiveTheirValues() throws IOException
	{
		// The file does not exist, and parse is expected to load nothing without throwing.
		RES.sResourceFileName = new File(tfFolder.getRoot(), "missing.xml").toURI().toString();
		RES.parse();
		// Nothing loaded: every key comes back as itself.
		assertEquals("OK", RES.s("OK"));

		parse("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<resources>\n"
			+ "  <string ID=\"OK\">D'accord</string>\n"
			+ "  <string ID=\"Welcome\">Welcome\\nto the tutor</string>\n</resources>\n");
		assertEquals("D'accord", RES.s("OK"));
		// The two characters backslash and n in the file come back as a newline.
		assertEquals("Welcome\nto the tutor", RES.s("Welcome"));
		// A key absent from the file also comes back as itself.
		assertEquals("Cancel", RES.s("Cancel"));
	}

	@Test
	public void aFileThatIsNotResourcesIsRefused() throws IOException
	{
		try
		{
			parse("<lessons><string ID=\"OK\">OK</string></lessons>");
			fail("no exception");
		}
		catch (RuntimeException e)
		{
			assertEquals("This is not a resources XML file, unexpected DOCUMENT_TYPE_NODE: lessons", e.getMessage());
		}
	}

	@Test
	public void anUnknownKeyIsLoggedWhenLoggingIsOn() throws IOException
	{
		ArrayList alLogged = new ArrayList();
		// A separate logger replaces TQDebug.TQLogger, and bLogging is turned on because the test
		// is about logging being on.
		TQDebug.TQLogger = Logger.getLogger("resources");
		TQDebug.TQLogger.addHandler(new Handler()
		{
			public void publish(LogRecord lrRecord)
			{
				alLogged.add(lrRecord.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		});
		TQDebug.bLogging = true;

		parse("<resources><string ID=\"OK\">OK</string></resources>");
		assertEquals("Cancel", RES.s("Cancel"));
		assertTrue(alLogged.toString(), alLogged.contains("\"Cancel\" resource not found."));
	}
}
