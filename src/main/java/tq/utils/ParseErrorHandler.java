/*
 * Reports SAX parse problems through the TQDebug logger when logging is on: warnings are only
 * logged and parsing goes on, while recoverable and fatal errors are logged and then rethrown as a
 * SAXException, which stops the parse.
 */
package tq.utils;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ParseErrorHandler implements ErrorHandler
{
    public void warning(SAXParseException exception)
      {
      if (TQDebug.bLogging)
        TQDebug.TQLogger.info("**Parsing Warning: Line "+exception.getLineNumber() 
          +" of "+exception.getSystemId() +", "+ exception.getMessage());
      }      
    public void error(SAXParseException exception) throws SAXException
    	{
		    if (TQDebug.bLogging)
			     TQDebug.TQLogger.severe("**Parsing Error: Line "+exception.getLineNumber() 
                              +" of "+exception.getSystemId() +", "+ exception.getMessage()); 
		    throw new SAXException("Error encountered");
      }
    public void fatalError(SAXParseException exception)
      throws SAXException
      {
      if (TQDebug.bLogging)
			     TQDebug.TQLogger.severe("**Parsing Fatal Error: Line "+exception.getLineNumber() 
                                +" of "+exception.getSystemId() +", "+ exception.getMessage());
      else  
		    System.out.println("**Parsing Fatal Error: Line "+exception.getLineNumber() 
                              +" of "+exception.getSystemId() +", "+ exception.getMessage());
     	 // Fatal errors are echoed to standard output when logging is off, unlike warnings and
     	 // errors, which are then silent.
     	 throw new SAXException("Fatal Error encountered");
      }
}
