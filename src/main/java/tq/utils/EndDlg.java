/*
 * Thread that disposes the given dialog about one second after start is called.
 */
package tq.utils;

import javax.swing.JDialog;

public class EndDlg extends Thread {
  JDialog TheDialog;
  public EndDlg(JDialog fp) {
    TheDialog = fp;
  }

  public void run() {
    try {
      Thread.sleep(1000);
    } catch (Exception ex) {}
    TheDialog.dispose();
  }
}
