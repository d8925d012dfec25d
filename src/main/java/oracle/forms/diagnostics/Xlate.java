package oracle.forms.diagnostics;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.forms.registry.MessageManager;

/**
 * Xlate.java 	
 *
 * NB.  Place holder for all globals
 */
public class Xlate
{

  //---------------------------------------------------------------------------------
  //            Class Description:
  //            =============================
  // The Xlate class drives the process of converting a Forms server binary trace file to
  // an output file defined by the user. (usually XML file)
  // There are 3 constructors provided:
  // 1) a public default constructor, 2) a public constructor that takes the
  // command line arguments and 3) the constructor used for the servlet
  // NB. This Class contains a large number of constants and strings which are used in different
  // outputfile formats.
  //---------------------------------------------------------------------------------

  //Application vars
  private  static                       ResourceBundle sResourceBundle = ResourceBundle.getBundle("oracle.forms.diagnostics.XlateBundle", Locale.getDefault());
  /**
   * Static fields initialise in textual order, so the bundle above must stay ahead of every
   * constant built with getString. If it were moved below them, getString would fail with
   * NullPointerException. A bundle that cannot be found at all makes class loading fail with
   * ExceptionInInitializerError.
   */
  private static final String           IQPD_PACKAGE_STR = "oracle.forms.diagnostics.";
  private static final String           IQPD_FORMAT902_STR = "oracle.forms.diagnostics.Format902";

  /**
   * Actions are numbered from this offset. IQPD_SESSION_DETAILS is 32 + 0 = 32 and IQPD_DUMP_ENV
   * is 32 + 160 = 192.
   */
  private static final int              IQPD_ACTION_OFFSET     = 32;
  protected static final int            IQPD_SESSION_DETAILS     = IQPD_ACTION_OFFSET + 0;
  protected static final int            IQPD_DUMP_ENV            = IQPD_ACTION_OFFSET + 160;
  protected static final int            IQPD_MAX_EVENTS_PER_LEVEL = 32;
  protected static final String         IQPD_VERSION = "1.1";

  // Event types
  protected static final short      IQPD_POINT_EVENT        = 1;
  protected static final short	    IQPD_START_EVENT        = 2;   // Marks beginning of an interaction
  protected static final short	    IQPD_END_EVENT          = 3;   // Marks end of an interaction

  // Event levels
  protected static final int IQPD_ACTION_LEVEL      = 1;
  protected static final int IQPD_FORMSINFO_LEVEL   = 6;
  protected static final int IQPD_3TIER_LEVEL       = 4;
  protected static final int IQPD_USER_START        = 32;

 
  // Locale
  private static Locale sLoc = null; //used for translated usage strings

  // USER Argument strings  
  public static final String                  DATAFILE_STR   =  getString("DATAFILE");
  public static final String                  XMLFILE_STR    =  getString("XMLFILE");
  public static final String                  REGRESSION_STR =  getString("REGRESSION");
  public static final String       OUTPUTCLASS_STR =  getString("OUTPUTCLASS");
  public static final String            TRACEGROUP_STR =  getString("TRACEGROUP");
  public static final String                  PID_STR   =  getString("PID");
  /**
   * These four names are plain literals, not bundle strings, so they match the same way in every
   * locale and are left out of the usage text. XMLFile is accepted as a second name for the output
   * file.
   */
  public static final String                  EM_STR   =  "EM";
  private static final String            COLLECTIONID_STR = "CollectionID";
  private static final String                       DEBUG_STR = "debug";
  private static final String            OLDXMLFILE_STR = "XMLFile";
  
  //Common Strings
  protected static final String      STARTUP          = getString( "STARTUP");
  protected static final String      FORMID           = getString( "FORMID");
  protected static final String      FORMNAME         = getString( "FORMNAME");
  protected static final String      COLLECTIONS      = getString( "FORMSTRACE"); // root node for XML trace output (top of the tree)
  protected static final String      DETAILS          = getString( "DETAILS"); // session details (server, client info)
  protected static final String      TIMESTAMP        = getString( "TIMESTAMP");
  protected static final String      DURATION         = getString( "DURATION");
  protected static final String      EVENTNUM        = getString( "EVENTNUM");
  protected static final String      STARTEVENT       = getString( "STARTEVENT");
  protected static final String      ENDEVENT         = getString( "ENDEVENT");
  protected static final String      FORMSINFO        = getString( "FORMSINFO"); // list of form start/end events
  protected static final String      EVENTID          = getString( "EVENTID");
  protected static final String      NAME             = getString( "NAME");
  protected static final String      COLLECTIONNAME   = getString( "COLLECTIONNAME");
  protected static final String      COLLECTIONID     = getString( "COLLECTIONID");
  protected static final String      PATH             = getString( "PATH");
  protected static final String      ATTACHEDLIBRARIES = getString( "ATTACHEDLIBRARIES");
  protected static final String      ATTACHEDMENUS = getString( "ATTACHEDMENUS");
  protected static final String      MSG              = getString( "MSG");
  protected static final String      ABNORMAL_ERROR              = getString( "ABNORMAL_ERROR");
  protected static final String      ERROR_OPENING_FORM              = getString( "ERROR_OPENING_FORM");
  protected static final String      ABORT_FORMS_DIED              = getString( "ABORT_FORMS_DIED");
  protected static final String      ERROR              = getString( "ERROR");
  protected static final String      FORMS_TRACE_MESSAGE              = getString( "FORMS_TRACE_MESSAGE");
  /**
   * Element names from here down are literals and do not change with the bundle contents.
   */
  protected static final String      ATTRIBNAME        = "AttribName";
  protected static final String			 ATTRIBVALUE         ="AttribValue";
  protected static final String			 EVENT              ="Event";
  protected static final String			 EVENTNAME          ="EventName";
  protected static final String			 COMPVER              ="Version";
  protected static final String			 COMPONENT          ="COMPONENT";
  protected static final String			 VERSIONS              ="VERSIONS";


  // Start event strings
  protected static final String       USER_START          = getString( "USER_START");
  protected static final String       PNAME               = getString( "PNAME");
  protected static final String       PROCESSID           =   getString( "PROCESSID");
  protected static final String       CLIENTIP            = getString("CLIENTIP");
  protected static final String       DATE                = getString( "DATE");
  protected static final String       SERVERNAME          =  getString( "SERVERNAME");
  protected static final String      TRACEGROUP       = getString( "TRACEGROUP");


  // Forms Info event strings
  protected static final String         FORM                = getString( "FORM");
  protected static final String		BLOCK		      = getString( "BLOCK");
  protected static final String        	ITEM                = getString( "ITEM");
  protected static final String        	MENU_SELECT         = getString( "MENU_SELECT");
  protected static final String        	MENU         = getString( "MENU");
  protected static final String   	TYPE                = getString( "TYPE");
  protected static final String       KEY                 = getString( "KEY");
  protected static final String       KEYPRESSED          = getString( "KEYPRESSED");
  protected static final String        	CLICK               = getString( "CLICK");
  protected static final String   	HOW                 = getString( "HOW");
  protected static final String		DOUBLECLICK         = getString( "DOUBLECLICK");
  protected static final String		AUTOSKIP            = getString( "AUTOSKIP");
  protected static final String           VALUE               = getString( "VALUE");
  protected static final String		SCROLL              = getString( "SCROLL");
  protected static final String		VERB                = getString( "VERB");
  protected static final String		NOUN                = getString( "NOUN");
  protected static final String		LOV_SELECT          = getString( "LOV_SELECT");
  protected static final String		COLUMN1             = getString( "COLUMN1");
  protected static final String		COLUMN2             = getString( "COLUMN2");
  protected static final String		ALERT               = getString( "ALERT");
  protected static final String		MESSAGE             = getString( "MESSAGE");
  protected static final String		WINDOW_CLOSE        = getString( "WINDOW_CLOSE");
  protected static final String		WIDTH               = getString( "WIDTH");
  protected static final String		HEIGHT              = getString( "HEIGHT");
  protected static final String		WINDOW_ACTIVATE     = getString( "WINDOW_ACTIVATE");
  protected static final String		WINDOW_DEACTIVATE   = getString( "WINDOW_DEACTIVATE");
  protected static final String		WINDOW_RESIZE       = getString( "WINDOW_RESIZE");
  protected static final String		TAB_PAGE_CHANGED    = getString( "TAB_PAGE_CHANGED");
  protected static final String		TIMER               = getString( "TIMER");
  protected static final String		TITLE               = getString( "TITLE");
  protected static final String		PROCEDURE   = getString( "PROCEDURE");
  protected static final String        	TRIGGER             = getString( "TRIGGER");
  protected static final String         LOV                 = getString( "LOV");
  protected static final String			EDITOR              = getString( "EDITOR");
  protected static final String			CANVAS              = getString( "CANVAS");

  // Jar File Elements
  protected static final String			GETFILE             = getString( "GETFILE");
  protected static final String			FILENAME           =  getString( "FILENAME");


  //builtin elements
  protected static final String		BUILTIN             = getString( "BUILTIN");
  protected static final String		USEREXIT             = getString( "USEREXIT");
  protected static final String		SQL             = getString( "SQL");
  protected static final String		PLSQL             = getString( "PLSQL");
  protected static final String   MENUCREATE               = getString( "MENUCREATE");
  protected static final String 		STATEMENT           = getString( "STATEMENT");      // SQL statement


  protected static final String			EXECQUERY           = getString( "EXECQUERY");


  protected static final String			CLIENTCONNECT       = getString( "CLIENTCONNECT");
  protected static final String			CLIENTHANDSHAKE     = getString( "CLIENTHANDSHAKE");
  protected static final String			HEARTBEAT           = getString( "HEARTBEAT");
  protected static final String			HTTPRECONNECT       = getString( "HTTPRECONNECT");
  protected static final String			FSERVER             = getString( "FSERVER");
  protected static final String			PACKETS             =   getString( "PACKETS");
  protected static final String			BYTES               =   getString( "BYTES");
  protected static final String			NETWORK             =   getString( "NETWORK");

  protected static final String			SSL_NETWORK               =   getString( "SSL_NETWORK");

  protected static final String			QUERY             = getString( "QUERY");
  protected static final String			DB_LOGON          = getString( "DB_LOGON");


  protected static final String			DB_LOGOFF        = getString( "DB_LOGOFF");

  // Finished event strings
  protected static final String      CLIENT_TIME      =	getString( "CLIENT_TIME");
  protected static final String      MILLISECONDS     =	getString( "MILLISECONDS");

  // misc
  protected static final String      START =	getString( "START");
  protected static final String      END =	getString( "END");

  protected static final String			READ = getString("READ");
  protected static final String			WRITE = getString("WRITE");
  
  /**
   * Stays 0 unless a CollectionID argument is given.
   */
  private int mCollectionID = 0;

  private int mActionID;
  private int mEventID;
  private int mModuleID;
  private String mTraceFile;
  private String mXmlFile;
  private Object mWriteOutClass;
  private String mProcessID;
  private Date mDate;
  private boolean mOutput;
  private boolean mRegressFlag;
  private boolean mDebug = false;
  private boolean mEM = false;
  /**
   * Keep this a simple class name. findWriteOutClass prepends IQPD_PACKAGE_STR, so an OutputClass
   * value that already carries the package will not load.
   */
  private String mOutputClass = "WriteOut"; //class name within the oracle.forms.diagnostics package
  private String mPID;
  private String mTracegroup;
  private PrintWriter mPrintWriter;
  private boolean mServletMode = false;
  private static EventInputStream sBinaryInStream;
  private ReadDataFile mReadDataFile;
  private long mStartTime;

  protected EventMapping mEventMapping = new EventMapping();
  protected ModuleVector mOpenModules = new ModuleVector();
  private WriteOutable mWriteOut;

  public Xlate()
  {
     /*
     Usage: nothing in default constructor.
     */
  } //end default constructor

  /**
   * Bad or missing arguments make the constructor print the usage text and throw
   * IllegalAccessException before anything is read. close must come after process, because
   * writeFooter needs the writer that process creates.
   */
  public static void main(String args[])
    throws IOException, IllegalAccessException
  {
    /*
    Usage: main application execution block.
    */

    Xlate xlate= new Xlate(args,false);
    xlate.process();
    xlate.close();
  } //endmain

  /**
   * Arguments are parsed before ReadDataFile is built, so it receives an instance that already
   * holds the trace file name and flags.
   */
  public Xlate(String args[], boolean servletMode)
          throws IOException, IllegalAccessException, IllegalArgumentException
  {
    /*
    Usage: alt constructor for command line arguments (including servlet implementation).
    This constructor gets the Args and handles them one by one.
    */
    sLoc = Locale.getDefault();
    mServletMode = servletMode;
    // sLoc has to be set before this call, since a rejected argument list prints the usage text
    // localised with it.
    readArgs(args);

    mEventID = 0;

    TraceEvent.initEventCount();
    DurationEvent.initEventCount();
    mOpenModules=new ModuleVector();
    mReadDataFile = new ReadDataFile(this);
  } //end Xlate

  //servlet specific constructor
  public Xlate(String args[], PrintWriter pw, boolean servletMode)
          throws IOException, IllegalAccessException, IllegalArgumentException
  {
    this(args,servletMode);
    // Assigned only after the delegated constructor returns. While arguments are parsed this is
    // still null, so usage text for bad arguments goes to System.out, not to pw.
    mPrintWriter = pw;
  }


  /**
   * Reads the binary trace file and writes the output through the output class
   */
   public void process()
    throws IOException, IllegalAccessException
   {
    mReadDataFile.startRead();
    mReadDataFile.preReadEvent();
    mReadDataFile.reopen();
    // mOutput is always true on entry, because validateArgs demands an output file. A failed class
    // lookup clears it; events are still read, getWriteOut returns null and close skips
    // writeFooter.
    if (!isOutput() || !findWriteOutClass()) {
      mOutput=false;
    } else { // Otherwise we may want to write output.
      // A class with a matching constructor that does not implement WriteOutable gets past
      // findWriteOutClass and fails here with ClassCastException.
      mWriteOut = (WriteOutable)mWriteOutClass;
      mWriteOut.writeHeader();
    }

    if (debug()) System.out.println("\nProcessing binary file...");
    mReadDataFile.readEvent();
   } //end process

   /**
    * Must follow process. With output on, mWriteOut is only assigned there, so closing first would
    * throw NullPointerException at writeFooter.
    */
   public void close() throws IOException
   {
    mReadDataFile.close();
    mOpenModules=null;
    if (isOutput()) mWriteOut.writeFooter();
    
   } //end close

   /**
    * Loads IQPD_PACKAGE_STR + mOutputClass through this class's loader and builds it with this
    * object as the only argument. Each call prefixes the field again, so it runs once per
    * instance. Any failure prints a stack trace and returns false, with mWriteOutClass left null.
    */
   private boolean findWriteOutClass() {
      boolean result = false;  //assume will fail

      try {
         //prefix the package name to the class name
         mOutputClass = IQPD_PACKAGE_STR + mOutputClass;
         Class currentClass = getClass();
         Constructor[] cCtors = currentClass.getClassLoader().loadClass(mOutputClass).getConstructors();

         for (int i = 0; i < cCtors.length; i++) {
            Class[] paramTypes = cCtors[i].getParameterTypes();
            // The parameter must be exactly the runtime class of this object, not a supertype. A
            // subclass of Xlate would need a constructor taking that subclass, and getConstructors
            // only sees public constructors.
            if (paramTypes.length == 1 && paramTypes[0] == currentClass) {
               Object[] args = { this };
               mWriteOutClass = cCtors[i].newInstance( args );
               result = true;
               break;
            }
         }
         // Printed only when no constructor matched. Failures during construction are reported by
         // the catch blocks instead.
         if ( mWriteOutClass == null) {
            System.out.println("\n" + mOutputClass + " must implement WriteOutable");
            System.out.println("and contain a Constructor whose single argument is of type Xlate");

         }
      } catch (java.lang.ClassNotFoundException CNFE) { 
               CNFE.printStackTrace();
      } catch (java.lang.IllegalAccessException IAE) { 
               IAE.printStackTrace();
      } catch (java.lang.InstantiationException INSTExc) { 
               INSTExc.printStackTrace();
      } catch (java.lang.ExceptionInInitializerError EIIE) {
               EIIE.printStackTrace();
      } catch (java.lang.RuntimeException RTExc) {
               RTExc.printStackTrace();
      } catch (java.lang.Exception Ex) {
               // An exception thrown inside the output class's constructor arrives wrapped in
               // InvocationTargetException and is handled here.
               Ex.printStackTrace();
      } catch (java.lang.NoClassDefFoundError NCDErr) {
               // Errors other than these two are not caught and propagate out of process.
               NCDErr.printStackTrace();
      }
      return result;
   } //end findWriteOutClass

   protected static EventInputStream getInputStream()
   {
     return sBinaryInStream;
   }

   protected long getStartTime()
   {
     return mStartTime;
   }
  
   /**
    * Relies on sLoc set by the constructor. Within this class only readArgs calls it, and that
    * happens after sLoc is set.
    */
   protected static void printUsage()
   {
    // print a summary of the options to this program
    MessageManager mgr = new MessageManager("oracle.forms.diagnostics.XlateBundle");
    System.out.println(mgr.getMessage(
      "XLATE_VERSION",
      sLoc, IQPD_VERSION, null,null
      ));
    System.out.println(mgr.getMessage(
      "XLATE_SERVLET_USAGE",
      sLoc,DATAFILE_STR, XMLFILE_STR, REGRESSION_STR
      ));

  }
   
    public static void printUsage(PrintWriter pw)
    {
        // This overload is public and static, so it can run before any Xlate exists. sLoc then
        // falls back to the default locale.
        if (sLoc == null)
        {
            sLoc=Locale.getDefault();
        }
        // print a summary of the options to the PrintWriter
        MessageManager mgr = new MessageManager("oracle.forms.diagnostics.XlateBundle");
        pw.println(mgr.getMessage(
                "XLATE_VERSION",
                sLoc, IQPD_VERSION, null,null
              ));
              pw.println(mgr.getMessage(
                "XLATE_SERVLET_USAGE",
                sLoc,DATAFILE_STR, XMLFILE_STR, REGRESSION_STR
              ));
    }

  /**
   * Splits each argument at its first '=', so a value may itself contain '='. Arguments with no
   * '=' are skipped silently. Names are trimmed and matched ignoring case, and a later repeat
   * overrides an earlier one. Values are kept as given except for CollectionID and the flags, so
   * "Datafile = a.trc" sets the trace file to " a.trc" with a leading space.
   */
  private void readArgs(String[] args)
          throws IOException, NumberFormatException, IllegalAccessException
  {
    /*
    Usage: Process the command line arguments. Arguments of the form
    name=value are handled; others are ignored. The values are then
    validated.
    */
    String argument;
    String equalsName;
    int location = 0;
    int i = 0;
    int length=args.length;

    // mDebug still holds its initial false here, because a debug argument is only parsed in the
    // loop below.
    if (debug()) System.out.println("\nProcessing arguments...");
    try
    {
      for (i=0; i<length; i++)
      {
          argument = args[i];
          // Try and find the '=' argument and work out its the correct one
          // and then extract it.
          location = argument.indexOf('=',0);
          // An '=' at index 0 gives an empty name, which matches nothing and is reported as an
          // invalid parameter.
          if (location >= 0)
          {
            equalsName = argument.substring(0,location).trim();

            if (equalsName.equalsIgnoreCase(DATAFILE_STR)  )
            {
              // Found trace file;  extract the name
              setTraceFile(args[i].substring(location+1));
            }
            else if (equalsName.equalsIgnoreCase(XMLFILE_STR) ||  equalsName.equalsIgnoreCase(OLDXMLFILE_STR) ) 
            {
              // Found output file;  extract the name
              setXmlFile(args[i].substring(location+1));
            }
            else if (equalsName.equalsIgnoreCase(COLLECTIONID_STR))
            {
              // found a collection ID of which trace should be read
              setCollectionID((Integer.parseInt((args[i].substring(location+1)).trim())));
            }
            else if (equalsName.equalsIgnoreCase(REGRESSION_STR))
            {
              // set regression flag
              mRegressFlag = setFlagValue(args[i].substring(location+1));
            }
            else if (equalsName.equalsIgnoreCase(DEBUG_STR))
            {
              mDebug = setFlagValue(args[i].substring(location+1));
            }
            else if (equalsName.equalsIgnoreCase(PID_STR))
            {
              // set PID
              mPID = args[i].substring(location+1);
            }
            else if (equalsName.equalsIgnoreCase(EM_STR))
            {
              mEM = setFlagValue(args[i].substring(location+1));
            }
            else if (equalsName.equalsIgnoreCase(TRACEGROUP_STR))
            {
              // set TRACEGROUP
              mTracegroup = args[i].substring(location+1);
            }
            else if (equalsName.equalsIgnoreCase(OUTPUTCLASS_STR))
            {
              // set output class
              mOutputClass = args[i].substring(location+1);
            }
          else
          {
            // nothing found.
            throw new IllegalArgumentException("Invalid Parameter: " + equalsName);
          }
        }
      } // end for

      // A check to ensure that the file names are valid.
      validateArgs();

    } // end try
    catch (IllegalArgumentException e)
    {
      // if we found an illegal option, then print a warning and the usage line
      if ((null != e.getMessage()))
      {
        // validateArgs throws without a message, so this check avoids printing "null".
        System.out.println(e.getMessage());
      }

      // Reached for unknown names, a missing Datafile or Outputfile, and a non-numeric
      // CollectionID, since NumberFormatException is an IllegalArgumentException. The caller gets
      // an IllegalAccessException with no message; the detail is shown only on the console.
      printUsage();
      throw new IllegalAccessException();
    } //end catch

  } //end readArgs



  /**
   * Checks that both the input datafile and the output file were given
   */
  private void validateArgs() throws IllegalArgumentException
  {

    // Both checks write their own line to System.err and then throw without a message.
    if (null == mTraceFile)
    {
      System.err.println("\nERROR: You must specify an input datafile");
      throw new IllegalArgumentException();
    }

    if (null != mXmlFile)
    {
      // The only place output is switched on, so every successfully constructed instance starts
      // with isOutput true.
      mOutput = true;
    } else
    {
      System.err.println("\nERROR: You must specify an output type");
      throw new IllegalArgumentException();
    }


  }
 

  public int getCollectionID()
  {
    return mCollectionID;
  } //end getCollectionID

  public PrintWriter getPrintWriter()
  {
    return mPrintWriter;
  } //end getPrintWriter

  public int getActionID()
  {
    return mActionID;
  } //end getActionID

  public int getEventID()
  {
    return mEventID;
  } //end getEventID

  public WriteOutable getWriteOut()
  {
    return mWriteOut;
  } //end getWriteOut

  public int getModuleID()
  {
    return mModuleID;
  } //end getModuleID

  public String getTraceFile()
  {
    return mTraceFile;
  } //end getTraceFile

  public String getXmlFile()
  {
    return mXmlFile;
  } //end getXmlFile

  public void setActionID(int i)
  {
    mActionID = i;
  } //end setActionID

  public void setEventID(int i)
  {
    mEventID = i;
  } //end setEventID

  /**
   * Parsed with the default locale's month abbreviations and the default time zone. The formatter
   * is lenient, so out-of-range fields roll over; for example, a day of 32 moves into the next
   * month. Text that does not match throws ParseException and leaves the previous date in place.
   */
  public void setDate(String dt)
          throws ParseException
  {
      String pattern = "dd-MMM-yyyy HH:mm:ss";
      SimpleDateFormat sdf = new SimpleDateFormat(pattern);
      mDate = sdf.parse(dt);
  } //end setDate

  public void setModuleID(int modid)
  {
    mModuleID = modid;
  } //end setModuleID

  public boolean isOutput()
  {
    return mOutput;
  } //end isOutput

  public boolean isRegression()
  {
      return mRegressFlag;
  }//end isRegression


  /**
   * Null until setDate has succeeded once.
   */
  public Date getDate()
          throws ParseException
  {
    return mDate;
  } //end getDate

  protected String getProcessID()
  {
    return mProcessID;
  } //end getProcessID


  private void setCollectionID(int collectionid)
  {
    mCollectionID = collectionid;
  } //end setCollectionID


  public boolean debug()
  {
      return mDebug;
  }
  
  private void setTraceFile(java.lang.String traceFile)
  {
    mTraceFile = traceFile;
  } //end setTraceFile


  private void setXmlFile(java.lang.String xmlFile)
  {
    mXmlFile = xmlFile;
  } //end setXmlFile


  protected void setProcessID(java.lang.String processID)
  {
    mProcessID = processID;
  } //end setProcessID
  
  //sets the flag value
  private boolean setFlagValue(String str)
  {
    // Only "true" in any case, after trimming, yields true. "yes", "1" or an empty value all give
    // false.
    boolean flag=false;
    String s = str.trim();
    if (s.equalsIgnoreCase("true"))
    {
        flag=true;
    }
    else
    {
        flag=false; 
    }
    
    return flag;
  }//end setFlagValue

  /**
   * Gets the string definition from the resource bundle
   *
   * @return the string definition
   */

  private static String getString(String token)
          throws MissingResourceException
  {

    // A missing key is reported on System.out and yields the literal "NULL" rather than an
    // exception. Class initialisation still completes, and that constant holds "NULL".
    try
    {
      String str = sResourceBundle.getString(token); 
      if (str == null) str = "NULL";
      
      return str;
    } catch (MissingResourceException e)
    {
      // getErrorString returns null instead of reporting, so this fallback cannot recurse. The
      // English text below is used when the bundle also lacks the message keys.
      String str = getErrorString("MISSING_STRING");
      if (str != null)
        System.out.println(str + token);
      else
        System.out.println("Cannot find translation: " + token);

      str = getErrorString("PLEASE_CHECK");
      if (str != null)
        System.out.println(str + sResourceBundle);
      else
        System.out.println("Please check:" + sResourceBundle);
       
      return "NULL";
    }
  }


  private static String getErrorString(String token)
          throws MissingResourceException
  {
    try
    {
      String str = sResourceBundle.getString(token);
      if (str == null) str = "NULL";
      return str;
    } catch (MissingResourceException e)
    {
      return null;
    }
  }

} // Xlate
