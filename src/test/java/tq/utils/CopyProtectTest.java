/*
 * Checks three things. CopyProtect takes the inode number of the data folder under the second URL
 * as its Signature. A failed run leaves Signature null, sets an ErrorMessage and leaves no
 * RunHelpThread alive. RunHelpThread writes a process's output to its result file.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CopyProtectTest
{
	@Rule
	public TemporaryFolder tfFolder = new TemporaryFolder();

	@BeforeClass
	public static void startLogging()
	{
		TQDebug.loadStatus(null, null, "copyprotect");
	}

	@Test
	public void signatureIsTheInodeOfTheDataFolder() throws Exception
	{
		File fData = tfFolder.newFolder("data");
		CopyProtect cpProtect = new CopyProtect("file:/opt/tutor", "file:" + tfFolder.getRoot().getPath());

		assertNull(cpProtect.ErrorMessage);
		// Files.getAttribute with unix:ino reads the inode through the unix attribute view, so
		// this check needs a file system that offers that view.
		assertEquals(Files.getAttribute(fData.toPath(), "unix:ino").toString(), cpProtect.Signature);
	}

	@Test(timeout = 20000)
	public void missingDataFolderIsReportedAndTheProgramCanEnd()
	{
		CopyProtect cpProtect = new CopyProtect("/opt/tutor/", tfFolder.getRoot().getPath());

		assertNull(cpProtect.Signature);
		assertTrue(cpProtect.ErrorMessage, cpProtect.ErrorMessage.startsWith("The ls operation failed"));
		// The call must not leave its helper thread behind, and the timeout fails the test if the
		// call hangs.
		for (Thread tThread : Thread.getAllStackTraces().keySet())
			assertFalse("helper thread still running", tThread instanceof RunHelpThread);
	}

	@Test(timeout = 20000)
	public void helperThreadWritesWhatTheProcessPrinted() throws Exception
	{
		File fResult = new File(tfFolder.getRoot(), "tqlock_res");
		// run is called directly instead of start, so the result file is complete when the call
		// returns.
		new RunHelpThread(new ProcessBuilder("echo", "4242 /srv/tutor/data").start(), fResult.getPath()).run();

		assertEquals("4242 /srv/tutor/data\n", new String(Files.readAllBytes(fResult.toPath())));
	}
}
