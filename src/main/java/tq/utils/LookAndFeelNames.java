/*
 * Lists the installed Swing look-and-feels in two parallel arrays, class names and display names
 * sharing each index, and records the index of the one active when the object was built.
 * setLookAndFeel looks a choice up by display name, installs the class at that index, restyles a
 * given dialog and then updates the index that currentIndex reports.
 */
package tq.utils;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/*******************************************************************************************
*                                               
*   Get and Set Look And Feel.
* 
*                                               
********************************************************************************************/

public class LookAndFeelNames
  {
  	private String[] LookAndFeelClassNames; 
  	private String[] LookAndFeelNames;
  
  	private String sCurrentLookAndFeel;
  	private int iCurrentLookAndFeel;
  
  	public LookAndFeelNames()
    {
    UIManager.LookAndFeelInfo[] lafi=UIManager.getInstalledLookAndFeels();
    LookAndFeelClassNames=new String[lafi.length];
    LookAndFeelNames=new String[lafi.length];
    String sCurrentLookAndFeel=UIManager.getLookAndFeel().getName();
    for (int iIndex=0;iIndex < lafi.length;iIndex++)
      {
      LookAndFeelClassNames[iIndex]=lafi[iIndex].getClassName();
      LookAndFeelNames[iIndex]=lafi[iIndex].getName();
      // Matching is by display name; if none matches, iCurrentLookAndFeel keeps its default of 0.
      if (sCurrentLookAndFeel.compareTo(LookAndFeelNames[iIndex])==0)
      	iCurrentLookAndFeel=iIndex;
      }
    }

//  the complete list of all class names 
  public String[] availableClasses()
    {
    return LookAndFeelClassNames;
    }

//  the complete list of all display names
  public String[] availableNames()
    {
    return LookAndFeelNames;
    }

//  which one are we on now?
  public int currentIndex()
    {
    return iCurrentLookAndFeel;
    }
  
//  set the look and feel
	public void setLookAndFeel(JDialog jdParent, String sNewLookAndFeelName)
		{
    int iClassNumber=-1;
    // Exact, case-sensitive match against display names; the class name at the same index is what
    // UIManager installs.
    for (int iIndex=0;iIndex < LookAndFeelNames.length;iIndex++)
      if (sNewLookAndFeelName.compareTo(LookAndFeelNames[iIndex])==0)
        {
        iClassNumber=iIndex; break;
        }
    if (-1==iClassNumber)
      {
      TQDebug.LogLine("Unable to find look and feel: "+sNewLookAndFeelName);
      return;
      }
    
		try
			{
			UIManager.setLookAndFeel(LookAndFeelClassNames[iClassNumber]);
			if (jdParent!=null)
				{
        // A new look-and-feel can change component sizes, so the dialog's whole tree is restyled
        // and then repacked.
        SwingUtilities.updateComponentTreeUI(jdParent);
        jdParent.pack();
				}
      iCurrentLookAndFeel=iClassNumber;
  		}
		catch (Exception e)
			{
			}
		}
  }
