package tq.utils;

/********************************************************************/
public abstract class BaseObject
  {
	/**
	 * Values returned by BaseParseObject.convertType from the "continuous" and "sequenced"
	 * attributes.
	 */
	public static final int OBJECT_CONTINUOUS = 0;
	public static final int OBJECT_SEQUENCED  = 1;

  /**
   * Return values of start and run telling the caller whether this object still needs ticks.
   */
  public static final int LESSON_RUNNING = 0;
  public static final int LESSON_FINISHED = 1;

	// enums for the audience
	public static final int AUDIENCE_ALL = 0;
	/**
	 * Values produced by BaseParseObject.convertType from the "audience" attribute; unknown or
	 * missing values map to AUDIENCE_ALL.
	 */
	public static final int AUDIENCE_CHILD = 1;
	public static final int AUDIENCE_ADULT = 2;
	public static final int AUDIENCE_FORMAL = 3;
	public static final int AUDIENCE_CASUAL = 4;

	/************************************************************************
	** This will be the indent when the displays are painted.
	*/
  public static int iXIndent;
  /**
   * Static, so one indent is shared by every object.
   */
  public static int iYIndent;

  public BaseObject()
    {
    };

  /************************************************************************/
  protected String sName;

	/************************************************************************/
	/**
	** This is just the basic class used to create objects. If we need more
	** it can be extended here.
	*/

  /************************************************************************/
  /**
  ** number of times to make this object
  */
  protected int iRunTimes;
  /**
   * Each Counter field is the working copy of its setting and is reloaded from it by reset.
   */
  protected int iRunTimesCounter;

  /************************************************************************/
  /**
  ** duration of this object
  */
  protected int iDuration;
  protected int iDurationCounter;

  /************************************************************************/
  /**
  ** delay before making this object
  */
  protected int iDelay;
  protected int iDelayCounter;

  /************************************************************************/
  /**
  ** number of valid keys to be pressed before we proceed with this object
  */
  protected int iNKeys;
  protected int iNKeysCounter;

  /************************************************************************/
  /**
  ** This sets how long to wait before deleting the object. If it is set to -1
  ** the object will stay visible until the next object instigated.
  */
  protected int iWait;
  /**
   * -1 is the "stay until the next object" marker and is kept as is by applyTimeSlice.
   */
  protected int iWaitCounter;

  /************************************************************************/
  /**
  ** Boolean which set to true indicates the object will wait until a key
  ** is pressed before proceeding.
  */
  protected boolean bKeypress;

  /************************************************************************/
  /**
  ** interval in the unit of how often this object is created
  */
  protected int iInterval;
  /**
   * iIntervalCounter is not reloaded by reset, unlike the other counters.
   */
  protected int iIntervalCounter;

  /************************************************************************/
  protected boolean bNeedRedraw;

  /************************************************************************/
  /** Reset the counters
  */
	/************************************************************************/
	public boolean reset()
    {
    // Counters are reloaded from their settings so the object can be run again from the start.
    iRunTimesCounter = iRunTimes;
    iDurationCounter = iDuration;
    iDelayCounter    = iDelay;
    iNKeysCounter    = iNKeys;
    iWaitCounter     = iWait;
		bNeedRedraw = false;
    return true;
    }

  /************************************************************************/
  /** If this object has a time related default. We create a local default to
    * ensure we do not reset until we actually run it.
  */
  public void setDefaults(int iInterval)
    {
    // Only fills in the interval when none was set, so an explicit value is never overwritten.
    if (this.iInterval == 0) this.iInterval = iInterval;
    };

  /************************************************************************/
  /** Modify this objects default value.. used for importing into a page.
    * We make sure we store the default passed in so we can reset it.
  */
  public int resetDefault(int iInterval)
    {
    // The old value is returned so the caller can put it back later with another call.
    int iOldValue = this.iInterval;
    this.iInterval = iInterval;
    return iOldValue;
    };

	/************************************************************************/
  /**
  ** return the name of this node
  */
	/************************************************************************/
	public String getName()
  	{
  	return sName;
  	}


	/************************************************************************/
  /**
  ** set the name for a clone node
  */
	/************************************************************************/
	public void setCloneName(String sName)
  	{
	  this.sName = sName;
  	}

  /************************************************************************/
  public boolean needRedraw()
    {
    return bNeedRedraw;
    }

	/************************************************************************/
	/**
	** Are we at the node
	*/
	/************************************************************************/
  public boolean isNodeName(String sName)
  	{
    // Throws if this object has no name yet; compareTo also throws if sName is null.
    return this.sName.compareTo(sName) == 0;
  	}

  /************************************************************************/
  /**
  ** Apply time slice
  */
  /************************************************************************/
  public void applyTimeSlice(int iTimeSlice)
    {
    // Converts times into time slices rounded to the nearest slice: with a slice of 40, 100
    // becomes (100+20)/40 = 3. iTimeSlice must be non-zero.
    iInterval		      = (iInterval	     + iTimeSlice / 2) / iTimeSlice;
    iDuration		      = (iDuration	     + iTimeSlice / 2) / iTimeSlice;
    iDurationCounter	= iDuration;
    iDelay		        = (iDelay	         + iTimeSlice / 2) / iTimeSlice;
    iDelayCounter	    = iDelay;
        
    // -1 would otherwise round to 0 or -1 and lose its meaning of waiting for the next object.
    if (-1 != iWait)
        {
        iWait               = (iWait         + iTimeSlice / 2) / iTimeSlice;
        iWaitCounter        = iWait;
        }
    }
		
  /************************************************************************/
  /**
  ** Start the object. Returns LESSON_RUNNING or LESSON_FINISHED depending
	** on what the object is doing.
  */
  /************************************************************************/
  public int start()
    {
    // The default finishes at once; subclasses override it to keep running.
    return LESSON_FINISHED;
    }

  /************************************************************************/
	public void PauseResume(boolean bPause)
    {
  	}

  /************************************************************************/
  /**
  ** Run the object.
  ** If bCreate is TRUE then this will be the first call and as such
  ** the code must create the object. We do not create the object in
  ** start so children can call it first. Return LESSON_XXXX
  */
  /************************************************************************/
  public abstract int run(boolean bCreate);

  /************************************************************************/
  /**
  ** Stop the object... remove it from the screen
  */
  /************************************************************************/
  public void stop()
    {
    }

  }
