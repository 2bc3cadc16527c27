/*
 * Sorts an ArrayList in place with a recursive quicksort that orders the elements through
 * QSortInterface.compare, so the elements must implement that interface.
 */
package tq.utils;

import java.util.ArrayList;

public class QSortAlgorithm
{
	/**
	 * Partitions around the middle element's object, which is kept by reference so swaps do not
	 * change the pivot, then recurses on each side that still holds more than one element.
	 * Example: 3, 1, 2 pivots on 1 and swaps to 1, 3, 2; the right part 3, 2 then swaps, giving 1,
	 * 2, 3.
	 */
	private static void QuickSort( ArrayList alObjects, int iLeftBoundary, int iRightBoundary )
	{
		int iLeftIndex = iLeftBoundary;
		int iRightIndex = iRightBoundary;

		if(iLeftBoundary < iRightBoundary)
		{
			QSortInterface qsMid = (QSortInterface)alObjects.get( (iLeftBoundary+iRightBoundary)/2 );
			while(iLeftIndex <= iRightIndex)
			{
				while( (iLeftIndex < iRightBoundary) && ( ((QSortInterface)alObjects.get( iLeftIndex )).compare( qsMid ) < 0) )
					iLeftIndex++;
				while( (iRightIndex > iLeftBoundary) && ( ((QSortInterface)alObjects.get( iRightIndex )).compare( qsMid ) > 0) )
					iRightIndex--;
	
				if(iLeftIndex <= iRightIndex)
				{
					swap(alObjects, iLeftIndex, iRightIndex);
					iLeftIndex++;
					iRightIndex--;
				}
			}
			if(iLeftBoundary < iRightIndex)
				QuickSort(alObjects, iLeftBoundary, iRightIndex);
			if(iLeftIndex < iRightBoundary)
				QuickSort(alObjects, iLeftIndex, iRightBoundary);
		}
	}

	private static void swap( ArrayList alObjects, int iFirst, int iSecond)
	{
		Object oTemp = alObjects.get(iFirst);
		alObjects.set( iFirst, alObjects.get(iSecond) );
		alObjects.set( iSecond, oTemp );
	}

	public static void sort( ArrayList alEntries )
	{
		// An empty list passes right bound -1, which is below the left bound, so nothing is
		// sorted.
		QuickSort( alEntries, 0, alEntries.size()-1 );
	}
}
