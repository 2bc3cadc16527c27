/*
 * Checks that ConfigFile reads key=value settings and window places from a file URL, and falls
 * back to BAD_POS, BAD_SIZE, null and false when a value or the whole file is absent. It also
 * checks that frame bounds saved by saveProgramPosition read back unchanged. Each test makes its
 * files in a fresh temporary folder.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigFileTest
{
	@Rule
	public TemporaryFolder tfFolder = new TemporaryFolder();

	@Test
	public void readsSettingsAndWindowPlace() throws Exception
	{
		File fConfig = tfFolder.newFile("tutor.cfg");
		// A window place is five keys under one prefix: X, Y, W, H and Max. Here the prefix is
		// main, and the upper-case TRUE still counts as maximised.
		Files.write(fConfig.toPath(), "data.folder=/srv/tutor\nmainX=10\nmainY=20\nmainW=640\nmainH=480\nmainMax=TRUE\n".getBytes());
		ConfigFile cfConfig = new ConfigFile(fConfig.toURI().toString());

		assertTrue(cfConfig.openFile());
		assertEquals("/srv/tutor", cfConfig.getString("data.folder"));
		assertEquals(10, cfConfig.getXPos("main"));
		assertEquals(20, cfConfig.getYPos("main"));
		assertEquals(640, cfConfig.getWidth("main"));
		assertEquals(480, cfConfig.getHeight("main"));
		assertTrue(cfConfig.isMaximised("main"));
		// No report keys exist, so the getters return the sentinels instead of throwing.
		assertEquals(ConfigFile.BAD_POS, cfConfig.getXPos("report"));
		assertEquals(ConfigFile.BAD_SIZE, cfConfig.getWidth("report"));
		assertFalse(cfConfig.isMaximised("report"));
	}

	@Test
	public void missingFileGivesNoSettings()
	{
		ConfigFile cfConfig = new ConfigFile(new File(tfFolder.getRoot(), "missing.cfg").toURI().toString());

		assertFalse(cfConfig.openFile());
		assertNull(cfConfig.getString("data.folder"));
		assertEquals(ConfigFile.BAD_POS, cfConfig.getYPos("main"));
		assertEquals(ConfigFile.BAD_SIZE, cfConfig.getHeight("main"));
		// A string that is not a URL fails to open in the same way as a missing file.
		assertFalse(new ConfigFile("no url").openFile());
	}

	@Test
	public void savedFramePositionReadsBack() throws Exception
	{
		String sConfig = new File(tfFolder.getRoot(), "place.cfg").toURI().toString();
		JFrame jfFrame = new JFrame();
		jfFrame.setBounds(30, 40, 320, 240);

		// The ConfigFile made with null only does the writing: the target file comes from the URL
		// argument, and the place goes under the lesson prefix.
		new ConfigFile(null).saveProgramPosition(jfFrame, sConfig, "lesson");

		ConfigFile cfConfig = new ConfigFile(sConfig);
		assertTrue(cfConfig.openFile());
		assertEquals(30, cfConfig.getXPos("lesson"));
		assertEquals(40, cfConfig.getYPos("lesson"));
		assertEquals(320, cfConfig.getWidth("lesson"));
		assertEquals(240, cfConfig.getHeight("lesson"));
		assertFalse(cfConfig.isMaximised("lesson"));
		jfFrame.dispose();
	}
}
