/*
 * Checks Licence's key text handling: malformed keys decode to null, ornaments split twenty
 * characters into five dash-joined blocks of four and are stripped again, and product codes map to
 * short and long names with an Unknown fallback.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LicenceTest
{
	private Licence lLicence = new Licence();

	@Test
	public void malformedOrWrongChecksumKeysDecodeToNull()
	{
		assertNull(lLicence.Decode("not a key"));
		assertNull(lLicence.Decode("0000-0000-0000-0000-0000"));
	}

	@Test
	public void ornamentsAreAddedAndRemoved()
	{
		assertEquals("0123-4567-89AB-CDEF-0123", lLicence.AddOrnaments("0123456789ABCDEF0123"));
		// Too short a string gets no ornaments.
		assertNull(lLicence.AddOrnaments("0123"));
		// Dashes, spaces and slashes are all dropped, letters come back in upper case, and
		// characters after the twentieth are cut off.
		assertEquals("0123456789ABCDEF0123", lLicence.RemoveOrnaments("0123-4567 89ab-cdef/0123-4567"));
	}

	@Test
	public void productCodesGiveNames()
	{
		String sShort = lLicence.ProductCodeToShortString(3);
		assertEquals(4, sShort.length());
		// The long-name lookup ignores case, which is why it is given the lower-cased short name.
		assertEquals(lLicence.ProductCodeToLongString(3), lLicence.ShortStringToLongString(sShort.toLowerCase()));
		assertEquals("Unknown (0)", lLicence.ProductCodeToLongString(0));
		assertEquals("Unknown (23)", lLicence.ProductCodeToShortString(23));
		assertEquals("Unknown", lLicence.ShortStringToLongString("none"));
	}
}
