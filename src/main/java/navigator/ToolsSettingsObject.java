/*
 * Keeps the user's tools settings as one shared array of 51 strings, loaded from and saved to a
 * stored per-user profile through the JDBC extension driver. Construction first fills every slot
 * with its default and then runs function 70. The reply to that request is parsed from one packed
 * record made of fixed-width characters and caret-separated fields. setToolSetting stores a single
 * value, writes the whole record back with function 71, and then notifies only the observers
 * registered for that slot. Static accessors create the instance lazily, so they yield null while
 * Host has no instance. The record layout written in buildRequestMessage and the layout read in
 * unloadReplyMessage must match field for field.
 */
package navigator;

import com.ibm.db2.navigator.admin.DB2Message;
import com.ibm.db2.tools.common.AppearanceManager;
import com.ibm.db2.tools.common.CommonTrace;

import common.ThreadContext;

import db2_udb.Host;
import db2_udb.JDBC_CC_ExtensionsDriver;
import db2_udb.JDBC_CC_ExtensionsI;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;

/**
 * <p>
 * Title: ToolsSettingsObject
 * </p>
 * <p>
 * Description: This class is an abstract representation of the config control
 * Tools Settings notebook
 * </p>
 * 
 */

public class ToolsSettingsObject extends Observable implements JDBC_CC_ExtensionsI {

	// Tools Settings array position codes for accessing properties
	public static final int HOVER_HELP = 0;
	/**
	 * Position codes index both TSarray and TSobservables. Their numeric order is not the order of
	 * fields in the packed record: for example, TRACE_ON (21) is packed before ND_COMMAND (16),
	 * and SUBSTITUTE_VALUES (9) comes well after both.
	 */
	public static final int DB2START = 1;
	public static final int EOL_CHAR_SETTING = 2;
	public static final int EOL_CHAR = 3;
	public static final int TRACE_ON = 21;
	public static final int INFOPOP = 22;
	public static final int FILTER_SETTING = 23;
	public static final int FILTER_COUNT = 24;
	public static final int ALERT = 4;
	public static final int SOURCE_ATTRIB = 5;
	public static final int CREATE_TARGET = 6;
	public static final int DROP_TARGET = 7;
	public static final int DROP_TABLESPACE = 8;
	public static final int SUBSTITUTE_VALUES = 9;
	public static final int SUBSTITUTE_FILE = 10;
	public static final int ENABLE_REPORTING = 11;
	public static final int REFRESH_INTERVAL = 12;
	public static final int ND_BEEP = 13;
	public static final int ND_MESSAGE = 14;
	public static final int ND_RUN_COMMAND = 15;
	public static final int ND_COMMAND = 16;
	public static final int SU_BEEP = 17;
	public static final int SU_MESSAGE = 18;
	public static final int SU_RUN_COMMAND = 19;
	public static final int SU_COMMAND = 20;
	public static final int WC_HOSTNAME = 25;
	public static final int WC_CONTROLDB = 26;
	public static final int WC_SERVICENAME = 27;
	public static final int MENU_FONT = 28;
	public static final int MENU_SIZE = 29;
	public static final int MENU_COLOR = 30;
	public static final int TEXT_FONT = 31;
	public static final int TEXT_SIZE = 32;
	public static final int TEXT_COLOR = 33;
	public static final int OS390_EDIT_UTIL = 34;
	public static final int OS390_UTILID = 35;
	public static final int WC_LPAD_STATUS = 36;
	public static final int WC_LPAD_START = 37;
	public static final int PROCESS_PRINT_FONT = 38;
	public static final int PROCESS_PRINT_SIZE = 39;
	public static final int PROCESS_PRINT_SCALE = 40;
	public static final int PROCESS_TEXTPRINT_FONT = 41;
	public static final int PROCESS_TEXTPRINT_SIZE = 42;
	public static final int PROCESS_TEXTPRINT_SCALE = 43;
	public static final int SCHEMA_PRINT_FONT = 44;
	public static final int SCHEMA_PRINT_SIZE = 45;
	public static final int SCHEMA_PRINT_SCALE = 46;
	public static final int SAMPLE_CONTENTS_CACHE_SIZE = 47;
	public static final int SAMPLE_CONTENTS_CACHE_SIZE_IN_USE = 48;
	public static final int COMMAND_CENTER_CACHE_SIZE = 49;
	public static final int COMMAND_CENTER_CACHE_SIZE_IN_USE = 50;

	/**
	 * Sizes both arrays, so it must stay one more than the highest position code (50). A new
	 * setting also needs a matching place in the record built for function 71 and parsed for
	 * function 70.
	 */
	private final static int NUMBER_OF_SETTINGS = 51;

	// Strings for the Thresholds settings
	public static final String TSA_NEVER = "0";
	public static final String TSA_WARNING = "1";
	public static final String TSA_ALARM = "2";
	public static final String TSR_CAPTURE_IMAGE = "0";
	public static final String TSR_CREATE_TARGET = "1";
	/**
	 * Single-character flag values, the same form the one-character slots of the packed record
	 * hold.
	 */
	public static final String TRUE = "1";
	public static final String FALSE = "0";

	/**
	 * The lazily created singleton; finalize resets it to null so that the next getSingleInstance
	 * call builds a new one.
	 */
	private static ToolsSettingsObject toolsSettingsObject = null;
	/**
	 * Shared with every instance method, which uses it to get and free the connection for each
	 * remote request.
	 */
	private static Host host = null;
	/**
	 * Sent as the first parameter of both the read request (70) and the write request (71).
	 */
	private static String userid;

	private static final String DEFAULT_HOVER_HELP = "1";
	private static final String DEFAULT_DB2START = "0";
	private static final String DEFAULT_EOL_CHAR_SETTING = "0";
	private static final String DEFAULT_EOL_CHAR = ";";
	private static final String DEFAULT_ALERT = "1";
	private static final String DEFAULT_SOURCE_ATTRIB = "1";
	private static final String DEFAULT_CREATE_TARGET = "0";
	private static final String DEFAULT_DROP_TARGET = "0";
	private static final String DEFAULT_DROP_TABLESPACE = "1";
	private static final String DEFAULT_SUBSTITUTE_VALUES = "0";
	private static final String DEFAULT_SUBSTITUTE_FILE = "DPREPL.DFT";
	private static final String DEFAULT_ENABLE_REPORTING = "1";
	/**
	 * Exactly eight characters long, matching the fixed slot at offsets 10 to 18 that the reader
	 * cuts for REFRESH_INTERVAL.
	 */
	private static final String DEFAULT_REFRESH_INTERVAL = "00:00:10";
	private static final String DEFAULT_ND_BEEP = "0";
	private static final String DEFAULT_ND_MESSAGE = "0";
	private static final String DEFAULT_ND_RUN_COMMAND = "0";
	private static final String DEFAULT_ND_COMMAND = "db2stdwn";
	private static final String DEFAULT_SU_BEEP = "0";
	private static final String DEFAULT_SU_MESSAGE = "0";
	private static final String DEFAULT_SU_RUN_COMMAND = "0";
	private static final String DEFAULT_SU_COMMAND = "db2stunk";
	private static final String DEFAULT_TRACE = "0";
	private static final String DEFAULT_INFOPOP = "0";
	private static final String DEFAULT_FILTER_SETTING = "1";
	private static final String DEFAULT_FILTER_CNT = "500";
	private static final String DEFAULT_WC_HOSTNAME = "localhost";
	private static final String DEFAULT_WC_CONTROLDB = "DWCTRLDB";
	private static final String DEFAULT_WC_SERVICENAME = "vwkernel";
	private static final String DEFAULT_OS390_EDIT_UTIL = "0";
	private static final String DEFAULT_OS390_UTILID = "CC&MONTH.&DAY.&TIME.";
	
	/** Observable instances. */
	static private	TSObservable[]	TSobservables;
	
	/**
	 * One observable per setting lets observers hear only about the slot they registered for,
	 * rather than about every change.
	 */
	private static class TSObservable extends Observable {
		
		private ToolsSettingsObject owner;
		
		public TSObservable (ToolsSettingsObject caller) {
			super();
			owner = caller;
		}

		/**
		 *  Mark class as having changed. this is required because of
		 *  the "protected" qualifier on the parent method.
		 */
		public void setChanged() {
			// java.util.Observable.notifyObservers does nothing unless the changed flag is set,
			// and it clears the flag after notifying, so setToolSetting sets it right before each
			// notification.
			super.setChanged();
		}
		
		
	}
	
	// require a JLabel to be able to get default font values
	private static JLabel jl = new JLabel();

	private static final String DEFAULT_MENU_FONT = "SansSerif";
	/**
	 * The size default is the point size of a plain JLabel's default font, turned into a string; a
	 * 12-point label font gives "12". The same value seeds the text and print sizes below.
	 */
	private static final String DEFAULT_MENU_SIZE = Integer
			.toString(jl.getFont().getSize());
	private static final String DEFAULT_MENU_COLOR = "black";
	private static final String DEFAULT_TEXT_FONT = "SansSerif";
	private static final String DEFAULT_TEXT_SIZE = Integer.toString(jl.getFont().getSize());
	private static final String DEFAULT_TEXT_COLOR = "black";
	private static final String DEFAULT_WC_LPAD_STATUS = "0000000000,0000000000,0000000000,0000000000,0000000000,0,0,0,0";
	private static final String DEFAULT_WC_LPAD_START = "1";
	private static final String DEFAULT_PROCESS_PRINT_FONT = "SansSerif";
	private static final String DEFAULT_PROCESS_PRINT_SIZE = Integer
			.toString(jl.getFont().getSize());
	private static final String DEFAULT_PROCESS_PRINT_SCALE = "1";
	private static final String DEFAULT_PROCESS_TEXTPRINT_FONT = "SansSerif";
	private static final String DEFAULT_PROCESS_TEXTPRINT_SIZE = Integer
			.toString(jl.getFont().getSize());
	private static final String DEFAULT_PROCESS_TEXTPRINT_SCALE = "1";
	private static final String DEFAULT_SCHEMA_PRINT_FONT = "SansSerif";
	private static final String DEFAULT_SCHEMA_PRINT_SIZE = Integer.toString(jl.getFont().getSize());
	private static final String DEFAULT_SCHEMA_PRINT_SCALE = "1";
	public static final String DEFAULT_SAMPLE_CONTENTS_CACHE_SIZE = "50";
	public static final String DEFAULT_SAMPLE_CONTENTS_CACHE_SIZE_IN_USE = "1";
	public static final String DEFAULT_COMMAND_CENTER_CACHE_SIZE = "500";
	public static final String DEFAULT_COMMAND_CENTER_CACHE_SIZE_IN_USE = "1";

	/**
	 * Holds the current value of each setting as a string. It is only allocated by the
	 * constructor, so reading it before an instance exists fails.
	 */
	private static String[] TSarray = null;

	private int RC_OK;

	/**
	 * Ends or separates the variable-width fields of the packed record. The reader splits on the
	 * first caret it finds, so a variable-width value containing '^' would shift every later
	 * field.
	 */
	private final String STRING_SEPARATOR = "^";

	// uncaught exceptions
	private Exception lastException;

	/**
	 * Returns any uncaught exceptions thrown while performing a remote call.
	 */

	public Exception getLastException() {
		// Keeps the most recent SQLException from driveRemoteRequest; a later successful call does
		// not clear it.
		return lastException;
	}

	/**
	 * Both arrays must be allocated before the default fill below writes to TSarray. The
	 * observables exist from this point on, so registerObserver works as soon as construction
	 * finishes.
	 */
	private ToolsSettingsObject(Host hostReference, String userid) {
		host = hostReference;
		ToolsSettingsObject.userid = userid;
		TSarray = new String[NUMBER_OF_SETTINGS];

		TSobservables = new TSObservable[NUMBER_OF_SETTINGS];
		for (int i = 0; i < NUMBER_OF_SETTINGS; i++) {
			TSobservables[i] = new TSObservable(this);
		}

		// start from the defaults (the reply of a failed read): a stored
		// profile of an older format, or one read part way, keeps them
		DB2Message none = new DB2Message();
		// The one integer parameter is what unloadReplyMessage reads back as the return code. A
		// non-zero code sends it down the branch that assigns all 51 defaults.
		none.addParam(1);
		unloadReplyMessage(70, none, null);
		// The read then overlays the stored values. If attaching fails, lastException is set and
		// the defaults stay.
		driveRemoteRequest(70);
	}

	/**
	 * Connect an observer to the given tools setting.
	 */
	static public void registerObserver(Observer observer, int id) {
		// Needs an instance to have been built first, since TSobservables is null until then. An
		// id outside 0 to 50 throws ArrayIndexOutOfBoundsException.
		TSobservables[id].addObserver(observer);
	}

	/**
	 * Instantiates the Tools Settings Object in the Control Center framework.
	 */
	static public ToolsSettingsObject getSingleInstance() {

		// Creation happens only when Host has an instance. Otherwise null is returned and the next
		// call tries again.
		if (toolsSettingsObject == null) {
			Host hostRef = Host.getSingleInstance();
			//
			// Host is null when Navigator has no connection.
			if (hostRef != null) {
				toolsSettingsObject = new ToolsSettingsObject(hostRef, hostRef
						.getUserid());
			}
		}

		return toolsSettingsObject;
	}

	/**
	 * Return current setting values.
	 */
	public static String getToolSetting(int tsID) {

		String value = null;
		// Building the instance here is what loads the profile, so the first read of any setting
		// triggers the remote request.
		if (getSingleInstance() != null) {
			value = TSarray[tsID];
		}
		return value;
	}

	/**
	 * Set current setting values.
	 */
	synchronized public void setToolSetting(int tsID, String Value) {

		getSingleInstance();
		String sMsg = Value;
		// Cache sizes must be positive integers. For SAMPLE_CONTENTS_CACHE_SIZE, "0" or "abc"
		// becomes "50", while "20" is kept as it is.
		if (tsID == SAMPLE_CONTENTS_CACHE_SIZE) {
			try {
				int i = Integer.parseInt(sMsg);
				if (i < 1)
					sMsg = DEFAULT_SAMPLE_CONTENTS_CACHE_SIZE;
			} catch (Exception e) {
				sMsg = DEFAULT_SAMPLE_CONTENTS_CACHE_SIZE;
			}
		} else {
			try {
				// Only COMMAND_CENTER_CACHE_SIZE is parsed in this branch, so "-3" becomes "500".
				// Every other id is stored unchanged, including the IN_USE flags.
				if (tsID == COMMAND_CENTER_CACHE_SIZE) {
					int i = Integer.parseInt(sMsg);
					if (i < 1)
						sMsg = DEFAULT_COMMAND_CENTER_CACHE_SIZE;
				}
			} catch (Exception e) {
				sMsg = DEFAULT_COMMAND_CENTER_CACHE_SIZE;
			}
		}
		TSarray[tsID] = sMsg;
		// Each save writes the full record for all 51 settings, not just the slot that changed.
		driveRemoteRequest(71);
		
		TSobservables[tsID].setChanged();
		// Observers receive the newly stored value as a new String. They run on the caller's
		// thread while this object's lock is still held.
		TSobservables[tsID].notifyObservers(new String (TSarray[tsID]));
	}

	/**
	 * Runs a request or update for the UDB objects.
	 */
	private void driveRemoteRequest(int functionCode) {

		JDBC_CC_ExtensionsDriver tsQs = null;
		Connection conn = null;

		try {
			// A connection is taken from the shared host for this request and handed back after
			// the driver call. This object is passed to the driver as the callback for the given
			// function code.
			conn = host.getAttach();
			tsQs = new JDBC_CC_ExtensionsDriver(conn);
			tsQs.call(functionCode, this);
		} catch (SQLException sqe) {
			// The failure is recorded rather than thrown, so callers see no error. Settings keep
			// whatever values they had before the request.
			lastException = sqe;
		}
		host.freeAttach(conn);
	}

	/**
	 * Builds the request message with specified parameters.
	 * <p>
	 * <br>
	 * The arguments vary with the operation being requested.
	 * 
	 * @param functionCode
	 *            Specifies the function code value
	 * @param dmsg
	 *            Reference to a DB2Message object
	 * 
	 * @return A reference to the DB2Message object
	 */

	public DB2Message buildRequestMessage(
			int functionCode,
			DB2Message dmsg,
			ThreadContext cx) {

		switch (functionCode) {
		case 70:
			// The read request carries only the user id; the settings come back in the reply.
			dmsg.addParam(userid);
			break;
		case 71:
			dmsg.addParam(userid);
			// Packs the record: slots 0 to 8, 11, 12 (eight characters), 13 to 15, 17 to 19, 21
			// and 22 as fixed-width text; then 16 ^ 20 ^; then 23 and 24 run together, then ^;
			// then 9 and 10 run together, then ^; then 25 through 33 joined by ^; then 34 and 35
			// run together, then 36 to 47 joined by ^; then 48 and 49 run together, then ^ 50.
			dmsg.addParam(new String(TSarray[0] + TSarray[1] + TSarray[2]
					+ TSarray[3] + TSarray[4] + TSarray[5] + TSarray[6]
					+ TSarray[7] + TSarray[8] + TSarray[11] + TSarray[12]
					+ TSarray[13] + TSarray[14] + TSarray[15] + TSarray[17]
					+ TSarray[18] + TSarray[19] + TSarray[21] + TSarray[22]
					+ TSarray[16] + STRING_SEPARATOR + TSarray[20]
					+ STRING_SEPARATOR + TSarray[23] + TSarray[24]
					+ STRING_SEPARATOR + TSarray[9] + TSarray[10]
					+ STRING_SEPARATOR + TSarray[25] + STRING_SEPARATOR
					+ TSarray[26] + STRING_SEPARATOR + TSarray[27]
					+ STRING_SEPARATOR + TSarray[28] + STRING_SEPARATOR
					+ TSarray[29] + STRING_SEPARATOR + TSarray[30]
					+ STRING_SEPARATOR + TSarray[31] + STRING_SEPARATOR
					+ TSarray[32] + STRING_SEPARATOR + TSarray[33]
					+ STRING_SEPARATOR + TSarray[34] + TSarray[35]
					+ STRING_SEPARATOR + TSarray[36] + STRING_SEPARATOR
					+ TSarray[37] + STRING_SEPARATOR + TSarray[38]
					+ STRING_SEPARATOR + TSarray[39] + STRING_SEPARATOR
					+ TSarray[40] + STRING_SEPARATOR + TSarray[41]
					+ STRING_SEPARATOR + TSarray[42] + STRING_SEPARATOR
					+ TSarray[43] + STRING_SEPARATOR + TSarray[44]
					+ STRING_SEPARATOR + TSarray[45] + STRING_SEPARATOR
					+ TSarray[46] + STRING_SEPARATOR + TSarray[47]
					+ STRING_SEPARATOR + TSarray[48] + TSarray[49]
					+ STRING_SEPARATOR + TSarray[50]));
			break;
		default:
			;
		}

		return dmsg;
	}

	/**
	 * Reads the reply message returned from the DB2Admin server and stores
	 * the settings it contains, based on the functionCode specified.
	 * <p>
	 * <br>
	 * The first integer of the message is a return code; 0 means success.
	 * On any other return code the settings are reset to their defaults.
	 * 
	 * @param functionCode
	 *            Specifies the function code value
	 * @param dmsg
	 *            Reference to a DB2Message object
	 */
	public void unloadReplyMessage(int functionCode,
			DB2Message dmsg,
			ThreadContext cx) {

		CommonTrace t = new NavTrace(this,
				"buildReplyMessage");

		switch (functionCode) {
		case 70:
			// A return code of 0 means a stored record follows. Any other code resets every slot
			// to its default.
			if (dmsg.nextInt() == 0) {
				String msg = dmsg.nextAsciiStr();
				// The first 26 characters are fixed-width. Each flag slot takes one character, and
				// REFRESH_INTERVAL takes eight (offsets 10 to 18), so a value of another width
				// here would shift every later field.
				TSarray[0] = msg.substring(0, 1);
				TSarray[1] = msg.substring(1, 2);
				TSarray[2] = msg.substring(2, 3);
				TSarray[3] = msg.substring(3, 4);
				TSarray[4] = msg.substring(4, 5);
				TSarray[5] = msg.substring(5, 6);
				TSarray[6] = msg.substring(6, 7);
				TSarray[7] = msg.substring(7, 8);
				TSarray[8] = msg.substring(8, 9);
				TSarray[11] = msg.substring(9, 10);
				TSarray[12] = msg.substring(10, 18);
				TSarray[13] = msg.substring(18, 19);
				TSarray[14] = msg.substring(19, 20);
				TSarray[15] = msg.substring(20, 21);
				TSarray[17] = msg.substring(21, 22);
				TSarray[18] = msg.substring(22, 23);
				TSarray[19] = msg.substring(23, 24);
				TSarray[21] = msg.substring(24, 25);
				TSarray[22] = msg.substring(25, 26);
				// From offset 26 on, fields are cut between carets. Suppose the text from there
				// reads "db2stdwn^db2stunk^1500^0DPREPL.DFT": slot 16 gets "db2stdwn" (caret at
				// 34), slot 20 gets "db2stunk" (caret at 43), and the rest is parsed below.
				int nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR);
				TSarray[16] = msg.substring(26, nextSeparatorIndex);
				int startIndex = nextSeparatorIndex;
				nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
						startIndex + 1);
				TSarray[20] = msg.substring(startIndex + 1, nextSeparatorIndex);
				// FILTER_SETTING is the single character just after the caret. In the example that
				// is offset 44, giving "1".
				TSarray[23] = msg.substring(nextSeparatorIndex + 1,
						nextSeparatorIndex + 2);
				startIndex = nextSeparatorIndex;
				nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
						startIndex + 1);
				// FILTER_COUNT starts two past the caret, after the one-character FILTER_SETTING.
				// In the example it runs from 45 up to the caret at 48, giving "500".
				TSarray[24] = msg.substring(startIndex + 2, nextSeparatorIndex);
				TSarray[9] = msg.substring(nextSeparatorIndex + 1,
						nextSeparatorIndex + 2);
				startIndex = nextSeparatorIndex;
				// The search starts two past the caret so it skips the one-character
				// SUBSTITUTE_VALUES. In the example, slot 9 gets "0" at offset 49.
				nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
						startIndex + 2);
				// No further caret means the record ends with SUBSTITUTE_FILE. In the example,
				// slot 10 gets "DPREPL.DFT", and slots 25 onward keep their earlier values.
				if (nextSeparatorIndex == -1) {

					TSarray[10] = msg.substring(startIndex + 2);
				} else {
					TSarray[10] = msg
							.substring(startIndex + 2, nextSeparatorIndex);
					startIndex = nextSeparatorIndex;
					nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
							startIndex + 1);
					TSarray[25] = msg.substring(startIndex + 1,
							nextSeparatorIndex);
					startIndex = nextSeparatorIndex;
					nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
							startIndex + 1);
					TSarray[26] = msg.substring(startIndex + 1,
							nextSeparatorIndex);
					startIndex = nextSeparatorIndex;
					nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
							startIndex + 1);
					TSarray[27] = msg.substring(startIndex + 1,
							nextSeparatorIndex);
					startIndex = nextSeparatorIndex;
					// From the font fields on, a record that is too short makes indexOf return -1,
					// and substring then throws. The catch below stops the parse, so slots not
					// reached keep their earlier values.
					try {
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[28] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[29] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[30] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[31] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[32] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[33] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						// The font settings are applied as soon as all six font fields are read,
						// even if a later field then fails to parse.
						updateAppearanceManager();
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						// EDIT_UTIL is the one character after the caret; UTILID fills the rest up
						// to the next caret.
						TSarray[34] = msg.substring(startIndex + 1,
								startIndex + 2);
						TSarray[35] = msg.substring(startIndex + 2,
								nextSeparatorIndex);
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[36] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[37] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[38] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						// print setting defaults
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[39] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[40] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[41] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[42] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[43] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[44] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[45] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[46] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						startIndex = nextSeparatorIndex;
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 1);
						TSarray[47] = msg.substring(startIndex + 1,
								nextSeparatorIndex);
						// SAMPLE_CONTENTS_CACHE_SIZE_IN_USE is the single character after the
						// caret that ends slot 47.
						TSarray[48] = msg.substring(nextSeparatorIndex + 1,
								nextSeparatorIndex + 2);
						startIndex = nextSeparatorIndex;
						// The search skips that one-character flag. COMMAND_CENTER_CACHE_SIZE then
						// runs up to a caret, and the single character after that caret is
						// COMMAND_CENTER_CACHE_SIZE_IN_USE.
						nextSeparatorIndex = msg.indexOf(STRING_SEPARATOR,
								startIndex + 2);
						TSarray[49] = msg.substring(startIndex + 2,
								nextSeparatorIndex);
						TSarray[50] = msg.substring(nextSeparatorIndex + 1,
								nextSeparatorIndex + 2);

					} catch (Exception e) {

						// The two OS/390 values are set to their defaults only when they hold
						// nothing yet. An existing value from the earlier default fill or a
						// previous read is kept.
						if (TSarray[OS390_EDIT_UTIL] == null) {

							TSarray[OS390_EDIT_UTIL] = DEFAULT_OS390_EDIT_UTIL;
							TSarray[OS390_UTILID] = DEFAULT_OS390_UTILID;
						}

						t.write("Read Tools Settings error " + e);//$NON-NLS-1$
					}
				}
			} else {
				// Every slot from 0 to 50 is assigned here. This branch is what gives a newly
				// built instance a complete set of values before the read.
				TSarray[HOVER_HELP] = DEFAULT_HOVER_HELP;
				TSarray[DB2START] = DEFAULT_DB2START;
				TSarray[EOL_CHAR_SETTING] = DEFAULT_EOL_CHAR_SETTING;
				TSarray[EOL_CHAR] = DEFAULT_EOL_CHAR;
				TSarray[ALERT] = DEFAULT_ALERT;
				TSarray[SOURCE_ATTRIB] = DEFAULT_SOURCE_ATTRIB;
				TSarray[CREATE_TARGET] = DEFAULT_CREATE_TARGET;
				TSarray[DROP_TARGET] = DEFAULT_DROP_TARGET;
				TSarray[DROP_TABLESPACE] = DEFAULT_DROP_TABLESPACE;
				TSarray[SUBSTITUTE_VALUES] = DEFAULT_SUBSTITUTE_VALUES;
				TSarray[SUBSTITUTE_FILE] = DEFAULT_SUBSTITUTE_FILE;
				TSarray[ENABLE_REPORTING] = DEFAULT_ENABLE_REPORTING;
				TSarray[REFRESH_INTERVAL] = DEFAULT_REFRESH_INTERVAL;
				TSarray[ND_BEEP] = DEFAULT_ND_BEEP;
				TSarray[ND_MESSAGE] = DEFAULT_ND_MESSAGE;
				TSarray[ND_RUN_COMMAND] = DEFAULT_ND_RUN_COMMAND;
				TSarray[ND_COMMAND] = DEFAULT_ND_COMMAND;
				TSarray[SU_BEEP] = DEFAULT_SU_BEEP;
				TSarray[SU_MESSAGE] = DEFAULT_SU_MESSAGE;
				TSarray[SU_RUN_COMMAND] = DEFAULT_SU_RUN_COMMAND;
				TSarray[SU_COMMAND] = DEFAULT_SU_COMMAND;
				TSarray[TRACE_ON] = DEFAULT_TRACE;
				TSarray[INFOPOP] = DEFAULT_INFOPOP;
				TSarray[FILTER_SETTING] = DEFAULT_FILTER_SETTING;
				TSarray[FILTER_COUNT] = DEFAULT_FILTER_CNT;
				TSarray[WC_HOSTNAME] = DEFAULT_WC_HOSTNAME;
				TSarray[WC_CONTROLDB] = DEFAULT_WC_CONTROLDB;
				TSarray[WC_SERVICENAME] = DEFAULT_WC_SERVICENAME;

				// Font defaults
				TSarray[MENU_FONT] = DEFAULT_MENU_FONT;
				TSarray[MENU_SIZE] = DEFAULT_MENU_SIZE;
				TSarray[MENU_COLOR] = DEFAULT_MENU_COLOR;
				TSarray[TEXT_FONT] = DEFAULT_TEXT_FONT;
				TSarray[TEXT_SIZE] = DEFAULT_TEXT_SIZE;
				TSarray[TEXT_COLOR] = DEFAULT_TEXT_COLOR;

				TSarray[OS390_EDIT_UTIL] = DEFAULT_OS390_EDIT_UTIL;
				TSarray[OS390_UTILID] = DEFAULT_OS390_UTILID;

				TSarray[WC_LPAD_STATUS] = DEFAULT_WC_LPAD_STATUS;
				TSarray[WC_LPAD_START] = DEFAULT_WC_LPAD_START;

				TSarray[PROCESS_PRINT_FONT] = DEFAULT_PROCESS_PRINT_FONT;
				TSarray[PROCESS_PRINT_SIZE] = DEFAULT_PROCESS_PRINT_SIZE;
				TSarray[PROCESS_PRINT_SCALE] = DEFAULT_PROCESS_PRINT_SCALE;

				TSarray[PROCESS_TEXTPRINT_FONT] = DEFAULT_PROCESS_TEXTPRINT_FONT;
				TSarray[PROCESS_TEXTPRINT_SIZE] = DEFAULT_PROCESS_TEXTPRINT_SIZE;
				TSarray[PROCESS_TEXTPRINT_SCALE] = DEFAULT_PROCESS_TEXTPRINT_SCALE;

				TSarray[SCHEMA_PRINT_FONT] = DEFAULT_SCHEMA_PRINT_FONT;
				TSarray[SCHEMA_PRINT_SIZE] = DEFAULT_SCHEMA_PRINT_SIZE;
				TSarray[SCHEMA_PRINT_SCALE] = DEFAULT_SCHEMA_PRINT_SCALE;

				TSarray[SAMPLE_CONTENTS_CACHE_SIZE] = DEFAULT_SAMPLE_CONTENTS_CACHE_SIZE;
				TSarray[SAMPLE_CONTENTS_CACHE_SIZE_IN_USE] = DEFAULT_SAMPLE_CONTENTS_CACHE_SIZE_IN_USE;
				TSarray[COMMAND_CENTER_CACHE_SIZE] = DEFAULT_COMMAND_CENTER_CACHE_SIZE;
				TSarray[COMMAND_CENTER_CACHE_SIZE_IN_USE] = DEFAULT_COMMAND_CENTER_CACHE_SIZE_IN_USE;
			}
			break;
		case 71:
			// The write's return code is read and discarded, so a failed save changes no state and
			// leaves lastException unset.
			dmsg.nextInt();

			break;
		default:
			;
		}

		t.x();
	}

	/**
	 * Cleanup for java gc routines. Called auto-magically during memory
	 * garbage collections.
	 */
	public synchronized void finalize() {
		CommonTrace ftrace = new NavTrace(this, "finalize()");

		// Clearing the static references lets getSingleInstance build a new instance. TSarray and
		// TSobservables are left as they are.
		toolsSettingsObject = null;
		host = null;

		ftrace.x();
	}
	
	/**
	 * Utility to update GUI appearance in all open windows.
	 */
	private void updateAppearanceManager () {
		// Passes the current menu and text font name, size and colour strings to
		// AppearanceManager. It is only called from the record parse, not after a default fill or
		// a setToolSetting call.
		AppearanceManager.updateFontSettings (	TSarray[MENU_FONT],
												TSarray[MENU_SIZE],
												TSarray[MENU_COLOR],
												TSarray[TEXT_FONT], 
												TSarray[TEXT_SIZE], 
												TSarray[TEXT_COLOR]);
	}
}
