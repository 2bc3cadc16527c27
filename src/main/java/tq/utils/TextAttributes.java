/*
 * Maps lower-case text names to AWT colours and font style constants, falling back to black or
 * plain for any unmatched name.
 */
package tq.utils;

import java.awt.Color;
import java.awt.Font;

/** Utility class to store colours, fonts, font attributes and such like.
*/
public class TextAttributes {
	/**
		Convert colour-string into colour value
	*/
	public static Color convertColour(String sColour) {
		// Matching is exact and case-sensitive, so "Blue" gives black, and a null name throws
		// NullPointerException here; "cyna" and "cyan" both give cyan.
		if (sColour.compareTo("blue")==0) return Color.blue;
		if (sColour.compareTo("cyna")==0 || sColour.compareTo("cyan")==0) return Color.cyan;
		if (sColour.compareTo("darkgrey")==0) return Color.darkGray;
		if (sColour.compareTo("grey")==0) return Color.gray;
		if (sColour.compareTo("green")==0) return Color.green;
		if (sColour.compareTo("lightgrey")==0) return Color.lightGray;
		if (sColour.compareTo("magenta")==0) return Color.magenta;
		if (sColour.compareTo("orange")==0) return Color.orange;
		if (sColour.compareTo("pink")==0) return Color.pink;
		if (sColour.compareTo("red")==0) return Color.red;
		if (sColour.compareTo("white")==0) return Color.white;
		if (sColour.compareTo("yellow")==0) return Color.yellow;
		return Color.black;
	}

	/**
		Convert String into Font type value
	*/
	public static int convertFontType(String sFontType) {
		// Only one style is ever returned: "bold italic" matches neither test and gives
		// Font.PLAIN.
		if (sFontType.compareTo("bold")==0) return Font.BOLD;
		if (sFontType.compareTo("italic")==0) return Font.ITALIC;
		return Font.PLAIN;
	}
}
