/*
 * Sends log records to a window for one logger. The constructor opens a WindowHandlerWindow and
 * writes to its output stream through a BriefLogFormatter. publish drops records while
 * TQDebug.bLogging is off or when the source fails the prefix filter, and closing the window
 * detaches the handler from its logger.
 */
package tq.utils;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

public class WindowHandler extends StreamHandler {
	private static final int defaultWidth  = 400;
	private static final int defaultHeight = 500;

	private Logger m_Logger;

	/**
	 * Prefixes matched against "class.method"; null disables filtering, while an empty list blocks
	 * every record.
	 */
	private ArrayList m_PackageFilterList = null;

public WindowHandler(String fp_stLoggerName, ArrayList fp_PackageFilterList) {
	super();

	m_Logger = Logger.getLogger( fp_stLoggerName );

	m_PackageFilterList = fp_PackageFilterList;

	WindowHandlerWindow whw = new WindowHandlerWindow( this, fp_stLoggerName );
	OutputStream out = whw.getOutputStream();
	setOutputStream( out );

	setFormatter( new BriefLogFormatter() );
}
/**
 * Publish the record only if logging is enabled and, when a filter list is set,
 * the "class.method" source matches one of the filter prefixes.
 */
public void publish(LogRecord fp_LogRecord)
{
	if (!TQDebug.bLogging)
		return;

	if (!isLoggable( fp_LogRecord ))
		return;

	String stClass  = fp_LogRecord.getSourceClassName();
	String stMethod = fp_LogRecord.getSourceMethodName();

	if ( m_PackageFilterList != null )
	{
		// i is declared outside the loop so the check after it can tell whether a break happened.
		int i = 0;
		for ( i = 0; i < m_PackageFilterList.size(); i++ ) {
			String stPackageFilter = (String)m_PackageFilterList.get( i );
			// Only the source is lowercased, so a filter with capitals never matches; class tq.Foo
			// and method run give "tq.foo.run", which matches the filter "tq.".
			if ( (stClass + "." + stMethod).toLowerCase().startsWith( stPackageFilter ) )
				break;
		}
		if ( i >= m_PackageFilterList.size() )
			return;
	}

	super.publish( fp_LogRecord );
	// Flushing after each record shows it in the window at once instead of leaving it in the
	// stream buffer.
	flush();
}
/**
 * Remove this Handler from the Logger Handler list
 */
private void removeHandler() {
	m_Logger.removeHandler( this );
}

/**
 * Logger Window
 */
static class WindowHandlerWindow extends StreamWindow {
    private final WindowHandler handler;

    public WindowHandlerWindow(WindowHandler handler,String fp_stName) {
        super("Logger for "+fp_stName);
        this.handler = handler;

        int             nWidth;
        int             nHeight;
        LogManager      manager = LogManager.getLogManager();
        String          className = WindowHandler.class.getName();
        String          stWidthString = manager.getProperty(className + ".width");
        String          stHeightString = manager.getProperty(className + ".height");

        nWidth = defaultWidth;
        nHeight = defaultHeight;

        // The width and height come from the logging configuration; a non-numeric value throws
        // NumberFormatException.
        if(stWidthString != null)
            nWidth = Integer.parseInt(stWidthString);
        if(stHeightString != null)
            nHeight = Integer.parseInt(stHeightString);

        setLocation( 100, 100 );
        setSize(nWidth,nHeight);

        setVisible(true);
    }

    protected void closeWindow() {
        // Detaching first stops the logger named at construction from routing more records to this
        // handler.
        handler.removeHandler();
        super.closeWindow();
    }
}
}
