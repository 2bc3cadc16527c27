/*
 * Checks the path helpers. URLEncode escapes special characters, and UnixNames.localString turns
 * backslashes into slashes once initialise has run. RationalPath adds or drops a trailing
 * separator and tells files, folders and URLs apart, tested on a real temporary folder.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PathsTest
{
	@Rule
	public TemporaryFolder tfFolder = new TemporaryFolder();

	@Test
	public void urlEncodeAndLocalString()
	{
		// "%20" is already encoded and kept; "%2F" is not taken as encoded.
		assertEquals("a%20b%23c%3Fd%20e%252F", UnixNames.URLEncode("a b#c?d%20e%2F"));

		// localString is used only after initialise, and the next assertion expects a Unix-like
		// host.
		UnixNames.initialise();
		assertTrue(UnixNames.bUnixSystem);
		assertEquals("file:/data/lessons/one.xml", UnixNames.localString("file:\\data\\lessons/one.xml"));
		// In an http URL the backslashes become slashes and the space becomes %20.
		assertEquals("http://localhost/help/a%20b.htm", UnixNames.localString("http://localhost\\help\\a b.htm"));
	}

	@Test
	public void rationalPathAddsOrRemovesTheSeparator() throws Exception
	{
		// With true, backslashes become slashes and a trailing separator is added. With false, a
		// trailing one is removed, from a URL too.
		assertEquals("/data/lessons/", new RationalPath("\\data\\lessons", true).getPath());
		assertEquals("/data/lessons", new RationalPath("/data/lessons/", false).getPath());
		assertEquals("file:/data", new RationalPath(new URL("file:/data/"), false).getPath());

		// Each path keeps its own.
		RationalPath rpLessons = new RationalPath("/data/lessons", false);
		// This path is built and dropped only to show that making a second RationalPath leaves the
		// first one's value alone.
		new RationalPath("/data/help", false);
		assertEquals("/data/lessons", rpLessons.getPath());
	}

	@Test
	public void rationalPathTellsAFileAFolderAndAUrl() throws Exception
	{
		File fFile = tfFolder.newFile("course.xml");
		String sFolder = tfFolder.getRoot().getPath();

		assertTrue(new RationalPath(fFile.getPath(), false).isFile());
		assertTrue(new RationalPath(sFolder, false).isDirectory());
		// A folder is still reported as a directory when its path is made to end with a separator.
		assertTrue(new RationalPath(sFolder, true).isDirectory());
		assertTrue(new RationalPath("http://localhost/help", false).isURL());
		assertFalse(new RationalPath(sFolder, false).isURL());
	}
}
