package tq.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Test helper: finds components in a window, and presses the buttons of a modal dialog from
 * another thread while the test waits in the dialog's show.
 */
class SwingHelper
{
	/**
	 * The first component of the type in the tree; for a button, sText (when not null) must be
	 * its text.
	 */
	static Component find(Container cParent, Class cType, String sText)
	{
		for (Component cChild : cParent.getComponents())
		{
			// With sText given, the match is cast to AbstractButton, so cType must then be a
			// button type.
			if (cType.isInstance(cChild) && (sText == null || sText.equals(((AbstractButton)cChild).getText())))
				return cChild;
			// Depth first, so the first match in that order is returned.
			if (cChild instanceof Container)
			{
				Component cFound = find((Container)cChild, cType, sText);
				if (cFound != null)
					return cFound;
			}
		}
		return null;
	}

	/**
	 * Presses the buttons named, in order, each once a showing window holds it.
	 */
	static void pressWhenShown(String... sButtons)
	{
		// Runs on its own thread, as the test thread is blocked in the modal dialog's show.
		Thread tPresser = new Thread(() -> {
			try
			{
				for (String sButton : sButtons)
				{
					AbstractButton bFound = null;
					while (bFound == null)
					{
						// Polls every 100 ms with no limit; only the test's timeout bounds the
						// wait.
						Thread.sleep(100);
						// Under the tree lock: a window seen showing has then also posted its shown
						// event, on which a JOptionPane clears its answer, so the click comes after it.
						for (Window wShown : Window.getWindows())
							synchronized (wShown.getTreeLock())
							{
								if (bFound == null && wShown.isShowing())
									bFound = (AbstractButton)find(wShown, AbstractButton.class, sButton);
							}
					}
					final AbstractButton bPress = bFound;
					// Clicked on the event dispatch thread, waiting so the next button is sought
					// only after this click is handled.
					SwingUtilities.invokeAndWait(() -> bPress.doClick());
				}
			}
			catch (Exception e)
			{
				// Ends only this thread; the test sees it as a dialog left waiting.
				throw new RuntimeException(e);
			}
		});
		// A daemon, so a presser still waiting does not keep the JVM alive.
		tPresser.setDaemon(true);
		tPresser.start();
	}
}
