package oracle.forms.diagnostics;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

/**
 * <B>WriteOut</B> - <i>This class is resposible for formatting the XML Output.</i>
 */
public class WriteOut implements WriteOutable {

  /**
   * <B>Printwriter</B>
   */
  protected static PrintWriter sXML;

  /**
   * <B>Xlate Object that holds the information about the IOptTrace file</B>
   */
  protected Xlate mXlate;

  /**
   * <B>name of output file</B>
   */
  protected String mXMLFile;

  /**
   * <B>TraceEvent Object to store the current Trace Event for writting</B>
   */
  protected TraceEvent mEvent;

  /**
   * <B>FormsInfo Object to store the current FormsInfo record for writting</B>
   */
  protected FormsInfo mFormsInfo;

  /**
   * <B>Module Object to store the current Module to write to the header</B>
   */
  protected Module mModule;

  /**
   * Creates the XML writer.
   *
   * @param xlate used to get the data
   * @throws FileNotFoundException
   */
  public WriteOut(Xlate xlate) throws FileNotFoundException {

    // The writer is static, so every WriteOut shares one output stream. Creating a new instance
    // replaces it for all of them.
    this.mXlate = xlate;

    //Get the XML File name from Xlate
    mXMLFile = mXlate.getXmlFile();

    // if the printwriter already exists then re-use it
    // and set sXML
    if (this.mXlate.getPrintWriter() != null) {
      sXML = this.mXlate.getPrintWriter();
    }
    else{ // want to create a new one
      try
        {
          // A missing output path raises FileNotFoundException to the caller. UTF-8 support is
          // required on every Java platform, so the catch below is not expected to run.
          sXML = new PrintWriter(new OutputStreamWriter(new FileOutputStream(mXMLFile), "UTF-8"));
        }
      catch (UnsupportedEncodingException e)
        {
          e.printStackTrace();
        }
    } // end else
  }

  /**
   * This opens the COLLECTIONS root element, which only writeFooter closes.
   */
  public void writeHeader() throws IOException {
    sXML.println(getStartTag(Xlate.COLLECTIONS));
    sXML.println(getStartTag(Xlate.COLLECTIONNAME) + mXlate.getTraceFile() + getEndTag(Xlate.COLLECTIONNAME));
    sXML.flush();
  }

  public void writeFooter() throws IOException {

    sXML.println(getEndTag(Xlate.COLLECTIONS));
    sXML.flush();
    // Closing ends the shared stream. PrintWriter raises no exceptions, so any later write through
    // any instance is silently lost.
    sXML.close();
  }

  public void writeParentEvent(TraceEvent te) throws IOException {
    // write out the event
    mEvent = te;

    // The tag is the name up to its first '.', so "X.START" opens an element named "X". A name
    // without a '.' makes substring throw.
    sXML.print("<" + mEvent.getEventName().substring(0,mEvent.getEventName().indexOf("."))); // without start, end events

    // just add name, if avail.
    if (mEvent.getEventContext() != null)
      sXML.print(" " + Xlate.NAME + "=\"" + mEvent.getEventContext() + "\"");
    // The start element is left open here. Children and the matching close tag are written later.
    sXML.print(">");

    /* always write out the duration */
    sXML.println(getStartTag(Xlate.DURATION) + mEvent.getDuration() + getEndTag(Xlate.DURATION));
    // The event id comes from Xlate's current id, not from the event passed in.
    sXML.println(getStartTag(Xlate.EVENTID)+ mXlate.getEventID() + getEndTag(Xlate.EVENTID));

    sXML.println(getStartTag(Xlate.EVENTNUM)+ mEvent.getEventNum() + getEndTag(Xlate.EVENTNUM));

   // In regression mode the timestamp is left out, so output can be compared between runs.
   if (!mXlate.isRegression())
            sXML.println(getStartTag(Xlate.TIMESTAMP) + mEvent.getTimeStamp() + getEndTag(Xlate.TIMESTAMP));

    /* the details of our event */
            sXML.println(getStartTag(Xlate.DETAILS));
            // Every detail slot below the argument count must be filled, or the loop fails on a
            // null entry.
            for (int i = 0; i < mEvent.mEventAttrib.getArgCount(); i++) {
                    if (mXlate.debug())
                            System.out.println("\tTraceEvent.writeEventDetails: " + mEvent.mDetails[i].getAttribName() + " = " + mEvent.mDetails[i].getAttribValue());
                    sXML.print(getStartTag(mEvent.mDetails[i].getAttribName()));
                    sXML.print(mEvent.mDetails[i].getAttribValue());
                    sXML.print(getEndTag(mEvent.mDetails[i].getAttribName()));
            }

            // No closing tag and no flush are written here. writeEndEvent writes the close and a
            // later point event writes the flush.
            sXML.println(getEndTag(Xlate.DETAILS));
  }

  /**
   * This closes the element opened by writeParentEvent. It must trim the name the same way for the
   * tags to match.
   */
  public void writeEndEvent(TraceEvent te) throws IOException {
    mEvent = te;

    /* close the parent tag */
    sXML.println(getEndTag(mEvent.getEventName().substring(0,mEvent.getEventName().indexOf("."))));
  }

  public void writePointEvent(TraceEvent te) throws IOException {
    // write out the event
    // create the start tag
    mEvent = te;
    // Point events keep the full suffixed name as their element name.
    sXML.print("<" + mEvent.getEventName()); // all fields
    // just add name, if avail.
    if (mEvent.getEventContext() != null)
            sXML.print(" " + Xlate.NAME + "=\"" + mEvent.getEventContext() + "\"");

    sXML.print(">");

    sXML.println(getStartTag(Xlate.EVENTID)+ mXlate.getEventID() + getEndTag(Xlate.EVENTID));
    sXML.println(getStartTag(Xlate.EVENTNUM)+ mEvent.getEventNum() + getEndTag(Xlate.EVENTNUM));
    if (!mXlate.isRegression())
      sXML.println(getStartTag(Xlate.TIMESTAMP) + mEvent.getTimeStamp() + getEndTag(Xlate.TIMESTAMP));

    // An id of 0 means there is no linked event. The duration is written after each link that is
    // present, outside regression mode.
    if (mEvent.getStartEvent() != 0) {
      sXML.println(getStartTag(Xlate.STARTEVENT) + mEvent.getStartEvent() + getEndTag(Xlate.STARTEVENT));
      if (!mXlate.isRegression())
	sXML.println(getStartTag(Xlate.DURATION) + mEvent.getDuration() + getEndTag(Xlate.DURATION));
    }
   if (mEvent.getEndEvent() != 0) {
            sXML.println(getStartTag(Xlate.ENDEVENT) + mEvent.getEndEvent() + getEndTag(Xlate.ENDEVENT));
      if (!mXlate.isRegression())
	sXML.println(getStartTag(Xlate.DURATION) + mEvent.getDuration() + getEndTag(Xlate.DURATION));
    }

    /* the details of our event */
    sXML.println(getStartTag(Xlate.DETAILS));

    for (int i = 0; i < mEvent.mEventAttrib.getArgCount(); i++) {
            if (mXlate.debug())
                    System.out.println("\tTraceEvent.writeEventDetails: " + mEvent.mDetails[i].getAttribName() + " = " + mEvent.mDetails[i].getAttribValue());
            sXML.print(getStartTag(mEvent.mDetails[i].getAttribName()));
            sXML.print(mEvent.mDetails[i].getAttribValue());
            sXML.print(getEndTag(mEvent.mDetails[i].getAttribName()));
    }

    // end table
    sXML.println(getEndTag(Xlate.DETAILS));

    // end the whole event
    sXML.println(getEndTag(mEvent.getEventName()));


    // and flush the stream
    sXML.flush();
  }

  public void writeFormsInfo(FormsInfo fi) throws IOException {
    // write out the event
    mFormsInfo= fi;
    Attribute[] details = mFormsInfo.mDetails;
    String[] attribvals = mFormsInfo.mAttribVal;

    // Event 192 is written as "name = value" lines. It is skipped entirely in regression mode.
    switch (mFormsInfo.mEventNum) {
            case Xlate.IQPD_DUMP_ENV: // only want to display this to XML file if not a regression
                    {
                            if (!mXlate.isRegression()) {
                                    sXML.println(getStartTag(Xlate.FORMSINFO));

                                    // The loop writes the first getDetailNumber() - 1 slots and
                                    // skips any that are null.
                                    for (int i = 0; i < mFormsInfo.getDetailNumber() - 1; i++) {
                                            if  (mXlate.debug() && details[i] != null)
                                                    System.out.println("\tWriteOut.writeFormsInfo: " + details[i].getAttribName() + " = " + details[i].getAttribValue());
                                            if (details[i]!= null)
                                                    sXML.println(details[i].getAttribName() + " = " + details[i].getAttribValue());
                                    }
                                    sXML.println(getEndTag(Xlate.FORMSINFO));
                            }
                    }
                            break;

            default:
                    {
                            if  (mXlate.debug())
                                    System.out.println("WriteOut.writeFormsInfo: "+ attribvals[0]);
                            // Any other event number writes only its first raw value as one line.
                            sXML.println(attribvals[0]);
                    }
    }
    // and flush the stream
    sXML.flush();
  }

  public void writeModule(Module mod) throws IOException {
    // write out the event
    mModule = mod;

    sXML.println(getStartTag(Xlate.FORM));

    // The id is Xlate's current module id, which processFormOpen sets just before this call.
    sXML.println(getStartTag(Xlate.FORMID)+ mXlate.getModuleID() + getEndTag(Xlate.FORMID));
    sXML.println(getStartTag(Xlate.NAME)+ mModule.mFormName + getEndTag(Xlate.NAME));

    // The optional fields are written only when they are set.
    if (mModule.mModulePath != null)
            sXML.println(getStartTag(Xlate.PATH)+ mModule.mModulePath + getEndTag(Xlate.PATH));

    if (mModule.mAttachedLibraries != null)
            sXML.println(getStartTag(Xlate.ATTACHEDLIBRARIES) + mModule.mAttachedLibraries + getEndTag(Xlate.ATTACHEDLIBRARIES));

    if (mModule.mAttachedMenus != null)
            sXML.println(getStartTag(Xlate.ATTACHEDMENUS) + mModule.mAttachedMenus + getEndTag(Xlate.ATTACHEDMENUS));

    // end module section
    sXML.println(getEndTag(Xlate.FORM));

    // flush the XML
    sXML.flush();
  }

  /**
   * <B>getStartTag.</B> - <B>This method return the start tag with a space
   * appended to it
   * @param name String name of the tag
   */
  public String getStartTag(String name) {
                            // Both tag helpers add a trailing space, so every written value starts
                            // with a space.
                            return ("<" + name + "> ");
  }

  /**
   * <B>getEndTag.</B> - <B>This method return the End tag with a space
   * appended to it
   * @param name String name of the tag
   */
  public String getEndTag(String name) {
        return ("</" + name + "> ");
  }
}
