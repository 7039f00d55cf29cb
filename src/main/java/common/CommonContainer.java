package common;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import navigator.NavStringPool;
import navigator.ObjectCollection;

/**
 * The details pane: an ObjectDataContainer of objects, under an info area
 * that names what is shown and counts the objects shown and held.
 */
public class CommonContainer extends JPanel implements TableModelListener
{
   private final JFrame frame;
   private final ObjectDataContainer table = new ObjectDataContainer();
   private final JLabel infoLabel = new JLabel(" ");
   private final JLabel countLabel = new JLabel(" ");
   private ObjectDataContainerPopupAdapter popupAdapter;

   /**
    * @param infoArea whether the info area shows
    * @param multipleSelection whether several rows can be selected at once
    * @param profileKey the key the arrangement of the columns is kept under
    */
   public CommonContainer(JFrame frame, boolean infoArea, boolean multipleSelection, String profileKey)
   {
      super(new BorderLayout());
      this.frame = frame;
      table.setProfileKey(profileKey);
      table.setSelectionMode(multipleSelection ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
      if (infoArea)
      {
         JPanel info = CMDef.addBorderPanes(null, null, infoLabel, countLabel, null);
         info.setBorder(new EmptyBorder(2, 4, 2, 4));
         add(info, BorderLayout.NORTH);
      }
      add(CMDef.giveTableWhiteBackground(new JScrollPane(table), table), BorderLayout.CENTER);
   }

   public ObjectDataContainer getTable()
   {
      return table;
   }

   /**
    * Shows the objects in a new model.
    * @param columns the columns (null: those of the first object, or of the
    *        collection's prototype when it is empty)
    * @param profileKey the key the arrangement of the columns is kept under
    */
   public void updateContainer(ObjectCollection objs, ContainerColumn[] columns, String profileKey)
   {
      Vector objects = objs.getVectorContents();
      if (columns == null)
      {
         Object first = objects.isEmpty() ? objs.getPrototype() : objects.firstElement();
         columns = first instanceof ObjectDataInterface ? ((ObjectDataInterface) first).getColumns(null) : null;
      }
      ObjectDataSortableContainerModel model = new ObjectDataSortableContainerModel(objects, columns);
      model.addTableModelListener(this);
      table.setProfileKey(profileKey);
      table.setModel(model);
      tableChanged(null);
   }

   /** shows the objects in the current model, sorted and filtered as before */
   public void replaceObjectList(ObjectCollection objs)
   {
      table.replaceData(objs.getVectorContents());
   }

   public Vector getAllObjects()
   {
      return ((ObjectDataSortableContainerModel) table.getModel()).getAllObjects();
   }

   public void setInfoAreaText(String text)
   {
      infoLabel.setText(text);
   }

   /** counts the objects shown and held */
   public void tableChanged(TableModelEvent e)
   {
      countLabel.setText(NavStringPool.get(1431, new String[] { String.valueOf(table.getModel().getRowCount()), String.valueOf(getAllObjects().size()) }));
   }

   /** a popup of the actions on the selected objects, null when none is selected */
   public JPopupMenu getSelectedMenu()
   {
      ObjectDataInterface[] selected = table.getSelectedObjects();
      if (selected.length == 0)
         return null;
      ObjectDataContainerPopupAdapter adapter = popupAdapter != null ? popupAdapter : new ObjectDataContainerPopupAdapter(frame);
      return adapter.getPopup(table, selected[0]);
   }

   /** the popup adapter added to the container, if any */
   public ObjectDataContainerPopupAdapter getPopupAdapter()
   {
      return popupAdapter;
   }

   public void addMouseListenerToContainer(MouseListener listener)
   {
      if (listener instanceof ObjectDataContainerPopupAdapter)
         popupAdapter = (ObjectDataContainerPopupAdapter) listener;
      table.addMouseListener(listener);
   }

   /** shows the wait cursor over the container while it is busy */
   public void setBusyContainer(boolean busy)
   {
      Cursor cursor = busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null;
      setCursor(cursor);
      table.setCursor(cursor);
   }

   public void setRequired(boolean required)
   {
      table.setRequired(required);
   }
}
