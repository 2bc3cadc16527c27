/*
 * Loads window placement settings from a properties resource named by a URL and writes them back
 * to a local file. openFile fills pDefaults. The getters then read keys built by appending X, Y,
 * W, H or Max to a caller's prefix, and closeFile drops the loaded set. Each getter returns
 * BAD_POS, BAD_SIZE, false or null when nothing is loaded or the key is absent.
 * saveProgramPosition replaces pDefaults with only the five entries it builds for one prefix and
 * stores just those, so the written file holds nothing else.
 */
package tq.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.swing.JFrame;

/**
* Configuration File class.
*/


public class ConfigFile {

  private FileOutputStream foutConfig;
  private Properties pDefaults;
  private InputStream urlConfigStream;
  private URL urlConfigFile;

  private String sFileName;
  /**
   * Sentinel -11111 returned by getXPos and getYPos when no value is loaded, and shared with
   * BAD_SIZE for width and height.
   */
  public static int BAD_POS = -11111;
  public static int BAD_SIZE = -11111;

  public ConfigFile(String sFileName) {
    this.sFileName = sFileName;
  }

  /**
   * Treats sFileName as a URL, for example a "file:" form. It returns true only when the load
   * finished, and leaves the stream open for closeFile. If the stream fails to open, pDefaults is
   * already a new empty set, so the getters return their defaults.
   */
  public boolean openFile() {
    boolean bOpenedFile = false;
    try {
      // open this file as a URL
      TQDebug.VLogLine("ConfigFile: " + this.sFileName);
      urlConfigFile = new URL(this.sFileName);

      // create and load default properties
      pDefaults = new Properties();
      urlConfigStream = urlConfigFile.openStream();
      pDefaults.load(urlConfigStream);
      bOpenedFile = true;
    } catch (MalformedURLException mfue) {
      TQDebug.LogLine("Malformed URL reading file " + this.sFileName);
    } catch (IOException ioe) {
      TQDebug.LogLine("IO error reading file " + this.sFileName);
    } catch (Exception ex) {
      TQDebug.LogLine("Unexpected error reading file " + this.sFileName);
    }
    return bOpenedFile;
  }

  /**
   * Clears the fields before closing, so the getters fall back to their defaults even if close
   * throws. Without a prior successful openFile, urlConfigStream may be null, and the exception
   * that raises is swallowed.
   */
  public void closeFile() {
    try {
      // set these null to free up the memory
      foutConfig = null;
      pDefaults = null;

      // close this file
      urlConfigStream.close();
      urlConfigFile = null;
    } catch (Exception ex) {}
  }

  /**
   * With prefix "Main" this reads key "MainX", and a value "120" gives 120. A non-numeric value
   * makes parseInt throw NumberFormatException to the caller, and the same applies to the other
   * three getters.
   */
  public int getXPos(String sProgramPrefix) {
    if (pDefaults != null) {
      String sXPos = pDefaults.getProperty(sProgramPrefix + "X");
      if (sXPos != null) {
        return Integer.parseInt(sXPos);
      }
    }
    return BAD_POS;
  }

  public int getYPos(String sProgramPrefix) {
    if (pDefaults != null) {
      String sYPos = pDefaults.getProperty(sProgramPrefix + "Y");
      if (sYPos != null) {
        return Integer.parseInt(sYPos);
      }
    }
    return BAD_POS;
  }

  public int getWidth(String sProgramPrefix) {
    if (pDefaults != null) {
      String sWidth = pDefaults.getProperty(sProgramPrefix + "W");
      if (sWidth != null) {
        return Integer.parseInt(sWidth);
      }
    }
    return BAD_SIZE;
  }

  public int getHeight(String sProgramPrefix) {
    if (pDefaults != null) {
      String sHeight = pDefaults.getProperty(sProgramPrefix + "H");
      if (sHeight != null) {
        return Integer.parseInt(sHeight);
      }
    }
    return BAD_SIZE;
  }

  /**
   * Only "true", in any letter case, counts as maximised; a missing key or any other text gives
   * false.
   */
  public boolean isMaximised(String sProgramPrefix) {
    if (pDefaults != null) {
      String sMaximised = pDefaults.getProperty(sProgramPrefix + "Max");
      if (sMaximised != null) {
        return sMaximised.equalsIgnoreCase("true");
      }
    }
    return false;
  }

  /**
   * Returns the raw text of any key, or null when nothing is loaded or the key is absent.
   */
  public String getString(String sPropertyName) {
    if (pDefaults != null) {
      return pDefaults.getProperty(sPropertyName);
    }
    return null;
  }

  /**
   * sConfigName serves both as the URL read from and, once a leading "file:" is removed, as the
   * local path written. When the frame is maximised, the stored normal-size X, Y, W and H are
   * carried over so they survive; otherwise the current bounds are recorded. Failures are logged,
   * not thrown.
   */
  public void saveProgramPosition(JFrame windowFrame, String sConfigName, String sProgramPrefix) {
    // Left empty when the current file can't be read.
    Properties pCurrent = new Properties();
    try {
      int iWindowState =  windowFrame.getExtendedState();

      // The old values must be read before the FileOutputStream below is opened, because that
      // truncates the same file.
      if (JFrame.MAXIMIZED_BOTH == iWindowState) {
        // read in the current properties
        try {
          TQDebug.VLogLine("Reading in " + sConfigName);
          URL urlConfigFile = new URL(sConfigName);
          InputStream isCurrent = urlConfigFile.openStream();
          pCurrent.load(isCurrent);
          isCurrent.close();
        } catch (MalformedURLException mfue) {
          TQDebug.LogLine("Malformed URL reading file " + sConfigName);
        } catch (IOException ioe) {
          TQDebug.LogLine("IO error reading file " + sConfigName);
        } catch (Exception ex) {
          TQDebug.LogLine("Unexpected error reading file " + sConfigName);
        }
      }

      // The test ignores case, so "FILE:/home/u/tq.cfg" also becomes "/home/u/tq.cfg".
      if (sConfigName.toLowerCase().startsWith("file:"))
        sConfigName = sConfigName.substring(5);
      File f = new File(sConfigName);
      foutConfig = new FileOutputStream(f);
      // Replacing pDefaults here means later getter calls on this object see only the values
      // written now.
      pDefaults = new Properties();
      String sTemp;

      if (JFrame.MAXIMIZED_BOTH == iWindowState) {
        // If the read above failed, pCurrent is empty and only the maximised flag is written.
        sTemp = pCurrent.getProperty(sProgramPrefix + "X");
        if (sTemp != null)
          pDefaults.setProperty(sProgramPrefix + "X", sTemp);
        sTemp = pCurrent.getProperty(sProgramPrefix + "Y");
        if (sTemp != null)
          pDefaults.setProperty(sProgramPrefix + "Y", sTemp);
        sTemp = pCurrent.getProperty(sProgramPrefix + "W");
        if (sTemp != null)
          pDefaults.setProperty(sProgramPrefix + "W", sTemp);
        sTemp = pCurrent.getProperty(sProgramPrefix + "H");
        if (sTemp != null)
          pDefaults.setProperty(sProgramPrefix + "H", sTemp);

        pDefaults.setProperty(sProgramPrefix + "Max", "true");
      } else {
        // For a frame at 100,50 and prefix "Main", this writes MainX=100 and MainY=50, then the
        // size and MainMax=false.
        String sXPos = Integer.toString(windowFrame.getX());
        String sYPos = Integer.toString(windowFrame.getY());
        pDefaults.setProperty(sProgramPrefix + "X", sXPos);
        pDefaults.setProperty(sProgramPrefix + "Y", sYPos);

        String sWidth = Integer.toString(windowFrame.getWidth());
        String sHeight = Integer.toString(windowFrame.getHeight());

        pDefaults.setProperty(sProgramPrefix + "W", sWidth);
        pDefaults.setProperty(sProgramPrefix + "H", sHeight);

        pDefaults.setProperty(sProgramPrefix + "Max", "false");
      }
      pDefaults.store(foutConfig, null);
      foutConfig.close();
    } catch (FileNotFoundException fne) {
      TQDebug.LogLine("File not found error writing file " + sConfigName);
      TQDebug.printStackTrace(fne);
    } catch (IOException ioe) {
      TQDebug.LogLine("IO error writing file " + sConfigName);
      TQDebug.printStackTrace(ioe);
    } catch (Exception ex) {
      TQDebug.LogLine("Unexpected error writing file " + sConfigName);
      TQDebug.printStackTrace(ex);
    }
  }
}
