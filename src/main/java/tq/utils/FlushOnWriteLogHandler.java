package tq.utils;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

/**
* This class is responsible for filtering log output by package prefix.
* Flushes the bytes on each logging call when output is not buffered.
*
* It overrides only the publish method.
*/
public class FlushOnWriteLogHandler extends StreamHandler  {

  private ArrayList m_PackageFilterList = null;
  private boolean		m_bBufferedLogOutput = true;
	/**
	 * Constructors
	 */
	public FlushOnWriteLogHandler(OutputStream fp_OutputStream, boolean fp_bBufferedLogOutput, Formatter fp_Formatter, ArrayList fp_PackageFilterList) {
		super(fp_OutputStream, fp_Formatter);

		m_bBufferedLogOutput = fp_bBufferedLogOutput;
		m_PackageFilterList = fp_PackageFilterList;
	}

	/**
	 *	Overrides standard publish() method
	 *
	 * in Standard implementation messages are buffered a lot longer than required.
	 *
	 * @param fp_LogRecord
	 *	Log record that requires to be logged.
	 */
	public void publish(LogRecord fp_LogRecord) {
		// The global TQDebug switch overrides the handler's own level and filter.
		if (TQDebug.bLogging == false)
			return;

		if (isLoggable(fp_LogRecord) == false)
			return;


		/*
		 * Drop the messages whose "ClassName.MethodName" does
		 * NOT start with any string in m_PackageFilterList
		 */

		// Class and method names the log record came from
		String stClass	= fp_LogRecord.getSourceClassName();
		String stMethod = fp_LogRecord.getSourceMethodName();

		if (null != m_PackageFilterList) {

			int i = 0;
			for ( i = 0; i < m_PackageFilterList.size(); i++) {
				String stPackageFilter = (String)m_PackageFilterList.get(i);

				// Convert the "ClassName.MethodName" in lower case to form required string
				if (((stClass + "." + stMethod).toLowerCase()).startsWith(stPackageFilter) == true)
					break;
			}

			// required package not found
			if (i >= m_PackageFilterList.size()) {
				return;
			}
		}

		//
		// Message is to be logged
		//

		super.publish(fp_LogRecord);

		//
		// Flush the Log Message
		// when output is not buffered
		//

		if (false == m_bBufferedLogOutput)
			flush();
	}
}
