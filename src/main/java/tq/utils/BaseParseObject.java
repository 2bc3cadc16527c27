/*
 * Base node for SAX parsing: one object per XML element, holding the element name and its
 * collected text. BaseParser pushes the object returned by the parent's startParse, feeds text
 * chunks to setValue, calls endParse when the element closes, and then hands the object to the
 * parent's processItem. The default hooks create plain child nodes, report every attribute as
 * unknown and ignore finished children, so subclasses override them to accept real content. The
 * static converters map attribute strings to BaseObject constants.
 */
package tq.utils;

import org.xml.sax.Attributes;

//------------------------------------------------------------------------------
public class BaseParseObject {
	public static int iTimeSlice;
	public static String sCurrentLanguage;

	protected String sLocalName;
	protected String sValue;

	public BaseParseObject(String sLocalName) {
		this.sLocalName = sLocalName;
	}

	public String getName() {
		return sLocalName;
	}

	public String getValue() {
		return sValue;
	}

	public void setValue(String sValue) {
		// The first chunk is stored as-is; concatenating onto a null value would put the text
		// "null" in front of it.
		if (this.sValue != null) {
			// text may arrive in several pieces, so append
			this.sValue = this.sValue + sValue;
		} else {
			this.sValue = sValue;
		}
	}

	public int convertType(String sType) {
		int iType;

		// Matching is exact and case-sensitive, so "Continuous" is rejected, and a null sType
		// throws NullPointerException.
		if (sType.compareTo("continuous") == 0) {
			iType = BaseObject.OBJECT_CONTINUOUS;
		}

		else if (sType.compareTo("sequenced") == 0) {
			iType = BaseObject.OBJECT_SEQUENCED;
		}

		else {
			// Unlike the audience attribute, an invalid type aborts the parse.
			throw new RuntimeException("Invalid " + sLocalName
					+ " type attribute: " + sType);
		}

		return iType;
	}

	public static int convertAudience(String sTarget) {
		int iType;

		// Never throws: a null or unrecognised value is logged and falls back to AUDIENCE_ALL.
		if (sTarget == null) {
			TQDebug.TQLogger.warning("NULL 'audience' attribute");
			iType = BaseObject.AUDIENCE_ALL;
		}

		else if (sTarget.compareTo("all") == 0) {
			iType = BaseObject.AUDIENCE_ALL;
		}

		else if (sTarget.compareTo("child") == 0) {
			iType = BaseObject.AUDIENCE_CHILD;
		}

		else if (sTarget.compareTo("adult") == 0) {
			iType = BaseObject.AUDIENCE_ADULT;
		}

		else if (sTarget.compareTo("formal") == 0) {
			iType = BaseObject.AUDIENCE_FORMAL;
		}

		else if (sTarget.compareTo("casual") == 0) {
			iType = BaseObject.AUDIENCE_CASUAL;
		}

		else {
			TQDebug.TQLogger.severe("Invalid 'audience' attribute: " + sTarget);
			iType = BaseObject.AUDIENCE_ALL;
		}

		return iType;
	}

	public BaseParseObject startParse(String sLocalName, Attributes attributes) {
		BaseParseObject bpoObject;

		// The attributes are ignored, so the child keeps only its name and text.
		bpoObject = new BaseParseObject(sLocalName);

		return bpoObject;
	}

	public void checkAttribute(String sAttrName, String sAttrValue) {
		// Any attribute that reaches the base class counts as unknown; subclasses override this to
		// accept their own attributes.
		TQDebug.TQLogger.warning("Unknown attribute " + sAttrName + ", value = "
				+ sAttrValue + " in " + sLocalName + " node.");
	}

	public void setAttributes(Attributes attributes) {
		String sAttrName;
		String sAttrValue;

		// go through the attributes and hand each one to checkAttribute.
		for (int iIndex = 0; iIndex < attributes.getLength(); iIndex++) {
			// lowercase the attribute names
			sAttrName = attributes.getLocalName(iIndex).toLowerCase();
			// Names are lowercased first, so overrides of checkAttribute must compare against
			// lowercase names.
			sAttrValue = attributes.getValue(iIndex);

			checkAttribute(sAttrName, sAttrValue);
		}
	}

	public void endParse(String sDataString, String sLocalName) {
		// this should never happen
		if (this.sLocalName.compareTo(sLocalName) != 0) {
			// The name check is case-sensitive.
			throw new RuntimeException("Unexpected end node " + sLocalName
					+ " for node " + this.sLocalName);
		}
	}

	// Default implementation does nothing.
	public void processItem(BaseParseObject bpObject) {
	}
}
