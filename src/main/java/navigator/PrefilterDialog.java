package navigator;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.CommonContext;
import common.RetryHandler;
import common.Retryable;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/*****************************************************************************
 * display filter dialog box.
 ******************************************************************************/
public class PrefilterDialog extends LocateDialog implements Retryable
{
   private FilterInterface selectedObj;

   private NavFilterCriteria customCriteria;

   /**
    * Provides the interface to the filter dialog box.
    * @param  frame      Frame of the Navigator.
    * @param  fi         FilterInterface.
    * @param  fc         NavFilterCriteria.
    */
   public PrefilterDialog( JFrame frame,  FilterInterface fi, NavFilterCriteria fc)
   {
      // This matches the advanced-mode constructor with advanced mode off: 5 rows and style 142L.
      this(frame, NvStringPool.get(NV_FILTER), fi, 5, NavConstants.FOLDER_TO_BE_FILTERED,
           142L, fc, false);
   }


   /**
    * Provides the interface to the filter dialog box.
    * @param  frame      Frame of the Navigator.
    * @param fi         FilterInterface.
    * @param fc         NavFilterCriteria.
    * @param enableAdvancedMode  Enables the advanced filter tab UI.
    */
   public PrefilterDialog( JFrame frame,  FilterInterface fi, NavFilterCriteria fc,
                           boolean enableAdvancedMode)
   {
      // The style switches between 4238L and 142L. Keep 142L in step with the constructor above.
      this(frame, NvStringPool.get(NV_FILTER), fi, 5, NavConstants.FOLDER_TO_BE_FILTERED,
           enableAdvancedMode ? 4238L : 142L, fc, enableAdvancedMode);
   }


   /**
    * Provides the interface to the filter dialog box.
    * @param  aFrame      Frame of the Navigator.
    * @param  aTitle      title of the window.
    * @param  fi         FilterInterface.
    * @param  numberOfRows  the number of filter rows.
    * @param  custom      which type of object collection dialog this is.
    * @param  aStyle      integer the designate the style of search dialog.
    * @param  fc     NavFilterCriteria Object
    * @param  enableAdvancedMode  Enables the advanced filter tab UI.
    */
   public PrefilterDialog( JFrame aFrame, String aTitle, FilterInterface fi,
                           int numberOfRows, int custom, long aStyle, NavFilterCriteria fc, boolean enableAdvancedMode)
   {
      // fi must be non-null, since its delimiter and escape character are read before anything
      // else.
      super(aFrame, aTitle, fi, numberOfRows, custom, aStyle, fc, fi.getDelimiter(),
             fi.getEscCh(), enableAdvancedMode, true);

      selectedObj = fi;

      // Only the visible text and mnemonics of OK and Apply change here.
      this.getButton( "OK" ).setText(NvStringPool.get(NV_LC_RETRIEVE_ALL));
      this.getButton( "OK" ).setMnemonic(NvStringPool.getAcceleratorCode(NV_LC_RETRIEVE_ALL));

      this.getButton( "Apply" ).setText(NvStringPool.get(NV_LC_APPLY_FILTER));
      this.getButton( "Apply" ).setMnemonic(NvStringPool.getAcceleratorCode(NV_LC_APPLY_FILTER));

      // Enter applies the filter rather than retrieving everything.
      this.setDefaultButton(this.getButton("Apply"));

      this.addButtonsActionListener( this );
   }


   public void actionPerformed( ActionEvent e )
   {
      final String methodName = "actionPerformed";
      CommonTrace t = new NavTrace(this, methodName);

      String cmd = e.getActionCommand();
      // Retrieve all closes the dialog without reading any criteria.
      if ( cmd.equals("OK") )
      {
         t.write("Retrieving all the objects...");
         t.write("Dismiss the Filter dialog");
         PrefilterDialog.this.dispose();

      }
      else if ( cmd.equals("Apply") )
      {
         t.write("Retrieving the objects which meet the filter criteria...");
         // selectedObj must also be a NavObject, otherwise this cast throws.
         customCriteria =  ((NavObject)selectedObj).getPrefilterCriteria();
         this.getFilterCriteria();
         t.write("Dismiss the Filter dialog");
         PrefilterDialog.this.dispose();

      }
      else if ( cmd.equals("Cancel") )
      {
         t.write("Dismiss the Filter dialog on Cancel action");
         // "0 > 1" is never true, so a query using this criteria returns no rows.
         super.thisCriteria.setWhereClause("0 > 1");
         PrefilterDialog.this.dispose();
      }
      else if (cmd.equals("Count"))
      {
         // Count does nothing unless the object implements FilterCountInterface. This dialog is
         // passed along as the Retryable.
         if (selectedObj instanceof FilterCountInterface)
         {
            FilterCountInterface rowcount = (FilterCountInterface)selectedObj;
            int count = rowcount.getRowCount(this.obtainFilterCriteria(), this);
            this.getStatusArea().setText(NvStringPool.get(NV_LC_NUMBER_OF_ROWS) +
                                         String.valueOf(count));
         }
      }
      else
         super.actionPerformed(e);
      t.x();
   }


    /**
     * Override method for handling the Windows' close event.
     */
     protected void processWindowEvent(WindowEvent e)
     {
        switch ( e.getID()) {
           case WindowEvent.WINDOW_CLOSING:
           {
              // Closing the window is treated exactly like Cancel. Other window events go to the
              // superclass.
              super.thisCriteria.setWhereClause("0 > 1");
              this.dispose();
              break;
           }
           default:
              super.processWindowEvent(e);
              break;
        }
     }

     /**
      * Retry prompts are parented to this dialog's parent frame.
      */
     public boolean retry(CommonContext cc){
        return RetryHandler.handleRetry(this.getParentFrame(),cc);
     }

}
