/*
 * Checks that a ColourButton reports focus changes and key presses to the ColourButtonInterface it
 * was built with, and that selection changes its text colour. The test class is that interface:
 * each callback adds the button text and the event to alReports, so a single list comparison
 * checks both which calls arrived and their order.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ColourButtonTest implements ColourButtonInterface
{
	private ArrayList alReports = new ArrayList();

	public void ButtonFocus(ColourButton bt, boolean bFocus)
	{
		alReports.add(bt.getText() + (bFocus ? " focus" : " unfocus"));
	}

	public void ButtonSelect(ColourButton bt)
	{
		alReports.add(bt.getText() + " select");
	}

	public void ButtonEscape(ColourButton bt)
	{
		alReports.add(bt.getText() + " escape");
	}

	/** Hands the event to the listeners the button registered, as AWT does. */
	private void press(ColourButton cbButton, int iKeyCode, char cKey)
	{
		// Calling the listeners directly runs them at once on this thread, with no event queue, so
		// every report is in the list before the assertion runs.
		KeyEvent keEvent = new KeyEvent(cbButton, KeyEvent.KEY_PRESSED, 0, 0, iKeyCode, cKey);
		for (KeyListener klListener : cbButton.getKeyListeners())
			klListener.keyPressed(keEvent);
	}

	@Test
	public void focusAndKeysReachTheInterface()
	{
		ColourButton cbButton = new ColourButton(this, Color.black, Color.red);
		cbButton.setText("Scheme");
		cbButton.setMnemonic('S');
		for (FocusListener flListener : cbButton.getFocusListeners())
		{
			flListener.focusGained(new FocusEvent(cbButton, FocusEvent.FOCUS_GAINED));
			flListener.focusLost(new FocusEvent(cbButton, FocusEvent.FOCUS_LOST));
		}
		press(cbButton, KeyEvent.VK_ENTER, '\n');
		press(cbButton, KeyEvent.VK_SPACE, ' ');
		press(cbButton, KeyEvent.VK_S, 's');
		press(cbButton, KeyEvent.VK_ESCAPE, (char)KeyEvent.VK_ESCAPE);
		press(cbButton, KeyEvent.VK_X, 'x');

		// Enter, space and the mnemonic letter each select, and Escape escapes; any other key,
		// here x, reports nothing.
		assertEquals(Arrays.asList("Scheme focus", "Scheme unfocus", "Scheme select", "Scheme select", "Scheme select",
			"Scheme escape"), alReports);
	}

	@Test
	public void selectionChangesTheColour()
	{
		ColourButton cbButton = new ColourButton(this, Color.black, Color.red);
		cbButton.setSelected(true);
		// The constructor's second colour shows when the button is selected, and the first when it
		// is not.
		assertEquals(Color.red, cbButton.getForeground());
		cbButton.setSelected(false);
		assertEquals(Color.black, cbButton.getForeground());
	}
}
