package tq.utils;

/** 
 * Contains routines that check what can be run on the JVM.
 * 
 * 
 */
public class JVM
{
	/**
	 * Evaluated once at class load. False when java.vm.version contains "1.1", "1.2" or "1.3", or
	 * is unset.
	 */
	public static boolean bSupportsLogging = (-1 == java.lang.System.getProperty("java.vm.version", "1.3").indexOf("1.3") &&
			  								 -1 == java.lang.System.getProperty("java.vm.version").indexOf("1.2") &&
			  								 -1 == java.lang.System.getProperty("java.vm.version").indexOf("1.1"));	
}
