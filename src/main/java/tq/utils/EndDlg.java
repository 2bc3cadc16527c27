package tq.utils;

import javax.swing.JDialog;

public class EndDlg extends Thread {
  JDialog ThePart;
  public EndDlg(JDialog fp) {
    ThePart = fp;
  }

  /**
   * Closes the dialog one second after start. Any sleep exception is ignored, so dispose still
   * runs.
   */
  public void run() {
    try {
      Thread.sleep(1000);
    } catch (Exception ex) {}
    ThePart.dispose();
  }
}
