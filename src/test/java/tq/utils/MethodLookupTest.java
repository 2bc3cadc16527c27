/*
 * Checks that JarClassLoader.getMethod finds a method by class and method name. Here it is invoked
 * with a null target, so the method is static. It returns null when the class or the method is
 * missing.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MethodLookupTest
{
	@Test
	public void findsAPublicMethodByName() throws Exception
	{
		java.lang.reflect.Method mFormat = JarClassLoader.getMethod(null, "tq.utils.DateUtility", "Format");
		assertEquals("2026-01-02 03:04", mFormat.invoke(null, new DateUtility().Parse("2026-01-02 03:04")));

		assertNull(JarClassLoader.getMethod(null, "tq.utils.NoSuchClass", "Format"));
		assertNull(JarClassLoader.getMethod(null, "tq.utils.DateUtility", "noSuchMethod"));
	}
}
