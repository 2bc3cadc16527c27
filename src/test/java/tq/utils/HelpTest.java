/*
 * Checks the help layer: the class setup loads logging, adds a handler that copies every logged
 * message into a shared list, and builds the help broker once. Each test then runs a help thread
 * for one topic and waits for it to end before reading the broker's state or the copied messages.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.BeforeClass;
import org.junit.Test;

public class HelpTest
{
	/**
	 * All tests share this list and it is never cleared, so an assertion looks for its message
	 * anywhere among everything logged so far.
	 */
	private static ArrayList alLogged = new ArrayList();

	@BeforeClass
	public static void loadTheHelpSet()
	{
		TQDebug.loadStatus(null, null, "help");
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
		TQHelp.createHelpBroker(HelpTest.class.getClassLoader(), "help/tutor.hs", "Tutor", "file:/opt/tutor/help icon.png");
	}

	private void show(String sHelpID) throws InterruptedException
	{
		TQHelp thHelp = new TQHelp(null, sHelpID);
		thHelp.start();
		// join makes the test wait for the thread to end, so the assertions see what it did.
		thHelp.join();
	}

	@Test(timeout = 30000)
	public void helpThreadShowsATopic() throws Exception
	{
		show("homekeys");
		assertEquals("homekeys", TQHelp.mainHB.getCurrentID().id);
		assertTrue(TQHelp.mainHB.isDisplayed());
		// Hides the help window again so it does not stay up for the next test.
		TQHelp.mainHB.setDisplayed(false);
	}

	@Test(timeout = 30000)
	public void unknownTopicIsLogged() throws Exception
	{
		show("nosuchtopic");
		assertTrue(alLogged.toString(), alLogged.contains("Help ID missing:nosuchtopic"));
	}
}
