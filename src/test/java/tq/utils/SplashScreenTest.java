/*
 * Shows the splash screen with a solid blue image and a status line, then checks both the pixels
 * on screen and the component bounds. The expected layout is the 300x160 image at the top of a
 * centred 300x200 window, with the status label and Cancel button in the 40-pixel strip below it.
 * The test then hides the screen and checks that the window and frame are released. A separate
 * test checks that a name which is not a URL raises an error that names it. A real display is
 * needed, since Robot reads the screen.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SplashScreenTest
{
	@Rule
	public TemporaryFolder tfFolder = new TemporaryFolder();

	@Test(timeout = 30000)
	public void statusLineAndCancelButtonShowBelowTheCentredImage() throws Exception
	{
		BufferedImage biImage = new BufferedImage(300, 160, BufferedImage.TYPE_INT_RGB);
		Graphics gImage = biImage.getGraphics();
		gImage.setColor(Color.blue);
		gImage.fillRect(0, 0, 300, 160);
		File fImage = tfFolder.newFile("splash.png");
		ImageIO.write(biImage, "png", fImage);

		// These arguments make the window 200 high and 300 wide, which the centred rectangle below
		// assumes.
		TQSplashScreen ssSplash = TQSplashScreen.doshow(fImage.toURI().toString(), 200, 300, new JButton("Cancel"));
		ssSplash.setStatusLine("Loading lessons...");

		// The window's own bounds may lag behind under X, so the test reads what the screen shows
		// at the centred place, once it is drawn: the image, then the status text and the button
		// in the strip under it.
		Dimension dScreen = Toolkit.getDefaultToolkit().getScreenSize();
		// On a 1920x1080 screen, centring puts the corner at ((1920-300)/2, (1080-200)/2) = (810,
		// 440).
		Point pWindow = new Point((dScreen.width - 300) / 2, (dScreen.height - 200) / 2);
		Rectangle rWindow = new Rectangle(pWindow, new Dimension(300, 200));
		// Window-relative: the status label covers x 5 to 209 and the button x 210 to 299, both in
		// rows 160 to 199 under the image.
		Rectangle rStatus = new Rectangle(5, 160, 205, 40);
		Rectangle rButton = new Rectangle(210, 160, 90, 40);
		Robot rScreen = new Robot();
		BufferedImage biShown = rScreen.createScreenCapture(rWindow);
		// Polls up to 100 times at 100 ms intervals, about ten seconds in all, until the centre is
		// blue and both strips show dark pixels.
		for (int iTry = 0; iTry < 100 && !(Color.blue.equals(new Color(biShown.getRGB(150, 80))) && darkPixels(biShown, rStatus) > 0 && darkPixels(biShown, rButton) > 0); iTry++)
		{
			Thread.sleep(100);
			biShown = rScreen.createScreenCapture(rWindow);
		}
		// The centre and the two opposite corners of the image.
		for (Point pImage : new Point[] {new Point(150, 80), new Point(0, 0), new Point(299, 159)})
			assertEquals("image at " + pImage, Color.blue, new Color(biShown.getRGB(pImage.x, pImage.y)));
		// The pixels just left of and just above the window must not be blue, which places the
		// image exactly at the centred spot.
		assertNotEquals(Color.blue, rScreen.getPixelColor(pWindow.x - 1, pWindow.y + 80));
		assertNotEquals(Color.blue, rScreen.getPixelColor(pWindow.x + 150, pWindow.y - 1));
		assertTrue("status text shown", darkPixels(biShown, rStatus) > 0);
		assertTrue("button shown", darkPixels(biShown, rButton) > 0);

		Object[] oSeen = new Object[4];
		// Text and bounds are read on the event thread, where Swing components are meant to be
		// used.
		SwingUtilities.invokeAndWait(() -> {
			oSeen[0] = TQSplashScreen.getJLabel(ssSplash).getText();
			oSeen[1] = ssSplash.m_imageViewer.getBounds();
			oSeen[2] = TQSplashScreen.getJLabel(ssSplash).getBounds();
			oSeen[3] = ssSplash.getCancelButton().getBounds();
		});
		assertEquals("Loading lessons...", oSeen[0]);
		assertEquals(new Rectangle(0, 0, 300, 160), oSeen[1]);
		assertEquals(rStatus, oSeen[2]);
		assertEquals(rButton, oSeen[3]);
		for (Rectangle rStrip : new Rectangle[] {rStatus, rButton})
		{
			assertFalse("under the image: " + rStrip, rStrip.intersects((Rectangle)oSeen[1]));
			assertTrue("inside the window: " + rStrip, new Rectangle(0, 0, 300, 200).contains(rStrip));
		}

		TQSplashScreen.dohide(ssSplash);
		boolean[] bReleased = new boolean[1];
		// After dohide the window must be neither showing nor displayable and the frame must be
		// hidden, all checked on the event thread.
		SwingUtilities.invokeAndWait(() -> bReleased[0] = !ssSplash.m_window.isShowing() && !ssSplash.getTheFrame().isVisible() && !ssSplash.m_window.isDisplayable());
		assertTrue(bReleased[0]);
	}

	@Test
	public void aNameThatIsNotAUrlIsReported()
	{
		try
		{
			TQSplashScreen.doshow("splash.png", 200, 300, null);
			fail("no exception");
		}
		catch (RuntimeException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("splash.png"));
		}
	}

	/**
	 * How many pixels in the part of the picture are dark, as text and outlines are.
	 */
	private static int darkPixels(BufferedImage biShown, Rectangle rPart)
	{
		int iDark = 0;
		for (int iX = rPart.x; iX < rPart.x + rPart.width; iX++)
			for (int iY = rPart.y; iY < rPart.y + rPart.height; iY++)
			{
				Color cPixel = new Color(biShown.getRGB(iX, iY));
				// A pixel is dark when no channel reaches 100 of 255, so pure blue (0, 0, 255) and
				// light backgrounds are not counted.
				if (Math.max(cPixel.getRed(), Math.max(cPixel.getGreen(), cPixel.getBlue())) < 100)
					iDark++;
			}
		return iDark;
	}
}
