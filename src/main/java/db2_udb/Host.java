package db2_udb;

import common.GenericObjectVector;

import java.awt.GridLayout;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;
import navigator.NavigatorFrame;

/**
 * This machine as the Control Center runs on it: who signed in, the user id and password
 * that database connections use, the DB2 systems the administration server's directory
 * knows, and connections to the administration server, whose JDBC URL the system property
 * db2.admin.url gives.
 */
public class Host
{
   private static Host singleInstance;

   private String hostName;
   private String userid = System.getProperty("user.name");
   private String password = "";
   private boolean signedIn;

   private Host()
   {
      try
      {
         hostName = InetAddress.getLocalHost().getHostName();
      }
      catch (Exception e)
      {
         hostName = "localhost";
      }
   }

   public static synchronized Host getSingleInstance()
   {
      if (singleInstance == null)
         singleInstance = new Host();
      return singleInstance;
   }

   public String getHostName()
   {
      return hostName;
   }

   /** the user signed in to this machine */
   public String getSigninUserid()
   {
      return System.getProperty("user.name");
   }

   /** the user id that database connections use */
   public String getUserid()
   {
      return userid;
   }

   /** the user id the tools work for (their settings, their trace): the one signed in */
   public String getToolUserid()
   {
      return getSigninUserid();
   }

   /** signs on to the administration server: true when it can be attached */
   public boolean signOn()
   {
      try
      {
         freeAttach(getAttach());
         signedIn = true;
      }
      catch (SQLException e)
      {
         signedIn = false;
      }
      return signedIn;
   }

   public boolean signedIn()
   {
      return signedIn;
   }

   public void terminate()
   {
      signedIn = false;
   }

   /** the environment variable DB2SYSTEM: the system to start an instance of */
   public String getDB2SystemEnv()
   {
      return System.getenv("DB2SYSTEM");
   }

   /** the environment variable DB2INSTANCE: the instance to start */
   public String getDB2INSTANCE()
   {
      return System.getenv("DB2INSTANCE");
   }

   /** the systems of the directory, of class DB2System */
   public GenericObjectVector getSystems()
   {
      return DB2SystemFolder.getSingleInstance().getObjCollection();
   }

   /** the system of the given name, null when the directory has none */
   public DB2System getSystem(String name)
   {
      return (DB2System) DB2UDBObject.find(getSystems(), name);
   }

   /** a new connection to the administration server, to be given back to freeAttach */
   public Connection getAttach() throws SQLException
   {
      String url = System.getProperty("db2.admin.url");
      if (url == null)
         throw new SQLException("The system property db2.admin.url, the administration server's JDBC URL, is not set");
      return DriverManager.getConnection(url);
   }

   public void freeAttach(Connection connection)
   {
      try
      {
         if (connection != null)
            connection.close();
      }
      catch (SQLException e)
      {
      }
   }

   /** a new connection to a database as the current user id and password */
   public Connection getConnection(Database database) throws SQLException
   {
      return DriverManager.getConnection(database.url, userid, password);
   }

   /** asks for the user id and password that database connections use from now on */
   public void setDefaultUserinfoInteractive(NavigatorFrame frame)
   {
      JTextField useridField = new JTextField(userid, 16);
      JPasswordField passwordField = new JPasswordField(16);
      JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
      panel.add(new JLabel(NavStringPool.get(NavStringPoolValues.NAV_USER_ID)));
      panel.add(useridField);
      panel.add(new JLabel(NavStringPool.get(NavStringPoolValues.NAV_PASSWORD)));
      panel.add(passwordField);
      int answer = JOptionPane.showConfirmDialog(frame, panel,
         NavStringPool.get(NavStringPoolValues.NAV_SET_DEFAULT_USERID_TITLE),
         JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
      if (answer == JOptionPane.OK_OPTION && useridField.getText().trim().length() > 0)
      {
         userid = useridField.getText().trim();
         password = new String(passwordField.getPassword());
      }
   }
}
