/*
 * Shows JavaHelp topics on a thread of their own. createHelpBroker must run first: it stores the
 * program name and URL-encoded icon location, loads the help set into mainHS through the given
 * class loader, and builds the shared broker mainHB. Failures there are logged to TQDebug.TQLogger
 * and shown in an error dialog. Each TQHelp instance shows one help ID when run. With a parent
 * window it builds a fresh broker bound to that window and sets the help window's icon; without
 * one it reuses mainHB. Display errors are logged, not thrown.
 */
package tq.utils;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;

import javax.help.BadIDException;
import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JFrame;

public class TQHelp extends Thread
{
	// private variables
	private Window wParent;
	private String sHelpID;

	public static HelpSet mainHS = null;
	public static HelpBroker mainHB = null;

    private static String sHelpsetProgram = null;
    /**
     * Held URL-encoded, because run parses it directly as a URL.
     */
    private static String sHelpsetIcon = null;

	// constructors & destructors
	////////////////////////
	public TQHelp( Window wParent, String sHelpID )
	////////////////////////
	{
		this.wParent = wParent;
		this.sHelpID = sHelpID;
	} // TQHelp constructor

	////////////////////////
	public void run()
	////////////////////////
	{
		try
		{
			if ( wParent != null )
			{
				// Create a help broker associated with this frame
				DefaultHelpBroker hb = new DefaultHelpBroker();
		    	// Reads mainHS, so createHelpBroker must already have loaded it.
		    	hb.setHelpSet( mainHS );

				// Set the broker's parent frame to this panel's parent frame.
		    	hb.setActivationWindow(wParent);

				// Select the requested help topic and show it
		    	hb.setCurrentID( sHelpID );

		    	hb.setDisplayed( true );

				// Icon
				try
			    {
	            	// A help window that is not a JFrame, or an unparsable icon URL, throws into
	            	// the catch below and leaves the default icon.
	            	Window wHelp = hb.getWindowPresentation().getHelpWindow();
					URL urlIconName = new URL ( sHelpsetIcon );
					Image iIcon = Toolkit.getDefaultToolkit().createImage ( urlIconName );
					if ( iIcon != null )
					{
						((JFrame) wHelp).setIconImage ( iIcon );
					}
				}
		    	catch (Exception e1)
			    {
		    		// Frame stays in default mode if this bombs out
			    }
			} // if
			else
			{
				// If mainHB was never built, the resulting exception falls into the generic catch
				// below and is logged.
				mainHB.setCurrentID( sHelpID );
				mainHB.setDisplayed( true );
			}
	    }
		catch ( BadIDException ex )
		{
	    	// Raised when the ID is not in the help set's map.
	    	TQDebug.TQLogger.severe(
				"Help ID missing:"+sHelpID );
	    }
	    catch ( Exception ex )
		{
	    	TQDebug.TQLogger.severe(
				"Could not show Help ID: " + sHelpID + " due to exception:");
	    		TQDebug.printStackTrace( ex );
		} // try
	} // run method

	////////////////////////
	public static void createHelpBroker( ClassLoader clLoader, String sHelpsetName, String sHelpsetProgram,  String sHelpsetIcon )
	////////////////////////
	{
		try
		{
			TQHelp.sHelpsetProgram = sHelpsetProgram;
			TQHelp.sHelpsetIcon = UnixNames.URLEncode(sHelpsetIcon);
		    URL urlHelpFile = HelpSet.findHelpSet( clLoader, sHelpsetName );
		    mainHS = new HelpSet( clLoader, urlHelpFile );
		}
		catch ( NoClassDefFoundError e )
		{
			TQDebug.TQLogger.severe( "Help class initialization error!" );
			TQDebug.TQLogger.severe(
				"A possible cause is that the help files, jh.jar, jhall.jar, jhbasic.jar, jsearch.jar or "+
				sHelpsetName+".jar are not installed or there is an error in the classpath." );
			TQDebug.printStackTrace( e );
		}
		catch ( ExceptionInInitializerError e )
		{
			TQDebug.TQLogger.severe( "Help initialization error for "+sHelpsetName+".jar" );
			TQDebug.printStackTrace( e );
		}
		catch ( Exception e )
		{
			TQDebug.TQLogger.info( "Help file " + sHelpsetName + ".jar not found." );
			TQDebug.printStackTrace( e );
		}

		// A broker is built only from a loaded help set; otherwise mainHB is left unchanged.
		if ( mainHS != null )
	    {
			//This line creates a new HelpBroker
			try
			{
				mainHB = mainHS.createHelpBroker();
			}
			catch ( Exception e )
			{
				TQDebug.printStackTrace( e );
			} // try
	    } // if

		// The two messages tell apart a missing help set and a help set whose broker could not be
		// made.
		if ( mainHS == null )
	    {
	    	TQDebug.TQLogger.warning( "Unable to create Help Set." );
			TQOptionPane.showError( RES.s("No program help file"), sHelpsetProgram );
	    } // if
		else
		{
			if  ( mainHB == null )
			{
	    		TQDebug.TQLogger.warning( "Unable to create Help Broker." );
				TQOptionPane.showError( RES.s("No program help manager"), sHelpsetProgram );
	    	}
	   	} // if
	} // createHelpBroker method
} // TQHelp
