package tq.utils;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Holds data about each lesson part.
 *
 */
public class LessonPartItem
{
	public int						iPartID;
	public String					sShortName;
	public String					sDisplayName;
	public boolean					bSelectable;
	public boolean					bAutoNext;
	public boolean					bSupportsDemoMode;

	protected String				sLessonFileName;
	protected String				sReportFileName;
	protected String				sExtLessonFileName;
	protected String				sExtReportFileName;
	protected String				sDanceFileName;
	public boolean					bCurrentLesson;
	public String					sCurrentFile;
	public boolean					bIsExtension;
	public boolean					bIsReport;
	public boolean					bIsDance;
	public boolean					bRevision;

	/**
	 * Clearing sCurrentFile makes the next nextFile call start from the part's first file.
	 */
	public void reset()
	{
		bIsExtension = false;
		bIsReport = false;
		bIsDance = false;
		sCurrentFile = null;
	}

	/**
	 * Returns the name of the next available file that should be displayed.
	 * If no more files exist, then returns null. If it needs to know whether
	 * to do an extension file it will display a message box to ask the user.
	 * @param fParent Set to the parent window onto which dialog boxes can
	 * be drawn.
	 * @return The name of the next file (without subdirectory) or null if
	 * there are no more available files.
	 */
	public String nextFile(java.awt.Frame fParent, boolean bDemoMode, boolean bAutoYes)
	{
		// Initially all false.
		bIsExtension = false;
		bIsReport = false;
		bIsDance = false;

		// First access, check if the first exists.
		if (sCurrentFile == null)
		{
			// Files run in the order lesson, dance, report, extension lesson, extension report.
			// Each call moves to the first file after the current one that is set. A missing file
			// is skipped.
			if (sLessonFileName != null)
				sCurrentFile = sLessonFileName;
			else if (sDanceFileName != null)
			{
				// Handle the case where no lesson exists too.
				sCurrentFile = sDanceFileName;
				bIsDance = true;
			}
			else if (sReportFileName != null)
			{
				sCurrentFile = sReportFileName;
				bIsReport = true;
			}
			else if (sExtLessonFileName != null)
			{
				int iResult;
				if (bAutoYes)
					iResult = JOptionPane.YES_OPTION;
				else
					iResult = TQOptionPane.confirmDialog(RES.s("Do you want to do an extension exercise?"),
											  			 RES.s("Extension Exercises?"));
				// Declining makes the result null, which ends the part, so the extension report is
				// skipped too.
				if (JOptionPane.YES_OPTION == iResult)
				{
					sCurrentFile = sExtLessonFileName;
					bIsExtension = true;
				}
				else
					sCurrentFile = null;
			}
			else if (sExtReportFileName != null)
			{
				sCurrentFile = sExtReportFileName;
				bIsExtension = true;
				bIsReport = true;
			}
		}
		else if (sLessonFileName != null && sCurrentFile.equals(sLessonFileName))
		{
			sCurrentFile = null;

			if (sDanceFileName != null)
			{
				sCurrentFile = sDanceFileName;
				bIsDance = true;
			}
			else if (sReportFileName != null)
			{
				sCurrentFile = sReportFileName;
				bIsReport = true;
			}
			else if (sExtLessonFileName != null)
			{
				// Moved from lesson to extensions.
				int iResult;
				if (bAutoYes)
					iResult = JOptionPane.YES_OPTION;
				else
					iResult = TQOptionPane.confirmDialog(RES.s("Do you want to do an extension exercise?"),
											  			 RES.s("Extension Exercises?"));

				if (JOptionPane.YES_OPTION == iResult)
				{
					sCurrentFile = sExtLessonFileName;
					bIsExtension = true;
				}
				else
					sCurrentFile = null;
			}
			else if (sExtReportFileName != null)
			{
				sCurrentFile = sExtReportFileName;
				bIsExtension = true;
				bIsReport = true;
			}
		}
		else if (sDanceFileName != null && sCurrentFile.equals(sDanceFileName))
		{
			sCurrentFile = null;

			if (sReportFileName != null)
			{
				sCurrentFile = sReportFileName;
				bIsReport = true;
			}
			else if (sExtLessonFileName != null)
			{
				// Moved from lesson to extensions.
				int iResult;
				if (bAutoYes)
					iResult = JOptionPane.YES_OPTION;
				else
					iResult = TQOptionPane.confirmDialog(RES.s("Do you want to do an extension exercise?"),
											  			 RES.s("Extension Exercises?"));

				if (JOptionPane.YES_OPTION == iResult)
				{
					sCurrentFile = sExtLessonFileName;
					bIsExtension = true;
				}
				else
					sCurrentFile = null;
			}
			else if (sExtReportFileName != null)
			{
				sCurrentFile = sExtReportFileName;
				bIsExtension = true;
				bIsReport = true;
			}
		}
		else if (sReportFileName != null && sCurrentFile.compareTo(sReportFileName) == 0)
		{
			sCurrentFile = null;

			if (sExtLessonFileName != null)
			{
				// Declining leaves the result null, ending the part.
				int iResult = JOptionPane.YES_OPTION;
				if (!bAutoYes)
					iResult = TQOptionPane.confirmDialog(RES.s("Do you want to do an extension exercise?"),
											  			 RES.s("Extension Exercises?"));

				if (JOptionPane.YES_OPTION == iResult)
				{
					sCurrentFile = sExtLessonFileName;
					bIsExtension = true;
				}
			}
			else if (sExtReportFileName != null)
			{
				sCurrentFile = sExtReportFileName;
				bIsExtension = true;
				bIsReport = true;
			}
		}
		else if (sExtLessonFileName != null && sCurrentFile.compareTo(sExtLessonFileName) == 0)
		{
			// After the extension lesson only the extension report can follow.
			sCurrentFile = null;

			if (sExtReportFileName != null)
			{
				sCurrentFile = sExtReportFileName;
				bIsExtension = true;
				bIsReport = true;
			}
		}
		else
			sCurrentFile = null;

		// Null ends the part. Because a null current file counts as first access, the call after
		// that starts the sequence again.
		return sCurrentFile;
	}

	/**
	 * Returns the name of the current file that should be displayed.
	 * If no files exist, then returns null. If it needs to know whether
	 * to do an extension file it will display a message box to ask the user.
	 * @param fParent Set to the parent window onto which dialog boxes can
	 * be drawn.
	 * @return The name of the next file (without subdirectory) or null if
	 * there are no more available files.
	 */
	public String currentFile(java.awt.Frame fParent, boolean bDemoMode, boolean bAutoYes)
	{
		// Can prompt the user, because a null current file goes through nextFile.
		if (sCurrentFile == null)
			return nextFile(fParent, bDemoMode, bAutoYes);
		else
			return sCurrentFile;
	}

}
