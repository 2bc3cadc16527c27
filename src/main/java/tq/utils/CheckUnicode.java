package tq.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/** Check whether a string reads as properly formatted UTF-8. */
public class CheckUnicode
{
    public static boolean CheckString(String sInput)
    {
        boolean bResult = true;
        
        try
           {
           // getBytes uses the platform default charset, so the check only holds when that charset
           // is UTF-8.
           InputStream       is  = new ByteArrayInputStream(sInput.getBytes());
           InputStreamReader isr = new InputStreamReader(is, "UTF-8");
           BufferedReader    buf = new BufferedReader(isr);

           // Only the first line is read, and it is logged at severe level even when the check
           // passes.
           TQDebug.TQLogger.severe("Read Unicode : " + buf.readLine());
           }
        catch (Exception e)
            {
            TQDebug.TQLogger.severe("Unicode Check Error : " + e.getMessage());
            // Depending on the decoder, bad bytes may be replaced instead of raising, in which
            // case the result stays true.
            bResult = false;
            }    
		
		return bResult;
    }
}
