/*
 * Applet whose UserName returns the user.name system property; main only constructs one, which
 * throws HeadlessException without a display.
 */
package tq.utils;

import java.applet.Applet;
import java.awt.HeadlessException;

public class WebUser extends Applet
{

	public WebUser() throws HeadlessException
	{
		super();
	}
	
	public String UserName()
	{
		return System.getProperty("user.name");
	}
	
	public static void main(String[] args) throws HeadlessException
	{
		WebUser x = new WebUser();
	}
}
