package db2_udb;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import navigator.NavAction;
import navigator.NavObject;
import navigator.NavStringPool;
import navigator.NavStringPoolValues;

/**
 * Browse Table (switched on by a db2plug.zip): shows the rows of a table in a dialog.
 */
public class BrowseTable extends NavAction
{
   public BrowseTable()
   {
      super(NavStringPool.get(NavStringPoolValues.NAV_SAMPLE_CONTENTS_DOTS));
   }

   public void actionPerformed(ActionEvent e, NavObject object, NavObject[] objects)
   {
      CatalogObject o = (CatalogObject) object;
      show(this, NavStringPool.get(NavStringPoolValues.NAV_SAMPLE_CONTENTS_TITLE), o,
         selectAll(o.getSchema(), o.getName()));
   }

   /** the query of every row of the table or view of the given schema and name */
   static String selectAll(String schema, String name)
   {
      return "SELECT * FROM \"" + schema.replace("\"", "\"\"") + "\".\"" + name.replace("\"", "\"\"") + "\"";
   }

   /**
    * Shows in a dialog titled with the object's name the rows that the query gives on
    * the object's database, or the error it fails with.
    */
   static void show(NavAction action, String title, CatalogObject o, String sql)
   {
      JDialog dialog = new JDialog(action.getFrame(), title + " - " + o.getNameForInfoArea());
      dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      Vector rows = new Vector();
      Vector names = new Vector();
      try (Connection c = Host.getSingleInstance().getConnection(o.database);
           Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql))
      {
         ResultSetMetaData md = rs.getMetaData();
         for (int i = 1; i <= md.getColumnCount(); i++)
            names.addElement(md.getColumnLabel(i));
         while (rs.next())
         {
            Vector row = new Vector();
            for (int i = 1; i <= names.size(); i++)
               row.addElement(rs.getObject(i));
            rows.addElement(row);
         }
         JTable table = new JTable(rows, names);
         table.setDefaultEditor(Object.class, null);
         dialog.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
      }
      catch (SQLException e)
      {
         dialog.getContentPane().add(new JLabel(e.getMessage()), BorderLayout.CENTER);
      }
      dialog.setSize(600, 300);
      dialog.setLocationRelativeTo(action.getFrame());
      dialog.setVisible(true);
   }
}
