package tq.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 *	SubClass of FlowLayout, that places its Components in Vertical
 *	rows. Handles width differences DOWN the rows.
*/
public class VFlowLayout extends FlowLayout
{
	public static final int TOP		= 0;
	public static final int MIDDLE	= 1;
	public static final int BOTTOM	= 2;

	int iAlign;		// Alignment
	int iHGap;		// Horizontal gap
	int iVGap;		// Vertical gap
	boolean bFill;	// Fill or use preferred width

	/**
		Construct a VFlowLayout with a default middle alignment and
		default 5 pixel horizontal and vertical gaps
	*/
	public VFlowLayout()
	{
		this(MIDDLE, 5, 5, true);
	}
	/**
		Construct a VFlowLayout with the specified alignment, gaps
		and fill mode
		@param iAlign Alignment TOP, MIDDLE, BOTTOM
	*/
	public VFlowLayout(int iAlign, int iHGap, int iVGap, boolean bFill)
	{
		this.iAlign = iAlign;
		this.iHGap  = iHGap;
		this.iVGap	= iVGap;
		this.bFill  = bFill;
	}
	/**
		@return the preferred dimensions needed to layout these components
		@param cTarget target container
	*/
	public Dimension preferredLayoutSize(Container cTarget)
	{
		// Widest visible child by the sum of heights, with vGap between children, plus insets and
		// a gap on each side.
		Dimension  dLayoutSize = new Dimension(0,0);
		for (int iIndex = 0; iIndex<cTarget.getComponentCount(); iIndex++)
		{
			Component cItem = cTarget.getComponent(iIndex);
			if (cItem.isVisible())
			{
				Dimension dItem = cItem.getPreferredSize();
				dLayoutSize.width  = Math.max(dLayoutSize.width, dItem.width);
				// Tests the raw index, so a gap is still added after an invisible first child.
				if (iIndex > 0)
				{
					dLayoutSize.height+=iVGap;
				}
				dLayoutSize.height+=dItem.height;
			}
		}
		Insets insets = cTarget.getInsets();
		dLayoutSize.width    += insets.left + insets.right +2*iHGap;
		dLayoutSize.height	+= insets.top  + insets.bottom+2*iVGap;
		return dLayoutSize;
	}

	/**
		@return the minimum dimensions needed to layout these components
		@param target target container
	*/
	public Dimension minimumLayoutSize(Container target)
	{
		Dimension dLayoutSize = new Dimension(0,0);
		for (int iIndex = 0; iIndex<target.getComponentCount(); iIndex++)
		{
			Component cItem = target.getComponent(iIndex);
			if (cItem.isVisible())
			{
				Dimension dItem = cItem.getMinimumSize();
				dLayoutSize.width  = Math.max(dLayoutSize.width, dItem.width);
				if (iIndex > 0)
				{
					dLayoutSize.height+=iVGap;
				}
				dLayoutSize.height+=dItem.height;
			}
		}
		Insets insets = target.getInsets();
		dLayoutSize.width	+= insets.left + insets.right +2*iHGap;
		dLayoutSize.height	+= insets.top  + insets.bottom+2*iVGap;
		return dLayoutSize;
	}

	private void placethem(Container target, int x, int y, int width, int height, int first, int last)
	{
		if (MIDDLE == iAlign)
		{
			// Moves the start down by half the leftover height for MIDDLE and by all of it for
			// BOTTOM.
			y += height/2;
		}
		else if (BOTTOM == iAlign)
		{
			y += height;
		}

		for (int iIndex = first; iIndex<last; iIndex++)
		{
			Component cItem = target.getComponent(iIndex);
			Dimension dSize = cItem.getSize();
			if (cItem.isVisible())
			{
				// Each child is centered in the column width.
				int px = x+(width - dSize.width)/2;
				cItem.setLocation(px, y);
				y += iVGap + dSize.height;
			}
		}
	}

	public void layoutContainer(Container cTarget)
	{
		int iCount	  = cTarget.getComponentCount();
		Insets insets = cTarget.getInsets();
		// The usable area after the insets and a gap on each side.
		int maxheight = cTarget.getSize().height - (insets.top+insets.bottom+iVGap*2);
		int maxwidth = cTarget.getSize().width   - (insets.left+insets.right+iHGap*2);
		int x = insets.left + iHGap;
		int y = 0;
		int colw = 0;
		int start = 0;

		for (int iIndex =0; iIndex<iCount; iIndex++)
		{
			Component m = cTarget.getComponent(iIndex);
			if (m.isVisible())
			{
				Dimension d = m.getPreferredSize();

				if (bFill)
				{
					// Fill mode stretches every child to the full usable width, overriding its
					// preferred width.
					m.setSize(maxwidth, d.height);
					d.width=maxwidth;
				}
				else
				{
					m.setSize(d.width, d.height);
				}

				// A child that would pass the usable height starts the next column; a column always
				// takes at least one child.
				if (y > 0 && y + iVGap + d.height > maxheight)
				{
					// The leftover height, maxheight-y, moves the column down for MIDDLE and BOTTOM.
					placethem(cTarget, x, insets.top+iVGap, colw, maxheight-y, start, iIndex);
					// The wrapping child starts the new column at its own height.
					y = d.height;
					x += iHGap + colw;
					colw = d.width;
					start = iIndex;
				}
				else
				{
					if (y > 0)
					{
						y+= iVGap;
					}
					y  += d.height;
					colw = Math.max(colw, d.width);
				}
			}
		}
		placethem(cTarget, x, insets.top+iVGap, colw, maxheight-y, start, iCount);
	}
}
