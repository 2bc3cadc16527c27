package tq.utils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
	Creates a warning using an instance of JDialog with modes.
*/

public class TQWarningPane extends JDialog
{
	/**
	 * Set only when OK is pressed; reads false when the dialog is closed some other way.
	 */
	public boolean bNoMoreWarnings;
	
	private boolean bIsApplet;
	private String sWarningText;
	private JPanel panelMain = new JPanel();
	private BorderLayout borderLayoutMain = new BorderLayout();
	private JPanel jPanelTop = new JPanel();
	private BorderLayout borderLayoutTop = new BorderLayout();
	private JPanel jPanelWarning = new JPanel();
	private BorderLayout borderLayoutWarning = new BorderLayout();
	private JTextArea jTextAreaWarning = new JTextArea();
	private JPanel jPanelCheckBox = new JPanel();
	private BorderLayout borderLayoutCheckBox = new BorderLayout();
	private JCheckBox jCheckBox = new JCheckBox();
	private JPanel jPanelButton = new JPanel();
	private JButton jButtonOK = new JButton();

	/**
		Constructor
		
		@param fParent	Parent frame
		@param a_bIsApplet	True when running as an applet
		@param sTitle	Title for this dialog
		@param sWarningText	Warning text
	*/
	public TQWarningPane(Frame fParent, boolean a_bIsApplet, String sTitle, String sWarningText)
	{
		// The last argument makes the dialog modal, so show blocks the caller until it closes.
		super(fParent, sTitle, true);
		try {
			bIsApplet = a_bIsApplet;
			this.sWarningText = sWarningText; 
			jbInit();
			pack();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
		Constructor with no parent, empty title and placeholder warning text
	*/
	public TQWarningPane()	{
		// Null parent: centerDialog must not be called on this instance.
		this(null, false, "", "Warning text goes here");
	}

	//Component initialization
	private void jbInit()
	{
		panelMain.setLayout(borderLayoutMain);
		jPanelWarning.setLayout(borderLayoutWarning);
		jTextAreaWarning.setFont(new Font("Dialog", Font.PLAIN, 12));
		jTextAreaWarning.setBorder(null);
		jTextAreaWarning.setMinimumSize(new Dimension(400, 60));
		jTextAreaWarning.setOpaque(false);
		jTextAreaWarning.setPreferredSize(new Dimension(400, 60));
		jTextAreaWarning.setEditable(false);
		jTextAreaWarning.setMargin(new Insets(10, 10, 10, 0));
		jTextAreaWarning.setLineWrap(true);
		jTextAreaWarning.setWrapStyleWord(true);
		jTextAreaWarning.setText(sWarningText);
		jPanelWarning.setMinimumSize(new Dimension(400, 65));
		// The preferred height is below the minimum of 65; the text area's own preferred height of
		// 60 decides how it lays out.
		jPanelWarning.setPreferredSize(new Dimension(400, 35));
		jPanelWarning.add(jTextAreaWarning, BorderLayout.NORTH);
		jPanelCheckBox.setLayout(borderLayoutCheckBox);

		jCheckBox.setMargin(new Insets(12, 2, 2, 2));
		jCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
		jCheckBox.setText(RES.s("Check this box if you don't want to see this message again."));

		jPanelCheckBox.add(jCheckBox, BorderLayout.CENTER);
		jPanelTop.setLayout(borderLayoutTop);
		jPanelTop.add(jPanelWarning, BorderLayout.CENTER);
		jPanelTop.add(jPanelCheckBox, BorderLayout.SOUTH);
		jPanelButton.add(jButtonOK, null);
		jButtonOK.setText(RES.s("OK"));

		panelMain.add(jPanelTop, BorderLayout.CENTER);
		panelMain.add(jPanelButton,  BorderLayout.SOUTH);
		this.getContentPane().add(panelMain);

		jButtonOK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jButtonOK_actionPerformed(e);
			}
		});
	}
	
	/**
		Centers the dialog over the parent frame and makes it modal.
		@param fParent
	*/
	public void centerDialog(Frame fParent)	{
		Dimension frmSize = fParent.getSize();
		// The parent must be showing, or getLocationOnScreen throws.
		Point loc = fParent.getLocationOnScreen();
		Dimension dlgSize = getPreferredSize();
		// Places the dialog in the middle of the parent, e.g. a 800x600 parent at (100,100) with a
		// 400x150 dialog gives (300, 325).
		setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
				(frmSize.height - dlgSize.height) / 2 + loc.y);
		setModal(true);
		pack();
	}

	/**
		Records the check box state and closes the dialog, using a
		separate thread when not running as an applet.
	*/
	final void jButtonOK_actionPerformed(ActionEvent e)
	{
		// The check box state is read before closing, so callers can read it once show returns.
		bNoMoreWarnings = jCheckBox.isSelected();
		if (bIsApplet)
		{
			// Applets hide the dialog directly; applications hand the closing to an EndDlg thread.
			setVisible(false);
		}
		else
		{
			Thread t = new EndDlg(this);
			t.start();
		}
	}
}
