package tq.utils;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JPanel;

/*************************************************************************************
*                                                                                    *
*   This is a component which produces an introductory screen.                       *
*   A second image can follow the logo if required.                                  *
*   Basically, that second image has always been used for institution logos.         *
*                                                                                    *
*   It is extended from ImagePanel as much of the code is reused.                    *
*                                                                                    *
*************************************************************************************/

/**
This is the main picture that is displayed at the start of the program.
<p>
The main image of the program is typically the company logo.
It is possible to include another "logo" image, typically an "Institution" logo,
that can be shown after the main one.
<p>
@see ImagePanel
*/

public class LogoPanel extends ImagePanel
{
	/**
	 * Units are milliseconds.
	 */
	public static final int DEFAULT_LOGO_TIME=3000;	// three seconds
	private Image iLogoImage;
	private Image iInstitutionImage;
	
	// control parameters
	public static String sInstitutionLogo=null;
	/**
	 * Units are milliseconds. This class never reads it.
	 */
	public static int iInstitutionTime; // ms for 2nd image to stay up

	
	
	/**
	Constructor for the LogoPanel.  Very straightforward.
	@param spContentPanel JPanel in which we build this whole mess.
	@param sCodeBase where we pick up the images for this tutor
	@param sProgramName The Tutor name; picks up images from this file.  If not found goes to generic
	if you could not find the image w/ <name>logo.png, searches for generic logo.png
	*/
	public LogoPanel(JPanel spContentPanel, String sCodeBase, String sProgramName)
	  {
  	super(spContentPanel,sCodeBase);
    this.sProgramName=sProgramName;
    return;
  	}
 
 /**
 Load both images for this program, the logo and the institutional image.
 Either image may fail to load; it is then left null.
 */
 public void loadImages()
   {
   MediaTracker  mtWatcher=new MediaTracker(this);
   URL urlLogoName;
   try
     {
     // first we look for the specific image for that Tutor
     if (sProgramName != null)
      urlLogoName = new URL(UnixNames.localString(sCodeBase+"images/"+sProgramName.toLowerCase()+"logo.png"));
     else
      urlLogoName = new URL(UnixNames.localString(sCodeBase+"images/logo.png"));
     // try to pick it up, but if we fail, default to  our one
     try {
      // createImage does not throw for a missing file, so opening it finds that first.
      urlLogoName.openStream().close();
      iLogoImage = Toolkit.getDefaultToolkit().createImage(urlLogoName);
     }
     catch (Exception ex) {iLogoImage = null;
      // Only a program-specific logo has a fallback. If the generic logo is the one that fails,
      // the URL is dropped and no logo is shown.
      if (sProgramName != null)
              urlLogoName = new URL(UnixNames.localString(sCodeBase+"images/"+"logo.png"));
      else {
           TQDebug.LogLine("Error loading logo image.");
           urlLogoName = null;
      }
     }
    
 // The fallback URL is not probed with openStream, so a missing generic logo is caught only by the
 // width check below.
 if (iLogoImage == null && urlLogoName != null) iLogoImage = Toolkit.getDefaultToolkit().createImage(urlLogoName);

	if (null!=iLogoImage)
	  {
		// wait until the image is fully loaded before checking it
		mtWatcher.addImage(iLogoImage,0);
    // Blocks until the image has loaded or failed. getWidth is not final before this.
    mtWatcher.waitForID(0);
		// A width of -1 after waiting means the load errored.
		if ((-1)==iLogoImage.getWidth(null))  		// check for error
			{
      iLogoImage=null;
			// urlLogoName cannot be null here, because iLogoImage is only non-null when a URL was
			// used to create it.
			TQDebug.LogLine("Bad iLogoImage "+urlLogoName.toString());
			}
    }
   }
  catch (InterruptedException le) { TQDebug.LogLine("Error loading logo image."); iLogoImage=null;}
  catch (MalformedURLException e) {TQDebug.printStackTrace(e); iLogoImage=null;};
	iCurrentImage=iLogoImage;
  
	try
	{
	// This step is skipped when no institution logo is configured, and iInstitutionImage then
	// keeps its previous value.
	if (sInstitutionLogo!=null)
		{
		// Lower-cased so a configured name in any case maps to one file name.
		URL urlInstitutionName=new URL(sCodeBase+"images/"+sInstitutionLogo.toLowerCase());
		iInstitutionImage=Toolkit.getDefaultToolkit().createImage(urlInstitutionName);
		mtWatcher.addImage(iInstitutionImage,1);
		mtWatcher.waitForID(1);
		if ((-1)==iInstitutionImage.getWidth(null))  		// check for error
			{
			iInstitutionImage=null;
			TQDebug.LogLine("Bad iInstitutionImage "+urlInstitutionName.toString());
			}
		}
	}
	catch (InterruptedException le) { TQDebug.LogLine("Error loading image "+sInstitutionLogo);
									  iInstitutionImage=null;
									  }
	catch (MalformedURLException e) { TQDebug.printStackTrace(e);
								      iInstitutionImage=null;
									  }; 

  redraw(); 
  }

  public void firstLogo()
    {
    iCurrentImage=iLogoImage;
    redraw();
    }
  
  /**
   * Returns false and leaves the current image unchanged when there is no institution image, so
   * the caller can tell that the logo is the last one.
   */
  public boolean nextLogo()
    {
    if (iInstitutionImage==null) return false;
    iCurrentImage=iInstitutionImage;
    redraw();
    return true;
    }
    
  /* ------------------------------------------------------------------ */
  
  public void noImageHandler(Graphics g)
  	{
  	// big title line, then a smaller copyright line
  	Font currentFont=g.getFont();
  	// Sizes are in points and are derived from the current font, so the face and style carry over.
  	Font bigFont=currentFont.deriveFont(36.0f);
  	Font smallFont=currentFont.deriveFont(16.0f);
  	g.setFont(bigFont);
  	g.drawString(RES.s("Typequick v11.2.1"),200,240);
  	g.setFont(smallFont);
  	g.drawString(RES.s("Copyright Typequick P/L"),50,400);
  	}
    
}
