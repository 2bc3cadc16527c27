/*
 * Checks three dialogs, naming each button to SwingHelper.pressWhenShown before the dialog opens.
 * TQOptionPane.confirmDialog returns yes or no. A TQWarningPane's check box sets bNoMoreWarnings.
 * An AboutBox loads credits.htm from the code base URL it is given. The timeouts stop a test that
 * would otherwise wait on a dialog nobody closes.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DialogsTest
{
	@Rule
	public TemporaryFolder tfFolder = new TemporaryFolder();

	@Test(timeout = 30000)
	public void confirmAnswersYesOrNo()
	{
		// The button texts come from UIManager, so the press matches the look and feel's own
		// labels.
		SwingHelper.pressWhenShown(UIManager.getString("OptionPane.yesButtonText"));
		assertEquals(JOptionPane.YES_OPTION, TQOptionPane.confirmDialog("Do you want to do an extension exercise?", "Extension"));
		SwingHelper.pressWhenShown(UIManager.getString("OptionPane.noButtonText"));
		assertEquals(JOptionPane.NO_OPTION, TQOptionPane.confirmDialog("Do you want to do an extension exercise?", "Extension"));
	}

	@Test(timeout = 30000)
	public void warningReturnsItsCheckBoxAndOkClosesIt()
	{
		JFrame jfParent = new JFrame();
		TQWarningPane wpWarning = new TQWarningPane(jfParent, false, "Warning", "Your results will not be saved.");
		SwingHelper.pressWhenShown("Check this box if you don't want to see this message again.", "OK");
		// setVisible returns only after OK has closed the dialog, so the check box result and the
		// disposal can be checked straight after.
		wpWarning.setVisible(true);

		assertTrue(wpWarning.bNoMoreWarnings);
		assertFalse(wpWarning.isDisplayable());
		jfParent.dispose();
	}

	@Test(timeout = 30000)
	public void aboutBoxShowsTheCreditsFromTheCodeBase() throws Exception
	{
		Files.write(new File(tfFolder.getRoot(), "credits.htm").toPath(), "<html><body>Written by the tutor team</body></html>".getBytes());
		JFrame jfParent = new JFrame();
		jfParent.setBounds(100, 50, 800, 600);
		// The code base is the folder URL where credits.htm was written.
		AboutBox abAbout = new AboutBox(jfParent, tfFolder.getRoot().toURI().toString(), "Tutor", "1.0", "(c)", "");

		JEditorPane jepCredits = (JEditorPane)SwingHelper.find(abAbout.getContentPane(), JEditorPane.class, null);
		// The page may load in the background, so its text is read on the event thread.
		String[] sCredits = {""};
		// Up to fifty tries, a hundred milliseconds apart, which is five seconds in all, before
		// the text is checked.
		for (int iTry = 0; iTry < 50 && !sCredits[0].contains("tutor team"); iTry++)
		{
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> sCredits[0] = jepCredits.getText());
		}
		assertTrue(sCredits[0].contains("Written by the tutor team"));

		SwingHelper.pressWhenShown("OK");
		// showAboutBox returns once OK has closed and disposed of the box.
		abAbout.showAboutBox();
		assertFalse(abAbout.isDisplayable());
		jfParent.dispose();
	}
}
