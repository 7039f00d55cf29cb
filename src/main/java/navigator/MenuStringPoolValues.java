/*
 * Gives every menu string pool entry a named int ID; MenuStringPool implements this interface and
 * passes these values to its get, getAcceleratorCode, getAcceleratorModifierCode and
 * getMnemonicCode methods, which look them up in the GeneratedStringPool it loads on first use
 * from the "menustr" resource. The interface holds only constants, so a class implementing it can
 * use the names unqualified.
 */
package navigator;

/**
 * This interface lists the resource elements in the string pool
 * resource file.
 */
public interface MenuStringPoolValues
{
    
    /**
     * IDs start at zero and each following constant is one higher; renumbering a constant makes
     * every caller fetch whatever entry holds the new number, so a value must match its entry in
     * the resource and not merely be unique.
     */
    public static final int NEW_MORE = 0;
    public static final int IMPORT_MORE = 1;
    public static final int EDIT_MORE = 2;
    public static final int COPY_MORE = 3;
    public static final int RUN_NOW = 4;
    public static final int SHOW_PENDING_JOBS = 5;
    public static final int SHOW_RUNNING_JOBS = 6;
    public static final int SHOW_JOB_HISTORY = 7;
    /**
     * SHOW_PENDING (8) and SHOW_PENDING_JOBS (5) are separate IDs, as are SHOW_RUNNING and
     * SHOW_HISTORY against their _JOBS forms, so each reaches its own entry.
     */
    public static final int SHOW_PENDING = 8;
    public static final int SHOW_RUNNING = 9;
    public static final int SHOW_HISTORY = 10;
    public static final int SHOW_RESULTS = 11;
    public static final int SHOW_SCRIPT = 12;
    public static final int SHOW_JOB_SUMMARY = 13;
    public static final int SCHEDULE_MORE = 14;
    public static final int RESCHEDULE_MORE = 15;
    public static final int ENABLE = 16;
    public static final int DISABLE = 17;
    public static final int LOAD_MORE = 18;
    public static final int CONFIGURE_MORE = 19;
    public static final int BACKUP_MORE = 20;
    public static final int RESTORE_MORE = 21;
    public static final int RESTORE_TO_NEW_MORE = 22;
    public static final int ROLL_FORWARD_MORE = 23;
    public static final int SHUTDOWN_DB2_TOOLS = 24;
    public static final int RESTORE_RECOVERY_HISTORY_MORE = 25;
    public static final int VIEW_TABLESPACES_MORE = 26;
    public static final int REMOVE = 27;
    public static final int REMOVE_ALL = 28;
    public static final int FIND_MORE = 29;
    public static final int FIND_NEXT = 30;
    public static final int REFRESH = 31;
    public static final int FILTER_MORE = 32;
    public static final int SORT_MORE = 33;
    public static final int CUSTOMIZE_COLUMNS_MORE = 34;
    public static final int SCRIPT = 35;
    public static final int JOBS = 36;
    public static final int LOG = 37;
    public static final int SELECTED = 38;
    public static final int VIEW = 39;
    public static final int TOOLS = 40;
    public static final int HELP = 41;
    public static final int CREATE_MORE = 42;
    public static final int ALTER_MORE = 43;
    public static final int DROP = 44;
    public static final int STATEMENT = 45;
    public static final int NODE = 46;
    public static final int SHOW_EXP_STMTS_HISTORY = 47;
    public static final int SHOW_ACCESS_PLAN = 48;
    public static final int EXPLAIN_SQL = 49;
    public static final int SHOW_SQL_TEXT = 50;
    public static final int SHOW_OPT_SQL_TEXT = 51;
    public static final int CHANGE = 52;
    public static final int PRINT_GRAPH = 53;
    public static final int SHOW_OPT_PARAMS = 54;
    public static final int SHOW_STATISTIC = 55;
    public static final int TABLE_SPACES = 56;
    public static final int FUNCTIONS = 57;
    public static final int SHOW_DETAILS = 58;

    /**
     * Numbering runs on from 58 to 59 across the blank line; blank lines here only group names and
     * do not affect the values. SHOW_STATISTICS (59) and SHOW_STATISTIC (55) differ by one letter
     * but are distinct IDs, so pick by value when wiring a menu item.
     */
    public static final int SHOW_STATISTICS = 59;
    public static final int SETTINGS = 60;
    public static final int HELP_ON_OPERATOR = 61;
    public static final int MAGNIFY = 62;
    public static final int AREA_IN = 63;
    public static final int AREA_OUT = 64;
    public static final int EDIT = 65;
    public static final int RESULTS = 66;
    public static final int ACCESS_PLAN = 67;
    public static final int INTERACTIVE = 68;
    public static final int TABLE_DATA = 69;
    public static final int NEW = 70;
    public static final int OPEN_MORE = 71;
    public static final int SAVE_COMMAND = 72;
    public static final int SAVE_SCRIPT = 73;
    public static final int SAVE_COMMAND_AS_MORE = 74;
    public static final int SAVE_SCRIPT_AS_MORE = 75;
    public static final int SAVE_RESULT_AS_MORE = 76;
    public static final int CREATE_ACCESS_PLAN = 77;
    public static final int EXECUTE = 78;
    public static final int TERMINATE = 79;
    public static final int OVERVIEW = 80;
    public static final int CUT = 81;
    public static final int COPY = 82;
    public static final int PASTE = 83;
    public static final int CLEAR = 84;
    public static final int FILL_TABLE_DATA = 85;
    public static final int SAVE_TABLE_DATA = 86;
    public static final int SAVE_TD_AS_TEXT = 87;
    public static final int SAVE_TD_AS_HTML = 88;
    public static final int SAVE_TD_AS_CSV = 89;
    public static final int ADD_ROW = 90;
    public static final int DEL_ROW = 91;
    public static final int OPTIONS_MORE = 92;
    public static final int NAV_SHUTDOWN_TOOLS = 93;
    public static final int EXIT = 94;
    public static final int SELECT_ALL = 95;
    public static final int DESELECT_ALL = 96;
    public static final int INVERT_SELECTION = 97;
    public static final int ESTIMATE_SIZE = 98;
    public static final int SET_SATELLITE_MENU = 99;
    public static final int FIX_SATELLITE_MENU = 100;
    public static final int SET_EXEC_START_POINT_MENU = 101;

    /**
     * Counting continues at 102 straight after SET_EXEC_START_POINT_MENU (101).
     */
    public static final int LIST_SATELLITES_MENU = 102;
    public static final int CHANGE_REPLICATION_PARAM_MENU = 103;
    public static final int DELETE_MENU = 104;
    public static final int RENAME_MENU = 105;
    public static final int SHOW_LOGS_MENU = 106;
    public static final int ENABLE_ALL_MENU = 107;
    public static final int DISABLE_ALL_MENU = 108;
    public static final int PROMOTE_MENU = 109;
    public static final int VIEW_DETAILS_MENU = 110;                     
    public static final int CREATE_BATCH = 111;
    public static final int DELETE_ALL_MENU = 112;
    public static final int SET_AS_PRODUCTION_SAT_MENU = 113;
    public static final int SET_AS_TEST_SAT_MENU = 114;
    
    public static final int LICENSE = 115;
    public static final int CREATE_INDEX = 116;
    public static final int CREATE_INDEX_USING_SMARTGUIDE = 117;
    public static final int MON_SNAPSHOT_MON_CASCADE = 118;
    /**
     * MON_SNAPSHOT_MON_CASCADE2 (119) is its own ID, separate from MON_SNAPSHOT_MON_CASCADE (118).
     */
    public static final int MON_SNAPSHOT_MON_CASCADE2 = 119;
    public static final int MON_SHOW_MON_ACTIVITY_DOTS = 120;
    public static final int MON_STARTMONITOR_DOTS = 121;
    public static final int MON_START_DEFAULTMON = 122;
    public static final int MON_STOPMONITOR = 123;
    public static final int MON_CHANGE_DEFAULTMON_DOTS = 124;
    public static final int MON_STOP_ALL = 125;
    public static final int MON_LIST_MONITORED_OBJ_DOTS = 126;
    public static final int MON_LIST_MONITORS_MENU = 127;
    public static final int MON_STOP_LISTING_CONNECTIONS = 128;
    public static final int WC_WAREHOUSE_CENTER = 129;
    public static final int SPB = 130;
    public static final int SPB_LAUNCH = 131;
    public static final int SPB_START = 132;
    public static final int QUERY_PATROLLER = 133;
    public static final int QUERY_MONITOR = 134;
    public static final int QUERY_ADMIN = 135;
    public static final int QUERY_TRACKER = 136;

    /**
     * The tabs before the equals sign are only spacing; NEW_CC is 137, one past QUERY_TRACKER.
     */
    public static final int NEW_CC		 = 137;
    public static final int MENU_REMOVE  =  138;
    
    /**
     * MENU_REMOVE2 (139), MENU_REMOVE (138), REMOVE (27) and DELETE_MENU (104) are four different
     * IDs.
     */
    public static final int MENU_REMOVE2  =  139;


	
    /**
     * UNUSED01 to UNUSED05 take IDs 140 through 144 and keep the sequence unbroken, so an entry
     * appended after them would take 145.
     */
    public static final int UNUSED01		 = 140;
    public static final int UNUSED02		 = 141;
    public static final int UNUSED03		 = 142;
    public static final int UNUSED04		 = 143;

    public static final int UNUSED05		 = 144;
    /**
     * Defined by reference to UNUSED05, so it equals 144 and the declared IDs cover 0 through 144,
     * 145 values; appending a constant past 144 leaves this at 144 unless this line is pointed at
     * the new last constant.
     */
    public static final int HIGHEST_USED_INDEX = UNUSED05;
}
