package tq.utils;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
* Formats each log record as one line: the level, then the message.
* Unlike SimpleFormatter no date and no source are written.
*/
public class BriefLogFormatter extends Formatter {

	/**
	 * The platform's line end, so each record ends the way the system's text files do.
	 */
	private static final String sm_stLineEnd = System.getProperty("line.separator");

	/**
	 * Example: a warning "Disk full" gives "WARNING: Disk full".
	 */
	public String format(LogRecord fp_LogRecord) {
		// formatMessage, unlike getMessage, fills any parameters into the record's message.
		return fp_LogRecord.getLevel() + ": " + formatMessage(fp_LogRecord) + sm_stLineEnd;
	}
}
