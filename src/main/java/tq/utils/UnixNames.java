package tq.utils;

/**
 * Store unix style names which can be used in JAR, ZIP and URL arguments.
*/
public class UnixNames {
	/**
		Flag showing whether this is a Unix system or not
	*/
	public static boolean bUnixSystem;
	/**
		Flag showing whether this is a Macintosh OS or not
	*/
	public static boolean bMacOS;

	/**
		Set up the flags for quick reference
	*/
	public static void initialise() {
		String sSeparator = System.getProperty("file.separator");
		// A "/" separator is taken to mean Unix; a missing property counts as non-Unix.
		if (sSeparator != null && sSeparator.compareTo("/")==0) {
			bUnixSystem = true;
		} else {
			bUnixSystem = false;
		}
		LookAndFeelNames lafNames = new LookAndFeelNames();
		int iIndex = lafNames.currentIndex();
		// Crude test for now, first level only....
		if (-1 < iIndex) {
			String[] sLafNames = lafNames.availableNames();
			if (sLafNames != null) {
				String sLafName = sLafNames[iIndex];
				// A Mac look and feel name is used as the test for Mac OS; bMacOS is never reset
				// to false.
				if (sLafName != null && -1 != sLafName.toLowerCase().indexOf("mac")) {
					bMacOS = true;
				}
			}
		}
	}

	/**
		Replace problem characters with percented values.
		<P>TODO: Check specification and refine logic, this is a VERY crude approximation. 
	*/
	public static String URLEncode(String sInput) {
		char[] cInput = sInput.toCharArray();
		String sOutput = "";
		for (int iIndex = 0; iIndex < cInput.length; iIndex++) {
			// A "%" followed by two decimal digits is kept as it is, so text that is already
			// encoded is not encoded a second time; "%2F" fails this test, since F is not a digit,
			// and becomes "%252F".
			if ('%' == cInput[iIndex] && iIndex + 2 < cInput.length &&
				'0' <= cInput[iIndex + 1] && '9' >= cInput[iIndex + 1] &&
				'0' <= cInput[iIndex + 2] && '9' >= cInput[iIndex + 2]) {
				sOutput += cInput[iIndex];
				sOutput += cInput[iIndex + 1];
				sOutput += cInput[iIndex + 2];
				// Skips the two digits that were just copied.
				iIndex += 2;
			} else {
				switch (cInput[iIndex]) {
					case ' ': // Blank
						sOutput += "%20";
						break;
					case '#': // Hash
						sOutput += "%23";
						break;
					case '$': // Dollar (could be a problem on Macs)
						sOutput += "%24";
						break;
					case '%': // Percent
						sOutput += "%25";
						break;
					case '&': // Ampersand
						sOutput += "%26";
						break;
					case '+': // Plus
						sOutput += "%2B";
						break;
					case ',': // Comma
						sOutput += "%2C";
						break;
					case ';': // Semicolon
						sOutput += "%3B";
						break;
					case '=': // Equals
						sOutput += "%3D";
						break;
					case '?': // Question mark
						sOutput += "%3F";
						break;
					case '@': // At
						sOutput += "%40";
						break;
					case '[': // Left bracket
						sOutput += "%5B";
						break;
					case ']': // Right bracket
						sOutput += "%5D";
						break;
					case '^': // Circumflex
						sOutput += "%5E";
						break;
					case '{': // Left brace
						sOutput += "%7B";
						break;
					case '}': // Right brace
						sOutput += "%7D";
						break;
					default: // All other characters
						sOutput += cInput[iIndex];
						break;
				}
			}
		}
		return sOutput;
	}

	/**
		Replace <TT>/</TT> with <TT>\</TT> if running non-Unix system,
		but <TT>\</TT> with <TT>/</TT> if a URL or unix system
		<P>There must be an easier way to do this....
	*/
	public static final String localString(String sInput) {
		// First check if this is a HTTP URL
		if (sInput.toLowerCase().startsWith("http://")) {
			// Replace any Windows style pathnames
			sInput = URLEncode(sInput.replace('\\', '/'));
		} else if (!bUnixSystem) {
			// Check if this is a JAR name
			if (sInput.toLowerCase().startsWith("jar:")) {
				// For JAR URLs only the part before "!/" takes backslashes; entry paths inside the
				// archive keep "/".
				int iJarPos = sInput.indexOf("!/");
				if (-1 != iJarPos) {
					String sStart = sInput.substring(0, iJarPos).replace('/', '\\');
					String sEnd = sInput.substring(iJarPos);
					return sStart + sEnd;
				}
			}
			// Normal Windows style pathnames
			sInput = sInput.replace('/', '\\');
		} else {
			// Normal Unix style pathnames
			sInput = sInput.replace('\\', '/');
		}
		return sInput;
	}
}
