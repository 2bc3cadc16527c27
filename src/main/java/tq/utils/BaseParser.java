package tq.utils;

import java.io.IOException;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

//------------------------------------------------------------------------------
public class BaseParser extends DefaultHandler
{
  /**
   * Created once and shared by all parsers; namespace awareness is needed for the local names
   * passed to startElement.
   */
  private static SAXParserFactory saxParserFactory;

  public static String sDataString;
  public String sFileName;
  private String sRootNodeName;
  private Stack stObjects;

  //------------------------------------------------------------------------------
  public BaseParser(String sFileName, String sRootNodeName)
  {
    this.sFileName = sFileName;
    this.sRootNodeName = sRootNodeName;
  }

  //----------------------------------------------------------
  public boolean parse()
  {
    boolean bSuccess = false;

    try
      {
      if (saxParserFactory == null)
        {
        saxParserFactory = SAXParserFactory.newInstance();
        saxParserFactory.setNamespaceAware(true);
        // Validation is switched on, so the document has to name a DTD or schema; problems go to
        // ParseErrorHandler.
        saxParserFactory.setValidating(true);
        }

      // Interestingly the SAXParserFactory does not have a method to go from
      // SAXParser to XMLReader, but that functionality exists in the SAXParser
      // class itself.
      SAXParser saxParser = saxParserFactory.newSAXParser();
      XMLReader parser = saxParser.getXMLReader();
      parser.setContentHandler(this);
      parser.setErrorHandler(new ParseErrorHandler());

      TQDebug.TQLogger.info("Parse: " + sFileName);

      long lStartTime = System.currentTimeMillis();

      // The file name is used as a system id, so it is resolved as a URI.
      parser.parse(sFileName);
      long lParseTime = System.currentTimeMillis() - lStartTime;

      TQDebug.TQLogger.info("Time: " + lParseTime);

      // Only reached when no exception was thrown; any RuntimeException thrown by the handlers is
      // not caught here.
      bSuccess = true;
      }

    catch(IOException ioe)
      {
      TQDebug.printStackTrace(ioe);
      }

    catch(ParserConfigurationException pce)
      {
      TQDebug.printStackTrace(pce);
      }

    catch(SAXException saxe)
      {
      TQDebug.printStackTrace(saxe);
      }

    return bSuccess;
  }

  //------------------------------------------------------------------------------
  public BaseParseObject parseRootNode(String sLocalName, Attributes attributes)
  {
    // Subclasses must override this to create the object for the root element.
    throw new RuntimeException("BaseParser.parseRootNode must be overriden");
  }

  //----------------------------------------------------------------------------
  public void finishedParsing()
  {
  	// used to signal all done
  }

  //------------------------------------------------------------------------------
  public void startDocument() throws SAXException
  {
    // A fresh stack for each document, so a parser object can be reused.
    stObjects = new Stack();
  }

  //------------------------------------------------------------------------------
  public void endDocument()
    throws SAXException
  {
    // Each start pushes and each end pops, so a non-empty stack means elements were left open.
    if (stObjects.size() != 0)
      throw new RuntimeException(
        "Parsing stack was not empty! " + stObjects.size() +
        " objects were still in the stack.");
  }

  //------------------------------------------------------------------------------
  public void startElement(String sURI, String sLocalName, String sQName, Attributes attributes)
    throws SAXException
  {
    if (stObjects.size() == 0)
      {
      // The root name is matched ignoring case, whereas endParse compares names exactly.
      if (sLocalName.equalsIgnoreCase(sRootNodeName))
        {
        BaseParseObject bpObject;
        bpObject = parseRootNode(sLocalName, attributes);
        stObjects.push(bpObject);
        }
      else
        {
        throw new RuntimeException("Unknown root class type " + sLocalName);
        }
      }
    else
      {
      BaseParseObject baseObject;
      baseObject = (BaseParseObject) stObjects.peek();

      // baseObject is null inside an element that is skipped, and its children are skipped too.
      BaseParseObject newObject = (baseObject == null) ? null : baseObject.startParse(sLocalName, attributes);

      // A null child (an element to skip) is pushed as null too, so that its endElement pops it
      // and not the parent.
      stObjects.push(newObject);
      }

  }

  //------------------------------------------------------------------------------
  public void characters(char[] chArray, int iStartPos, int iLength)
    throws SAXException
  {
    // skip chunks that start with a newline (whitespace between elements)
    if (iLength > 0 && chArray[iStartPos] == '\n')
      {
      // Only chunks whose first character is a newline are skipped; other whitespace still reaches
      // setValue.
      return;
      }

    BaseParseObject bpObject;
    bpObject = (BaseParseObject) stObjects.peek();
    // The text of a skipped element goes nowhere.
    if (bpObject == null)
      return;

    String sTemp = new String(chArray, iStartPos, iLength);
    bpObject.setValue(sTemp);
  }

  //------------------------------------------------------------------------------
  public void endElement(String sURI, String sLocalName, String sQName)
    throws SAXException
  {
    // pull this object from the stack.
    BaseParseObject bpObject = (BaseParseObject) stObjects.pop();
    // A skipped element has nothing to finish or hand on.
    if (bpObject == null)
      return;

    // sDataString is a static field that nothing here sets.
    bpObject.endParse(sDataString, sLocalName);

    if (stObjects.size() != 0)
    {
      BaseParseObject bpParent = (BaseParseObject) stObjects.peek();
      // The finished child is handed to its parent; once the root closes the whole document has
      // been parsed.
      bpParent.processItem(bpObject);
    }

   else
     finishedParsing();
  }
}
