package tq.utils;

import java.io.IOException;

/**
 * Converts between Unicode strings, hex digit strings and bytes; used by ManagePassword.
 */
public class StringConverter
{
	/**
	 * Output is upper case; input may use either case, since Character.digit accepts both.
	 */
	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	/**
	 * Each char as four hex digits, e.g. "A\u00e9" gives "004100E9".
	 */
	public static String unicodeToHexString(String sInput)
	{
		StringBuffer sbOutput = new StringBuffer(sInput.length() * 4);
		for (int iIndex = 0; iIndex < sInput.length(); iIndex++)
			appendHex(sbOutput, sInput.charAt(iIndex), 4);
		return sbOutput.toString();
	}

	/**
	 * Each byte as two hex digits.
	 */
	public static String byteToHex(byte[] bInput)
	{
		StringBuffer sbOutput = new StringBuffer(bInput.length * 2);
		for (int iIndex = 0; iIndex < bInput.length; iIndex++)
			appendHex(sbOutput, bInput[iIndex], 2);
		return sbOutput.toString();
	}

	/**
	 * Each two hex digits to one byte.
	 * @throws IOException when the length is odd or a digit is not hex
	 */
	public static byte[] hexToByte(String sHex) throws IOException
	{
		byte[] bOutput = new byte[hexUnits(sHex, 2)];
		for (int iIndex = 0; iIndex < bOutput.length; iIndex++)
			bOutput[iIndex] = (byte)hexValue(sHex, iIndex * 2, 2);
		return bOutput;
	}

	/**
	 * Each four hex digits to one char.
	 * @throws IOException when the length is not a multiple of four or a digit is not hex
	 */
	public static String hexStringToUnicode(String sHex) throws IOException
	{
		char[] cOutput = new char[hexUnits(sHex, 4)];
		for (int iIndex = 0; iIndex < cOutput.length; iIndex++)
			cOutput[iIndex] = (char)hexValue(sHex, iIndex * 4, 4);
		return new String(cOutput);
	}

	/**
	 * Writes the low iDigits hex digits of iValue, most significant first, and drops higher bits.
	 * Byte -1 is sign-extended to 0xFFFFFFFF and gives "FF" with two digits.
	 */
	private static void appendHex(StringBuffer sbOutput, int iValue, int iDigits)
	{
		for (int iShift = (iDigits - 1) * 4; iShift >= 0; iShift -= 4)
			sbOutput.append(HEX_DIGITS[(iValue >> iShift) & 0xF]);
	}

	/**
	 * An empty string gives zero units, so the result is empty rather than an error.
	 */
	private static int hexUnits(String sHex, int iDigits) throws IOException
	{
		if (sHex.length() % iDigits != 0)
			throw new IOException("Hex string length is not a multiple of " + iDigits + ": " + sHex);
		return sHex.length() / iDigits;
	}

	/**
	 * Reads iDigits digits as one unsigned value. "FF" gives 255, which the byte cast in hexToByte
	 * turns into -1. Four digits always fit in a char.
	 */
	private static int hexValue(String sHex, int iStart, int iDigits) throws IOException
	{
		int iValue = 0;
		for (int iIndex = iStart; iIndex < iStart + iDigits; iIndex++)
		{
			int iDigit = Character.digit(sHex.charAt(iIndex), 16);
			if (iDigit < 0)
				throw new IOException("Not a hex digit in " + sHex);
			iValue = (iValue << 4) + iDigit;
		}
		return iValue;
	}
}
