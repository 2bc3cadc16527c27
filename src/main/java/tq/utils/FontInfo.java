package tq.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/**
 * Holds a font, its colours and the metrics measured for it on a screen; the metrics stay zero
 * until loadMetrics runs with a Graphics.
 */
public class FontInfo implements Cloneable
{
	//All of the properties of this font on the current screen
	public String	sFontName;
	public int		iFontSize;
	public Font		fFont;
	public Color	cForeground;
	public boolean	bShowBackground;
	public Color	cBackground;

	//All of the metrics for this font
	public int		iAscent;
	public int		iDescent;
	public int		iHeight;
	public int		iLeading;
	public int		iMaxAdvance;
	public int		iMaxWidth;	//Width is an int instead of a float

	// TODO: Since we added a Color() object to this, because of the unusial way that
	// java deals with object copying, we may need to override clone() to make this a
	// deep copy. If it isn't a deep copy we have to be sure to set cFoo = null when
	// we're done so it can be reclaimed.
	private FontInfo( String sFontName, int iFontSize, Font fFont,
						Color cForeground, boolean bShowBackground, Color cBackground )
	{
		this.sFontName		   = sFontName;
		this.iFontSize		   = iFontSize;
		this.fFont			   = fFont;
		this.cForeground	   = cForeground;
		this.bShowBackground   = bShowBackground;
		this.cBackground	   = cBackground;
	}

	private FontInfo( String sFontName, int iFontSize, Color cForeground,
					boolean bShowBackground, Color cBackground )
	{
		this.sFontName		   = sFontName;
		this.iFontSize		   = iFontSize;
		this.fFont			   = new Font( sFontName, Font.PLAIN, iFontSize );
		this.cForeground	   = cForeground;
		this.bShowBackground   = bShowBackground;
		this.cBackground	   = cBackground;
	}

	/**
	 * Shallow copy: the Font and Color fields are shared with the original.
	 */
	public Object clone()
	{
		FontInfo theClone = null;

		try
		{
			theClone = (FontInfo) super.clone();
		}
		catch( CloneNotSupportedException e )
		{
			// Shouldn't happen since we implement Cloneable
			throw new RuntimeException( e.toString() );
		}

		return theClone;
	}

	public void loadMetrics( Graphics gScreen )
	{
		if( gScreen != null )
		{
			// The caller's font is put back afterwards so that measuring leaves the Graphics as it
			// was.
			Font fTempFont = gScreen.getFont();
			gScreen.setFont( fFont );
			FontMetrics fMetrics = gScreen.getFontMetrics();
			iAscent = fMetrics.getAscent();
			iDescent = fMetrics.getDescent();
			iHeight = fMetrics.getHeight();
			iLeading = fMetrics.getLeading();
			iMaxAdvance = fMetrics.getMaxAdvance();
			Rectangle2D rWidth = fMetrics.getMaxCharBounds( gScreen );
			// The max character bounds are floating point and truncated here, e.g. 9.7 becomes 9.
			iMaxWidth = (int) rWidth.getWidth();
			if( fTempFont != null )
			{
				gScreen.setFont( fTempFont );
			}
		}
	}

	public void scaleFont( Graphics gScreen, float fScaleFactor )
	{
		// Only fFont changes; iFontSize keeps the unscaled size so later scaling starts from the
		// base, e.g. 12 * 1.5 gives a 18 point font.
		fFont = new Font( sFontName, Font.PLAIN, (int)(iFontSize * fScaleFactor) );
		loadMetrics( gScreen );
	}

	public void changeFont( Graphics gScreen, String sFontName, int iSize )
	{
		this.sFontName = sFontName;
		iFontSize = iSize;
		fFont = new Font( sFontName, Font.PLAIN, iSize );
		loadMetrics( gScreen );
	}

	public static FontInfo createInfo( FontInfo fiNewFont, float fFontMultiplier,
		Graphics gScreen )
	{
		// The size is multiplied but the Font object is shared with fiNewFont unchanged, so fFont
		// keeps the old size until scaleFont or changeFont runs.
		FontInfo fiTemp = new FontInfo(
			fiNewFont.sFontName,
			(int)(fiNewFont.iFontSize * fFontMultiplier),
			fiNewFont.fFont,
			fiNewFont.cForeground,
			fiNewFont.bShowBackground,
			fiNewFont.cBackground );

		if( gScreen != null )
		{
			fiTemp.loadMetrics( gScreen );
		}

		return fiTemp;
	}


	public static FontInfo createScaledInfo( FontInfo fiNewFont, int iTopX, int iTopY,
		int iBottomX, int iBottomY, String sTestString, Graphics gScreen )
	{
		int iFontSize = fiNewFont.iFontSize;
		int iBoxWidth = iBottomX - iTopX;
		int iBoxHeight = iBottomY - iTopY;
		FontInfo fiTemp = null;
		// A negative width or height skips that dimension's fitting below, while zero returns the
		// input unchanged rather than a copy.
		if( (gScreen == null) || (iBoxWidth == 0) || (iBoxHeight == 0) )
		{
			return( fiNewFont );
		}

		fiTemp = new FontInfo( fiNewFont.sFontName, iFontSize,
			fiNewFont.cForeground, fiNewFont.bShowBackground, fiNewFont.cBackground );
		fiTemp.loadMetrics( gScreen );
		// A zero height would keep the shrink loop from ever stopping, so null is returned
		// instead.
		if( fiTemp.iHeight == 0 )
		{
			return( null );
		}

		if( iBoxHeight > 0 )
		{
			if( fiTemp.iHeight > iBoxHeight )
			{
				// Font is too big, we have to reduce its size
				do
				{
					fiTemp = null;
					fiTemp = new FontInfo( fiNewFont.sFontName, --iFontSize,
						fiNewFont.cForeground, fiNewFont.bShowBackground,
						fiNewFont.cBackground );

					fiTemp.loadMetrics( gScreen );
				} while( fiTemp.iHeight > iBoxHeight );
			}
			else
			if( fiTemp.iHeight < iBoxHeight )
			{
				// Font is too small, we have to increase its size
				do
				{
					fiTemp = null;
					fiTemp = new FontInfo( fiNewFont.sFontName, ++iFontSize,
						fiNewFont.cForeground, fiNewFont.bShowBackground,
						fiNewFont.cBackground );

					fiTemp.loadMetrics( gScreen );
				} while( fiTemp.iHeight < iBoxHeight );
				// The loop exits on the first size whose height reaches or passes the box, so one
				// step back keeps it from overflowing; fiTemp still holds the larger size, but the
				// width loop below rebuilds it from iFontSize.
				--iFontSize;
			}
		}

		Font fTempFont = gScreen.getFont();

		// Now check if it's too wide, it might have to shrink
		if( iBoxWidth > 0 )
		{
			// Ends only when the test string fits; sizes keep dropping past zero and below, so a
			// string that never fits at any size does not end the loop.
			for(;;)
			{
				fiTemp = null;
				fiTemp = new FontInfo( fiNewFont.sFontName, iFontSize,
					fiNewFont.cForeground, fiNewFont.bShowBackground,
					fiNewFont.cBackground );

				gScreen.setFont( fiTemp.fFont );
				FontMetrics fMetrics = gScreen.getFontMetrics();
				int iStringWidth = fMetrics.stringWidth( sTestString );
				if( iStringWidth <= iBoxWidth )
				{
					break;
				}
				// Shrink the font down one and try again
				--iFontSize;
			}
		}

		gScreen.setFont( fTempFont );
		return( fiTemp );
	}


	/**
	 *	Creates a FontInfo object whose size will be reduced in order to fit within
	 *	the given box and text string using the given screen abstraction
	 *	<p>
	 *	@param fiNewFont The old font we're reducing to fit the box
	 *	@param iTopX The left x coord of the box we're fitting into
	 *	@param iTopY The top y coord of the box we're fitting into
	 *	@param iBottomX The right x coord of the box we're fitting into
	 *	@param iBottomY The bottom y coord of the box we're fitting into
	 *	@param iGapX The horizontal margin kept free on each side of the box
	 *	@param iGapY The vertical margin kept free on each side of the box
	 *	@param sTestString The string to be tested with the font
	 *	@param gScreen The graphics object for the screen
	 *	@return The newly created reduced size font
	 */
	public static FontInfo createReducedInfo( FontInfo fiNewFont, int iTopX, int iTopY,
		int iBottomX, int iBottomY, int iGapX, int iGapY, String sTestString,
		Graphics gScreen, boolean bUsesCaret )
	{
		int iFontSize = fiNewFont.iFontSize;
		int iBoxWidth = iBottomX - iTopX - 2 * iGapX;
		int iBoxHeight = iBottomY - iTopY - 2 * iGapY;
		FontInfo fiTemp = null;
		// Unlike createScaledInfo, this method only shrinks fonts, and a box that is used up by
		// its margins returns the input unchanged.
		if( (gScreen == null) || (iBoxWidth <= 0) || (iBoxHeight <= 0) )
		{
			return( fiNewFont );
		}

		fiTemp = new FontInfo( fiNewFont.sFontName, iFontSize,
			fiNewFont.cForeground, fiNewFont.bShowBackground, fiNewFont.cBackground );
		fiTemp.loadMetrics( gScreen );
		if( fiTemp.iHeight == 0 )
		{
			return( null );
		}

		if( iBoxHeight > 0 )
		{
			int iFontHeight;
			if( bUsesCaret )
			{
				// With a caret, room for a second ascent and the leading is kept, e.g. height 15,
				// ascent 12, leading 1 needs a box of 28.
				iFontHeight = fiTemp.iHeight + fiTemp.iAscent + fiTemp.iLeading;
			}
			else
			{
				iFontHeight = fiTemp.iHeight;
			}
			if( iFontHeight > iBoxHeight )
			{
				// Font is too big, we have to reduce its size
				do
				{
					fiTemp = null;
					fiTemp = new FontInfo( fiNewFont.sFontName, --iFontSize,
						fiNewFont.cForeground, fiNewFont.bShowBackground,
						fiNewFont.cBackground );

					fiTemp.loadMetrics( gScreen );
					if( bUsesCaret )
					{
						iFontHeight =
							fiTemp.iHeight + fiTemp.iAscent + fiTemp.iLeading;
					}
					else
					{
						iFontHeight = fiTemp.iHeight;
					}
				} while( iFontHeight > iBoxHeight );
			}
		}

		Font fTempFont = gScreen.getFont();

		// Now check if it's too wide, it might have to shrink
		if( iBoxWidth > 0 )
		{
			for(;;)
			{
				fiTemp = null;
				fiTemp = new FontInfo( fiNewFont.sFontName, iFontSize,
					fiNewFont.cForeground, fiNewFont.bShowBackground,
					fiNewFont.cBackground );

				gScreen.setFont( fiTemp.fFont );
				FontMetrics fMetrics = gScreen.getFontMetrics();
				int iStringWidth = fMetrics.stringWidth( sTestString );
				if( iStringWidth <= iBoxWidth )
				{
					break;
				}
				// Shrink the font down one and try again
				--iFontSize;
			}
		}

		gScreen.setFont( fTempFont );
		// Copy the font flags.
		fiTemp.bShowBackground = fiNewFont.bShowBackground;
		fiTemp.cBackground = fiNewFont.cBackground;
		fiTemp.cForeground = fiNewFont.cForeground;
		return( fiTemp );
	}

	
	/**
	 *	Creates a FontInfo object whose size will be reduced in order to fit within
	 *	the given box and text string using the given screen abstraction
	 *	<p>
	 *	@param fiNewFont The old font we're reducing to fit the box
	 *	@param iTopX The left x coord of the box we're fitting into
	 *	@param iTopY The top y coord of the box we're fitting into
	 *	@param iBottomX The right x coord of the box we're fitting into
	 *	@param iBottomY The bottom y coord of the box we're fitting into
	 *	@param sTestString The string to be tested with the font
	 *	@param gScreen The graphics object for the screen
	 *	@return The newly created reduced size font
	 */
	public static FontInfo createReducedInfo( FontInfo fiNewFont, int iTopX, int iTopY,
		int iBottomX, int iBottomY, String sTestString, Graphics gScreen )
	{
		return( createReducedInfo( fiNewFont, iTopX, iTopY, iBottomX, iBottomY, 0, 0, sTestString, gScreen, false ) );
	}

	public static FontInfo createInfo( PreferenceItem pFontName, PreferenceItem pFontSize,
		PreferenceItem pForeground, PreferenceItem pBackgroundEnabled, PreferenceItem pBackground,
		Graphics gScreen )
	{
		String sNewFontName = null;
		int iNewFontSize = 12;
		Font fNewFont = null;
		Color cNewForeground = Color.black;
		boolean bNewShowBackground = false;
		Color cNewBackground = Color.white;

		if( (pFontName != null) && (pFontSize != null) )
		{
			sNewFontName = pFontName.getString();
			iNewFontSize = pFontSize.getInt();
			fNewFont = new Font( sNewFontName, Font.PLAIN, iNewFontSize );
		}
		else
		{
			// gScreen must not be null when either the name or the size preference is missing.
			Font fCurrentFont = gScreen.getFont();
			sNewFontName = fCurrentFont.getFamily();
			iNewFontSize = fCurrentFont.getSize();
			// The family and size come from the screen font, but the Font itself is always derived
			// at 12 points, so iFontSize and fFont can disagree.
			fNewFont = fCurrentFont.deriveFont( 12.0f );
		}

		if( pForeground != null )
		{
			cNewForeground = new Color( pForeground.getInt() );
		}

		if( pBackgroundEnabled != null )
		{
			bNewShowBackground = pBackgroundEnabled.getBoolean();
		}

		if( pBackground != null )
		{
			cNewBackground = new Color( pBackground.getInt() );
		}

		FontInfo fiTemp = new FontInfo( sNewFontName, iNewFontSize, fNewFont,
			cNewForeground, bNewShowBackground, cNewBackground );

		if( gScreen != null )
		{
			fiTemp.loadMetrics( gScreen );
		}

		return( fiTemp );
	}


	/**
	 *	Creates a FontInfo object based on the Preference items with this frame's
	 *	names
	 *
	 *	@param alPreferences The preferences to be read
	 *	@param sFontPrefix The prefix name of the font preferences
	 *	@param gScreen The graphics object for any bounds checking 
	 *	@return The newly created font
	 */
	public static FontInfo createInfo( ArrayList alPreferences, String sFontPrefix,
		Graphics gScreen )
	{
		PreferenceItem pFontName = PreferenceItem.find( alPreferences,
			sFontPrefix + "FontName" );
		PreferenceItem pFontSize = PreferenceItem.find( alPreferences,
			sFontPrefix + "FontSize" );
		PreferenceItem pForeground = PreferenceItem.find( alPreferences,
			sFontPrefix + "Foreground" );
		PreferenceItem pBackgroundEnabled = PreferenceItem.find( alPreferences,
			sFontPrefix + "BackgroundEnabled" );
		PreferenceItem pBackground = PreferenceItem.find( alPreferences,
			sFontPrefix + "Background" );


		// Both are only logged here; the call below still runs and falls back when either is
		// missing.
		if( (pFontName == null) || (pFontSize == null) )
		{
			// We use both font name and font size.
			if( pFontName == null )
			{
				TQDebug.TQLogger.warning( "Unable to load " + sFontPrefix + " fonts, pFontName = null." );
			}
			if( pFontSize == null )
			{
				TQDebug.TQLogger.warning( "Unable to load " + sFontPrefix + " fonts, pFontSize = null." );
			}
		}
		// Without both, the screen's current font is used at size 12.
		return( createInfo( pFontName, pFontSize, pForeground, pBackgroundEnabled,
			pBackground, gScreen ) );
	}

}
