package oracle.forms.diagnostics;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Reads the binary trace file and passes each TraceEvent and its 
 * attributes on for output in the appropriate format.
 * 
 */
public class ReadDataFile {
	protected long     mTimeStamp;
	protected static final int GEN_STR_PARAM   = 2;
	protected static final int GEN_INT_PARAM   = 1;
	private int mLevelNum;
	private static int MAX_EVENT_ARGUMENTS = 20;
	private Xlate mXlate;		
	/**
	 * Static, so one stream is shared by all instances. startRead or reopen replaces it for every
	 * instance.
	 */
	private static EventInputStream sBinaryInStream;
	private String mTraceFile;
	
	public ReadDataFile(Xlate pXlate) throws FileNotFoundException {
		/* Keeps the Xlate reference and takes the trace file name from it */ 		
		mXlate = pXlate;
		mTraceFile = mXlate.getTraceFile();
	} // ReadDataFile
	
	protected boolean startRead() throws FileNotFoundException, 
										 IOException, 
										 IllegalAccessException {
		/* opens the trace file and reads its version header */
		sBinaryInStream = new EventInputStream(new FileInputStream(mTraceFile));
		// The version header must be consumed before the first event number is read.
		validateVersion();
		return true;
	} // startRead(...)
	
	/**
	 * Reads event data into memory.  Distinguishes between TraceEvent and
	* FormsInfo event classes.
	*/
	protected void readEvent() throws IOException, 
									  IllegalAccessException {
		
		short eventNo;
		while (sBinaryInStream.available() > 0) {
			
			// 2 bytes	For all events in the binary data file
			eventNo = (short) sBinaryInStream.readUnsignedShort(); 
			// The level is the event number divided by 32: 192 gives level 6 (Forms Info), 66
			// gives level 2.
			mLevelNum = eventNo/Xlate.IQPD_MAX_EVENTS_PER_LEVEL;			
			if(mXlate.debug()){
				System.out.println("Process Event: " + eventNo);	 
			}
			switch (mLevelNum) {
				// Forms Info event
				case Xlate.IQPD_FORMSINFO_LEVEL:   {
					FormsInfo event = new FormsInfo(mXlate, eventNo); 
					read(event); 
					event.process();
					break;
				} // /case 6
				default: { //all other event levels
					/* level 4 events are ignored in regression mode */
					TraceEvent event = new TraceEvent(mXlate, eventNo);
					// Ignored events are still read so that the stream moves past their bytes.
					if(mXlate.isRegression() && mLevelNum == Xlate.IQPD_3TIER_LEVEL) 
						event.setIgnore();
					// The event ID is set before read so it belongs to this event.
					mXlate.setEventID(event.getEventCount());
					read(event);
					event.processEvent();
				} // default
			} // /switch
		} // /while
	} // /readEvent() 

	/**
	 * reads event details and timestamp into a TraceEvent.
	 *
	 * @param event the TraceEvent to fill
	 */
	public void read(TraceEvent event) throws IOException, 
											  IllegalAccessException {
		int type; // 1 = Integer, 2 = String 
		int argNum = 0;
		// Layout: 2-byte event type, a 4-byte argument type word, 4 skipped bytes, the arguments,
		// then the timestamp.
		event.mEventType = (short) sBinaryInStream.readUnsignedShort();
		type = sBinaryInStream.readInt();
		sBinaryInStream.readInt();
		while (type != 0) {
			// Each 4-bit group, lowest first, gives one argument's type. For example 0x21 is an
			// int followed by a string. Other codes read no bytes and take no slot.
			switch (type & 0xf) {
				case GEN_INT_PARAM:	
					event.mAttribVal[argNum++] = readIntAttribute(sBinaryInStream);
					break;
				case GEN_STR_PARAM:	
					event.mAttribVal[argNum++] = readStrAttribute(sBinaryInStream);
					break;
				default:
					break;				
			}
			type = type >> 4;
		}

		/* the event's timestamp comes after the arguments data */
		event.mTimeStamp = sBinaryInStream.readTime();
	}

	/**
	 * reads Forms Info event details
	 *
	 * @param event the FormsInfo to fill
	 */
	public void read(FormsInfo event) throws IOException, 
											 IllegalAccessException {
		int type; // 1 = Integer, 2 = String 
		int argNum = 0;
		event.mEventType = (short) sBinaryInStream.readUnsignedShort();
		type = sBinaryInStream.readInt();
		sBinaryInStream.readInt();
		while (type != 0) {
			switch (type & 0xf) {
				case GEN_INT_PARAM:	
					event.mAttribVal[argNum++] = readIntAttribute(sBinaryInStream);
					break;
				case GEN_STR_PARAM:	
					event.mAttribVal[argNum++] = readStrAttribute(sBinaryInStream);
					break;
				default:
					break;				
			}
			type = type >> 4;
		}
		// The argument count becomes the detail count used by FormsInfo and writeFormsInfo.
		event.setDetailNumber(argNum);
	}

	/**
	 * closes the binary input file
	 *
	 * 
	 */
	public void close() throws IOException{
		sBinaryInStream.close();
	}
	
	/**
	 * reopen the binary input file
	 *
	 * 
	 */
	public void reopen() throws FileNotFoundException, 
								IOException, 
								IllegalAccessException {
		sBinaryInStream.close();
		sBinaryInStream = new EventInputStream(new FileInputStream(mTraceFile));
		validateVersion();
	}

	/**
	 * reads an Integer attribute.
	 *
	 */
	protected String readIntAttribute(DataInputStream pInStream) throws IOException {
		// An int attribute is 2 skipped bytes followed by a 4-byte signed value.
		pInStream.readUnsignedShort(); 
		int value = pInStream.readInt();
		return String.valueOf(value);
	}	
		
	/**
	 * reads a String attribute.
	 *
	 */
	protected String readStrAttribute(DataInputStream pInStream) throws IOException {
		int cnt = 0;
		int size = 0;
		
		String str;
		
		/* Reads string length */
		size = pInStream.readUnsignedShort();
		
		/* Allocates memory for string length */
		byte b[] = new byte[size];
				
		/* Reads [String] into array of bytes */	
		while(size - cnt > 0) {
			// read may return fewer bytes than asked for, so it loops until size bytes are in.
			cnt += pInStream.read(b, cnt, size - cnt);
		}		
	
		str = new String(b,0, size, "UTF-8");
		// The writers print values as they are, so "&" becomes "_": "A&B" is written as "A_B".
		str = str.replace('&','_');
		return str;				
	}	

	private void validateVersion() throws IOException, 
										  IllegalAccessException {
		// Only 3 bytes are read, which moves the stream to the first event number.
		byte[] b = new byte[4];
		int cnt = 0;
		
		if(mXlate.debug()) {
			System.out.print("\nValidating Version... ");
		}
		/* reads the version header; its value is not checked */
		sBinaryInStream.read(b, cnt, 3);
	}	

	protected void preReadEvent()  throws IOException, 
										  IllegalAccessException {
		short eventNo;
		// First pass over the file. It counts events and records durations; reopen() is needed
		// before readEvent can read from the start again.
		while (sBinaryInStream.available() > 0) {
			/* 2 bytes For all events in the binary data file */
			eventNo = (short) sBinaryInStream.readUnsignedShort(); 
			mLevelNum = eventNo/Xlate.IQPD_MAX_EVENTS_PER_LEVEL;			
			if(mXlate.debug()){
				System.out.println("Process Event: " + eventNo);	 
			}
			switch (mLevelNum) {
				// Forms Info event
				case Xlate.IQPD_FORMSINFO_LEVEL:   {
					FormsInfo event = new FormsInfo(mXlate, eventNo); 
					/* read only to skip past the event's bytes */
					read(event); 
					break;
				} // /case 6
				default: { //all other event levels
					/* level 4 events are not counted in regression mode */
					if(!mXlate.isRegression() || mLevelNum != Xlate.IQPD_3TIER_LEVEL) {
						DurationEvent.sEventCount++;	// static var
						preRead(eventNo);
					} else {
						// Same rule as readEvent: level 4 events are ignored in regression
						// mode, so they are read only to skip past their bytes, with no
						// start/end pair or timestamp recorded.
						read(new TraceEvent(mXlate, eventNo));
					}
				} // default
			} // /switch
		} // /while
	}
	
	/**
	 * Pre-reads an event to track the current module and to record 
	 * start events (type 2) and end events (type 3) as DurationEvents 
	 * in the event mapping.
	 * @param eventNo	int for the event number
	 */
	public void preRead(int eventNo) throws IOException, 
										    IllegalAccessException {
		short eventType;
		int type; // 1 = Integer, 2 = String
		int i = 0; 
		DurationEvent de = null;
		int modIndex = 0;
		EventMapping eventMapping = mXlate.mEventMapping;
		
		String str = null;			
		
		eventType = (short) sBinaryInStream.readUnsignedShort();
		
		/* argument position holding the module ID */
		if( eventNo == 66) {
			// Event 66 holds the module ID in its fourth argument, 64 and 65 in the second; all
			// other events use the first.
			modIndex = 3;
		} else if( eventNo == 65 || eventNo == TraceEvent.FORM_OPEN_EVENT ) {
			modIndex = 1;
		}
		
		type = sBinaryInStream.readInt();
		sBinaryInStream.readInt();
		
		while (type != 0) {
			str = null;
			switch (type & 0xf) {			
				case GEN_INT_PARAM:	
					str = readIntAttribute(sBinaryInStream);
					break;
				case GEN_STR_PARAM:	
					str = readStrAttribute(sBinaryInStream);
					break;
				default:
					break;				
			}
			type = type >> 4;	
			
			
			// End events never change the current module, so find() matches them against the
			// module in effect.
			if (eventType != Xlate.IQPD_END_EVENT && i == modIndex) {
				// if event is not an end event AND this is the 
				// "module" argument; some event numbers are excluded
				if ( eventNo > 4 && (eventNo < 96 || eventNo > 101) 
					 && (eventNo < 128 || eventNo > 138) ) {
					
					/* Sets global variable to reflect latest (or current) 
					activeModuleID */
					try {
						// A null or non-numeric str makes parseInt throw NumberFormatException,
						// which leaves the module ID at -1.
						EventMapping.setCurrentModuleID(Integer.parseInt(str));
					} catch(NumberFormatException nfe) {
						// no numeric value, so the module ID is unknown
						EventMapping.setCurrentModuleID(-1);
					} // end try/catch
				} // end if
			} // end if
			i++;
		} // end while	 


		if (eventType == Xlate.IQPD_START_EVENT) {	/* START EVENT */
			/* Create a new DurationEvent and add to event mapping */
			DurationEvent startEvent = new DurationEvent(DurationEvent.sEventCount, eventNo);
			startEvent.setModuleID(EventMapping.getCurrentModuleID());
			eventMapping.add(startEvent);
		} else if (eventType == Xlate.IQPD_END_EVENT) { 	/* END EVENT */
			de = eventMapping.find(eventNo, EventMapping.getCurrentModuleID()); 
			if (de != null) {
				de.setEndID(DurationEvent.sEventCount);
				if ((eventNo == 66 && !de.isNode()) ||
					(	(de.getModuleID() == EventMapping.getCurrentModuleID()) && 
						(de.getModuleID() != -1) && 
						(!de.isNode()) &&
						(eventNo < 128 || eventNo > 138) ) ) {
					de.setIsParent(true);
					eventMapping.setEventsInBetween(de, DurationEvent.sEventCount);
				} // if
			}
		} // end if
		
		if(eventMapping != null) {
			/*  A start event stores its timestamp; otherwise the timestamp 
			    gives the duration of the matching start event */
		    if (eventType == Xlate.IQPD_START_EVENT && 
		    	eventMapping.find(DurationEvent.sEventCount) != null) {	
				// Each branch reads the timestamp exactly once, which keeps the stream aligned
				// with the next event.
				eventMapping.find(DurationEvent.sEventCount).setTimestamp(sBinaryInStream.readTime());
			 } else {
				// the event's time stamp is the last field of the event
				long end = sBinaryInStream.readTime();
				if (de != null) {
					// Duration is end minus start: 1500 - 1200 = 300.
					de.setDuration(end - de.getTimestamp());
				}
			}
		} else {
			// skip the event's time stamp, the last field of the event
			sBinaryInStream.readTime();
		}
	} // end preRead(. . .)
}
