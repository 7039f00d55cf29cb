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
  private Navigator navigator;
  private TreePath path;
  /**
   * This constructor is used where
   * 16 rows per panel, no special tabs (open)
   */
  public FilterPropertiesDialog(JFrame f, FilterInterface filterInfo, NavFilterCriteria fc)
  {
    this(f, NvStringPool.get(13), filterInfo, 5, NavConstants.FILTER_PROPERTIES, 2062L, fc, false);
  }

  public FilterPropertiesDialog(JFrame f, FilterInterface filterInfo, NavFilterCriteria fc, boolean isFFcapable)
  {
    // The dialog type depends on whether a free-form plan can be returned.
    this(f, NvStringPool.get(13), filterInfo, 5, NavConstants.FILTER_PROPERTIES, 
       isFFcapable ? 6158L : 2062L, fc, isFFcapable);
  }

  /**
   * This constructor is used where
   * 24 rows per panel, special tabs (open)
   */
  public FilterPropertiesDialog(JFrame f, FilterInterface filterInfo, NavFilterCriteria fc, 
     boolean isSimplified, boolean normalExists, boolean virtExists)
  {
    this(f, NvStringPool.get(13), filterInfo, 5, 24, 14L, fc, isSimplified, normalExists);
  }

  /**
   * This constructor is used where:
   * 16 rows per panel (open/describe)
   */
  public FilterPropertiesDialog(JFrame f, FilterInterface filterInfo, NavFilterCriteria fc, boolean isSimplified, boolean isFreeform)
  {
    this(f, NvStringPool.get(13), filterInfo, 5, NavConstants.FILTER_PROPERTIES, 
       isSimplified ? 6158L : 2062L, fc, isSimplified, isFreeform);
  }

  /**
   * This constructor is used where:
   * 16 rows per panel (lock)
   */
  public FilterPropertiesDialog(JFrame f, FilterInterface filterInfo, boolean completelyFF, NavFilterCriteria fc, boolean reuseLocks, boolean normalObjExists)
  {
    this(f, NvStringPool.get(13), filterInfo, 5, NavConstants.FILTER_PROPERTIES, 
       reuseLocks ? 6158L : 2062L, fc, reuseLocks, normalObjExists, completelyFF);
  }

  /**
   * Constructor without the additional tabs.
   */
  public FilterPropertiesDialog(JFrame f, String title, FilterInterface filterInfo, 
     int order, int rows, long type, NavFilterCriteria fc, boolean hasSimple)
  {
    super(f, title, filterInfo, order, rows, type, fc, filterInfo.getDelimiter(), filterInfo.getEscCh(), hasSimple, false);
    addButtonsActionListener(this);
  }

  /**
   * Funnels down to the lowest level constructor with free-form off.
   */
  public FilterPropertiesDialog(JFrame f, String title, FilterInterface filterInfo, 
     int order, int rows, long type, NavFilterCriteria fc, boolean hasSimple, boolean hasOther)
  {
    this(f, title, filterInfo, order, rows, type, fc, hasSimple, hasOther, false);
  }


  /* 
   * this is the lowest level constructor. All others funnel down here.
   */
  public FilterPropertiesDialog(JFrame f, String title, FilterInterface filterInfo, 
     int order, int rows, long type, NavFilterCriteria fc, boolean hasSimple, boolean hasOther, boolean isFreeform)
  {
    super(f, title, filterInfo, order, rows, type, fc, filterInfo.getDelimiter(), filterInfo.getEscCh(), hasSimple, hasOther, isFreeform);
    addButtonsActionListener(this);

  }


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
       if (obj instanceof FilterCountInterface)
       {
         NavFilterCriteria fc = obtainFilterCriteria();
         int rows = ((FilterCountInterface) obj).getRowCount(fc, this);
         getStatusArea().setText(NvStringPool.get(40) + rows);
       }
       
     }

     else super.actionPerformed(evt);
  }

  public boolean retry(CommonContext ctx)
  {
    return RetryHandler.handleRetry(getParentFrame(), ctx);
  }

  public void setInfoForRefresh(Navigator n, TreePath p)
  {
    navigator = n;
    path = p;
  }


}
