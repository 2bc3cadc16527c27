/*
 * Wraps JOptionPane dialogs so each gets the proper owner: the applet when bIsApplet is set, the
 * stored ParentAsFrame when bIsIconised is set, otherwise the window that currently has keyboard
 * focus. Callers set these static fields before showing dialogs; all three methods make the same
 * choice of owner and differ only in dialog type.
 */
package tq.utils;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;

import javax.swing.JOptionPane;

public class TQOptionPane
{
	// public attributes
	public static boolean bIsApplet = false;
	public static Applet ParentAsApplet = null;
	public static Frame ParentAsFrame = null;
	public static boolean bIsIconised = false;


   /*
   **  Method name: confirmDialog
   **
   */
   public static int confirmDialog( String sMessage, String sOwnerTitle )
   {
     // Every branch overwrites this; the result is JOptionPane.YES_OPTION, NO_OPTION or
     // CLOSED_OPTION.
     int answer = 0;

     if ( bIsApplet )
	 {
		 answer = JOptionPane.showConfirmDialog ( ParentAsApplet, sMessage, sOwnerTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
	 }
	 else // is Frame
	 {
		 // An iconised application may have no active window, so the stored frame is used as
		 // owner.
		 if ( bIsIconised )
		 {
			 answer = JOptionPane.showConfirmDialog ( ParentAsFrame, sMessage, sOwnerTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
		 }
		 else
		 {
			 // With no active window the owner is null, and JOptionPane then falls back to its
			 // shared default frame.
			 answer = JOptionPane.showConfirmDialog (
					 KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
					 sMessage,
					 sOwnerTitle,
					 JOptionPane.YES_NO_OPTION,
					 JOptionPane.QUESTION_MESSAGE );
		 }
	 } // else
	 return answer;
   } // confirmDialog method


   /*
   **  Method name: showInformation
   **
   */
   public static void showInformation( String sMessage, String sOwnerTitle )
   {
	   // The same owner choice as confirmDialog, with an information icon.
	   if ( bIsApplet )
	   {
		   JOptionPane.showMessageDialog(
				   ParentAsApplet,
				   sMessage,
				   sOwnerTitle,
				   JOptionPane.INFORMATION_MESSAGE );
	   }
	   else // is Frame
	   {
		   if ( bIsIconised)
		   {
			   JOptionPane.showMessageDialog(
					   ParentAsFrame,
					   sMessage,
					   sOwnerTitle,
					   JOptionPane.INFORMATION_MESSAGE );
		   }
		   else // not iconised
		   {
			   JOptionPane.showMessageDialog(
					   KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
					   sMessage,
					   sOwnerTitle,
					   JOptionPane.INFORMATION_MESSAGE );
		   }
	   } // else

   } // showInformation method

   /*
   **  Method name: showError
   **
   */
   public static void showError( String sMessage, String sOwnerTitle )
   {
	   // The same owner choice again, with an error icon; TQHelp uses it to report help loading
	   // failures.
	   if ( bIsApplet )
	   {
		   JOptionPane.showMessageDialog(
				   ParentAsApplet,
				   sMessage,
				   sOwnerTitle,
				   JOptionPane.ERROR_MESSAGE );
	   }
	   else // is Frame
	   {
		   if ( bIsIconised)
		   {
			   JOptionPane.showMessageDialog(
					   ParentAsFrame,
					   sMessage,
					   sOwnerTitle,
					   JOptionPane.ERROR_MESSAGE );
		   }
		   else // not iconised
		   {
			   JOptionPane.showMessageDialog(
					   KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
					   sMessage,
					   sOwnerTitle,
					   JOptionPane.ERROR_MESSAGE );
		   }
	   } // else


   } // showError method

} // TQOptionPane main
