/*
 * Shows a modal, resizable About dialog whose body is an HTML credits page, loaded from a code
 * base URL into a scrollable editor pane, with an OK button below it. The constructor stores its
 * arguments and builds the components through jbInit, and showAboutBox centres the dialog over the
 * parent frame and shows it. Both the OK button and the window close control dispose the dialog.
 * Failures while building are logged rather than thrown, so the dialog can still appear with an
 * empty scroll area.
 */
package tq.utils;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

//------------------------------------------------------------------------------
public class AboutBox extends JDialog implements ActionListener
{
  private String sCodeBase;

  private Frame fParent;
  private String sProduct;
  private String sVersion;
  private String sCopyright;
  private String sComments;

  private JPanel panelMain = new JPanel();
  private JPanel panelProduct = new JPanel();
  private JPanel insetsPanelOK   = new JPanel();
  private JButton buttonOK = new JButton();

  private BorderLayout borderLayoutMain = new BorderLayout();
  private BorderLayout borderLayoutProduct = new BorderLayout();

  private JScrollPane jScrollPanel = new JScrollPane();

  private JEditorPane jEditorPane1;

  //----------------------------------------------------------------------------
  public AboutBox(Frame fParent, String sCodeBase, String sProduct, String sVersion, String sCopyright, String sComments)
  {
    super(fParent);
    // Window events must be enabled so that processWindowEvent receives the close event even
    // though no WindowListener is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    try
      {
      this.sCodeBase = sCodeBase;

      this.fParent = fParent;
      this.sProduct = sProduct;
      this.sVersion = sVersion;
      this.sCopyright = sCopyright;
      this.sComments = sComments;
      // Runs after the fields are set because jbInit builds the page URL from sCodeBase.
      jbInit();
      }
    catch(Exception e)
      {
      // The dialog object still exists after a failure, possibly only partly laid out.
      TQDebug.printStackTrace(e);
      }
  }

  //------------------------------------------------------------------------------
  private void jbInit()
  {
    setTitle(RES.s("About"));

    panelMain.setLayout(borderLayoutMain);
    panelProduct.setLayout(borderLayoutProduct);

    buttonOK.setText(RES.s("OK"));
    buttonOK.addActionListener(this);

    try
      {
      // The credits page is read from the code base URL, so sCodeBase needs its trailing
      // separator: "file:/app/" gives "file:/app/credits.htm".
      // Read-only before the page starts loading in the background: setting it during the load
      // rebuilds the views while the page is read into them, and that can throw.
      jEditorPane1 = new JEditorPane();
      jEditorPane1.setEditable(false);
      jEditorPane1.setPage(new URL(sCodeBase + "credits.htm"));
      // Puts the caret at the start of the document so the view opens at the top.
      jEditorPane1.setCaretPosition(0);
      jScrollPanel.getViewport().add(jEditorPane1);
      // This fixed 350x240 size, not the page content, decides the dialog's size when it is
      // packed.
      jScrollPanel.setMaximumSize(new Dimension(350,240));
      jScrollPanel.setPreferredSize(new Dimension(350,240));
      }
    catch(Exception e)
      {
      // If the URL or page fails, the editor is never added to the viewport, but the panels and OK
      // button are still laid out below.
      TQDebug.printStackTrace(e);
      }

    this.getContentPane().add(panelMain, null);

    panelProduct.add(jScrollPanel, BorderLayout.CENTER);

    insetsPanelOK.add(buttonOK, null);

    panelMain.add(insetsPanelOK, BorderLayout.SOUTH);
    panelMain.add(panelProduct, BorderLayout.CENTER);

    setResizable(true);
  }

  //------------------------------------------------------------------------------
  public void showAboutBox()
  {
  Dimension frmSize = fParent.getSize();
  Point     loc = fParent.getLocation();
  Dimension dlgSize = this.getPreferredSize();

  // Centres the dialog on the parent. For example, an 800x600 frame at (100,50) and a 370x300
  // dialog give x = (800-370)/2+100 = 315 and y = (600-300)/2+50 = 200.
  setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);

  // Modality is set before show, so the call blocks until the dialog is disposed.
  setModal(true);
  pack();
  show();
  }

  //------------------------------------------------------------------------------
  private void cancel()
  {
  dispose();
  }

  //------------------------------------------------------------------------------
  protected void processWindowEvent(WindowEvent e)
  {
  if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
    // Disposes first, then lets the superclass finish its own close handling.
    cancel();
    }
  super.processWindowEvent(e);
  }

  //------------------------------------------------------------------------------
  public void actionPerformed(ActionEvent e)
  {
  if (e.getSource() == buttonOK)
    {
    cancel();
    }
  }

}
