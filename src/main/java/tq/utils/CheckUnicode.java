package tq.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/** Check whether a string reads as properly formatted UTF-8. */
public class CheckUnicode
{
    public static boolean CheckString(String sInput)
    {
        boolean bResult = true;
        
        try
           {
           // getBytes gives back the bytes of text read in the platform default charset; the
           // decoder throws on any that are not UTF-8, where a charset name would replace them.
           InputStream       is  = new ByteArrayInputStream(sInput.getBytes());
           InputStreamReader isr = new InputStreamReader(is, Charset.forName("UTF-8").newDecoder());
           BufferedReader    buf = new BufferedReader(isr);

           // Only the first line is read, and it is logged at severe level even when the check
           // passes.
           TQDebug.TQLogger.severe("Read Unicode : " + buf.readLine());
           }
        catch (Exception e)
            {
            TQDebug.TQLogger.severe("Unicode Check Error : " + e.getMessage());
            bResult = false;
            }    
		
		return bResult;
    }
}
