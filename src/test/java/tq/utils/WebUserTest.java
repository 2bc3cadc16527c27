/*
 * Checks that WebUser reports the same user name as the operating-system account running the test.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.sun.security.auth.module.UnixSystem;

public class WebUserTest
{
	@Test
	public void userNameIsTheAccountRunningIt()
	{
		assertEquals(new UnixSystem().getUsername(), new WebUser().UserName());
	}
}
