/*
 * Supplies the key-to-text table that Xlate loads at class initialisation through
 * ResourceBundle.getBundle with this class's name. Xlate's constants look up these keys for output
 * element names and accepted argument names, and the usage and warning text draws on the message
 * templates here. A key that is not found makes Xlate print a notice and use "NULL" instead, so
 * each key Xlate asks for needs an entry here.
 */
package oracle.forms.diagnostics;

import java.util.ListResourceBundle;

/**
 * XlateBundle.java
 */
public class XlateBundle extends ListResourceBundle
{

  /**
   * Each row is a key then its text. Several keys appear more than once (VALUE, ALERT, FILENAME,
   * NETWORK, TRACEGROUP). ListResourceBundle puts the rows into its lookup in order, so the later
   * row wins: TRACEGROUP first maps to "TraceGroup" and then to "Tracegroup", and Xlate ends up
   * with "Tracegroup" for both its output constant and its argument name. Argument names are
   * matched ignoring case, so "tracegroup=..." still works. In XLATE_SERVLET_USAGE, printUsage
   * passes DATAFILE, XMLFILE and REGRESSION as the three arguments for {0}, {1} and {2}.
   * XLATE_VERSION gets IQPD_VERSION "1.1". The MISSING_STRING and PLEASE_CHECK texts end in a
   * space because Xlate appends the key or bundle straight after them.
   */
  static final Object[][] s_contents =
          {

    // Translation strings that also have constants in Xlate class
      {"DETAILS","Details"},
      {"DURATION","Duration"},
      {"TIMESTAMP","Timestamp"},
      {"EVENTNUM","EventNum"},
      {"STARTEVENT","StartEvent"},
      {"ENDEVENT","EndEvent"},
      {"FORMSTRACE","FORMSTRACE"},
      {"FORMSINFO","FormsInfo"},
      {"EVENTID","EventID"},
      {"NAME","Name"},
      {"FORMID","FormID"},
      {"FORMNAME","FormName"},
      {"COLLECTIONNAME","CollectionName"},
      {"COLLECTIONID","CollectionID"},
      {"PATH","Path"},
      {"ATTACHEDLIBRARIES","AttachedLibraries"},
      {"ATTACHEDMENUS", "AttachedMenus"},
      {"MSG","Msg"},
      {"ABNORMAL_ERROR", "ABNORMAL_ERROR"},
      {"ERROR_OPENING_FORM", "ERROR_OPENING_FORM"},
      {"ABORT_FORMS_DIED", "ABORT_FORMS_DIED"},
      {"ERROR", "ERROR"},
      {"FORMS_TRACE_MESSAGE", "FORMS_TRACE_MESSAGE"},
      {"STARTUP","STARTUP"},
      {"FORM","Form"},
      {"BLOCK", "Block"},
      {"ITEM", "Item"},
      {"USER_START","Startup"},
      {"PNAME","PName"},
      {"PROCESSID","ProcessID"},
      {"CLIENTIP","ClientIP"},
      {"DATE","Date"},
      {"SERVERNAME","ServerName"},
      {"TRACEGROUP","TraceGroup"},
      {"MENU", "Menu"},
      {"MENU_SELECT", "MENU_SELECT"},
      {"TYPE","Type"},
      {"KEY","Key"},
      {"KEYPRESSED","KeyPressed"},
      {"CLICK","CLICK"},
      {"HOW","How"},
      {"DOUBLECLICK","DOUBLECLICK"},
      {"AUTOSKIP","AUTOSKIP"},
      {"VALUE","Value"},
      {"SCROLL", "SCROLL"},
      {"VALUE","Value"},
      {"VERB", "Verb"},
      {"NOUN", "Noun"},
      {"LOV_SELECT", "LOV_SELECT"},
      {"COLUMN1", "Column1"},
      {"COLUMN2", "Column2"},
      {"ALERT","ALERT"},
      {"MESSAGE", "Message"},
      {"WINDOW_CLOSE", "WINDOW_CLOSE"},
      {"WIDTH", "Width"},
      {"HEIGHT", "Height"},
      {"WINDOW_ACTIVATE", "WINDOW_ACTIVATE"},
      {"WINDOW_DEACTIVATE", "WINDOW_DEACTIVATE"},
      {"WINDOW_RESIZE", "WINDOW_RESIZE"},
      {"TAB_PAGE_CHANGED", "TAB_PAGE_CHANGED"},
      {"TIMER", "TIMER"},
      {"TITLE", "TITLE"},
      {"PROCEDURE", "PROCEDURE"},
      {"TRIGGER", "TRIGGER"},
      {"LOV","LOV"},
      {"EDITOR","EDITOR"},
      {"CANVAS", "CANVAS"},
      {"ALERT","ALERT"},


      // Jar File Elements
      {"GETFILE","GETFILE"},
      {"FILENAME","Filename"},


      {"BUILTIN", "BUILTIN"},
      {"USEREXIT", "USEREXIT"},
      {"SQL", "SQL"},
      {"MENUCREATE", "MENUCREATE"},
      {"PLSQL", "PLSQL"},
      {"STATEMENT", "Statement"},      // SQL statement





      {"EXECQUERY", "EXECQUERY"},

      {"FILENAME","Filename"},


      {"CLIENTCONNECT", "CLIENTCONNECT"},
      {"CLIENTHANDSHAKE", "CLIENTHANDSHAKE"},
      {"HEARTBEAT", "HEARTBEAT"},
      {"HTTPRECONNECT", "HTTPRECONNECT"},
      {"FSERVER", "FSERVER"},
      {"PACKETS", "Packets"},
      {"BYTES", "Bytes"},
      {"NETWORK", "NETWORK"},

      {"SSL_NETWORK", "SSL_NETWORK"},

      {"QUERY","QUERY"},
      {"DB_LOGON", "DB_LOGON"},
      {"DB_LOGOFF", "DB_LOGOFF"},

      {"CLIENT_TIME", "CLIENT_TIME"},
      {"MILLISECONDS","Milliseconds"},
      {"NETWORK","NETWORK"},
      {"NETWORK","NETWORK"},
      {"START","START"},
      {"END","END"},


          {"READ","READ"},
          {"WRITE","WRITE"},

          // Program Strings
          {"MISSING_STRING","Missing translation for String: "},
          {"PLEASE_CHECK","Please check: "},
          {"XLATE_VERSION", "\nXlate Version: {0} "},
          {"XLATE_SERVLET_USAGE","Correct usage: \nXlate {0} = filename  [{1} =  filename]  [{2} = true|false]\n\n{0} \t- binary file produced by Forms server\n{1} \t- output file name\n{2} \t- boolean controlling inclusion of time stamps in output\n\t\t- if true (i.e. output will be used for regression testing)\n\t\t  then time stamps are not included in output"},

          // Argument names
          {"DATAFILE","Datafile"},
          {"XMLFILE","Outputfile"},
          {"REGRESSION","Regression"},
          {"TRACEGROUP","Tracegroup"},
          {"OUTPUTCLASS","OutputClass"},
       {"PID","PID"},
   }; //end s_contents

  /**
   * Returns the contents of this ResourceBundle.
   *
   * @return the contents of this ResourceBundle.
   */

  public Object[][] getContents()
  {
    // The static array is returned as is rather than copied, so the rows above are exactly what
    // ListResourceBundle builds its lookup from.
    return s_contents;
  } //end getContents
} // XlateBundle
