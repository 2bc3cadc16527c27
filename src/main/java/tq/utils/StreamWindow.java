/*
 * Shows debug output in a Swing frame: bytes written to the stream from getOutputStream are
 * decoded with the platform default charset and appended to a scrolling text area. A Clear button
 * empties the area, and a second button flips TQDebug.bLogging on and off, its caption changing to
 * track the state. Closing the window, from the frame's close box or by closing the stream, goes
 * through closeWindow on the event dispatch thread. That disposes the frame and, when TQDebug
 * targets only the window, turns logging off. appendText wipes the area before appending once
 * TQDebug.sm_nMaxWindowLineCount is reached, unless that limit is negative.
 */
package tq.utils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class StreamWindow extends JFrame
{
	// Vars
	private JScrollPane m_ScrollPane;
	/**
	 * Package-private so the anonymous listeners and appendText can reach it.
	 */
	JTextArea m_TextArea;
	private JButton m_ClearButton;
	/**
	 * Its caption doubles as the record of whether logging is on.
	 */
	JButton m_StopButton;
	private JPanel m_ButtonPanel;
	/**
	 * Built during field initialisation, before the constructor body runs; the stream only keeps
	 * the reference to this window.
	 */
	private StreamWindowStream m_Out = new StreamWindowStream ( this );

    public StreamWindow(String fp_stName)
	{
        super( fp_stName );		

		// Must run before addListeners, which attaches listeners to the buttons created here.
		setupGUI();
        addListeners();
    }

	private void setupGUI()
	{
        /*
        ** setup GUI - 
		** NOTE : the main panel call setupGUI(), all the components and set the 
		** properties. Then it adds the components to the main panel
        */

        Container cp = getContentPane();
        cp.setLayout( new BorderLayout() );

     	/*
        ** text area instantiation
        */
		m_ScrollPane = new JScrollPane();
		m_TextArea = new JTextArea();

        /*
        ** set layout for the scroll area
        */

        m_ScrollPane.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        m_ScrollPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );


        /*
        ** add components to the sub panel
        */
		m_ScrollPane.getViewport().add( m_TextArea );
        
        /*
        ** buttons instances
        */
		
        m_ClearButton = new JButton( "Clear" );
		// The stop listener compares this caption case-insensitively, so both captions must keep
		// this exact wording.
		m_StopButton = new JButton ( "Stop debugging" );

        m_ButtonPanel = new JPanel();
        m_ButtonPanel.setLayout( new BorderLayout() );

        /*
        ** add components to the sub panel
        */
        m_ButtonPanel.add( m_ClearButton, BorderLayout.EAST );
		m_ButtonPanel.add( m_StopButton , BorderLayout.WEST );

        /*
        ** add the panel to the container
        */
        cp.add( m_ScrollPane, BorderLayout.CENTER );
        cp.add( m_ButtonPanel, BorderLayout.SOUTH );

    } // setupGUI method

	private void addListeners()
	{
        /*
        ** add listeners to the window
        */

        addWindowListener( new WindowListener()
        {
            public void windowActivated( WindowEvent fp_WE )
            {    
            }
            public void windowClosed( WindowEvent fp_WE )
            {
            }
            // Routed through closeWindow so that a window-only logging setup also stops logging
            // when the user closes the frame.
            public void windowClosing( WindowEvent fp_WE )
            {
                closeWindow();
            }
            public void windowDeactivated( WindowEvent fp_WE )
            {       
            }
            public void windowDeiconified( WindowEvent fp_WE )
            {
            }
            public void windowIconified( WindowEvent fp_WE )
            {		
            }
            public void windowOpened( WindowEvent fp_WE )
            {
            }
        
        });

        /*
        add a listener to the button
        */
        m_ClearButton.addActionListener( new ActionListener() 
        { 
            public void actionPerformed( ActionEvent e )
            { 
                m_TextArea.setText( null );
			} 
        });

		m_StopButton.addActionListener( new ActionListener() 
        { 
            public void actionPerformed( ActionEvent e )
            { 
                // The state is read from the caption: after one click the caption is "Start
                // debugging", so the next click sets bLogging back to true.
                if ( m_StopButton.getText().equalsIgnoreCase( "stop debugging" ))
				{
					TQDebug.bLogging = false;
					m_StopButton.setText( "Start debugging" );
				}
				else
				{
					TQDebug.bLogging = true;
					m_StopButton.setText( "Stop debugging" );
				}

			} 
        });

	}

	public OutputStream getOutputStream()
	{
		return m_Out;
	}

	/**
	** our own output stream
	*/
	static class StreamWindowStream extends OutputStream
	{
		private byte tinyBuffer[];
		private final StreamWindow window;
		StreamWindowStream ( StreamWindow window )
		{
			this.window = window;
			this.tinyBuffer = new byte[ 1 ];
		}
		
		public void close() throws IOException
		{
			this.window.closeWindow();
		}
		/**
		 * The single byte is decoded on its own through the one-element buffer, so each byte of a
		 * multi-byte character becomes separate text.
		 */
		public void write ( int b ) throws IOException
		{
			this.tinyBuffer[ 0 ] = ( byte ) b;
			write ( this.tinyBuffer );
		}
		public void write ( byte[] b ) throws IOException
		{
			String s = new String ( b );
			this.window.appendText ( s );
		}
		public void write ( byte[] b, int off, int len ) throws IOException	
		{
			// Only len bytes starting at off are decoded.
			String s = new String ( b, off, len );
			this.window.appendText ( s );
		}
	}

	protected void closeWindow()
	{
		// Swing components are handled on the event dispatch thread; calls from other threads are
		// posted with invokeLater, which re-enters this method on that thread and takes this
		// branch.
		if ( true == SwingUtilities.isEventDispatchThread() )
		{	
			setVisible ( false );
			dispose();
			// With a file target as well, the file handler still needs logging left on.
			if ( TQDebug.WINDOW_ONLY_TARGET == TQDebug.m_nDebugTarget )
			{
				TQDebug.bLogging = false;
			}
		}
		else
		{
			SwingUtilities.invokeLater
			( 
				new Runnable() 
				{
					public void run() 
					{
						closeWindow();
					}
				} 
			);
		}
	}

	private void appendText ( String fp_String )
	{
        // With a limit of 500, once the area holds 500 lines the next write clears it first, so it
        // restarts with that text; a limit of 0 clears before every write, and a negative limit
        // never clears.
        if ( ( TQDebug.sm_nMaxWindowLineCount >= 0 ) && ( m_TextArea.getLineCount() >= TQDebug.sm_nMaxWindowLineCount ) )
        {
            m_TextArea.setText(null);
        }
		m_TextArea.append ( fp_String );
	}
}
