/*
 * Drains a started process's standard output on its own thread and saves what it reads to a file.
 * run closes the process's input and error streams and reads output in chunks of up to 8024 bytes.
 * It writes the first non-empty chunk to FileName and then ends; reaching end of stream first ends
 * it with no file written.
 */
package tq.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Level;

public class RunHelpThread extends Thread
{
  Process p = null;
  Boolean StartError = false;
  String ErrorString = null;
  Boolean Started = false;
  String FileName;
  
  public RunHelpThread(Process fp_p,String fp_FileName)
  {
	p = fp_p;
	FileName =fp_FileName;
  }

  public void run()
  {
    try
    {
		TQDebug.TQLogger.info("enter thread");
        p.getOutputStream().close();
        p.getErrorStream().close();
        BufferedInputStream in = new BufferedInputStream(p.getInputStream());

        byte[] buffer = new byte[8024];
        int len;
			
		while (true)
		{
			len = in.read(buffer);
			if (len > 0) 
			{
				// Converts the bytes read, using the default charset.
				String s = new String(buffer, 0, len);
				// Logs at most the first 50 characters, less the first.
				TQDebug.TQLogger.info("string="+ s.substring(1, Math.min(50, s.length())));
				TQDebug.TQLogger.info(" ");
				File f = new File(FileName);
				TQDebug.TQLogger.info("file new ");
				f.createNewFile();
				TQDebug.TQLogger.info("file created ");
				// FileWriter truncates any existing file, so only this one chunk remains in it,
				// and later output is never read.
				FileWriter w = new FileWriter(f);
				w.write(s);
				w.close();
				in.close();
				TQDebug.TQLogger.info("file done ");
				try
				{
					// exitValue throws while the process still runs; every branch here returns, so
					// the thread ends after the first chunk whether or not the process has exited.
					p.exitValue();
					return;
				}
				catch (IllegalThreadStateException e)
				{
					TQDebug.TQLogger.info("thread error=" + e.getMessage());
					return;
				}
				catch (Exception ee) 
					{ 
						TQDebug.TQLogger.info("thread error=" + ee.getMessage());
						return;
					}
			}// if (read) 
			else
			{
				// At end of stream nothing more can come, so the thread ends.
				if (len < 0)
				{
					in.close();
					return;
				}
				Thread.sleep(100);
			}
		}// while (true)
    }// try
    catch (IOException e)
    {
         // I/O errors and any other exception, including an interrupt during the sleep, are logged
         // as a severe stack trace, but only when logging is on.
         StringWriter trace = new StringWriter();
         e.printStackTrace(new PrintWriter(trace, true));

		 if (true == TQDebug.bLogging)
		 {
			 if (TQDebug.TQLogger.isLoggable(Level.SEVERE))
				TQDebug.TQLogger.severe( trace.toString() );
		 }
    } 
    catch (Exception e)
    {
         StringWriter trace = new StringWriter();
         e.printStackTrace(new PrintWriter(trace, true));

		 if (true == TQDebug.bLogging)
		 {
			 if (TQDebug.TQLogger.isLoggable(Level.SEVERE)) 
				TQDebug.TQLogger.severe( trace.toString() );
		 }
    }
  }
}
