/*
 * Checks turning dotted IPv4 text into four bytes and into an InetAddress. A part above 255 or a
 * part that is not a number gives null, three parts give all zeros, and an empty string gives
 * null.
 */
package tq.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class NetworkAddressTest
{
	@Test
	public void atonReadsADottedAddress()
	{
		assertArrayEquals(new byte[] {127, 0, 0, 1}, PhysicalNetworkAddressList.aton("127.0.0.1"));
		assertNull(PhysicalNetworkAddressList.aton("127.0.0.256"));
		assertNull(PhysicalNetworkAddressList.aton("127.0.x.1"));
		// Not four parts: all zeros.
		assertArrayEquals(new byte[] {0, 0, 0, 0}, PhysicalNetworkAddressList.aton("127.0.1"));
	}

	@Test
	public void inetAddressIsBuiltWithoutALookup()
	{
		// With no host name known, InetAddress.toString prints nothing before the slash, which
		// shows no reverse lookup was made.
		assertEquals("/127.0.0.2", PhysicalNetworkAddressList.getInetAddress("127.0.0.2").toString());
		assertNull(PhysicalNetworkAddressList.getInetAddress("127.0.0.300"));
		assertNull(PhysicalNetworkAddressList.getInetAddress(""));
	}
}
