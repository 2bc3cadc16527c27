/*
 * Normalises a path given as a string or a URL so that it uses this platform's file separator and
 * either ends in one or does not. It then answers whether that path names an existing file or
 * directory, or parses as a URL. All three checks strip one trailing separator before testing.
 */
package tq.utils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class RationalPath
{
	////////////////////////////////////////////////////////////
	//static data member
	////////////////////////////////////////////////////////////
	public static char sm_cSystemSeparator = System.getProperty("file.separator").charAt(0);
	/**
	 * This instance's path; null when none was given.
	 */
	private String m_stPath = null;


	////////////////////////////////////////////////////////////
	//to be rationalized path
	////////////////////////////////////////////////////////////
	public RationalPath(final URL fp_URL, final boolean fp_bTerminatingSeparator)
	{
		// A null URL or null or empty string leaves the path null.
		if (fp_URL != null)
		{
			// The whole external form is converted, scheme included; where the separator is a
			// backslash, file:/a/b/ becomes file:\a\b\ before the ending is adjusted.
			m_stPath = fp_URL.toExternalForm();
			if ('/' == sm_cSystemSeparator)
			{
				// running UNIX, so change '\' to '/'
				m_stPath = m_stPath.replace( '\\', sm_cSystemSeparator );
			}
			else
			{
				m_stPath = m_stPath.replace( '/', sm_cSystemSeparator );
			}
			// Only one separator is added or removed, so when no terminating separator is wanted,
			// a path ending in two keeps one of them.
			if (true == fp_bTerminatingSeparator)
			{
				if (sm_cSystemSeparator != m_stPath.charAt(m_stPath.length()-1))
				{
					m_stPath += sm_cSystemSeparator;
				}
			}
			else
			{
				if (sm_cSystemSeparator == m_stPath.charAt(m_stPath.length()-1))
				{
					m_stPath = m_stPath.substring(0, m_stPath.length()-1);
				}
			}
		}// if
	}//ctor


	/**
	 * Applies the same normalisation as the URL constructor. Example on UNIX with no terminating
	 * separator: C:\dir\ becomes C:/dir/ after the swap, then C:/dir.
	 */
	public RationalPath(final String fp_stPath, final boolean fp_bTerminatingSeparator)
	{
		if ((fp_stPath != null) && (0 != fp_stPath.length()))
		{
			m_stPath = fp_stPath;
			if ('/' == sm_cSystemSeparator)
			{
				// running UNIX, so change '\' to '/'
				m_stPath = m_stPath.replace( '\\', sm_cSystemSeparator );
			}
			else
			{
				m_stPath = m_stPath.replace( '/', sm_cSystemSeparator );
			}
			if (true == fp_bTerminatingSeparator)
			{
				if (sm_cSystemSeparator != m_stPath.charAt(m_stPath.length()-1))
				{
					m_stPath += sm_cSystemSeparator;
				}
			}
			else
			{
				if (sm_cSystemSeparator == m_stPath.charAt(m_stPath.length()-1))
				{
					m_stPath = m_stPath.substring(0, m_stPath.length()-1);
				}
			}
		}// if
	}//ctor

	
	////////////////////////////////////////////////////////////
	//Accessors
	////////////////////////////////////////////////////////////
	public String getPath() {return m_stPath;}

	////////////////////////////////////////////////////////////
	//utilities
	////////////////////////////////////////////////////////////
	public boolean isFile()
	{
		// False when no path was given; File.isFile is also false for a missing path or a
		// directory.
		boolean bIsFile = false;
		File file = null;
		if (null != m_stPath)
		{
			// The path itself is tested, less one trailing separator.
			String stPath = m_stPath;
			if (sm_cSystemSeparator == m_stPath.charAt(m_stPath.length()-1))
			{
				stPath = m_stPath.substring(0, m_stPath.length()-1);
			}
			try
			{
				file = new File(stPath);
			}
			catch (NullPointerException e)
			{
			}
		}
		if (null != file) bIsFile = file.isFile();

		return bIsFile;
	}//isFile


	public boolean isDirectory()
	{
		// Mirrors isFile and returns false for no path, a missing path or a plain file.
		boolean bIsDirectory = false;
		File file = null;
		if (null != m_stPath)
		{
			String stPath = m_stPath;
			if (sm_cSystemSeparator == m_stPath.charAt(m_stPath.length()-1))
			{
				stPath = m_stPath.substring(0, m_stPath.length()-1);
			}
			try
			{
				file = new File(stPath);
			}
			catch (NullPointerException e)
			{
			}
		}
		if (null != file) bIsDirectory = file.isDirectory();

		return bIsDirectory;
	}//isDirectory


	public boolean isURL()
	{
		boolean bIsURL = false;
		URL url = null;
		if (null != m_stPath)
		{
			String stPath = m_stPath;
			// Same rule: the path less one trailing separator.
			if (sm_cSystemSeparator == m_stPath.charAt(m_stPath.length()-1))
			{
				stPath = m_stPath.substring(0, m_stPath.length()-1);
			}
			try
			{
				url = new URL(stPath);
			}
			catch (MalformedURLException e)
			{
			}
		}
		bIsURL = (null != url);

		return bIsURL;
	}//isURL
};
