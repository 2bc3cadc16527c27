package tq.utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JPanel;

/**
 * A ImagePanel to display a image and handle the placement including
 * maintaining the aspect ratio if required.
 *
 */
public class ImagePanel extends ClientBasePanel
{

	/**
	 * Shared by every panel. The first panel built sets it to black only if it is still null, so a
	 * colour set beforehand is kept.
	 */
	public static java.awt.Color			cBackground;

	protected String						sCodeBase;

	/**
	 * Indicates that the loaded image should maintain its aspect ratio.
	 */
	private boolean							bMaintainAspectRatio = true;

	/**
	 * Set to the name of the current program to prefix the loaded file name
	 * with the lower case program name, otherwise it can be null to load the
	 * plain file name.
	 */
	public String							sProgramName;

	/**
	 * Set to the image that is currently loaded, or null if either there
	 * is nothing loaded yet or the load has failed.
	 */
	protected Image							iCurrentImage;

	protected javax.swing.JPanel			contentPanel;
	private java.awt.BorderLayout			borderLayout = new BorderLayout();

	/**
	 * Instantiate the image panel.
	 * @param contentPanel Set to the parent panel to which this panel will be added.
	 * @param sCodeBase Set to the name of the directory from which images may be loaded.
	 */
	public ImagePanel(javax.swing.JPanel contentPanel, String sCodeBase)
	{
		this.contentPanel = contentPanel;
		this.sCodeBase = sCodeBase;

		// Add the control to the parent.
		if (contentPanel != null)
			contentPanel.add(this);

		setLayout(borderLayout);

		if (cBackground == null)
			cBackground = java.awt.Color.black;
	}

	/**
	 * Lets the paint routine known if the aspect ratio of the loaded image should be maintained.
	 * @param bMaintainAspectRatio Set to true to maintain the image aspect ratio, false to
	 * load the image to the current size of the panel. Default is true.
	 * @see #loadImage
	 */
	public void setAspectRatio(boolean bMaintainAspectRatio)
	{
		this.bMaintainAspectRatio = bMaintainAspectRatio;
	}

	/**
	 * Loads an image from the specified location and waits for it to finish loading.
	 * @param sImageSubDirectory Set to the relative subdirectory from code base
	 * from which to load the gif.
	 * @param sImageName Set to the name of the gif to be loaded.
	 * @see tq.utils.ImagePanel#setAspectRatio
	 */
	public void loadImage(String sImageSubDirectory, String sImageName)
	{
		// The toolkit loads images asynchronously; the tracker lets this method block until
		// loading ends so the width check below sees final dimensions.
		MediaTracker mtWatcher = new MediaTracker(this);
		try
		{
			URL urlLogoName;

			// If a program name is specified, prefix it to the image name, otherwise
			// load the plain name.
			if (sProgramName != null)
				urlLogoName = new URL(tq.utils.UnixNames.localString(sCodeBase + sImageSubDirectory + "/" + sProgramName.toLowerCase() + sImageName));
			else
				urlLogoName = new URL(tq.utils.UnixNames.localString(sCodeBase + sImageSubDirectory + "/" + sImageName));

			// With a program name, the prefixed file is tried first and the plain name is the
			// fallback, e.g. program "Tq" and "logo.gif" tries "tqlogo.gif" then "logo.gif".
			try
			{
				// createImage does not throw for a missing file, so opening it finds that first.
				urlLogoName.openStream().close();
				iCurrentImage = Toolkit.getDefaultToolkit().createImage(urlLogoName);
			}
			catch (Exception e)
			{
				// Unable to load.
				iCurrentImage = null;
				// The fallback URL is not probed; if it is missing too, that only shows after
				// waiting, as a width of -1.
				if (sProgramName != null)
					urlLogoName = new URL(tq.utils.UnixNames.localString(sCodeBase + sImageSubDirectory + "/" + sImageName));
				else
				{
					// Loading the image has entirely failed.
					tq.utils.TQDebug.LogLine("Error loading ImagePanel image.");
					urlLogoName = null;
				}
			}

			// Try to load anything.
			if ((iCurrentImage == null) && (urlLogoName != null))
				iCurrentImage = Toolkit.getDefaultToolkit().createImage(urlLogoName);

			// If been loaded, wait for it to finish.
			if (iCurrentImage != null)
			{
				// Waits for the image to load, and an interrupt discards it. A width of -1
				// afterwards means the load failed, so the image is dropped and paint falls back
				// to noImageHandler.
				mtWatcher.addImage(iCurrentImage, 0);
				mtWatcher.waitForID(0); // May throw interrupted exception

				// Not valid.
				if (-1 == iCurrentImage.getWidth(null))
				{
					// Ensure that the image is thrown away and set the null
					// so that it's not displayed.
					iCurrentImage = null;
					tq.utils.TQDebug.LogLine("Bad ImagePanel image " + urlLogoName.toString());
				}
			}
		}
		catch (InterruptedException le) // mtWatcher.waitForId
		{
			tq.utils.TQDebug.LogLine("Error loading logo image.");
			iCurrentImage = null;
		}
		catch (java.net.MalformedURLException e) // Constructing URL
		{
			tq.utils.TQDebug.printStackTrace(e);
			iCurrentImage = null;
		}

		// Before the panel is displayable, getGraphics returns null and this draws nothing; the
		// image then appears on the next normal paint.
		redraw();
	}

	/**
	 * Creates a rgb image of the specified colour and sets it to be the current image.
	 * @param iImageRed Set to the red component (0-255) of the new image.
	 * @param iImageGreen Set to the greeen component (0-255) of the new image.
	 * @param iImageBlue Set to the blue component (0-255) of the new image.
	 * @param iAlpha Set to the alpha component (0-255) of the new image.
	 */
	public void createImage(int iImageRed, int iImageGreen, int iImageBlue, int iAlpha)
	{
		// Fixed 100x100 size, since paint scales it to the panel. This does not redraw, so the
		// colour shows on the next paint.
		iCurrentImage = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);

		Graphics gImage = iCurrentImage.getGraphics();
		Color cImageColour = new Color(iImageRed, iImageGreen, iImageBlue, iAlpha);
		gImage.setColor(cImageColour);

		gImage.fillRect(0, 0, 100, 100);
		gImage.dispose();
	}

	/**
	 * Overload that allows you to set the current image using rgb values without having
	 * to specify the alpha component.
	 * @param iImageRed Set to the red component (0-255) of the new image.
	 * @param iImageGreen Set to the greeen component (0-255) of the new image.
	 * @param iImageBlue Set to the blue component (0-255) of the new image.
	 */
	public void createImage(int iImageRed, int iImageGreen, int iImageBlue)
	{
		createImage(iImageRed, iImageGreen, iImageBlue, 255);
	}

	/**
	 * Removes the image panel from its parent. This must be called before the
	 * component disappears.
	 */
	public void dispose()
	{
		if (contentPanel != null)
			contentPanel.remove(this);
	}

	/**
	 * Initiate a redraw of the control.
	 */
	public void redraw()
	{
		// Paints at once on the calling thread instead of queuing a repaint; a null context means
		// the panel cannot be drawn yet.
		Graphics g = getGraphics();
		if (g != null)
		{
			paint(g);
			g.dispose();
		}
	}

	/**
	 * Update is not special, simply calls paint.
	 * @param g The graphics context in which the drawing should be done.
	 */
	public void update(Graphics g)
	{
		// Does not clear the background first; paint fills only the unused bars around the image.
		paint(g);
	}

	/**
	 * This can be overridden to draw anything when no image is
	 * displayed.
	 * @param g The graphics context in which the drawing should be done.
	 */
	public void noImageHandler(Graphics g)
	{
		// By default, do nothing.
	}

	/**
	 * Paints the image on the control, using the maintainAspectRation if required.
	 * @param g The graphics context in which the drawing should be done.
	 */
	public void paint(Graphics g)
	{
		if (iCurrentImage != null)
		{
			// Deduce what the maximum scale can be that will fit on screen.
			float fPanelWidth = getWidth();
			float fPanelHeight = getHeight();
			// A panel of zero height gives an infinite or NaN ratio here.
			float fPanelRatio = fPanelWidth / fPanelHeight;

			float fImageWidth = iCurrentImage.getWidth(null);
			float fImageHeight = iCurrentImage.getHeight(null);
			float fImageRatio = fImageWidth / fImageHeight;

			float fScaleFactor;

			// Avoid integer division.
			if (fPanelRatio > fImageRatio)
			{
				fScaleFactor = fPanelHeight;
				fScaleFactor /= fImageHeight;
			}
			else
			{
				fScaleFactor = fPanelWidth;
				fScaleFactor /= fImageWidth;
			}

			int iDrawHeight = (int)(fImageHeight * fScaleFactor);
			int iDrawWidth = (int)(fImageWidth * fScaleFactor);
			int iXOffset = ((int)fPanelWidth - iDrawWidth) / 2;
			int iYOffset = ((int)fPanelHeight - iDrawHeight) / 2;

			// A zero-sized panel gives a zero scale, and then nothing is drawn in either mode.
			if (0.0f != fScaleFactor)
			{
				// Check if need to keep the same aspect ratio.
				if (bMaintainAspectRatio)
				{
					// Clear unused bits on the sides.
					g.setColor(cBackground);

					// Only one axis has spare space, so the other offset is 0 and only that pair
					// of bars is filled.
					if (iXOffset != 0)
					{
						g.fillRect(0, 0, iXOffset, getHeight());
						g.fillRect(iXOffset + iDrawWidth, 0, iXOffset, getHeight());
					}
					else
					{
						g.fillRect(0, 0, getWidth(), iYOffset);
						g.fillRect(0, iYOffset + iDrawHeight, getWidth(), iYOffset);
					}

					// Draw the image to fit.
					g.drawImage(iCurrentImage, iXOffset, iYOffset, iDrawWidth, iDrawHeight, null);
				}
				else
					g.drawImage(iCurrentImage, 0, 0, getWidth(), getHeight(), null);
			}
		}
		else
			noImageHandler(g);
	}

}
