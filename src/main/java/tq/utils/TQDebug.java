package tq.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

/**
 * Static logging switchboard: configuration, the shared logger, and two accumulators of partial
 * lines.
 */
public class TQDebug 
{
	// public attributes
	public static boolean 			bLogging 				= false;
	public static Level				m_Level					= Level.OFF;
	public static Logger			TQLogger				= null;

	/**
	 * Target codes compared by value against m_nDebugTarget.
	 */
	public static int 				FILE_AND_WINDOW_TARGET 	= 0;
	public static int 				WINDOW_ONLY_TARGET 		= 1;
	public static int 				FILE_ONLY_TARGET 		= 2;

	public static int 				m_nDebugTarget 			= WINDOW_ONLY_TARGET;

	// private attributes
	private static String			sVLogPiece				= null;
	private static String			sLogPiece				= null;

    /**
     * Line limit for the debug window; -1 means no limit.
     */
    public static int               sm_nMaxWindowLineCount  = -1;



	/**
	** Initialise this class. Config file variable supports removing need to use config file
	** to configure debugging
	*/
	public static void loadStatus(  ConfigFile cfFile, String fp_stLogFileDirectory, String sAppName )
	{
		// Without a config file only a named logger is ensured; no level, target or handler is
		// set.
		if ( cfFile == null )
		{
			if ( TQLogger == null )
			{
				TQLogger = Logger.getLogger( sAppName );
			}
			return;
		}

		cfFile.openFile();

		String sLoggingState = cfFile.getString( "debug.logging" );
		String sLevel        = cfFile.getString( "debug.level" );
		String sDebugTarget  = cfFile.getString( "debug.target" );
		String sDebugFormat  = cfFile.getString( "debug.format" );
		boolean bBriefFormat = false;
		String sPackage      = cfFile.getString( "debug.package" );
		String sSource       = cfFile.getString( "debug.source" );
		String sDebugOutputBuffered  = cfFile.getString( "debug.buffered" );
        String sMaxWindowLineCount   = cfFile.getString( "debug.MaxWindowLineCount" );

		boolean bBufferedLogOutput = false;
		String stWarning = null;
		ArrayList packageFilterList = null;

		cfFile.closeFile();

		// Logging needs JVM support, a "true" debug.logging value, and either no debug.source or
		// one naming this application.
		bLogging 	= ( JVM.bSupportsLogging && Boolean.valueOf( sLoggingState ) && ( sSource == null || sSource.equalsIgnoreCase( sAppName ) ) );

		// Handlers are attached only on the first successful setup; a later call with a logger
		// already present changes bLogging but adds no handlers.
		if (bLogging && TQLogger == null)
		{
			// generate list of packages to filter derived from sPackage which is semicolon separated list
			if ( sPackage != null && sPackage.length() != 0 )
			{
				// Package names are lower-cased for the filter, e.g. "Tq.Net;tq.ui" becomes
				// ["tq.net", "tq.ui"].
				String[] packageList = sPackage.split(";");
				packageFilterList = new ArrayList( packageList.length );
				for (int i=0; i < packageList.length; i++)
				{
					packageFilterList.add(packageList[i].toLowerCase());
				}
			}

			bBufferedLogOutput = Boolean.valueOf( sDebugOutputBuffered );

			// set the logging level from sLevel
			try
			{
				// A missing or unparseable level falls back to ALL rather than disabling output.
				m_Level = Level.parse( sLevel );

			}
			catch ( NullPointerException e )
			{
				m_Level = Level.ALL;
			}
			catch ( IllegalArgumentException e )
			{
				m_Level = Level.ALL;
			}

			// without a log file directory only the window can be used
			if ( sDebugTarget == null || fp_stLogFileDirectory == null || fp_stLogFileDirectory.length() == 0 )
			{
				m_nDebugTarget = WINDOW_ONLY_TARGET;
			}
			else
			{
				if ( sDebugTarget.equalsIgnoreCase( "both" ) )
				{
					m_nDebugTarget = FILE_AND_WINDOW_TARGET;
				}
				else if ( sDebugTarget.equalsIgnoreCase( "window" ) )
				{
					m_nDebugTarget = WINDOW_ONLY_TARGET ;
				}
				else if ( sDebugTarget.equalsIgnoreCase( "file" ) )
				{
					m_nDebugTarget = FILE_ONLY_TARGET;
				}
				else
				{
					m_nDebugTarget = WINDOW_ONLY_TARGET;
				}
			}

			TQLogger = Logger.getLogger( sAppName );

			try
			{
				// Throws SecurityException if we may not control the logging configuration
				LogManager.getLogManager().checkAccess();

				// set the level for the logger to display
				TQLogger.setLevel( m_Level );

				// file details
				if ( FILE_AND_WINDOW_TARGET == m_nDebugTarget || FILE_ONLY_TARGET == m_nDebugTarget )
				{
					try
					{
						if ( sDebugFormat != null )
						{
							if ( sDebugFormat.equalsIgnoreCase( "brief" ) )
							{
								bBriefFormat = true;
							}
							else
							{
								bBriefFormat = false;
							}
						}
						else
						{
							bBriefFormat = false;
						}

						// The directory is concatenated directly, so it must end with a separator,
						// e.g. "logs/" + "TQServer" gives "logs/TQServer.log".
						String sLogFileName = fp_stLogFileDirectory + sAppName + ".log";

						Formatter formatter = null;

						if ( true == bBriefFormat )
						{
							formatter = new BriefLogFormatter();
						}
						else
						{
							formatter = new SimpleFormatter();
						}

						// The file is opened in append mode, so earlier runs' logs are kept.
						StreamHandler sh = new FlushOnWriteLogHandler( new FileOutputStream(new File( sLogFileName ), true), bBufferedLogOutput, formatter, packageFilterList );

						sh.setLevel( m_Level );
						TQLogger.addHandler( sh );


					}
					catch ( FileNotFoundException e )
					{
						e.printStackTrace();
					}

				}

				if (	FILE_AND_WINDOW_TARGET == m_nDebugTarget ||	WINDOW_ONLY_TARGET == m_nDebugTarget)
				{
					if ( sMaxWindowLineCount != null )
					{
						try
						{
							int nMaxWindowLineCount = Integer.parseInt( sMaxWindowLineCount );
							// Negative values are ignored and the unlimited default remains.
							if ( nMaxWindowLineCount >= 0 )
							{
								sm_nMaxWindowLineCount = nMaxWindowLineCount;
							}
						}
						catch ( NumberFormatException e )
						{
							// fine, just use the default value
						}
					}

					WindowHandler windowHandler = new WindowHandler( sAppName, packageFilterList );
					windowHandler.setLevel( m_Level );
					TQLogger.addHandler( windowHandler );
				}


			}
			catch ( SecurityException e)
			{
			}
		}

		if ( TQLogger == null )
		{
			// Ensures TQLogger is non-null after any config-file call, even when logging is off.
			TQLogger = Logger.getAnonymousLogger();
		}
		if ( bLogging && stWarning != null )
		{
			if ( TQLogger.isLoggable( Level.SEVERE ) )
			{
				String stDataLine = stWarning;
				TQLogger.severe( stDataLine );
				System.out.println( stDataLine );
			}
		}
	}

	/**
	** Appends exception text to logger
	*/
	public static void printStackTrace( Throwable exThrown )
	{
		// The trace goes to the logger at SEVERE, or to standard output when no logger exists yet.
		StringWriter trace = new StringWriter();
		exThrown.printStackTrace( new PrintWriter( trace, true ) );
		trace.flush();

		if ( TQLogger != null )
		{
			TQLogger.severe( trace.toString() );
		}
		else
		{
			System.out.println( trace.toString() );
		}
	}

	/*
	** V L o g L i n e
	**
	** void declaration
	*/
	/**
	** Prints all the pieces of string stored in sVLogPiece by Vlog()
	** and clears the variable
	**
	** @param			sText
	**					>>the text to be printed
	*/
	public static void VLogLine( String sText )
	{
		// if logging has been turned off with level=OFF, return
		if ( m_Level.equals( Level.OFF ) )
		{
		    return;
		}

		// not set to all and currently level below info, return
		if ( !m_Level.equals( Level.ALL ) && m_Level.intValue() > Level.INFO.intValue())
		{
		    return;
		}

		if ( TQLogger != null )
		{
			if ( sVLogPiece != null )
			{
				// A piece left over from VLog is prepended, e.g. "a" then "b" logs "ab".
				String stDataLine = sVLogPiece + sText;
				TQLogger.info( stDataLine );
			}
		   	else
		   	{
		   		TQLogger.info( sText );
			}
		}
		else
		{
			if ( sVLogPiece != null )
			{
				String stDataLine = sVLogPiece + sText;
				System.out.println( stDataLine );
			}
		   	else
		   	{
			  	System.out.println( sText );
			}
		}
		// Cleared even when the logger drops the message, so pieces never carry over to the next
		// line.
		sVLogPiece = null;
	}

	/*
	** L o g L i n e
	**
	** void declaration
	*/
	/**
	** Prints all the pieces of string stored in sLogPiece by Log()
	** and clears the variable
	**
	** @param			sText
	**					>>the text to be printed
	*/
	public static void LogLine( String sText )
	{
		// Unlike VLogLine, no level check here; the line is always logged at SEVERE.
		if ( TQLogger != null )
		{
			if ( sLogPiece != null )
			{
				String stDataLine = sLogPiece + sText;
				TQLogger.severe( stDataLine );
			}
		   	else
		   	{
		   		TQLogger.severe( sText );
		  	}
		}
		else
		{
			if ( sLogPiece != null )
			{
				String stDataLine = sLogPiece + sText;
				System.out.println( stDataLine );
			}
		   	else
		   	{
			  	System.out.println( sText );
			}
		}

		sLogPiece = null;
	}

	/*
	** V L o g
	**
	** void declaration
	*/
	/**
	** Adds sText to end of sVLogPiece variable
	**
	** @param			sText
	**					>>the text to be added
	*/
	public static void VLog( String sText )
	{
		// if logging has been turned off with level=OFF, return
		if ( m_Level.equals( Level.OFF ) )
		{
		    return;
		}

		// not set to all and currently level below info, return
		if ( !m_Level.equals( Level.ALL ) && m_Level.intValue() > Level.INFO.intValue())
		{
		    return;
		}

		// Pieces are dropped under the same level rules VLogLine applies.
		if ( sVLogPiece == null )
		{
			sVLogPiece = sText;
		}
		else
		{
			sVLogPiece = sVLogPiece + sText;
		}
	}

	/*
	** L o g
	**
	** void declaration
	*/
	/**
	** Adds sText to end of sLogPiece variable
	**
	** @param			sText
	**					>>the text to be added
	*/
	public static void Log( String sText )
	{
		// No level check: pieces build up until LogLine is called.
		if ( sLogPiece == null )
		{
			sLogPiece = sText;
		}
		else
		{
			sLogPiece = sLogPiece + sText;
		}
	}


	public static void main(String[] args)
	{
		TQDebug.loadStatus( new ConfigFile ( "file:///c:/cp/TQ.Properties" ), null, "TQServer" );
	}
}
