package tq.utils;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.junit.Test;

public class VFlowLayoutTest
{
	/** Lays out five 50x30 children in a 200x110 panel with gaps of 5; returns their places. */
	private Point[] layout(int iAlign)
	{
		// Gaps of 5 put the second column at x = 5 + 50 + 5 = 60.
		JPanel jpPanel = new JPanel(new VFlowLayout(iAlign, 5, 5, false));
		for (int iIndex = 0; iIndex < 5; iIndex++)
		{
			JPanel jpChild = new JPanel();
			jpChild.setPreferredSize(new Dimension(50, 30));
			jpPanel.add(jpChild);
		}
		jpPanel.setSize(200, 110);
		// The panel is never shown, so the layout is run by hand after sizing it.
		jpPanel.doLayout();
		Point[] pPlaces = new Point[5];
		for (int iIndex = 0; iIndex < 5; iIndex++)
			pPlaces[iIndex] = jpPanel.getComponent(iIndex).getLocation();
		return pPlaces;
	}

	/**
	 * Each expected row is {x, y}; only that many children are checked.
	 */
	private void assertPlaces(int[][] iExpected, Point[] pPlaces)
	{
		for (int iIndex = 0; iIndex < iExpected.length; iIndex++)
			assertEquals("child " + iIndex, new Point(iExpected[iIndex][0], iExpected[iIndex][1]), pPlaces[iIndex]);
	}

	@Test
	public void childrenStackDownAndWrapBeforeTheBottom()
	{
		// The usable height is 100: three children (to y=105) fill the first column.
		assertPlaces(new int[][] {{5, 5}, {5, 40}, {5, 75}, {60, 5}, {60, 40}}, layout(VFlowLayout.TOP));
	}

	@Test
	public void middleAndBottomShareOutTheLeftoverHeight()
	{
		// The second column is 65 high, leaving 35.
		assertPlaces(new int[][] {{5, 5}, {5, 40}, {5, 75}, {60, 22}, {60, 57}}, layout(VFlowLayout.MIDDLE));
		// BOTTOM shifts by the whole 35 (40 = 5 + 35); MIDDLE shifted by half, rounded down to 17.
		assertPlaces(new int[][] {{5, 5}, {5, 40}, {5, 75}, {60, 40}, {60, 75}}, layout(VFlowLayout.BOTTOM));
	}
}
