package tq.utils;

/********************************************************************/
/** Transmit information about events that occurred regarding buttons
 *  in a colour button menu to classes that implement this interface,
 *  so they can conduct practical reactions.
 */
/********************************************************************/
public interface ColourButtonInterface
{
    /********************************************************************/
    /** Notification that button bt is receiving or losing the focus.
     *  If the button is losing the focus, parent is expected to make
     *  it not selected and paint it accordingly.
     *  
     *  @param  bt      The ColourButton in question.
     *  @param  bFocus  True if the button is receiving the focus.
     */
    /********************************************************************/
    public void ButtonFocus(ColourButton bt,boolean bFocus);
    
    /********************************************************************/
    /** Notification that the button bt has been selected.
     *  This occurs as a result of appropriate keystrokes or clicks.
     *  
     *  @param  bt      The ColourButton in question.
     */
    /********************************************************************/
    public void ButtonSelect(ColourButton bt);

    /********************************************************************/
    /** Notification that escape was pressed on button bt.
     *  
     *  @param  bt      The ColourButton in question.
     */
    /********************************************************************/
    public void ButtonEscape(ColourButton bt);
}
