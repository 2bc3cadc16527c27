/*
 * Loads string resources from an XML file into a static table and serves them by key.
 * sResourceFileName must be set before parse, which keys the text of each child element of the
 * root by its ID attribute and then sets the loaded flag. s returns the stored text, or the key
 * itself when nothing is loaded or the key is absent.
 */
package tq.utils;

import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class RES
{	
	public static String sResourceFileName = null;
	private static Hashtable hashcontents = null;
	private static boolean IsLoaded = false;
	private static boolean HaveLogger = false;	

	public static void parse()
	{
		Document dDocument = null;
		Node rootNode = null;

		long lStartTime = System.currentTimeMillis();
		
        // logging is only enabled on JVM 1.4 and later
        String JVMVersion = System.getProperty("java.vm.version");
        // Reads the major digit and the character after the dot, so "1.4" or "1.5" enables logging
        // and "1.3" does not; a version without its first dot at index 1, such as "17.0.2" or
        // "9+181", is past 1.x.
        if((JVMVersion.indexOf('.') != 1) ||
            (JVMVersion.substring(0,1).compareTo("1") > 0) ||
            (JVMVersion.substring(2,3).compareTo("4") >= 0)) 
        {
            HaveLogger = true;
        }			
		

		
	    try
	    {
	      DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
	      dbFactory.setNamespaceAware( false );
	      // External general and parameter entities are switched off, so their contents are not
	      // pulled into the document.
	      dbFactory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
	      dbFactory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
	      
	      DocumentBuilder parser = dbFactory.newDocumentBuilder();
	      // The table is replaced before reading. A later parse that fails leaves it empty while
	      // the loaded flag from an earlier success stays set, and lookups then fall back to the
	      // key.
	      hashcontents = new Hashtable(100);

	      parser.setErrorHandler( new ParseErrorHandler() );
	      dDocument = parser.parse(sResourceFileName);
	      if (dDocument == null)
	        throw new RuntimeException( "No document returned from resource parsing " + sResourceFileName );
		}
	    catch( Exception e )
	    {
            if (HaveLogger && TQDebug.TQLogger != null) {
                if(TQDebug.bLogging)
                    TQDebug.printStackTrace(e);
            }
            // Any setup or parse error ends parse quietly here and leaves the loaded flag as it
            // was.
            return;
	    }

		
		// The document's first child must be the resources element; a comment or any other node
		// before it fails the name check below with an uncaught RuntimeException.
		rootNode = dDocument.getFirstChild();
			
		
		//check if this is an resources document
		String sNodeName = rootNode.getNodeName();
		String sDocType = "resources";
		if( sNodeName.equalsIgnoreCase(sDocType) == false ) {
		    throw new RuntimeException( "This is not a "+sDocType+" XML file, " + 
				"unexpected DOCUMENT_TYPE_NODE: " + sNodeName);	
		}	
		
		//go thru the rest of the tree to get resources
		Node aNode = rootNode.getFirstChild();
		NamedNodeMap nnAttributes = null;
		Node       sAttrNode = null;
		// sSearch is the two characters backslash and n, which the loops below turn into one
		// newline.
		String sID = "", sValue = "", sSearch = "\\n";
		int iOffset, iIndex;

		while( aNode != null )
		{		
			// Text nodes have no attributes and give null here, so only elements are stored.
			nnAttributes = aNode.getAttributes();
			if( nnAttributes != null )
			{
				for( iIndex = 0; iIndex < nnAttributes.getLength(); iIndex++ ) 
				{
				  sAttrNode = nnAttributes.item(iIndex);
				  if (sAttrNode != null)
				  {
					if (sAttrNode.getNodeName().equals("ID"))
					{
					  sID = sAttrNode.getNodeValue();
					  break;
					}
				  }
				}

				sValue = aNode.getFirstChild().getNodeValue();
				
				//check for \n string to be replaced by carriage return
				do {
				    iOffset = sID.indexOf(sSearch);
				    if (iOffset >= 0) {
					sID = sID.substring(0, iOffset)+"\n"+sID.substring(iOffset+2);
				    }
				} while ( iOffset >= 0);
				do {
				    iOffset = sValue.indexOf(sSearch);
				    if (iOffset >= 0) {
					sValue = sValue.substring(0, iOffset)+"\n"+sValue.substring(iOffset+2);
				    }
				} while ( iOffset >= 0);
				
			
				
				// A repeated ID overwrites the value stored earlier.
				hashcontents.put(sID, sValue);	
			}
			aNode = aNode.getNextSibling();
		}
		
	
		IsLoaded = true;
		
		long lParseTime = System.currentTimeMillis() - lStartTime;
        if (HaveLogger && TQDebug.TQLogger != null) {
            if(TQDebug.bLogging)TQDebug.TQLogger.info("Time: "+lParseTime );
           
        }
		
	}// parse
	
	public static String s( String sKeyName )
	{
		String sReturn = null;

		// Before any successful parse the key comes back unchanged and no warning is logged.
		if(! IsLoaded)
			return sKeyName;
			
			
		if( hashcontents != null )
			sReturn = (String)hashcontents.get(sKeyName);
		if( sReturn == null )
		{
			if (HaveLogger && TQDebug.TQLogger != null) {
                if(TQDebug.bLogging)TQDebug.TQLogger.warning("\""+sKeyName+"\"" + " resource not found.");
            }
			sReturn = sKeyName;
		}
		return sReturn;
	}
	
}// RES
