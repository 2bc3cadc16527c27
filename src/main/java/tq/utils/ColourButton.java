package tq.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

/********************************************************************/
/** A button to be used as part of a colour scheme menu, with focus
 *  switching keys and abstracted notification.
 */
/********************************************************************/
public class ColourButton extends JButton implements FocusListener, KeyListener, MouseListener
{
    protected ColourButtonInterface cbiParent;
    private Color cUnselected, cSelected;
    
    /********************************************************************/
    /** Creates and initialises the colourbutton.
     *
     * Font size is set to 20.
     * 
     * @param   cbiParent   Class implementing ColourButtonInterface, which
     *                      will receive any reports of practical interest
     *                      that occur.
     * @param   cUnselected Colour of this button when deselected.
     * @param   cSelected   Colour of this button when selected.
     */
    /********************************************************************/
    public ColourButton(ColourButtonInterface cbiParent, Color cUnselected, Color cSelected)
    {
        // cbiParent is used by every focus, key and mouse handler, so it must not be null once
        // events arrive.
        this.cbiParent = cbiParent;
        this.cUnselected = cUnselected;
        this.cSelected = cSelected;
        //This button has no background.  The foreground colour changes
        //to indicate what has focus.
        setContentAreaFilled(false);
        setBorderPainted(false);
        setForeground(cUnselected);
        //Focus is shown by colour, not by a focus box.
        setFocusPainted(false);
        // Removing the border as well keeps the button as plain coloured text.
        setBorder(null);
        //Bold, 20 point.
        Font fTemp=getFont();
        setFont(fTemp.deriveFont(Font.BOLD,20.0f));
        //We receive focus changes, key presses and mouse events.
        addFocusListener(this);
        addKeyListener(this);
        addMouseListener(this);
    }
    
    /********************************************************************/
    /** Call the main constructor with default parameters.
     */
    /********************************************************************/
    protected ColourButton()
    {
        // This leaves no parent, so a subclass using it must set cbiParent before any events
        // occur.
        this(null, Color.black, Color.red);
    }
    
    /********************************************************************/
    /** Set the selected state of this button.
     * 
     * @param   bSelected   True if this button should be rendered in
     *                      selected colours.
     */
    /********************************************************************/
    public void setSelected(boolean bSelected)
    {
        // The superclass keeps the selected state; this method only adds the colour change.
        super.setSelected(bSelected);
        if(bSelected)
        {
            setForeground(cSelected);
        }
        else
        {
            setForeground(cUnselected);
        }
    }
    
    /********************************************************************/
    /** Handle focus gaining.
     */
    /********************************************************************/
    public void focusGained(FocusEvent e)
    {
        // Focus only reports to the parent; the colour changes only when the parent calls
        // setSelected.
        cbiParent.ButtonFocus(this,true);
    }
        
    /********************************************************************/
    /** Handle focus losing.
     */
    /********************************************************************/
    public void focusLost(FocusEvent e)
    {
        cbiParent.ButtonFocus(this,false);
    }

    /** Key releases are ignored.
     */
    /********************************************************************/
    public void keyReleased(KeyEvent e)
    {
    }
    
    /** Handle key press: space, enter or the mnemonic select the button,
     *  escape reports an escape.
     */
    /********************************************************************/
    public void keyPressed(KeyEvent e)
    {
   	    char chKeypressed = e.getKeyChar ();

   	    // The key char is compared with the VK codes, which for space, enter and escape equal
   	    // their characters.
   	    if (KeyEvent.VK_SPACE != chKeypressed && KeyEvent.VK_ENTER != chKeypressed)
   	        {
   	        //We can't make this into a switch because getMnemonic is not final.
   	        if(Character.toLowerCase(chKeypressed)==Character.toLowerCase((char)getMnemonic()))
   	            {
                cbiParent.ButtonSelect(this);
   	            }
            else if(KeyEvent.VK_ESCAPE == chKeypressed)
                {
                cbiParent.ButtonEscape(this);
                }
   	        }
   	    else
   	        {
        	cbiParent.ButtonSelect(this);
   	        }
   }

    public void keyTyped(KeyEvent e)
    {
   }

    public void mouseClicked(MouseEvent e)
    {
        // A click selects even without a focus report first.
        cbiParent.ButtonSelect(this);
    }

    public void mouseEntered(MouseEvent e)
    {
        //The pointer has been brought over this button.
        cbiParent.ButtonFocus(this,true);
    }

    public void mouseExited(MouseEvent e)
    {
        // Leaving with the pointer reports a loss of focus even if keyboard focus is still here.
        cbiParent.ButtonFocus(this,false);
    }
    
    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }
    
}
