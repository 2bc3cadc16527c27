package tq.utils;

import java.util.ArrayList;

/*******************************************************************************************
*                                               
*   Base of all preferences
*   Must have a String, but from this can generate
*   Strings, Integers, Booleans
*                                               
********************************************************************************************/

public class PreferenceItem 
{
  private String sName; 
  private String	sDefault;
  private boolean bDirty;

	private String  sValue;
  /**
   * There are three values. sDefault is the default, sValue is the current value, and sUserValue
   * is the last value given to setValue.
   */
  private String  sUserValue;				// this is like sValue, but is only set with "setValue", which doesn't reset bDirty
  private boolean	bUserDefault = false;	/* set to true once the other user actively sets a value
											   this is how we handle the default, by updating that as we go */

  public PreferenceItem (String sName,String sValue)
    {
    bDirty=false;
    this.sName=sName;
    this.sValue=sValue;
    this.sDefault=sValue;
    }

  /**
   * This copies the argument p, not this object. The receiver plays no part.
   */
  public PreferenceItem clone(PreferenceItem p)
    {
    PreferenceItem n=new PreferenceItem(p.sName, p.sValue);
    n.bDirty=p.bDirty;
	n.bUserDefault = p.bUserDefault;
	n.sDefault = p.sDefault;
	n.sUserValue = p.sUserValue;
    return n;
    }
  
  public void clearDirty()
    {
    bDirty=false;
    }
  
  /**
   * Returns false whenever the value is back at the user value. When no user value has been set,
   * it also returns false when the value is back at the default, even if bDirty is set.
   */
  public boolean isDirty()
    {
		// Normally flagged bDirty when value is set.  This can be misleading if you end up back at the user default though.
		// the following is a valid check where we have ended up at the default again.  If this is the start up set, then this
		// will have a null sUserValue
		if((null != sUserValue) && (null != sValue)) 
		{
			if(sUserValue.compareTo(sValue) == 0) // if we are back at the user default value, we can't be dirty
			{
				return false;
			}
		}
		else if((null != sDefault) && (null != sValue))
		{
			// this is the initial set at start up which has a null sUserValue
			if(sDefault.compareTo(sValue) == 0) // if we are back at the default value, we can't be dirty
			{
				return false;
			}
		}
			
    return bDirty;
    }

  // is value the default?
  public boolean isDefault()
  	{
  	// Case-insensitive, unlike the comparisons in isDirty. sValue must not be null.
  	return sValue.equalsIgnoreCase(sDefault); 
  	}
  
   // is value the userdefault? this is the value set through setValue
  public boolean isUserValue()
  	{
	if((null != sUserValue) && (null != sValue))
	{
		if(sUserValue.compareTo(sValue) == 0) // we are at the user default value
		{
			return true;
		}
	}

  	// Once setValue has been called, bUserDefault stays true, so this returns true even after the
  	// value changes again.
  	return bUserDefault;
  	}
  
  public String getName()
    {
    return sName;
    }
  
  public String getDefault()
    {
    return sDefault;
    }

  /**
   * Marks dirty only when the value actually changes, including a change to or from null.
   */
  public void setDefault()
    {
    if (sValue == null) 
      {
      if (sDefault != null) {sValue=sDefault; bDirty=true;}
      return;
      }
    if (sDefault==null)
      {
      sValue=sDefault;
      bDirty=true;
      return;
      }
    if (sValue.compareTo(sDefault)!=0)
      {sValue=sDefault; bDirty=true;}
    }

  /**
   * Changes only the default. The current value and dirty flag are left alone.
   */
  public void setDefault(String sNewDefault)
    {
    sDefault=sNewDefault;
    }

  public String getString()
    {
    return sValue;
    }
  /**
   * Null is handled on both sides. The compareTo clause is only reached with both values non-null.
   */
  public void setString(String sNewValue)
    {
    if (
      (sValue==null && sNewValue!=null)
      ||
      (sValue != null && sNewValue==null)
      ||
      (sNewValue!=null && sNewValue.compareTo(sValue)!=0) 
      )
    {sValue=sNewValue;bDirty=true;}
    }

  /**
   * Unlike setString, this records the user value and does not set bDirty, so isDirty stays false
   * for this value.
   */
  public void setValue(String sNewValue)
    {
    if (
      (sValue==null && sNewValue!=null)
      ||
      (sValue != null && sNewValue==null)
      ||
      (sNewValue!=null && sNewValue.compareTo(sValue)!=0) 
      )
    	{ sValue=sNewValue; sUserValue = sNewValue; bUserDefault = true;}
    }

//  replace the value directly, without marking it dirty
  public void changeFontNameValue(String sNewValue)
    {
    sValue=sNewValue;
    }
    
//  fall back to "Local" if the value is the given name
  public void unchangeFontNameValue(String sNewValue)
    {
    // The comparison ignores case. sValue must not be null.
    if (sValue.equalsIgnoreCase(sNewValue))
        sValue="Local";
    }
  
  public int getInt()
    {
    // Throws NumberFormatException if the value is not a decimal integer.
    return Integer.parseInt(sValue);
    }
  public void setInt (int iNewValue)
    {
    String sTemp=Integer.toString(iNewValue);
    // Compares string forms, so a stored "007" differs from 7 and setInt(7) marks the item dirty.
    if (!sTemp.equals(sValue))
      {sValue=sTemp; bDirty=true;}
    }

  public boolean getBoolean()
    { return Boolean.valueOf(sValue.toLowerCase());  }
  public void setBoolean(boolean bNewValue)
    {
    String sTemp=Boolean.toString(bNewValue);
    if (!sTemp.equals(sValue))
      {sValue=sTemp; bDirty=true;}
    }
  
 	/**
 	 * A linear, case-sensitive search that returns the first match. Returns null for a null list
 	 * or no match.
 	 */
 	public static PreferenceItem find(ArrayList alPreferences,String sPreferenceName)
 		{
		if (alPreferences!=null)
			for(int iIndex=0;iIndex < alPreferences.size() ; iIndex++)
				{
				PreferenceItem pItem=(PreferenceItem)alPreferences.get(iIndex);
				if (sPreferenceName.compareTo(pItem.getName())==0)
					return pItem;
				}
    return null;
		}

  /**
   * When the name is missing, a new item holding the default is added to the list. If the list is
   * null, the new item is returned but is not stored anywhere.
   */
  public static PreferenceItem findCreate(ArrayList alPreferences,String sPreferenceName, String sDefaultValue)
    {
		if (alPreferences!=null)
			for(int iIndex=0;iIndex < alPreferences.size(); iIndex++)
				{
				PreferenceItem pItem=(PreferenceItem)alPreferences.get(iIndex);
				if (sPreferenceName.compareTo(pItem.getName())==0)
					return pItem;
				}
    // If we got to here, we haven't found this preference in our list
    // so create a new preference with the default value
      PreferenceItem pNewItem=new  PreferenceItem(sPreferenceName, sDefaultValue);
      
      if (alPreferences==null)
        TQDebug.TQLogger.warning("Unable to find preference "+sPreferenceName+", created a new one but unable to save it as "+
                                 "alPreferences = null.");
      else
        {
        TQDebug.TQLogger.warning("Unable to find preference "+sPreferenceName+", created a new one.");
        alPreferences.add(pNewItem);
        }
      return pNewItem;
    }

  }
