package tq.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PasswordTest
{
	private ManagePassword mpPassword = new ManagePassword();

	@Test
	public void decodeGivesTheEncodedPasswordBack()
	{
		assertEquals("samplepw", mpPassword.Decode(mpPassword.Encode("samplepw")));
		// Characters beyond Latin-1, up to a CJK one, must come back unchanged as well.
		assertEquals("p\u00e4ssw\u00f6rd \u20ac\u65e5", mpPassword.Decode(mpPassword.Encode("p\u00e4ssw\u00f6rd \u20ac\u65e5")));
	}

	@Test
	public void tamperedOrNonHexStringDecodesToNothing()
	{
		String sEncoded = mpPassword.Encode("secret");
		// Any digit after the seed is summed or is the checksum, so changing one breaks the check.
		char cLast = sEncoded.charAt(sEncoded.length() - 1);
		// The last digit always changes: '0' becomes '1' and anything else becomes '0'.
		String sTampered = sEncoded.substring(0, sEncoded.length() - 1) + (cLast == '0' ? '1' : '0');
		assertEquals("", mpPassword.Decode(sTampered));
		// 'G' is not a hex digit; a failed decode gives "" rather than null.
		assertEquals("", mpPassword.Decode("12G45678"));
	}
}
