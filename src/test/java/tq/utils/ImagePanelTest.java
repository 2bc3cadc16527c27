/*
 * Draws image and logo panels into in-memory pictures and checks the colours of single pixels,
 * using solid-colour PNG files written into a temporary folder whose URI serves as the code base.
 * writePng makes each image at a relative path. paint sizes a panel and renders it onto white with
 * black as the current colour, so black pixels show either background or drawn text. The tests
 * cover scaling and centring, swapping in a plain colour, stepping from the program logo to the
 * institution logo, using plain file names, and drawing text when no logo exists.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImagePanelTest
{
	@Rule
	public TemporaryFolder tfFolder = new TemporaryFolder();

	@BeforeClass
	public static void startAsAProgram()
	{
		// Image names pass through UnixNames.localString, as set up at a program's start.
		UnixNames.initialise();
	}

	private void writePng(String sName, int iWidth, int iHeight, Color cFill) throws IOException
	{
		BufferedImage biImage = new BufferedImage(iWidth, iHeight, BufferedImage.TYPE_INT_RGB);
		Graphics gImage = biImage.getGraphics();
		gImage.setColor(cFill);
		gImage.fillRect(0, 0, iWidth, iHeight);
		File fImage = new File(tfFolder.getRoot(), sName);
		// Creates subfolders such as pictures or images so ImageIO has a folder to write into.
		fImage.getParentFile().mkdirs();
		ImageIO.write(biImage, "png", fImage);
	}

	/** Paints the panel at the given size on white, with black as the drawing colour. */
	private BufferedImage paint(ImagePanel ipPanel, int iWidth, int iHeight)
	{
		ipPanel.setSize(iWidth, iHeight);
		BufferedImage biScreen = new BufferedImage(iWidth, iHeight, BufferedImage.TYPE_INT_RGB);
		Graphics gScreen = biScreen.getGraphics();
		gScreen.setColor(Color.white);
		gScreen.fillRect(0, 0, iWidth, iHeight);
		gScreen.setColor(Color.black);
		ipPanel.paint(gScreen);
		return biScreen;
	}

	private String codeBase()
	{
		// File.toURI ends a URI for an existing folder with a slash, so relative folder names can
		// follow it.
		return tfFolder.getRoot().toURI().toString();
	}

	@Test
	public void loadedImageIsDrawnToScaleInItsContentPanel() throws IOException
	{
		writePng("pictures/wide.png", 20, 10, Color.red);
		JPanel jpContent = new JPanel();
		ImagePanel ipPanel = new ImagePanel(jpContent, codeBase());
		assertSame(jpContent, ipPanel.getParent());

		ipPanel.loadImage("pictures", "wide.png");
		BufferedImage biScreen = paint(ipPanel, 40, 40);
		// Twice the size, 40x20, centred; the bands above and below take the background colour.
		assertEquals(Color.black.getRGB(), biScreen.getRGB(20, 5));
		// Centring the 40x20 picture in a 40x40 panel leaves (40-20)/2 = 10 rows above, so the
		// image covers rows 10 to 29. Rows 11 and 28 fall inside it, and rows 5 and 34 fall
		// outside it.
		assertEquals(Color.red.getRGB(), biScreen.getRGB(1, 11));
		assertEquals(Color.red.getRGB(), biScreen.getRGB(38, 28));
		assertEquals(Color.black.getRGB(), biScreen.getRGB(20, 34));

		// The loaded image gives way to a plain one of the given red, green and blue values, and
		// 0, 255, 0 equals Color.green.
		ipPanel.createImage(0, 255, 0);
		assertEquals(Color.green.getRGB(), paint(ipPanel, 40, 40).getRGB(20, 20));
	}

	@Test
	public void logoPanelShowsTheProgramLogoThenTheInstitutionLogo() throws IOException
	{
		writePng("images/tutorlogo.png", 30, 30, Color.blue);
		writePng("images/school.png", 30, 30, Color.orange);
		// This field is static and carries over between tests, so each test sets it before
		// building a LogoPanel. The name differs in case from the school.png file written above,
		// and the orange logo is still expected.
		LogoPanel.sInstitutionLogo = "School.png";
		LogoPanel lpLogo = new LogoPanel(new JPanel(), codeBase(), "Tutor");
		lpLogo.loadImages();
		assertEquals(Color.blue.getRGB(), paint(lpLogo, 60, 60).getRGB(30, 30));

		// true means another logo follows, here the institution's.
		assertTrue(lpLogo.nextLogo());
		assertEquals(Color.orange.getRGB(), paint(lpLogo, 60, 60).getRGB(30, 30));
	}

	@Test
	public void withoutTheProgramsOwnImageThePlainOneIsShown() throws IOException
	{
		writePng("pictures/keys.png", 30, 30, Color.red);
		ImagePanel ipPanel = new ImagePanel(new JPanel(), codeBase());
		// The folder holds no image for this program name, so the expected result is the plain
		// keys.png.
		ipPanel.sProgramName = "Tutor";
		ipPanel.loadImage("pictures", "keys.png");
		assertEquals(Color.red.getRGB(), paint(ipPanel, 60, 60).getRGB(30, 30));

		writePng("images/logo.png", 30, 30, Color.blue);
		// The test's folder is fresh, so it holds neither a tutorlogo.png nor an institution logo,
		// and images/logo.png is the one expected.
		LogoPanel.sInstitutionLogo = null;
		LogoPanel lpLogo = new LogoPanel(new JPanel(), codeBase(), "Tutor");
		lpLogo.loadImages();
		assertEquals(Color.blue.getRGB(), paint(lpLogo, 60, 60).getRGB(30, 30));
	}

	@Test
	public void logoPanelWithoutALogoDrawsItsText()
	{
		LogoPanel.sInstitutionLogo = null;
		LogoPanel lpLogo = new LogoPanel(new JPanel(), codeBase(), "Tutor");
		lpLogo.loadImages();
		assertFalse(lpLogo.nextLogo());

		// A large panel gives the text room. The background is white and black is the drawing
		// colour, so more than 100 black pixels counts as text drawn.
		BufferedImage biScreen = paint(lpLogo, 600, 450);
		int iInk = 0;
		for (int iX = 0; iX < 600; iX++)
			for (int iY = 0; iY < 450; iY++)
				if (biScreen.getRGB(iX, iY) == Color.black.getRGB())
					iInk++;
		assertTrue("text drawn", iInk > 100);
	}
}
