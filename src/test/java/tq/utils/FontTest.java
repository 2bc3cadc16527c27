/*
 * Checks FontInfo, which builds a font, its colours and its metrics from preference items named by
 * a prefix, and can fit a font to a box. Also checks FontSelectDialog, which offers font names and
 * sizes and returns the chosen font. FontInfo's metrics come from the Graphics of a small
 * off-screen image, so those checks open no window; the dialog checks need a display.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class FontTest
{
	/**
	 * Only its Graphics is used, for font metrics, so the image size does not matter.
	 */
	private Graphics gScreen = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics();

	@BeforeClass
	public static void startLogging()
	{
		TQDebug.loadStatus(null, null, "fonts");
	}

	private FontInfo font(int iSize)
	{
		// The prefix Test gives the keys TestFontName and TestFontSize, which createInfo looks up.
		ArrayList alPreferences = new ArrayList(Arrays.asList(new PreferenceItem("TestFontName", "Dialog"),
			new PreferenceItem("TestFontSize", Integer.toString(iSize))));
		return FontInfo.createInfo(alPreferences, "Test", gScreen);
	}

	/** The font fits the box when its height and the test string's width do. */
	private void assertFits(FontInfo fiFont, int iWidth, int iHeight, String sTest)
	{
		// These are metrics from the same Graphics that FontInfo used, so the sizes compare like
		// with like.
		FontMetrics fmMetrics = gScreen.getFontMetrics(fiFont.fFont);
		assertTrue("height " + fmMetrics.getHeight(), fmMetrics.getHeight() <= iHeight);
		assertTrue("width " + fmMetrics.stringWidth(sTest), fmMetrics.stringWidth(sTest) <= iWidth);
	}

	@Test
	public void infoComesFromThePreferences()
	{
		// Colours are stored as integer RGB strings: 0xFF0000 gives red and 255 gives blue.
		// bShowBackground follows LessonBackgroundEnabled.
		ArrayList alPreferences = new ArrayList(Arrays.asList(new PreferenceItem("LessonFontName", "Serif"),
			new PreferenceItem("LessonFontSize", "20"), new PreferenceItem("LessonForeground", Integer.toString(0xFF0000)),
			new PreferenceItem("LessonBackgroundEnabled", "true"), new PreferenceItem("LessonBackground", "255")));
		FontInfo fiFont = FontInfo.createInfo(alPreferences, "Lesson", gScreen);

		assertEquals("Serif", fiFont.sFontName);
		assertEquals(20, fiFont.fFont.getSize());
		assertEquals(Color.red, fiFont.cForeground);
		assertTrue(fiFont.bShowBackground);
		assertEquals(Color.blue, fiFont.cBackground);
		assertEquals(gScreen.getFontMetrics(fiFont.fFont).getHeight(), fiFont.iHeight);

		// Without a name and a size the screen's font family and size are taken.
		gScreen.setFont(new Font("Monospaced", Font.PLAIN, 30));
		FontInfo fiScreen = FontInfo.createInfo(new ArrayList(), "Report", gScreen);
		assertEquals("Monospaced", fiScreen.sFontName);
		assertEquals(30, fiScreen.iFontSize);
		// With no foreground setting, the foreground is black.
		assertEquals(Color.black, fiScreen.cForeground);
	}

	@Test
	public void scaledInfoGrowsOrShrinksToFitTheBox()
	{
		// The four numbers are the box's left, top, right and bottom. So 0, 0, 600, 40 is a box
		// 600 wide and 40 high, and a font of size 8 grows to fill it.
		FontInfo fiGrown = FontInfo.createScaledInfo(font(8), 0, 0, 600, 40, "Home keys", gScreen);
		assertTrue(fiGrown.iFontSize > 8);
		assertFits(fiGrown, 600, 40, "Home keys");

		FontInfo fiNarrow = FontInfo.createScaledInfo(font(8), 10, 10, 90, 50, "The quick brown fox", gScreen);
		// Here the box runs from 10 to 90 across and from 10 to 50 down, so the font must fit
		// within 80 by 40.
		assertFits(fiNarrow, 80, 40, "The quick brown fox");
	}

	@Test
	public void reducedInfoOnlyShrinks()
	{
		FontInfo fiShrunk = FontInfo.createReducedInfo(font(48), 0, 0, 200, 30, "Top row keys", gScreen);
		assertTrue(fiShrunk.iFontSize < 48);
		assertFits(fiShrunk, 200, 30, "Top row keys");

		// A font that already fits keeps its size of 8, even in a far larger box.
		assertEquals(8, FontInfo.createReducedInfo(font(8), 0, 0, 600, 200, "Top row", gScreen).iFontSize);
		// With a caret, room is kept for a second ascent.
		FontInfo fiCaret = FontInfo.createReducedInfo(font(48), 0, 0, 600, 50, 0, 0, "Top row", gScreen, true);
		// loadMetrics sets the metric fields from gScreen before they are read.
		fiCaret.loadMetrics(gScreen);
		assertTrue(fiCaret.iHeight + fiCaret.iAscent + fiCaret.iLeading <= 50);
	}

	@Test(timeout = 30000)
	public void dialogListsSizesUnderItsLimitAndReturnsThePickedFont() throws Exception
	{
		JFrame jfParent = new JFrame("Tutor");
		jfParent.setBounds(0, 0, 800, 600);
		jfParent.setVisible(true);
		FontSelectDialog fsdDialog = new FontSelectDialog(jfParent, "Lesson font", true, 20);
		// The size box is in the second panel of the top row, beside the name box.
		Container cSizePanel = (Container)((Container)fsdDialog.getContentPane().getComponent(0)).getComponent(1);
		JComboBox jcbSizes = (JComboBox)SwingHelper.find(cSizePanel, JComboBox.class, null);

		String[] sSizes = new String[jcbSizes.getItemCount()];
		for (int iIndex = 0; iIndex < sSizes.length; iIndex++)
			sSizes[iIndex] = (String)jcbSizes.getItemAt(iIndex);
		// With 20 passed as the limit, the list ends at 18, and 12 is preselected.
		assertEquals(Arrays.asList("7", "8", "9", "10", "11", "12", "14", "16", "18"), Arrays.asList(sSizes));
		assertEquals("12", jcbSizes.getSelectedItem());

		fsdDialog.setSelectedFont(new Font("Serif", Font.PLAIN, 16));
		SwingHelper.pressWhenShown("OK");
		// pickFont waits until OK is pressed and then returns true; the font set beforehand comes
		// back unchanged.
		assertTrue(fsdDialog.pickFont());
		assertEquals(new Font("Serif", Font.PLAIN, 16), fsdDialog.getSelectedFont());
		jfParent.dispose();
	}

	@Test(timeout = 30000)
	public void dialogWithoutAParentShowsAndTakesAnotherSize() throws Exception
	{
		FontSelectDialog fsdDialog = new FontSelectDialog();
		Container cSizePanel = (Container)((Container)fsdDialog.getContentPane().getComponent(0)).getComponent(1);
		JComboBox jcbSizes = (JComboBox)SwingHelper.find(cSizePanel, JComboBox.class, null);
		boolean[] bShown = new boolean[1];
		// Selecting and showing run on the event thread, and invokeAndWait waits for them, so
		// bShown is set before it is read.
		SwingUtilities.invokeAndWait(() -> {
			jcbSizes.setSelectedItem("24");
			// The dialog made without arguments is modeless: it shows, and pickFont returns at once.
			fsdDialog.pickFont();
			bShown[0] = fsdDialog.isShowing();
		});

		assertTrue(bShown[0]);
		// The size picked in the box, 24, is the size of the returned font.
		assertEquals(24, fsdDialog.getSelectedFont().getSize());
		fsdDialog.dispose();
	}
}
