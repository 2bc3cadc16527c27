/*
 * Checks switching the Swing look and feel by its display name. The index kept by LookAndFeelNames
 * is expected to follow UIManager's current look, and an unknown name leaves both unchanged. Also
 * checks the splash screen's test of whether a look class can be loaded.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.UIManager;

import org.junit.Test;

public class LookAndFeelTest
{
	@Test
	public void setsAnInstalledLookByName()
	{
		LookAndFeelNames lfnNames = new LookAndFeelNames();
		// Relies on a JDK that ships the Nimbus look.
		assertTrue(Arrays.asList(lfnNames.availableNames()).contains("Nimbus"));
		assertEquals(UIManager.getLookAndFeel().getName(), lfnNames.availableNames()[lfnNames.currentIndex()]);

		lfnNames.setLookAndFeel(null, "Nimbus");
		assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
		assertEquals("Nimbus", lfnNames.availableNames()[lfnNames.currentIndex()]);

		lfnNames.setLookAndFeel(null, "No Such Look");
		assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
		assertEquals("Nimbus", lfnNames.availableNames()[lfnNames.currentIndex()]);
	}

	@Test
	public void splashScreenTellsAnAvailableLook()
	{
		assertTrue(TQSplashScreen.isAvailableLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel"));
		assertFalse(TQSplashScreen.isAvailableLookAndFeel("tq.utils.NoSuchLookAndFeel"));
	}
}
