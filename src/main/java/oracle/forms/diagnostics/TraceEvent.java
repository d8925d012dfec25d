package oracle.forms.diagnostics;

import java.io.IOException;

/**
 * <B>TraceEvent</B> -<I>TraceEvent stores information about the trace
 * events.</I
 */
public class TraceEvent {
  /**
   * Maximum number of arguments per event
   */
  private static int MAX_EVENT_ARGUMENTS = 20;

  /**
   * Level number of trace event
   */
  protected int mLevelNum;

  /**
   * Indicates the type of event.  2 for start, 3 for end events
   */
  protected short mEventType;

  /**
   * Number of the event being processed
   */
  private int mEventNum;

  /**
   * Name of the trace event being processed
   */
  private String mEventName = null;

  /**
   * Forms Context the trace event
   */
  protected String mEventContext = null;

  /**
   * Array of detail values for the trace event
   */
  protected String[] mAttribVal = new String[MAX_EVENT_ARGUMENTS];

  /**
   * Timestamp of the trace event
   */
  protected long mTimeStamp;

  /**
   * Array of detail attributes for the trace event
   */
  protected Attribute[] mDetails = new Attribute[MAX_EVENT_ARGUMENTS];

  /**
   * Class that contains all the event details
   */
  protected EventDefn mEventAttrib = null;

  /**
   * Class for reading in event details from data file
   */
  protected ReadDataFile mReadDataFile;

  /**
   * Duration of the trace event
   */
  private long mDuration;

  /**
   * Unique id of a trace event
   */
  private int mEventCount;

  /**
   * boolean value to determine if a trace event needs to be ignored
   */
  protected boolean mIgnore = false;

  /**
   * start event id
   */
  private int mStartEvent = 0;

  /**
   * end event id
   */
  private int mEndEvent = 0;

  /**
   * Will hold the read in IOptTrace file details
   */
  protected Xlate mXlate;

  /**
   * Total number of trace events processed.
   */
  private static int sEventCount;

  /**
   * <B>Total number of details writen out.</B
   */
  private static int sDetailCount;

  /**
   * <B>AttribManager Class which holds the definitions of the
   * details in each event.</B>
   */
  private static AttribManager sAttribMgr = new AttribManager();

  /**
   * <B>WriteOutable.</B
   */
  private WriteOutable mWriteOut;

  // Event levels
  private final static int IQPD_FORMS_EVENTS = 2;

  private final static int IQPD_DTLD_EVENTS = 3;

  private final static int IQPD_NET_EVENTS = 4;

  private final static int IQPD_ERROR_EVENTS = 0;

  private final static int IQPD_USER_ACTIONS = 1;

  // Event numbers that are used for special processing
  private final static int MODULE_OPEN_EVENT = 100;

  protected final static int FORM_OPEN_EVENT = 64;

  EventMapping mOpenEvents = null;

  DurationEvent thisEvent = null;

  DurationEvent startEvent = null;

  /**
   *
   * @param xlate Xlate class holds info from trace file
   * @param eventNum Unique number of the event
   */
  public TraceEvent(Xlate xlate, int eventNum) {
    // The event mapping belongs to the Xlate instance, so every event built from the same Xlate
    // looks up start and end pairs in one shared table.
    mEventNum = eventNum;
    mXlate = xlate;
    mOpenEvents = mXlate.mEventMapping;
    thisEvent = null;
    startEvent = null;
  }

  /**
   * Processes the trace file
   *
   * @throws IOException class for writing XML
   */
  protected void processEvent() throws IOException, IllegalAccessException {
    /*
     * level number is taken by dividing the tag by 32
     */
    mLevelNum = mEventNum / Xlate.IQPD_MAX_EVENTS_PER_LEVEL;

    // do not count if only filtering (ignoring) events
    if (!mIgnore) {
      // The counter is static and shared by all events. Ignored events do not advance it, so they
      // reuse the id of the last counted event when it is passed to setEventID.
      sEventCount++;
    }

    /*
     * get the defintion of this event
     */
    mEventAttrib = sAttribMgr.getEventDefn(mEventNum);

    // A negative timestamp is only reported; the event is still processed and written.
    if (mTimeStamp < 0) System.err.println("Error: TraceEvent.mTimestamp < 0");

    mEventName = mEventAttrib.getEventName();

    // Xlate keeps the current id, and the writers read it from there, so the mapping lookups below
    // and the written EVENTID both use this value.
    mXlate.setEventID(sEventCount);

    if (mXlate.debug()) System.out.println(mEventName);

    // the writer used for the XML output
    if (mXlate.isOutput() && !mIgnore) mWriteOut = mXlate.getWriteOut();

    // processing stuff
    switch (mEventType) {
      // Type 2 is a start event. Its name and details are built first, so the writers get the
      // suffixed name and the filled details.
      case Xlate.IQPD_START_EVENT:
        processStartEvent();
        if (mXlate.isOutput() && (!mIgnore)) {
          // When output is off or the event is ignored, thisEvent stays null from the constructor
          // and nothing is written.
          thisEvent = mOpenEvents.find(mXlate.getEventID());
        }
        if (thisEvent != null) {
          mDuration = thisEvent.getDuration();
          // the end event may be hanging around
          mEndEvent = thisEvent.getEndID();
          // A parent event opens an XML element that stays open until the matching end event calls
          // writeEndEvent. Nested events are written inside it.
          if (thisEvent.isParent()) {
            mWriteOut.writeParentEvent(this);
          } else {
            mWriteOut.writePointEvent(this);
          }
        }
        break;
      // Type 3 is an end event. processEndEvent has already found its start event by the current id
      // and taken the start id and duration from it.
      case Xlate.IQPD_END_EVENT:
        processEndEvent();
        if (mXlate.isOutput() && (!mIgnore)) {
          if (startEvent != null) {
            if (startEvent.isParent()) {
              mWriteOut.writeEndEvent(this);
            } else {
              mWriteOut.writePointEvent(this);
            }
          } else {
            // An end event with no recorded start is still written, as a standalone point event.
            mWriteOut.writePointEvent(this);
          }
        }
        break;
      // Any type other than 2 or 3, such as the error, user action and network types, is handled
      // as a point event.
      default:
        processPointEvent();
        if (mXlate.isOutput() && (!mIgnore)) {
          mWriteOut.writePointEvent(this);
        }
    }
  }

  /**
   * Processing for a point event.
   * Point event represents and event wiht just time stamp.
   *
   * @throws IOException class for writing XML
   */
  public void processPointEvent() throws IOException {
    setEventAttribs();
    setEventContext();
  }

  /**
   * Processing for a START event.
   * Start event represents and event with duration (time difference between start and end)
   *
   * @throws IOException class for writing XML
   */
  protected void processStartEvent() throws IOException {
    setEventAttribs();
    setEventContext();
    // Server and network events get a READ suffix on start and a WRITE suffix on end. Every other
    // event gets START and END.
    if ((Xlate.FSERVER.equals(getEventName())) ||
        (Xlate.NETWORK.equals(getEventName())) ||
        (Xlate.SSL_NETWORK.equals(getEventName()))) {
      // The writers cut the name at its first '.', so this suffix must always be added for a
      // parent tag to match its end tag.
      setEventName(getEventName() + "." + Xlate.READ);
    } else {
      setEventName(getEventName() + "." + Xlate.START);
    }
    // save the current event count away
    mEventCount = sEventCount;
    // Opening a form also registers the module and writes its header, before the event's own
    // element is written.
    if (mEventNum == FORM_OPEN_EVENT && mEventType == Xlate.IQPD_START_EVENT) {
      processFormOpen();
    }
  }

  /**
   * Processing for a END event.
   * Start event is completed by by End event
   *
   * @throws IOException class for writing XML
   */
  protected void processEndEvent() throws IOException {
    // the corresponding start event, the one this event ends
    mEventCount = sEventCount;
    startEvent = mOpenEvents.findStart(mEventCount);

    // When no start is found, the start id and duration keep their previous values.
    if (startEvent != null) {
      mStartEvent = startEvent.getStartID();
      mDuration = startEvent.getDuration();
    }

    // Only server and network end events parse their own details and context.
    if ((Xlate.FSERVER.equals(getEventName())) ||
        (Xlate.NETWORK.equals(getEventName())) ||
        (Xlate.SSL_NETWORK.equals(getEventName()))) {
      setEventAttribs();
      setEventContext();
      setEventName(getEventName() + "." + Xlate.WRITE);
    } else {
      // this guy may close a module
      if (mEventNum == FORM_OPEN_EVENT) processFormClose(mXlate.getModuleID());
      // The definition is replaced by one built from the bare name, and the writers loop over its
      // argument count. The details AttribManager defines are not used for these end events.
      mEventAttrib = new EventDefn(mEventName);
      setEventName(getEventName() + "." + Xlate.END);
    }
  }

  /**
   * Returns the Event type.
   *
   * @return mEventType event type
   */
  protected short getEventType() { return mEventType; }

  /**
   * Sets the Event number.
   *
   * @param num number to set the event number
   */
  protected void setEventNum(int num) { mEventNum = num; }

  /**
   * Returns the event name.
   *
   * @return event name
   */
  protected String getEventName() { return mEventName; }

  /**
   * Sets the event context.
   *
   * @param str context for the event
   */
  protected void setEventContext(String str) { mEventContext = str; }

  /**
   * Returns the event context.
   *
   * @return the event context
   */
  protected String getEventContext() { return mEventContext; }

  /**
   * Returns the timestamp of the event.
   *
   * @return event timestamp
   */
  protected long getTimeStamp() { return mTimeStamp; }

  /**
   * Returns the event duration.
   *
   * @return event duration
   */
  protected long getDuration() { return mDuration; }

  /**
   * Returns the event id.
   *
   * @return event id
   */
  protected long getEventID() { return mEventCount; }

  /**
   * Returns the total count of events.
   *
   * @return event count
   */
  protected int getEventCount() { return sEventCount; }

  /**
   * Sets the event name.
   *
   * @param str event name to set
   */
  protected void setEventName(String str) { mEventName = str; }

  /**
   * Sets the event definition.
   *
   * @param evtDefn Sets the EventDefn
   */
  protected void setEventDefn(EventDefn evtDefn) { mEventAttrib = evtDefn; }

  /**
   * Sets the event details.
   *
   * @param details detail attributes for the event
   */
  protected void setDetails(Attribute[] details) { mDetails = details; }

  /**
   * Marks the event to be ignored: it is read but not counted or written.
   */
  protected void setIgnore() { mIgnore = true; }

  /**
   * Processing for the FORM_OPEN Event.
   *
   * @throws IOException class for writing XML
   */
  private void processFormOpen() throws IOException {
    // the module list in the Xlate class

    Module mod = new Module(mXlate);

    // so that we have the data available.
    // do first so you can tag opening line with module name
    mod.setAttributes(mAttribVal);

    // set the current module id in Xlate class
    mXlate.setModuleID(mod.getModuleID());

    // add the module to the list
    mXlate.mOpenModules.add(mod);

    // The module header is written when the form opens. Its FORMID comes from the module id set
    // just above.
    if (mXlate.isOutput()) {
      mWriteOut = mXlate.getWriteOut();
      mWriteOut.writeModule(mod);
    }
  }

  /**
   * Processing for the FORM_CLOSE Event.
   * Place the module context to for this events
   *
   * @param moduleID form id of the module to remove
   */
  private void processFormClose(int moduleID) {
    // set the module of the close against that of the open if we can
    if ((startEvent != null) && (getEventContext() == null) &&
        (getEventNum() == FORM_OPEN_EVENT) && (getEventType() == Xlate.IQPD_END_EVENT)) {
      // The close takes its context from the module that the start event opened. This lookup has
      // to run before the module is removed below.
      setEventContext(mXlate.mOpenModules.findModule(startEvent.getModuleID()));
    }
    // remove the module from the list
    mXlate.mOpenModules.removeModule(moduleID);
  }

  /**
   * Method that sets the Module Context for each TraceEvent.
   * It also places the FileName, LineNumber and Module Name
   * for this events context
   */
  private void setEventContext() {
    // The level is the event number divided by 32; for example, event 64 gives level 2 and event
    // 100 gives level 3. Levels 0 and 3 use the first detail, levels 1 and 2 build a dotted path,
    // and any other level leaves the context unchanged. So does an empty definition, which has no
    // details.
    if (mEventAttrib.getArgCount() == 0) return;
    switch (getLevelNum()) {
      case 0:
      case 3:
        // get the module name
        mEventContext = mDetails[0].getAttribValue();
        break;
      case 1:
      case 2:
        // process special case first
        if (mEventNum == FORM_OPEN_EVENT) {
          if (mEventType == Xlate.IQPD_START_EVENT) {
            mEventContext = mDetails[0].getAttribValue();
            break;
          }

          // The context for a form close was already set in processFormClose.
          if (mEventType == Xlate.IQPD_END_EVENT) {
            // context already by processFormClose
            // no point in doing it here
            break;
          }
        }
        // the context starts from the second detail
        mEventContext = mDetails[1].getAttribValue();
        // The path starts at detail 1, so the definition needs at least two arguments. "(Null)"
        // values are skipped, and a "(Null)" prefix is replaced. A FORMNAME value is put in front
        // and any other value is added at the end. For example, detail 1 "B", FORMNAME "F" and
        // then "I" give "F.B.I".
        for (int i = 2; i < mEventAttrib.getArgCount(); i++) {
          if ((mDetails[i].getAttribValue() != null) &&
              (!mDetails[i].getAttribValue().equalsIgnoreCase("(Null)"))) {
            if (mDetails[i].getAttribName().equalsIgnoreCase(Xlate.FORMNAME)) {
              if (mEventContext.equalsIgnoreCase("(Null)")) {
                mEventContext = mDetails[i].getAttribValue();
              } else {
                mEventContext = mDetails[i].getAttribValue() + "." + mEventContext;
              }
            } else {
              if (mEventContext.equalsIgnoreCase("(Null)")) {
                mEventContext = mDetails[i].getAttribValue();
              } else {
                mEventContext = mEventContext + "." + mDetails[i].getAttribValue();
              }
            }
          }
        }
    }
  }

  /**
   * Returns the start event id.
   *
   * @return start event id
   */
  protected int getStartEvent() { return mStartEvent; }

  /**
   * Returns the end event id.
   *
   * @return end event id
   */
  protected int getEndEvent() { return mEndEvent; }

  /**
   * Returns true is the event needs to be ignored.
   *
   * @return boolean to see if we need to ignore
   */
  protected boolean getIgnore() { return mIgnore; }

  /**
   * Returns the event number.
   *
   * @return event number
   */
  protected int getEventNum() { return mEventNum; }

  /**
   * Returns the event Level.
   *
   * @return event level
   */
  protected int getLevelNum() { return mLevelNum; }

  /**
   * Resets the total number of trace events processed.
   */
  protected static void initEventCount() { sEventCount = 0; }

  /**
   * Sets the attributes and details for each event
   */
  private void setEventAttribs() {
    // get the Event defn object

    mEventAttrib = sAttribMgr.getEventDefn(mEventNum);

    // mAttribVal must hold a value for every argument. Both arrays have 20 slots, so a definition
    // with more arguments overflows them.
    for (int idx = 0; idx < mEventAttrib.getArgCount(); idx++) {
      //Get the Attribute Name
      String attribName = mEventAttrib.getArgumentName(idx);

      Attribute attrib = new Attribute();

      /* If the attrib is a form id, replace it with the form name when the module is known */
      if (attribName.equalsIgnoreCase(Xlate.FORMID)) {
        // A value that is not numeric throws NumberFormatException here. The current module id is
        // set even when no open module matches.
        mXlate.setModuleID(Integer.parseInt(mAttribVal[idx]));
        // find the form in the Current Context list
        String formname = mXlate.mOpenModules.findModule(Integer.parseInt(mAttribVal[idx]));
        // A known form id is renamed to FORMNAME. setEventContext looks for that name when it
        // builds the context path.
        if (formname != null) {
          attrib.setAttributes(Xlate.FORMNAME, formname);
        } else {
          // form name not found, keep the raw form id
          attrib.setAttributes(attribName, mAttribVal[idx]);
        }
      } else {
        attrib.setAttributes(attribName, mAttribVal[idx]);
      }
      mDetails[idx] = attrib;
    }
  }
}
