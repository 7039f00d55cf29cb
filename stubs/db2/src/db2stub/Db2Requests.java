// Stands in for the DB2 administration server: carries out the requests the
// navigator sends it, on the tables of the administration server database
// (stubs/db2/sql/admin.sql), which registers this class with
//   CREATE ALIAS DB2CC_REQUEST FOR 'db2stub.Db2Requests.request'
// Called as:  CALL DB2CC_REQUEST(function, ARRAY[params...])  -> ARRAY of strings.
// Parameters and replies are all strings; integers are written in decimal.
package db2stub;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class Db2Requests {

    private Db2Requests() {
    }

    /**
     * One entry point for every request.
     * 70  read tools settings:  [userid]            -> ["0", settings] or ["1", ""] if none stored
     * 71  write tools settings: [userid, settings]  -> ["0"]  (insert or update)
     * 470 add trace lines:      [n, line1..lineN]   -> ["0"]
     * Malformed parameters or an unknown function raise an SQLException (SQLSTATE 22023).
     */
    public static String[] request(Connection conn, int function, String[] params) throws SQLException {
        if (params == null) {
            params = new String[0];
        }
        switch (function) {
            case 70:
                return readSettings(conn, params);
            case 71:
                return writeSettings(conn, params);
            case 470:
                return addTraces(conn, params);
            default:
                throw bad("unknown request function " + function);
        }
    }

    private static String[] readSettings(Connection conn, String[] p) throws SQLException {
        need(p.length == 1 && p[0] != null, "70 takes [userid]");
        try (PreparedStatement ps = conn.prepareStatement(
                "SELECT SETTINGS FROM DB2DAS.TOOLS_SETTINGS WHERE USERID = ?")) {
            ps.setString(1, p[0]);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? new String[] {"0", rs.getString(1)} : new String[] {"1", ""};
            }
        }
    }

    private static String[] writeSettings(Connection conn, String[] p) throws SQLException {
        need(p.length == 2 && p[0] != null && p[1] != null, "71 takes [userid, settings]");
        int n;
        try (PreparedStatement ps = conn.prepareStatement(
                "UPDATE DB2DAS.TOOLS_SETTINGS SET SETTINGS = ? WHERE USERID = ?")) {
            ps.setString(1, p[1]);
            ps.setString(2, p[0]);
            n = ps.executeUpdate();
        }
        if (n == 0) {
            try (PreparedStatement ps = conn.prepareStatement(
                    "INSERT INTO DB2DAS.TOOLS_SETTINGS (USERID, SETTINGS) VALUES (?, ?)")) {
                ps.setString(1, p[0]);
                ps.setString(2, p[1]);
                ps.executeUpdate();
            }
        }
        return new String[] {"0"};
    }

    private static String[] addTraces(Connection conn, String[] p) throws SQLException {
        need(p.length >= 1 && p[0] != null, "470 takes [n, line1, ..., lineN]");
        int n;
        try {
            n = Integer.parseInt(p[0].trim());
        } catch (NumberFormatException e) {
            throw bad("470: n is not an integer: " + p[0]);
        }
        need(n == p.length - 1, "470: n is " + n + " but " + (p.length - 1) + " lines were given");
        try (PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO DB2DAS.TRACES (LINE) VALUES (?)")) {
            for (int i = 1; i <= n; i++) {
                ps.setString(1, p[i] == null ? "" : p[i]);
                ps.executeUpdate();
            }
        }
        return new String[] {"0"};
    }

    private static void need(boolean ok, String message) throws SQLException {
        if (!ok) {
            throw bad(message);
        }
    }

    private static SQLException bad(String message) {
        return new SQLException("DB2CC_REQUEST: " + message, "22023");
    }
}
