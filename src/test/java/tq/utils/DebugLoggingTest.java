/*
 * Checks how TQDebug.loadStatus sets up logging from a ConfigFile's debug settings: whether
 * logging is on, the source and package filters, and the targets, which are a file, a window or
 * both, with the brief format. Each test writes its settings to a temporary file and then reads
 * back the log file named after the application.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DebugLoggingTest
{
	@Rule
	public TemporaryFolder tfFolder = new TemporaryFolder();

	private String sLogDir;

	@Before
	public void startUnconfigured()
	{
		// Handlers are attached only while no logger exists, as at a program's start.
		TQDebug.TQLogger = null;
		// logLines appends the file name straight onto this folder, so the path must end in a
		// separator.
		sLogDir = tfFolder.getRoot().getPath() + "/";
	}

	private ConfigFile config(String sSettings) throws IOException
	{
		File fConfig = tfFolder.newFile();
		Files.write(fConfig.toPath(), sSettings.getBytes());
		return new ConfigFile(fConfig.toURI().toString());
	}

	private List<String> logLines(String sAppName) throws IOException
	{
		return Files.readAllLines(new File(sLogDir + sAppName + ".log").toPath());
	}

	@Test
	public void briefFileLogJoinsThePieces() throws IOException
	{
		TQDebug.loadStatus(config("debug.logging=true\ndebug.target=file\ndebug.format=brief\n"), sLogDir, "brief");
		TQDebug.VLog("one ");
		TQDebug.VLog("two ");
		// VLog pieces collect on one line until VLogLine ends it, all at INFO; Log and LogLine do
		// the same at SEVERE.
		TQDebug.VLogLine("three");
		TQDebug.Log("bad ");
		TQDebug.LogLine("news");

		assertTrue(TQDebug.bLogging);
		assertEquals(Arrays.asList("INFO: one two three", "SEVERE: bad news"), logLines("brief"));
	}

	@Test
	public void logsOnlyForItsSourceAndItsPackages() throws IOException
	{
		TQDebug.loadStatus(config("debug.logging=true\ndebug.source=other\n"), sLogDir, "elsewhere");
		// debug.source does not match the application name elsewhere, so logging stays off.
		assertFalse(TQDebug.bLogging);

		TQDebug.TQLogger = null;
		// Filtered matches the application name filtered, and the package setting matches
		// tq.utils.TQDebug, so both comparisons ignore case.
		TQDebug.loadStatus(config("debug.logging=true\ndebug.source=Filtered\ndebug.target=file\n"
			+ "debug.format=brief\ndebug.package=Tq.Utils.TQDebug\n"), sLogDir, "filtered");
		// VLogLine's records come from tq.utils.TQDebug, the test's own from this class.
		TQDebug.VLogLine("from TQDebug");
		TQDebug.TQLogger.info("from the test");

		assertEquals(Arrays.asList("INFO: from TQDebug"), logLines("filtered"));
	}

	@Test
	public void logWindowShowsClearsAndStops() throws Exception
	{
		TQDebug.loadStatus(config("debug.logging=true\ndebug.target=both\ndebug.format=brief\n"), sLogDir, "both");
		TQDebug.VLogLine("shown");

		StreamWindow swWindow = null;
		for (Frame fFrame : Frame.getFrames())
			if ("Logger for both".equals(fFrame.getTitle()))
				swWindow = (StreamWindow)fFrame;
		assertTrue(swWindow.isShowing());
		// With target=both, each line shows in the window, titled Logger for plus the application
		// name, and is also written to the file.
		assertEquals("INFO: shown\n", swWindow.m_TextArea.getText());
		assertEquals(Arrays.asList("INFO: shown"), logLines("both"));

		final JButton bClear = (JButton)SwingHelper.find(swWindow.getContentPane(), JButton.class, "Clear");
		// invokeAndWait runs the click on the event thread and returns only after it finishes, so
		// the text can be checked at once.
		SwingUtilities.invokeAndWait(() -> bClear.doClick());
		assertEquals("", swWindow.m_TextArea.getText());

		final JButton bStop = swWindow.m_StopButton;
		SwingUtilities.invokeAndWait(() -> bStop.doClick());
		// Stop turns bLogging off, and a later line no longer reaches the window.
		assertFalse(TQDebug.bLogging);
		TQDebug.VLogLine("hidden");
		assertEquals("", swWindow.m_TextArea.getText());
	}
}
