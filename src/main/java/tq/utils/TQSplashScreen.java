package tq.utils;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
	Splash screen showing an image with a status line and an
	optional button.
	<p>Adds functionality to manipulate the
	position and size of the splash screen.
*/
public class TQSplashScreen extends JFrame
{
	/**
	 * Stays null when startup never ran, so setSze checks it before use; the status line gets no
	 * such check.
	 */
	JLabel m_imageViewer;
	JLabel m_StatusLine;			// Text line under image
	JButton m_Button = null;		// Button

	Window m_window;				// Service window
	JFrame m_frame; 				// Service frame

	boolean m_IsApplet = false;		// Application or Applet?
	JApplet m_Applet;				// Only Applets

	public static int LandF = 0;						// Index for Look And Feels
	public static UIManager.LookAndFeelInfo[] LandFInfo;
	public static String[] lafVect;						// Array for L and F
	public static String[] lafTextVect;					// Array for L and F Names

	/**
		Returns true, if lafStr is an available look and feel
		class name that is supported on this platform.

		@param lafStr is the look and feel name to be tested
	*/
	public static boolean isAvailableLookAndFeel(String lafStr)
	{
		 try			// for classnotfound
		 {
			 // Any failure here (class not found, no public no-arg constructor, or not a
			 // LookAndFeel) is caught below and reported as not available.
			 Class LnFClass = Class.forName(lafStr);
			 LookAndFeel newLAF = (LookAndFeel)(LnFClass.newInstance());
			 return newLAF.isSupportedLookAndFeel();
		 }
		 catch (Exception e)
		 {
			 return false;
		 }
	}
	/**
		Register of look and feels (once), then set the default
	*/
	private void SetDefLandF(boolean IsApplet, JFrame Parent, JApplet Applet)
	{
		try
		{
			// Rebuilds the shared static tables on every call, so all splash screens see the most
			// recent list.
			LandFInfo = UIManager.getInstalledLookAndFeels(); // Once!
			lafVect = new String[LandFInfo.length];
			lafTextVect = new String[LandFInfo.length];
			LandF = 0;

			String s = UIManager.getLookAndFeel().getName(); 
			for ( int i=0; i < LandFInfo.length; i++)
			{ 
				lafVect[i] = LandFInfo[i].getClassName ();
				lafTextVect[i] = LandFInfo[i].getName ();
				// Picks the index of the look and feel already in use, matched by display name; it
				// stays 0 when nothing matches.
				if (s.compareTo(lafTextVect[i]) == 0) LandF = i;
			}
			/**
			 For windows start,  we always want the windows
			 look and feel
			*/
			s = System.getProperty("os.name");
			// Matches "indow" and tests for a position above 0, so a name that begins with
			// "Windows" would give 0 and not match.
			if (s.indexOf("indow")>0)
			{
				for ( int i=0; i < LandFInfo.length; i++)
				{ 
					if (lafTextVect[i].indexOf("indow")>0)
					{
						LandF = i;
						break;
					}
				}
	 
			} // end of default L&F

			// The chosen class is instantiated and checked first, so an unsupported look and feel
			// is never installed.
			if (isAvailableLookAndFeel( lafVect[LandF] ) )
			{
				try
				{
					 UIManager.setLookAndFeel( lafVect[LandF] );
					 // Repaints the applet tree when running as an applet and the service frame
					 // otherwise.
					 if (IsApplet)
						SwingUtilities.updateComponentTreeUI(Applet);
					 else
						SwingUtilities.updateComponentTreeUI(Parent);

				}
				catch ( java.lang.Exception e ){}
			}
		 }
		 catch (Exception e)
		 {
			 // Any failure in building the tables only gets logged, and the current look and feel
			 // is left in place.
			 TQDebug.printStackTrace(e);
		 }
	}

	/**
		@param gifFile gif file name as a URL string
		@param imageHeight height of image (center location)
		@param imageWidth width of image (center location)
		@param button optional button, may be null

		@return splash screen (implied construction)
	*/
	public static TQSplashScreen doshow(String gifFile, int imageHeight, int imageWidth, JButton button)
	{
		// When the string is not a valid URL, the constructor throws and names it.
		TQSplashScreen gvw = new TQSplashScreen(gifFile, button);
		gvw.centerAndSetVisible(imageHeight, imageWidth);
		return gvw;
	}
	/**
		@param gifImage image to show
		@param imageHeight height of image (center location)
		@param imageWidth width of image (center location)
		@param button optional button, may be null

		@return splash screen (implied construction)
	*/
	public static TQSplashScreen doshow(Image gifImage, int imageHeight, int imageWidth, JButton button)
	{
		TQSplashScreen gvw = new TQSplashScreen(gifImage, button);
		gvw.centerAndSetVisible(imageHeight, imageWidth);
		return gvw;
	}

	/**
		@param gvw splash screen (that is visible)
	*/
	public static void dohide(TQSplashScreen gvw)
	{
		// Hiding the service frame hides the splash window it owns; then both are released.
		gvw.m_frame.setVisible(false);
		gvw.removeNify();
	}
	/**
		@return label  (that is visible)
	*/
	public static JLabel getJLabel(TQSplashScreen gwv) { return gwv.m_StatusLine; }

	/**
		Construct the splash screen giving an image.

		@param gifImage image to show
	*/
	public TQSplashScreen(Image gifImage, JButton button)
	{
		startup(gifImage, button);
	}

	/**
		Construct the splash screen.


		@param applet with this image
		@param gifFileName the image to show
	*/
	public TQSplashScreen(JApplet applet, String gifFileName, JButton button)
	{
		// Resolves the name relative to the applet's code base; the flags are set before startup
		// so the look and feel code can use them.
		Image gifImage = applet.getImage(applet.getCodeBase(), gifFileName);
		m_IsApplet = true;
		m_Applet = applet;
		startup(gifImage, button);
	}
	/**
		Construct the splash screen from a string representing a URL.

		@param gifFileName file to show
	*/
	public TQSplashScreen(String gifFileName, JButton button)
	{
		try
		{
			URL urlLogoName = new java.net.URL(gifFileName);
			Image gifImage = Toolkit.getDefaultToolkit().createImage(urlLogoName);
			startup(gifImage, button);
		}
		catch (java.net.MalformedURLException e)
		{
			// Not a valid URL: there is nothing to show.
			throw new RuntimeException("Splash image name is not a URL: " + gifFileName, e);
		}
	}

	/**
		Translates the window and centers it.

		@param imageHeight the image height, for window dimension
		@param imageWidth the image width, for window dimension
	*/
	public void centerAndSetVisible(int imageHeight, int imageWidth)
	{
		Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();
		// Places the top-left corner so that the image is centered, e.g. screen 1024x768 and image
		// 450x450 gives (287, 159).
		int x = (sd.width  - imageWidth) /2;
		int y = (sd.height - imageHeight)/2;
		this.setLoc(x, y);
		this.setSze(new Dimension(imageWidth, imageHeight));
		this.setVis(true);
	}

	/**
		Sets the frame and window sizes, does not rescale the image
	*/
	public void setSze(Dimension d)
	{
		m_frame.setSize(d);
		m_window.setSize(d);

		// The bottom 40 pixels are a strip for the status text and the button; the image label
		// takes the rest.
		Dimension da = new Dimension(d.width, d.height - 40);
		// The status text gets the width less 95 (5 of margin plus the 90-pixel button), e.g. 450
		// wide gives 355.
		Dimension dt = new Dimension(d.width - 95, 40);
		Dimension db = new Dimension(90, 40);

		// With no layout manager, the absolute bounds below are all that place the components.
		m_window.setLayout(null);

		if (m_imageViewer != null)
		{
			m_imageViewer.setSize(da);
			m_imageViewer.setLocation(0, 0);
		}
		m_StatusLine.setSize(dt);
		m_StatusLine.setLocation(5, d.height - 40);

		if (m_Button != null)
		{
			m_Button.setSize(db);
			m_Button.setLocation(d.width - 90, d.height - 40);
		}

	}

	/**
		Sets the frame and window at (x,y) location, which is
		the left top corner of the window.
	*/

	public void setLoc(int x, int y)
	{
		m_frame.setLocation(x, y);
		m_window.setLocation(x, y);
	}

	/**
		Set frame and window visibility
	*/
	public void setVis(boolean newValue)
	{
		m_frame.setVisible(newValue);
		m_window.setVisible(newValue);
	}

	/**
		Bring the splash screen to the front
	*/
	public void toTop() { m_window.toFront(); }


	/**
		Private start up of the splash screen.
	*/
	private void startup(Image gifImage, JButton button)
	{
		m_frame = new JFrame();
		// addNotify creates the native peers at once, so the window can be sized and shown without
		// packing.
		m_frame.addNotify();
		m_window = new Window(m_frame);
		m_window.addNotify();

		m_imageViewer = new JLabel(new ImageIcon(gifImage,"Example Software"));
		m_window.add(m_imageViewer);

		m_StatusLine = new JLabel();
		m_window.add(m_StatusLine);

		if (button != null)
		{
			m_Button = button;
			m_Button.setEnabled(true);
			m_Button.setVisible(true);
			m_window.add(button);
			// The look and feel is only set when a button was given.
			SetDefLandF(m_IsApplet, m_frame, m_Applet); 
		}
	}

	/**
		The service frame that owns the splash window.
		<I><B>Do not call setVisible() on this!</B></I>
	*/
	public JFrame getTheFrame() { return m_frame; }

	/**
		Returns the cancel button, or null if none was given
	*/
	public JButton getCancelButton()
	{
		return m_Button; 
	}


	/*
		Dispose all
	*/
	public void removeNify()
	{
		// Releases the native peers of the window first, then those of the frame that owns it.
		m_window.removeNotify();
		m_frame.removeNotify();
	}

	/*
		Load the status line.
	*/
	public void setStatusLine(String s)
	{
		m_StatusLine.setText(s);
	}

	/*
		For testing
	*/
	public static void main(String[] args)
	{
		JButton b = new JButton("Cancel");
		TQSplashScreen ps = doshow("file:test.gif", 450, 450, b);

		// Stress test that updates the status line many times in a row.
		for (long i = 0; i< 1000000; i++)
		{
			Rectangle r = ps.m_StatusLine.getBounds();
			ps.m_StatusLine.setText("text "+Long.toString(i));
			r = ps.m_StatusLine.getBounds();
		}
	}
}
