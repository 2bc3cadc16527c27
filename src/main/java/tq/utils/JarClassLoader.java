/*
 * Loads a class by name and returns its first public method, inherited ones included, whose name
 * equals the given one; no match or any failure during lookup gives null.
 */
package tq.utils;

import java.lang.reflect.Method;

/**
 * Looks up public methods on a class by name.
 */
public class JarClassLoader
{

	public static java.lang.reflect.Method getMethod(String sCodeBase, String sClassName, String sMethodName)
	{
		Class theClass = null;

		try
		{
			theClass = Class.forName(sClassName);

			java.lang.reflect.Method[] mList = theClass.getMethods();
			for (int iIndex = 0; iIndex < mList.length; iIndex++)
				if (mList[iIndex].getName().compareTo(sMethodName) == 0)
					return mList[iIndex];
			return null;
		}
		catch (Exception e)
		{
			tq.utils.TQDebug.printStackTrace(e);
		}

		return null;
	}
}
