package navigator;

import com.ibm.db2.tools.common.CommonMenu;
import com.ibm.db2.tools.common.uamanager.HelpManager;

import common.HotKeyWindowInterface;
import common.ProductInfoDialog;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class HelpMenu extends CommonMenu implements ActionListener
{
  /**
   * The labels are read once, when the class loads. They also serve as action commands, so
   * actionPerformed dispatches on them.
   */
  public  static String index    = NavStringPool.get(NavStringPoolValues.NAV_HELP_INDEX);
  public  static String general     = NavStringPool.get(NavStringPoolValues.NAV_GENERAL_HELP);
  public  static String using     = NavStringPool.get(NavStringPoolValues.NAV_USING_HELP);
  public  static String tutorial  = NavStringPool.get(NavStringPoolValues.NAV_WC_TUTORIAL);
  public  static String informationCenter    = NavStringPool.get(NavStringPoolValues.NAV_INFORMATION_CENTER);
  public  static String productInformation = NavStringPool.get(NavStringPoolValues.NAV_PRODUCT_INFORMATION);

  public  static int indexMnemonic    = NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_HELP_INDEX);
  public  static int generalMnemonic     = NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_GENERAL_HELP);
  public  static int usingMnemonic     = NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_USING_HELP);
  public  static int tutorialMnemonic  = NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_WC_TUTORIAL);
  public  static int informationCenterMnemonic    = NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_INFORMATION_CENTER);
  public  static int productInformationMnemonic = NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_PRODUCT_INFORMATION);
  /**
   * Outside listeners, combined through AWTEventMulticaster, are told of every item before the
   * menu handles it.
   */
  ActionListener actionListener;

  protected JFrame parent;
  protected String helpFile;



  //These constants will be used to differentiate the different modes that the
  //menu can be in
  public static final int DEFAULT_MODE        = 0;
  public static final int IC_MODE        = 1;
  private int mode         = DEFAULT_MODE;



  public HelpMenu(HotKeyWindowInterface frame)
  {
    this(frame, "ctlctr01", DEFAULT_MODE);
  }

  public HelpMenu(HotKeyWindowInterface frame, String helpFile)
  {
    this(frame, helpFile, DEFAULT_MODE);
  }

  /**
   * @param int mode - 2 possible modes:
   *    default_mode - Online Help, Information Center, Product information
   *    IC_mode - Online Help, Product Information
   **/
  public HelpMenu(HotKeyWindowInterface frame, String helpFile, int mode)
  {
    super(NavStringPool.get(NavStringPoolValues.NAV_HELP));
    this.mode = mode;
    setMnemonic(NavStringPool.getMnemonicCode(NavStringPoolValues.NAV_HELP));
    this.helpFile = helpFile;
    // With a null frame, parent stays null, and the product information dialog gets no parent.
    if (frame != null)
      this.parent = frame.getFrame();
    this.add(new JMenuItem(index));
    this.add( new JMenuItem(general));

    // Regardless of value of IC mode, add the "using" help item.
    this.add( new JMenuItem(using));

    // This method is called just for visual separation of the general links
    // and product identification
    this.addSeparator();

    // Information Center menu item - don't turn on for IC mode.
    if (mode != IC_MODE)
    {
      this.add( new JMenuItem(informationCenter));
    }

    this.add( new JMenuItem(productInformation));

    // Register this menu as the listener of every item.
    this.addActionListener(this, this);
  }

  /**
   * Dispatches on the action command, which is the label of the
   * selected menu item.
   */
  public void actionPerformed(ActionEvent evt)
  {
    // Outside listeners run first, for every item, including items this menu then handles itself.
    if (actionListener != null)
      actionListener.actionPerformed(evt);
    String label = evt.getActionCommand();
    // Labels are compared with equals, so if two items had identical text, only the first matching
    // branch would run.
    if (label.equals(index))
    {
      HelpManager.showHelp("idx", "");
      return;
    }
    if (label.equals(general))
    {
      HelpManager.showHelp(helpFile, "");
      return;
    }
    if (label.equals(using))
    {
      HelpManager.showHelp("conhow2", "");
      return;
    }
    if (label.equals(tutorial))
    {
      HelpManager.showHelp("conhow2", "");
      return;
    }
    if (label.equals(informationCenter))
    {
      NavigatorRegistry.getSingleInstance().switchTo(NavigatorRegistry.INFORMATION_CENTER);
      return;
    }
    if (label.equals(productInformation))
    {
      new ProductInfoDialog(NavStringPool.get(NavStringPoolValues.NAV_PRODINFO_TITLE),parent);
    }
  }

  /**
   * Synchronized because the multicaster field is replaced, not modified in place.
   */
  public synchronized void addActionListener(ActionListener al)
  {
    actionListener = AWTEventMulticaster.add(actionListener, al);
  }

  public synchronized void removeActionListener(ActionListener al)
  {
    actionListener = AWTEventMulticaster.remove(actionListener, al);
  }

  /**
   * Registers only on the items present now. JMenu.getItem returns null for separators, hence the
   * null check.
   */
  private void addActionListener(JMenu menu, ActionListener al)
  {
    for (int i=0; i < menu.getItemCount(); i++)
    {
      if (menu.getItem(i) != null)
        menu.getItem(i).addActionListener(al);
    }
  }
}
