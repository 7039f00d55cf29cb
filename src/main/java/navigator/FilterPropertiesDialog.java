package navigator;

import common.CommonContext;
import common.RetryHandler;
import common.Retryable;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

/**
 * This class is a general purpose Filter "copy" dialog.
 * The instantiator should provide the correct scope.
 */

public class FilterPropertiesDialog extends LocateDialog implements Retryable
{
  /**
   * Both are set only by setInfoForRefresh; while navigator is null, OK, Apply and Delete skip the
   * tree refresh.
   */
  private Navigator navigator;
  private TreePath path;
  /**
   * This constructor is used where
   * 5 rows per panel, no special tabs (open)
   */
  public FilterPropertiesDialog(JFrame f, FilterInterface filterInfo, NavFilterCriteria fc)
  {
    this(f, NvStringPool.get(NV_FILTER), filterInfo, 5, NavConstants.FILTER_PROPERTIES, 2062L, fc, false);
  }

  /**
   * bCount selects 6158 instead of 2062 as flags and is also passed as includeStatusLabel, so the
   * row count has a status area to appear in.
   */
  public FilterPropertiesDialog(JFrame f, FilterInterface filterInfo, NavFilterCriteria fc, boolean bCount)
  {
    // The Count button is there when the object can count its rows.
    this(f, NvStringPool.get(NV_FILTER), filterInfo, 5, NavConstants.FILTER_PROPERTIES, 
       bCount ? 6158L : 2062L, fc, bCount);
  }

  /**
   * This constructor is used where
   * 5 rows per panel, special tabs (open)
   */
  public FilterPropertiesDialog(JFrame f, FilterInterface filterInfo, NavFilterCriteria fc, 
     boolean bCount, boolean modal, boolean virtExists)
  {
    // Flags are always 14 here, whatever bCount is, and the custom value adds
    // FOLDER_TO_BE_FILTERED.
    this(f, NvStringPool.get(NV_FILTER), filterInfo, 5, NavConstants.FOLDER_TO_BE_FILTERED | NavConstants.FILTER_PROPERTIES, 14L, fc, bCount, modal);
  }

  /**
   * This constructor is used where:
   * 5 rows per panel (open/describe)
   */
  public FilterPropertiesDialog(JFrame f, FilterInterface filterInfo, NavFilterCriteria fc, boolean bCount, boolean modal)
  {
    this(f, NvStringPool.get(NV_FILTER), filterInfo, 5, NavConstants.FILTER_PROPERTIES, 
       bCount ? 6158L : 2062L, fc, bCount, modal);
  }

  /**
   * This constructor is used where:
   * 5 rows per panel (lock)
   */
  public FilterPropertiesDialog(JFrame f, FilterInterface filterInfo, boolean bShowMaxRows, NavFilterCriteria fc, boolean bCount, boolean modal)
  {
    this(f, NvStringPool.get(NV_FILTER), filterInfo, 5, NavConstants.FILTER_PROPERTIES, 
       bCount ? 6158L : 2062L, fc, bCount, modal, bShowMaxRows);
  }

  /**
   * Constructor without the additional tabs.
   */
  public FilterPropertiesDialog(JFrame f, String title, FilterInterface filterInfo, 
     int numberOfRows, int custom, long flags, NavFilterCriteria fc, boolean includeStatusLabel)
  {
    // Delimiter and escape character are read from filterInfo, so filterInfo must not be null.
    super(f, title, filterInfo, numberOfRows, custom, flags, fc, filterInfo.getDelimiter(), filterInfo.getEscCh(), includeStatusLabel, false);
    // The buttons report to this dialog, so OK, Apply, Delete and Count reach actionPerformed
    // below.
    addButtonsActionListener(this);
  }

  /**
   * Funnels down to the lowest level constructor without the max rows field.
   */
  public FilterPropertiesDialog(JFrame f, String title, FilterInterface filterInfo, 
     int numberOfRows, int custom, long flags, NavFilterCriteria fc, boolean includeStatusLabel, boolean modal)
  {
    this(f, title, filterInfo, numberOfRows, custom, flags, fc, includeStatusLabel, modal, false);
  }


  /* 
   * this is the lowest level constructor. All others funnel down here.
   */
  public FilterPropertiesDialog(JFrame f, String title, FilterInterface filterInfo, 
     int numberOfRows, int custom, long flags, NavFilterCriteria fc, boolean includeStatusLabel, boolean modal, boolean bShowMaxRows)
  {
    super(f, title, filterInfo, numberOfRows, custom, flags, fc, filterInfo.getDelimiter(), filterInfo.getEscCh(), includeStatusLabel, modal, bShowMaxRows);
    addButtonsActionListener(this);

  }


  /**
   * OK stores the criteria, closes and refreshes; Apply stores and refreshes without closing;
   * Delete gives the object an empty prefilter, closes and refreshes; Count only queries. Any
   * other command goes to LocateDialog.
   */
  public void actionPerformed(ActionEvent evt)
  {
     String cmd = evt.getActionCommand();
     if (cmd.equals("OK"))
     {
        getFilterCriteria();
        dispose();
        if (navigator != null)
        {
          navigator.refresh(path);
        }
     }
     else


     if (cmd.equals("Apply"))
     {
        getFilterCriteria();
        if (navigator != null)
        {
          navigator.refresh(path);
        }
     }
     else



     if (cmd.equals("Delete"))
     {
        ((NavObject) obj).setPrefilterCriteria(new NavFilterCriteria());
        dispose();
        if (navigator != null)
        {
          navigator.refresh(path);
        }
     }
     else

     if (cmd.equals("Count"))
     {
       // Count does nothing when the object cannot count its rows.
       if (obj instanceof FilterCountInterface)
       {
         NavFilterCriteria fc = obtainFilterCriteria();
         // This dialog is passed as the Retryable, so retry prompts use its parent frame.
         int rows = ((FilterCountInterface) obj).getRowCount(fc, this);
         getStatusArea().setText(NvStringPool.get(NV_LC_NUMBER_OF_ROWS) + rows);
       }
       
     }

     else super.actionPerformed(evt);
  }

  public boolean retry(CommonContext ctx)
  {
    // Lets RetryHandler decide whether to retry, using this dialog's parent frame.
    return RetryHandler.handleRetry(getParentFrame(), ctx);
  }

  /**
   * Must be called for OK, Apply and Delete to refresh the tree at the given path.
   */
  public void setInfoForRefresh(Navigator n, TreePath p)
  {
    navigator = n;
    path = p;
  }


}
