/*
 * Holds the int constants shared by navigator objects: node states passed to getIcon, bit flags
 * for the custom int returned by NavObject.getCustom, and folder icon indices. The flags are
 * single bits, so they are combined with OR and tested with AND.
 */
package navigator;

/**
* Constants shared by navigator objects
*/
public interface NavConstants
{
   /**
    * States that NavObject.getIcon and NavNumberObject.getIcon take as their argument.
    */
   int CLOSED = 0;
   int OPENED = 1;
   int CURRENT = 2;

   // bit settings for NavConstants custom int
   int NON_CUSTOMIZED                          = 0x00000000;
   /**
    * Each flag from here to GENERIC_FOLDER is a distinct bit, so several can be set at once;
    * NON_CUSTOMIZED, with no bits set, means none apply.
    */
   int CUSTOMIZED_FOLDER                       = 0x00000001;
   int CUSTOMIZED_PARENT_NODE                  = 0x00000002;
   int HAS_REF_TO_PARENT_DB                    = 0x00000004;
   int FOLDER_TO_BE_FILTERED                   = 0x00000008;
   int FILTER_PROPERTIES                       = 0x00000010;
   int CUSTOMIZED_NON_SQL_FOLDER               = 0x00000020;
   int CUSTOM_PROPERTIES                       = 0x00000040;
   int ADD_FOLDER                              = 0x00000080;
   int GENERIC_FOLDER                          = 0x00000100;

   // custom bit mask for object type
   int V5_OBJECT                               = 0x00000800;
   int SYSCAT_OBJECT                           = 0x00001000;
   int SAP_OBJECT                              = 0x00002000;
   int LOB_TBSP                                = 0x00004000;
   int UDF_EXTTYPE2                            = 0x00008000;
   int PARTITIONED_OBJECT                      = 0x00010000;
   /**
    * INDEXSPACE_OBJECT_LIST, SQL_PROCEDURE and DATASET_PS all have the value 0x00020000, so
    * testing this bit alone gives the same result for each of them.
    */
   int INDEXSPACE_OBJECT_LIST                  = 0x00020000;
   int SQL_PROCEDURE                           = 0x00020000;
   int BOTH_OBJECT_LIST                        = 0x00040000;
   int DATASET_PS                              = 0x00020000;
   /**
    * DATASET_PDS has the same value as BOTH_OBJECT_LIST.
    */
   int DATASET_PDS                             = 0x00040000;

   int DATASET_PDSE                            = 0x00080000;
   int DATASET_GDG                             = 0x00100000;
   /**
    * ADB2RE_PROC has the same value as DATASET_GDG.
    */
   int ADB2RE_PROC                             = 0x00100000;

   int POPUP_MNEMONICS                         = 0x00200000;

   // folder icons
   int CLOSED_FOLDER                           = 0;
   int OPEN_FOLDER                             = 1;
   int UNMONITORED                             = 2;
   int MONITORED                               = 3;
   int WARNING                                 = 4;
   int ALERT                                   = 5;
   int UNKNOWN                                 = 6;
   int DOWN                                    = 7;
   int STOPPED                                 = 8;
   int MIXED                                   = 9;

   Integer OBJECT_STATE_FILTER = new Integer( 1 );
}
