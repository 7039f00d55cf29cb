/*
 * Shows a tree of navigator nodes on the left of a split pane and a CommonContainer detail list on
 * the right. Selecting a node calls populate, which fetches that node's object collection and
 * observes it. The first fetch and fetches for unpopulated nodes run on a worker thread; the
 * details are then pushed into the container on the event dispatch thread. Changes in the observed
 * collection repopulate the selected node's details. refresh probes a drop lock, flushes a
 * folder's cached children and repopulates or reselects it. The panel also acts as retry handler,
 * white-space popup source and double-click handler for the container.
 */
package navigator;

import com.ibm.db2.tools.common.CommonPopupMenu;
import com.ibm.db2.tools.common.CommonTrace;

import common.CommonContainer;
import common.CommonContext;
import common.ContainerColumn;
import common.Context;
import common.ContextException;
import common.DoubleClickHandlerInterface;
import common.ErrorHandler;
import common.HotKeyPanel;
import common.LockManager;
import common.LockObjectInterface;
import common.MessageDialog;
import common.MultiStatePopupAdapter;
import common.ObjectDataContainerDoubleClickAdapter;
import common.ObjectDataContainerPopupAdapter;
import common.ObjectDataInterface;
import common.ProfileNameInterface;
import common.RetryHandler;
import common.Retryable;
import common.WhiteSpacePopupGeneratorInterface;

import db2_390.ObjectCollection_390;

import db2_udb.DCSConnectionFolder;
import db2_udb.PMConnectionFolder;

import db2_vw.ObjectCollection_VW;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class Navigator extends HotKeyPanel
	implements Retryable, Observer, CustomTreeIoListener, NvStringPoolValues,
  WhiteSpacePopupGeneratorInterface, DoubleClickHandlerInterface {
  private static final String POPULATE_THREAD_NAME = "Navigator Populate";
  private static final String REFRESH_THREAD_NAME = "Navigator Refresh";
	protected JSplitPane splitPane;
	protected NavTree tree;
	protected CommonContainer cmnContainer;
	JPanel detailPane;
	protected JFrame frame;
	protected String treeName = "";
  /**
   * The single collection whose changes this panel currently observes; populate swaps it so only
   * the displayed list drives update.
   */
  Observable detailsObservable;
  protected boolean changePending = false;
  /**
   * Cached white-space popup, cleared on every populate so the next right-click rebuilds it from
   * the new selection.
   */
  CommonPopupMenu whiteSpacePopup;
  /**
   * Forces the very first populate onto a worker thread even if the node already reports itself
   * populated.
   */
  private boolean initialPopulate = true;

	public Navigator(JFrame f, NavTreeObject rootObject) {
		this(f, new ObjectTreeNode(null, rootObject, null, f), false);
	}

	public Navigator(JFrame f, NavigatorTreeNode rootNode, boolean initialExpand) {
		CommonTrace trace = CommonTrace.create(this, "Navigator(JFrame,NavigatorTreeNode," + initialExpand + ")");
		frame = f;
		// The container must exist before createSplitPane, which places it in the detail pane.
		cmnContainer = new CommonContainer(getFrame(), true, true, "");
		cmnContainer.setRequired(false);
		this.setLayout(new BorderLayout());

		NavigatorTreeModel model = new NavigatorTreeModel(rootNode, this);
    tree = new NavTree(model, this);
    // Single selection keeps one lead path, which populate and handleDoubleClickOnCommonContainer
    // rely on.
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		createSplitPane(tree, cmnContainer);
		setupTreeListener(tree);

		ObjectDataContainerPopupAdapter oa = new MultiStatePopupAdapter(getFrame());
		cmnContainer.addMouseListenerToContainer(oa);
		// Right-clicks on empty container space ask this panel for a menu through getPopup.
		oa.setWhiteSpacePopupGenerator(this);
    cmnContainer.addMouseListenerToContainer(new ObjectDataContainerDoubleClickAdapter(getFrame(), this));

		this.add(BorderLayout.CENTER, splitPane);

		CommonTrace.exit(trace);
	}

	public NavTree getTree() {
		return tree;
	}

	protected void createSplitPane(NavTree tree, CommonContainer cContainer) {
		JComponent scroll = new JScrollPane(tree);
		// A zero minimum size lets the divider collapse the tree fully; 300 px is the tree's
		// starting width.
		scroll.setMinimumSize(new Dimension(0,0));
		scroll.setPreferredSize(new Dimension(300,0));
		detailPane = new JPanel();
		detailPane.setLayout(new BorderLayout());
		detailPane.add(BorderLayout.CENTER, cContainer);
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, scroll, detailPane);
		this.add(BorderLayout.CENTER, splitPane);
	}

  private void setupTreeListener(NavTree tree) {
    CommonTrace trace = CommonTrace.create(this, "setupTreeListener");
    tree.addTreeSelectionListener(
      new TreeSelectionListener() {
        public void valueChanged(TreeSelectionEvent e) {
          CommonTrace trace = CommonTrace.create(this, "valueChanged, inner class");
          // A null new lead path means the selection was cleared, so there is nothing to populate.
          if (e.getNewLeadSelectionPath() != null) {
            // The old lead path is passed so that a failed fetch can put the selection back; true
            // rebuilds the detail columns.
            populate(e.getOldLeadSelectionPath(), e.getPath(), true);
          }
          CommonTrace.exit(trace);
        }
      }
    );
    CommonTrace.exit(trace);
  }


  /**
   * @param newModel if true, construct a new model and install in detail pane.
	 * If false, replace contents of existing model with content of data list.
   */
	private void populate(TreePath oldPath, final TreePath path, final boolean newModel) {
    CommonTrace trace = CommonTrace.create(
    		this, "populate(TreePath,TreePath," + newModel + ")");
    final Navigator nav = this;
    final NavigatorTreeNode treeNode = (NavigatorTreeNode)path.getLastPathComponent();
    Runnable populateThread = new Runnable() {
      public void run() {
        CommonTrace trace = CommonTrace.create(this, "run(), inner class");
        try {
          // May block on the data source and may throw ContextException; this panel is passed as
          // the Retryable.
          final ObjectCollection objList = treeNode.getObjects(nav);
          if (objList != null) {
            // Detach from the previous collection first, so changes from a list no longer shown do
            // not trigger update.
            if (detailsObservable != null) {
              detailsObservable.deleteObserver(nav);
            }
            objList.addObserver(nav);
            detailsObservable = objList;
            // The user may have selected another node while a worker thread was fetching; a stale
            // list is then not shown.
            if (tree.isPathSelected(path)) {
              // Swing components must be changed on the event dispatch thread, and this may be
              // running on a worker thread.
              SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                  populateDetails(objList, newModel);
                }
              });
            }
          } else {
            // No collection came back, so the previous selection is restored; when the old and new
            // paths are equal, as refresh passes them, the selection is left alone.
            if (oldPath != null && !oldPath.equals(path)) {
              tree.setSelectionPath(oldPath);
            }
          }
        } catch (ContextException ce){
          CommonTrace.write(trace, "Exception caught in run, e = " + ce);
          ErrorHandler.handleError(nav, ce.getContext());
        } finally {
          // Runs on success and on error, so the busy state set before the fetch is always
          // cleared.
          setBusyContainer(false);
        }
        CommonTrace.exit(trace);
      }
    };

    // A fetch for this node is already running; its finally block will clear the busy state, so no
    // second fetch is started.
    if (treeNode.isBeingPopulated()) {
			setBusyContainer(true);
    } else if (initialPopulate || !treeNode.isPopulated()) {
      CommonTrace.write(trace, "running populate on new thread");
      initialPopulate = false;
  		setBusyContainer(true);
      Thread aThread = new Thread(populateThread, POPULATE_THREAD_NAME);
      aThread.start();
    } else {
      CommonTrace.write(trace, "running populate on same thread");
      populateThread.run();
    }
    whiteSpacePopup = null;
    CommonTrace.exit(trace);
	}

  public void setBusyContainer(boolean b) {
		cmnContainer.setBusyContainer(b);
	}

  /**
   * @param newModel if true, construct a new model and install in detail pane.
	 * If false, replace contents of existing model with content of data list.
   */
  private void populateDetails(ObjectCollection objList, boolean newModel) {
    CommonTrace trace = CommonTrace.create(
        this, "populateDetails(ObjectCollection," + newModel + ")");
    // A new model, or an empty container, gets columns and profile rebuilt; otherwise only the
    // rows are swapped and the current columns kept.
    if (newModel || cmnContainer.getAllObjects().size() == 0) {
      ContainerColumn[] tmpColArray = null;
      // Heterogeneous data types: no fixed columns
      if ((objList.getClassName().length() > 0) &&
        !(objList instanceof ObjectCollection_390) &&
        !(objList instanceof ObjectCollection_VW)) {
        tmpColArray = null;
      } else { // homogeneous data type: columns from the prototype
        ObjectDataInterface obj = (ObjectDataInterface)objList.getPrototype();
        tmpColArray = obj.getColumns(null);
      }
      // A prototype implementing ProfileNameInterface supplies its own profile key; otherwise the
      // collection's profile name is used.
      if (objList.getPrototype() instanceof ProfileNameInterface) {
        cmnContainer.updateContainer(objList, tmpColArray, ((ProfileNameInterface)(objList.getPrototype())).getProfileKey());
      } else {
          cmnContainer.updateContainer(objList, tmpColArray, objList.getProfileName());
      }
      cmnContainer.setInfoAreaText(((ObjectDataInterface)objList.getPrototype()).getFullName());
    } else {
	    cmnContainer.replaceObjectList(objList);
    }
    CommonTrace.exit(trace);
  }

  /**
   * Flushes the cached children of the given folder and repopulates it.
   * When called on the event dispatch thread, the work is done
   * in a separate thread.
   *
   * @param path a TreePath to the folder to be flushed.
   */
	public void refresh(final TreePath path) {
    CommonTrace trace = CommonTrace.create(this, "refresh");
    boolean performRefresh = true;
    // A fresh owner object per call, so the probe lock below can belong only to this call.
    Object lockOwner = new Object();


    NavTreeObject currNode = null;
    if (path != null) {
      currNode = ((NavigatorTreeNode)path.getLastPathComponent()).getModel();
    }
		// Connection folders of the PM and DCS kinds skip the lock probe and are always refreshed.
		if ((!(currNode instanceof PMConnectionFolder)) &&
        (!(currNode instanceof DCSConnectionFolder)) &&
        (currNode instanceof LockObjectInterface)) {
      // A non-null context means the drop lock could not be taken, so the refresh is cancelled; a
      // successful lock is released at once and served only as a check.
      Context c = LockManager.lockForDrop((LockObjectInterface)currNode, lockOwner);
      if (c != null) {
        performRefresh = false;
        if (c.hasAnyMessage()) {
          String[] errMsg = new String[1];
          // Only the first error message is shown.
          errMsg[0] = (String)(c.getErrorMsg().elementAt(0));
          new MessageDialog(frame, errMsg, 0, null, true);
        }
      } else {
        LockManager.unlockFromDrop((LockObjectInterface)currNode, lockOwner);
      }
    }
    if (performRefresh) {
      Runnable refreshThread = new Runnable() {
        public void run() {
          ((NavigatorTreeModel)tree.getModel()).flushCache(path);
          // A selected path is repopulated in place with newModel false, keeping columns; an
          // unselected one is selected, and the selection listener then populates it with a new
          // model.
          if ((tree.isPathSelected(path))) {
            /* If the path is selected, repopulate the details */
            populate(path, path, false);
          } else {
            /* Else select the path */
            tree.setSelectionPath(path);
          }
        }

      };
      // On the event dispatch thread, flushing and refetching move to a worker thread so the UI
      // keeps responding; elsewhere they run inline.
      if (SwingUtilities.isEventDispatchThread()) {
        Thread aThread = new Thread(refreshThread, REFRESH_THREAD_NAME);
        aThread.start();
      } else {
        refreshThread.run();
      }
    }
		CommonTrace.exit(trace);
	}

	public boolean retry(CommonContext ctx) {
		return RetryHandler.handleRetry(getFrame(), ctx);
	}

	public JFrame getFrame() {
		return frame;
	}

	public NavigatorTreeNode getRoot() {
		return (NavigatorTreeNode)tree.getModel().getRoot();
	}

	/**
	 * When the contents of the model changes, update the presentation.
	 */
	public void update(Observable theChangedobject, Object param) {
		CommonTrace trace = CommonTrace.create(this, "update");
		// Only collection changes repopulate; focus goes back to the tree for any notification.
		if (theChangedobject instanceof ObjectCollection) {
      if (tree.getSelectionPath() != null) {
        // The observer is detached while populate runs and reattached after, so a notification
        // raised during a synchronous repopulation does not re-enter update.
        theChangedobject.deleteObserver(this);
  			populate(tree.getSelectionPath(), tree.getSelectionPath(), false);
        theChangedobject.addObserver(this);
      }
		}
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
  			setFocusToTree();
      }
    });

		CommonTrace.exit(trace);
	}

	public CommonContainer getContainer() {
		return cmnContainer;
	}

	public void setTreeSelectionRow(int index) {
		tree.setSelectionRow(index);
	}

  public void setFocusToTree() {
    tree.requestFocus();
  }

	public CommonPopupMenu getSelectedMenu() {
    CommonPopupMenu selectedMenu = null;
    // The focused component decides whose menu is used, and the tree's menu is the fallback when
    // the container offers none.
    if (tree.hasFocus()) {
      selectedMenu = tree.getSelectedMenu();
    } else {
      selectedMenu = (CommonPopupMenu)cmnContainer.getSelectedMenu();
    }
		if (selectedMenu == null) {
			selectedMenu = tree.getSelectedMenu();
		}
		return selectedMenu;
	}

  public void setTreeName(String treeName) {
  	this.treeName = treeName;
  }

  public String getTreeName() {
  	return this.treeName;
  }

  /**
 * Sets the title when the frame is a custom tree dialog.
 */
public void setTitle(String title) {
  // Only custom tree dialogs take a title; for any other frame this does nothing.
  if (frame instanceof CreateCustomDialog) {
    ((CreateCustomDialog)frame).setTitle(title);
  }
}

  public void setChangePending(boolean changePending) {
    this.changePending = changePending;
  }

  public boolean getChangePending() {
    return changePending;
  }

  public void savePerformed(CustomTreeFileDialog ctfd, boolean exit) {
    // The cast requires the frame to be a CreateCustomDialog whenever exit is true.
    if (exit) {
      ((CreateCustomDialog)frame).dispose();
    }
  }

  public CommonPopupMenu getPopup(MouseEvent e) {
    // Built from the tree's selected node and cached until the next populate resets it.
    if (whiteSpacePopup == null) {
      whiteSpacePopup = tree.getSelectedMenu();
    }
    return whiteSpacePopup;
  }

  public void handleDoubleClickOnCommonContainer(ObjectDataInterface obj) {
    CommonTrace trace = CommonTrace.create(this, "handleDoubleClickOnCommonContainer");
    TreePath path = tree.getSelectionPath();
  	// Requires a selected tree path; the double-clicked object is looked up among that node's
  	// children.
  	Object[] nodes = path.getPath();
	  NavigatorTreeNode currNode = (NavigatorTreeNode)(nodes[ nodes.length - 1 ]);
    int treeCount = tree.getModel().getChildCount(currNode);
    // a custom tree's node (a CustomTreeNode) shows its child whose model is the object
    ObjectTreeNode newNode = currNode instanceof ObjectTreeNode ? new ObjectTreeNode((ObjectTreeNode)currNode, (NavTreeObject)obj, (NavigatorTreeModel)tree.getModel()) : null;
		// Children of an ObjectTreeNode are matched through wrapsTheSameDBObject against a
		// temporary node wrapping obj; other nodes are matched by identity of their model.
		for (int i = 0; i < treeCount; i++) {
			NavigatorTreeNode currChild = (NavigatorTreeNode)tree.getModel().getChild(currNode, i);
      if (newNode == null ? currChild.getModel() == obj : newNode.wrapsTheSameDBObject(currChild)) {
        TreePath newPath = path.pathByAddingChild(currChild);
        // Changing the selection fires the tree listener, which populates the details for the
        // matched child; only the first match is used.
        tree.getSelectionModel().setSelectionPath(newPath);
        break;
      }
    }
    CommonTrace.exit(trace);
  }

}
