package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SplashScreenTest
{
	@Rule
	public TemporaryFolder tfFolder = new TemporaryFolder();

	@Test
	public void statusLineAndCancelButtonShowBelowTheCentredImage() throws Exception
	{
		BufferedImage biImage = new BufferedImage(300, 160, BufferedImage.TYPE_INT_RGB);
		Graphics gImage = biImage.getGraphics();
		gImage.setColor(Color.blue);
		gImage.fillRect(0, 0, 300, 160);
		File fImage = tfFolder.newFile("splash.png");
		ImageIO.write(biImage, "png", fImage);

		TQSplashScreen ssSplash = TQSplashScreen.doshow(fImage.toURI().toString(), 200, 300, new JButton("Cancel"));
		ssSplash.setStatusLine("Loading lessons...");

		Dimension dScreen = Toolkit.getDefaultToolkit().getScreenSize();
		assertEquals(new Rectangle((dScreen.width - 300) / 2, (dScreen.height - 200) / 2, 300, 200), ssSplash.m_window.getBounds());
		JLabel jlStatus = TQSplashScreen.getJLabel(ssSplash);
		assertEquals("Loading lessons...", jlStatus.getText());
		Rectangle rImage = ssSplash.m_imageViewer.getBounds();
		for (Rectangle rStrip : new Rectangle[] {jlStatus.getBounds(), ssSplash.getCancelButton().getBounds()})
		{
			assertFalse("under the image: " + rStrip, rStrip.intersects(rImage));
			assertTrue("inside the window: " + rStrip, new Rectangle(0, 0, 300, 200).contains(rStrip));
		}
		assertTrue(jlStatus.isShowing() && ssSplash.getCancelButton().isShowing());

		TQSplashScreen.dohide(ssSplash);
		assertFalse(ssSplash.m_window.isShowing());
		assertFalse(ssSplash.getTheFrame().isVisible());
		assertFalse(ssSplash.m_window.isDisplayable());
	}
}
