package tq.utils;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class FontSelectDialog extends JDialog implements ActionListener, KeyListener
{
	private Frame fParentFrame;
	private boolean bPressedOK = false;
	private int iMaxSize;
	private String sDefaultTestString;
	private String sCurrentTestString;

	private JPanel jPanelMain = new JPanel();

	private BorderLayout borderLayoutDialog = new BorderLayout();

	private JPanel jPanelFontName = new JPanel();
	private GridLayout gridLayoutMain = new GridLayout();
	private Border borderFontName;
	private TitledBorder titledBorderFontName;
	private JComboBox jComboBoxFontName = new JComboBox();
	private FlowLayout flowLayoutFontName = new FlowLayout();

	private JPanel jPanelFontSize = new JPanel();
	private Border borderFontSize;
	private TitledBorder titledBorderFontSize;
	private JComboBox jComboBoxFontSize = new JComboBox();
	private FlowLayout flowLayoutFontSize = new FlowLayout();

	private JPanel jPanelSample = new JPanel();
	private GridLayout gridLayoutSample = new GridLayout();
	private Border borderSample;
	private TitledBorder titledBorderSample;
	private JLabel jLabelSample = new JLabel();

	private JPanel jPanelButtons = new JPanel();

	private JButton jButtonOK = new JButton();
	private JButton jButtonCancel = new JButton();


	/**
	 *	Constructs the font selection dialog, offering only sizes below maxSize
	 *	unless maxSize is -1
	 */
	public FontSelectDialog( Frame frame, String title, boolean modal, int maxSize )
	{
		super( frame, title, modal );
		enableEvents( AWTEvent.WINDOW_EVENT_MASK );

		try
		{
			fParentFrame = frame;
			iMaxSize = maxSize;
			jbInit();
		}
		catch (Exception ex)
		{
			TQDebug.printStackTrace( ex );
		}
	}


	/**
	 *	Constructs the font selection dialog without a size limit
	 */
	public FontSelectDialog( Frame frame, String title, boolean modal )
	{
		this( frame, title, modal, -1 );
	}


	/**
	 *	Constructs a modeless font selection dialog without a parent or title
	 */
	public FontSelectDialog()
	{
		this( null, "", false, -1 );
	}


	/**
	 *	Initialize the dialog
	 */
	private void jbInit()
	{
		sDefaultTestString = RES.s( "aAbBcCdDeE 12345 +-*\\=<:;'\">?()[]{}" );
		sCurrentTestString = sDefaultTestString;

		borderSample = BorderFactory.createEtchedBorder( Color.white, new Color( 165, 163, 151 ) );
		titledBorderSample = new TitledBorder( borderSample, RES.s( "Sample" ) );

		borderFontSize = BorderFactory.createEtchedBorder( Color.white, new Color( 165, 163, 151 ) );
		titledBorderFontSize = new TitledBorder( borderFontSize, RES.s( "Font Size" ) );

		borderFontName = BorderFactory.createEtchedBorder( Color.white, new Color( 165, 163, 151 ) );
		titledBorderFontName = new TitledBorder( borderFontName, RES.s( "Font Name" ) );

		setResizable( false );
		getContentPane().setLayout( borderLayoutDialog );

		jPanelMain.setLayout( gridLayoutMain );
		jPanelFontName.setLayout( flowLayoutFontName );
		flowLayoutFontName.setAlignment( FlowLayout.LEFT );
		jPanelFontName.setBorder( titledBorderFontName );
		jPanelFontSize.setBorder( titledBorderFontSize );
		jPanelSample.setBorder( titledBorderSample );
		jPanelSample.setMinimumSize( new Dimension( 300, 50 ) );
		jLabelSample.setText( sCurrentTestString );
		jPanelFontName.add( jComboBoxFontName, null );

		jPanelFontSize.setLayout( flowLayoutFontSize );
		flowLayoutFontSize.setAlignment( FlowLayout.LEFT );
		jPanelFontSize.add( jComboBoxFontSize, null );

		jPanelSample.setLayout( gridLayoutSample );
		jPanelSample.add( jLabelSample, null );

		jButtonOK.setText( RES.s( "OK" ) );
		jButtonOK.addActionListener( this );
		jButtonCancel.setText( RES.s( "Cancel" ) );
		jButtonCancel.addActionListener( this );

		jPanelButtons.add( jButtonOK, null );
		jPanelButtons.add( jButtonCancel, null );

		jPanelMain.add( jPanelFontName, null );
		jPanelMain.add( jPanelFontSize, null );

		getContentPane().add( jPanelMain, BorderLayout.NORTH );
		getContentPane().add( jPanelSample, BorderLayout.CENTER );
		getContentPane().add( jPanelButtons, BorderLayout.SOUTH );

		// Add ourselves as a key listener to catch ENTER and ESC
		addKeyListener( this );

		// Populate the dialog, Get the available fonts
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		String[] sFontList = ge.getAvailableFontFamilyNames();

		// Add each font to the combo box
		for( int i=0; i < sFontList.length; i++ )
		{
			jComboBoxFontName.addItem( sFontList[i] );
		}

		jComboBoxFontName.addActionListener( this );

		// Fill the number sizes; the default is the sixth allowed size, or the last one
		int[] iSizes = { 7, 8, 9, 10, 11, 12, 14, 16, 18, 20, 24, 28, 32, 36, 40, 44, 48, 54, 60, 72 };
		int iSelectedIndex = -1;

		// Add each font size to the combo box
		for( int iIndex = 0; iIndex < iSizes.length; iIndex++ )
		{
			int iSize = iSizes[iIndex];
			// Sizes equal to iMaxSize are left out, since the limit is strict.
			if( (-1 == iMaxSize) || (iSize < iMaxSize) )
			{
				String sItem = Integer.toString( iSize );
				jComboBoxFontSize.addItem( sItem );
				// The index stops rising at 5, so the sixth allowed size is picked, or the last
				// one when fewer than six pass the limit.
				if( iSelectedIndex < 5 )
				{
					iSelectedIndex++;
				}
			}
		}

		// When no size passes the limit the combo box stays empty, and getSelectedFont then
		// returns null.
		if( -1 != iSelectedIndex )
		{
			jComboBoxFontSize.setSelectedIndex( iSelectedIndex );
		}
		jComboBoxFontSize.addActionListener( this );
	}


	// Common clean up code for all events, we just end the dialog
	private void cancel()
	{
		// We need to make sure that we return from the show() method positively
		// that way we know whether to assume the users selection is valid or not.
		// But we CANNOT do this from the other thread so we end the dialog from
		// within a new thread we spawn from here.
		Thread t = new EndDlg( this );
		t.start();
	}

	// WindowEvents are used when we are closed via X, Alt+F4 or [X] by user
	protected void processWindowEvent( WindowEvent e )
	{
		if( e.getID() == WindowEvent.WINDOW_CLOSING )
		{
			bPressedOK = false;
			cancel();
		}
		super.processWindowEvent( e );
	}

	// ActionEvents come from the OK & Cancel buttons and from the two combo boxes
	public void actionPerformed( ActionEvent e )
	{
		if( jButtonOK == e.getSource() )
		{
			bPressedOK = true;
			cancel();
		}
		else
		if( jButtonCancel == e.getSource() )
		{
			bPressedOK = false;
			cancel();
		}
		else
		if( jComboBoxFontName == e.getSource()
		||	jComboBoxFontSize == e.getSource()
		)
		{
			Font fNewFont = getSelectedFont();
			if( fNewFont != null )
			{
				FontMetrics fMetrics = jLabelSample.getFontMetrics( fNewFont );
				// Without a parent frame (the no-argument constructor) the screen stands in for it,
				// here and in pickFont.
				Rectangle rScreen = (fParentFrame != null) ? fParentFrame.getBounds() : new Rectangle( getToolkit().getScreenSize() );
				// The sample text is trimmed to at most four fifths of the parent's width, e.g. a
				// 1000 pixel wide frame allows 800 pixels.
				int iMaxWidth = (rScreen.width * 4) / 5;
				sCurrentTestString = sDefaultTestString;
				// Trims one character per pass; the empty string measures zero width, so the loop
				// always stops.
				while( iMaxWidth < fMetrics.stringWidth( sCurrentTestString ) )
				{
					// Trim a character from the end and try again
					sCurrentTestString = sCurrentTestString.substring( 0, sCurrentTestString.length() - 1 );
				}
				jLabelSample.setText( sCurrentTestString );
				jLabelSample.setFont( fNewFont );
				Dimension dlgSize = getPreferredSize();
				Dimension frameSize = rScreen.getSize();
				Point frameLocation = (fParentFrame != null) ? fParentFrame.getLocationOnScreen() : rScreen.getLocation();
				// The dialog is centred on the parent frame using the size measured before pack()
				// applies the new sample font.
				setLocation( (frameSize.width - dlgSize.width) / 2 + frameLocation.x,
					(frameSize.height - dlgSize.height) / 2 + frameLocation.y );
				pack();
			}
		}
	}

	// KeyEvents are how we keep track of ENTER & ESC keys getting pressed
	public void keyTyped( KeyEvent e )
	{
		char chEntered = e.getKeyChar();
		if( '\n' == chEntered )
		{
			bPressedOK = true;
			cancel();
		}
		else
		if( '\u001B' == chEntered )
		{
			bPressedOK = false;
			cancel();
		}
	}
	public void keyPressed( KeyEvent e )
	{
		// We just need the KeyTyped events, we ignore the other two
	}
	public void keyReleased( KeyEvent e )
	{
		// We just need the KeyTyped events, we ignore the other two
	}


	/**
	 *	Run the dialog and let the user pick a font
	 *	@return true if the user pressed OK to exit the dialog, false if cancelled
	 */
	public boolean pickFont()
	{
		Dimension dlgSize = getPreferredSize();
		Dimension frameSize = (fParentFrame != null) ? fParentFrame.getSize() : getToolkit().getScreenSize();
		Point frameLocation = (fParentFrame != null) ? fParentFrame.getLocationOnScreen() : new Point( 0, 0 );
		setLocation( (frameSize.width - dlgSize.width) / 2 + frameLocation.x,
			(frameSize.height - dlgSize.height) / 2 + frameLocation.y );
		pack();
		show();
		return( bPressedOK );
	}


	/**
	 *	Get the selected Font from the dialog
	 *	@return The Font selected, or null if no name or size is selected
	 */
	public Font getSelectedFont()
	{
		String sNewFontName = (String) jComboBoxFontName.getSelectedItem();
		String sNewFontSize = (String) jComboBoxFontSize.getSelectedItem();
		if( (sNewFontName != null) && (sNewFontSize != null) )
		{
			// Every entry was built from Integer.toString, so parsing it cannot fail.
			int iNewFontSize = Integer.parseInt( sNewFontSize );
			return( new Font( sNewFontName, Font.PLAIN, iNewFontSize ) );
		}
		else
		{
			return( null );
		}
	}


	/**
	 *	Set the font we are changing in the dialog
	 *	@param fCurrentFont The font we want to switch to
	 *	@param bAllowFontSize True means allow the size to change, false disables
	 *		the size selection so it stays at the current size.
	 */
	public void setSelectedFont( Font fCurrentFont, boolean bAllowFontSize )
	{
		// Select the matching font name in the combo box, if it exists
		String sCurrentName = fCurrentFont.getFamily().toLowerCase();
		for( int iIndex = 0; iIndex < jComboBoxFontName.getItemCount(); iIndex++ )
		{
			String sComboFontName = ((String)jComboBoxFontName.getItemAt( iIndex ));
			// Names match regardless of case; when none matches, the previous selection stays.
			if( sComboFontName.toLowerCase().compareTo( sCurrentName ) == 0 )
			{
				jComboBoxFontName.setSelectedIndex( iIndex );
				break;
			}
		}

		// Now find the text for this size
		int iCurrentSize = fCurrentFont.getSize();
		String sCurrentSize = Integer.toString( iCurrentSize );
		for( int iIndex = 0; iIndex < jComboBoxFontSize.getItemCount(); iIndex++ )
		{
			String sComboFontSize = ((String)jComboBoxFontSize.getItemAt( iIndex ));
			// Sizes are compared as text, so a size not offered in the list, for example one above
			// the limit, leaves the selection unchanged.
			if( sComboFontSize.compareTo( sCurrentSize ) == 0 )
			{
				jComboBoxFontSize.setSelectedIndex( iIndex );
				break;
			}
		}

		// Make sure we're allowed to change the size appropriately
		if( bAllowFontSize )
		{
			jComboBoxFontSize.setEnabled( true );
		}
		else
		{
			jComboBoxFontSize.setEnabled( false );
		}
	}


	/**
	 *	Set the font we are changing in the dialog
	 *	@param fCurrentFont The font we want to switch to
	 */
	public void setSelectedFont( Font fCurrentFont )
	{
		setSelectedFont( fCurrentFont, true );
	}
}
