package tq.utils;

import java.util.ArrayList;

/**
 * Class to hold details about each lesson and its parts.
 *
 */
public class LessonItem
{
	public String			sLessonName;
	public String			sShortName;
	public String			sLocation;
	public ArrayList		alLessonParts = new ArrayList(3);

	public void addLesson(LessonPartItem lpiNewItem)
	{
		alLessonParts.add(lpiNewItem);
	}

	/**
	 * Parts are matched by identity. The following part is reset to its first file. Returns null
	 * if the current part is last or not found, or if in demo mode the next part lacks demo
	 * support.
	 */
	public LessonPartItem nextLessonPart(LessonPartItem lpiCurrentPart, boolean bDemoMode)
	{
		LessonPartItem lpiItem;
		for (int iIndex = 0; iIndex < alLessonParts.size(); iIndex++)
		{
			lpiItem = (LessonPartItem)alLessonParts.get(iIndex);
			if (lpiCurrentPart == lpiItem)
			{
				// Beware of end of list.
				iIndex++;
				if (iIndex < alLessonParts.size())
				{
					// Reset the part so it starts from its first file.
					LessonPartItem lpiTemp = (LessonPartItem)alLessonParts.get(iIndex);
					lpiTemp.sCurrentFile = null;
					if (bDemoMode && !lpiTemp.bSupportsDemoMode)
						return null;
					else
						return lpiTemp;
				}
				else
					return null;
			}
		}
		return null;
	}

}
