/*
 * Holds an action's name, mnemonic, icon and tooltip as keyed values through putValue and
 * getValue, and routes invocations to actionPerformed overloads that receive the target NavObject,
 * the selected NavObjects and a parent frame. Context calls enter through
 * actionPerformedInContext, which casts the selection and picks an overload by the type of the
 * invoking component; plain ActionEvents go through actionPerformed(ActionEvent), which starts a
 * new thread using the object, objects and frame fields set earlier. The frame and dialog
 * overloads fall through to the three-argument one, which does nothing unless overridden.
 */
package navigator;

import com.ibm.db2.tools.common.CommonDialog;

import common.ObjectAction;
import common.ObjectActionContext;
import common.ObjectDataInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class NavAction extends ObjectAction {
    /**
     * Key under which setMnemonic stores the mnemonic as an Integer.
     */
    protected static final String MNEMONIC = "Mnemonic";
    protected NavObject object;
    protected NavObject[] objects;
    protected JFrame frame;
    public NavAction() {
    }

    public NavAction(String name, int severity) {
        super(name, severity);
    }

    public NavAction(String name) {
        super(name, 0);
    }

    public NavAction(String name, NavObject obj) {
        super(name, 0);
        object = obj;
    }

    public NavAction(String name, ObjectDataInterface[] objs) {
        super(name, 0);
        setObjects(objs);
    }

    /**
     * To be used for files that implement menu entries.
     *
     * @return the name which should be used when displayed as Menu
     */
    public String getMenuEntry() {
        return getName();
    }

    /**
     * Sets the name of the action.
     *
     * @param name name of the action.
     */
    public void setName(String name) {
        putValue(NAME, name);
    }

    /**
     * Returns the name of the action.
     * 
     * @return the name of the action
     */
    public String getName() {
        return (String)getValue(NAME);
    }

    public int getMnemonic() {
        int mnemonic = 0;
        // Returns 0 until setMnemonic has stored a value under the "Mnemonic" key.
        Integer value = (Integer)getValue(MNEMONIC);
        if (value != null) {
            mnemonic = value.intValue();
        }
        return mnemonic;
    }

    public void setMnemonic(int mnemonic) {
        putValue(MNEMONIC, new Integer(mnemonic));
    }

    public void setIcon(ImageIcon icon) {
        putValue(SMALL_ICON, icon);
    }

    public ImageIcon getIcon() {
        return (ImageIcon)getValue(SMALL_ICON);
    }

    public void setToolTipText(String toolTipText) {
        putValue(SHORT_DESCRIPTION, toolTipText);
    }

    public String getToolTipText() {
        return (String)getValue(SHORT_DESCRIPTION);
    }

    public void setFrame(JFrame frame) {
        this.frame = frame;
    }

    public JFrame getFrame() {
        return frame;
    }

    public void setSelectedObject(NavObject selObject) {
        object = selObject;
    }

    protected void setObjects(ObjectDataInterface[] objs) {
        objects = new NavObject[objs.length];
        for (int i=0; i<objs.length; i++) {
            objects[i] = (NavObject)objs[i];
        }
        // objs must hold at least one element, each a NavObject; with an empty array this index
        // throws after objects has already been replaced.
        object = objects[0];
    }

    public void setSelectedObjects(ObjectDataInterface[] objs) {
        setObjects(objs);
    }

    public NavObject getObject() {
        return object;
    }

    public NavObject[] getObjects() {
        return objects;
    }

    /**
     * Handles action event.
     * @param adapterEvent object which contains Java action event
     */
    public void actionPerformedInContext(ObjectActionContext adapterEvent) {
        ObjectDataInterface[] objs = adapterEvent.getSelectedObjects();
        NavObject[] navObjs = new NavObject[objs.length];
        for (int i=0; i<objs.length; i++) {
            navObjs[i] = (NavObject)objs[i];
        }
        Component comp = adapterEvent.getComponent();
        // For a JFrame the frame field becomes that frame; for a CommonDialog it becomes the
        // dialog's parent frame; otherwise the field keeps its earlier value and the
        // three-argument overload is called directly.
        if (comp instanceof JFrame) {
            frame = (JFrame)comp;
            actionPerformed(adapterEvent.getEvent(), ((NavObject)adapterEvent.getTarget()), navObjs, (JFrame)comp);
        }
        else if (comp instanceof CommonDialog) {
            frame = ((CommonDialog)comp).getParentFrame();
            actionPerformed(adapterEvent.getEvent(), ((NavObject)adapterEvent.getTarget()), navObjs, (CommonDialog)comp);
        }
        else {
            actionPerformed(adapterEvent.getEvent(), ((NavObject)adapterEvent.getTarget()), navObjs);
        }
    }

    public void actionPerformed(ActionEvent e, NavObject object, NavObject[] objects) {
    }

    public void actionPerformed(ActionEvent e, NavObject object, NavObject[] objects, JFrame frame) {
        actionPerformed(e, object, objects);
    }

    public void actionPerformed(ActionEvent e, NavObject object, NavObject[] objects, CommonDialog dialog) {
        // Forwards the dialog's parent frame, so a subclass overriding only the frame overload
        // also handles calls made from dialogs.
        actionPerformed(e, object, objects, dialog.getParentFrame());
    }

    public void actionPerformed(ActionEvent event) {
        // The handler runs off the calling thread, so overrides that touch Swing components run
        // outside the event dispatch thread; object, objects and frame are read when the thread
        // runs, not when the event fired.
        Thread t = new Thread() {
            public void run() {
                actionPerformed(event, object, objects, frame);
            }
        };
        t.start();
    }

    protected void finalize() {
        object = null;
        objects = null;
        frame = null;
        // Clears the references and then calls the superclass finalizer, ignoring any Throwable it
        // raises.
        try {
            super.finalize();
        }
        catch (Throwable ex) {
        }
    }
}
