/*
 * Shared layout constants: integer alignment codes, where both axes reuse the same numbers (LEFT
 * and TOP are 0, RIGHT and BOTTOM 3), plus negative double size markers.
 */
package tq.utils;

/**
		Constants as internal interface
*/
public interface TableLayoutConstants {
	public final static int LEFT	= 0;
	public final static int TOP		= 0;
	public final static int CENTER	= 1;
	public final static int FULL	= 2;
	public final static int BOTTOM	= 3;
	public final static int RIGHT	= 3;

	public final static double FILL		= -1.0;
	public final static double PREFERRED = -2.0;
	public final static double MINIMUM	 = -3.0;
	
	public final static int MIN_ALIGN	= 0;
	public final static int MAX_ALIGN	= 3;
}
