package oracle.forms.diagnostics;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Writes trace events as nested XML. Each action (a level 1 event or a startup event) stays open
 * until the next action starts or the footer is written, so the events written between them sit
 * inside it.
 */
public class Format902 extends WriteOut implements WriteOutable {

	/*
	 * Used to determine when to close each optional/repeatable tag 
	*/
	private TraceEvent	mLastAction; 

	public Format902 (Xlate pXlate) throws FileNotFoundException {
		// calls constructor WriteOut(Xlate)
		super(pXlate);
	}
	
	/**
	 * Writes the opening collection tags of the document.
	 *
	 * @exception  IOException
	 *
	 */
	 public void writeHeader() throws IOException {
		// COLLECTIONS is opened here and closed only by writeFooter. The ID and name tags open and
		// close on one line each.
		sXML.println(getStartTag(Xlate.COLLECTIONS));
		sXML.println(getStartTag(Xlate.COLLECTIONID) + mXlate.getCollectionID() + getEndTag(Xlate.COLLECTIONID));
		sXML.println(getStartTag(Xlate.COLLECTIONNAME) + mXlate.getTraceFile() + getEndTag(Xlate.COLLECTIONNAME));	
	}
	
	/**
	 * Closes the last open action and the collection tag, then closes 
	 * the output.
	 *
	 * @exception  IOException
	 *
	 */	 
	public void writeFooter() throws IOException {		
		/* if mLastAction has not been printed out */
		if (mLastAction != null) {
			// Closes the action still open when the trace ends.
			writeEndAction(mLastAction);
		}
		sXML.println(getCloseTag(Xlate.COLLECTIONS));		
		// sXML is closed here, so nothing can be written after the footer.
		sXML.close();
	}
	
	/**
	 * Prints out the opening tags and details of an action. Events that 
	 * are not actions are written as point events.
	 *
	 * @param event <code> event </code> is the current event being processed 
	 * @throws IOException 
	 */
	 public void writeParentEvent(TraceEvent event) throws IOException {
		/* Checking for action-level events or the tag "startup"*/
		if ((event.getLevelNum() == Xlate.IQPD_ACTION_LEVEL) || 
			(event.getEventName().equalsIgnoreCase(Xlate.STARTUP)) ) {
			/* Writing out the end action of the previous action */
			// An action is a LEVEL 1 event or a startup event
			if (mLastAction != null) {
				// The previous action must be closed before the new one opens, so actions follow
				// each other rather than nesting.
				writeEndAction(mLastAction);
			} 
			// Kept so that the next action, or the footer, can write its closing tag.
			mLastAction = event;			

			/* writing out opening tag for event name */
			sXML.print("<" + event.getEventName());

			if( event.getEventContext() != null) {
				sXML.print(" " + Xlate.NAME + "=" + "\"" + 
					event.getEventContext() + "\"");
			} // end if 
			sXML.print(">");
			
			/* writing event ID, event number and timestamp */
			sXML.println(getStartTag(Xlate.EVENTID) + 
				mXlate.getEventID() + getEndTag(Xlate.EVENTID));
			sXML.println(getStartTag(Xlate.EVENTNUM) + 
				event.getEventNum() + getEndTag(Xlate.EVENTNUM));
			// In regression mode the timestamp is left out of the output.
			if(!mXlate.isRegression()) {
				sXML.println(getStartTag(Xlate.TIMESTAMP) + 
							 event.getTimeStamp() + 
							 getEndTag(Xlate.TIMESTAMP));
			}
			/* write the parameters (attributes) for each event */
			sXML.println(getStartTag(Xlate.DETAILS));
			// The count comes from mEventAttrib, while names and values come from mDetails, so
			// mDetails must hold at least that many entries.
			for (int i=0; i < event.mEventAttrib.getArgCount(); i++) {
				if(mXlate.debug()) {
					System.out.println("\tTraceEvent.writeEventDetails: " + event.mDetails[i].getAttribName() 
						+ " = " + event.mDetails[i].getAttribValue());	 
				}
				sXML.print(getStartTag(event.mDetails[i].getAttribName()));
				sXML.print(event.mDetails[i].getAttribValue());
				sXML.print(getEndTag(event.mDetails[i].getAttribName()));
			} // end for
			sXML.println(getEndTag(Xlate.DETAILS));
		} else {
			// The event here is neither level 1 nor startup, so writePointEvent takes its other
			// branch and does not call back into this method.
			writePointEvent(event);
		}
	}// writeParentEvent(...)		
	
	/**
	 * Does nothing for this format.
	 *
	 * @param pEvent <code> pEvent </code> is the current event being processed 
	 */ 
	public void writeEndEvent(TraceEvent pEvent) throws IOException { 
		// Only actions get closing tags, and those are written by writeEndAction.
		return;		
	} // end writeEndEvent()
	
	/**
	 * Writes the closing tag of an action.
	 *
	 * @param event <code> event </code> is the action to close 
	 */
	public void writeEndAction(TraceEvent event) throws IOException {
		if ((event.getLevelNum() == Xlate.IQPD_ACTION_LEVEL) || 
					(event.getEventName().equalsIgnoreCase(Xlate.STARTUP)) ) {
			sXML.println("</" + event.getEventName() +">");
			return;
		}
	}
	
	
	/**
	 * Determines what method/function must be called to process each event 
	 * in its appropriate tag.
	 *
	 * @param pEvent <code>pEvent</code> the event to write
	 */
	public void writePointEvent(TraceEvent pEvent) throws IOException{
		
		this.mEvent = pEvent;

		if ( this.mEvent.getLevelNum() == Xlate.IQPD_ACTION_LEVEL) {
			switch (this.mEvent.getEventNum()) {
				// The attributes are printed as bare tags at the current position. Then a startup
				// action is opened, which closes any previous action.
				case Xlate.IQPD_SESSION_DETAILS: {	/* event uses the attributes of this event */
					for (int i=0; i < this.mEvent.mEventAttrib.getArgCount(); i++) {
						if(mXlate.debug()) {
							System.out.println("\tTraceEvent.writeEventDetails: " + 
								this.mEvent.mDetails[i].getAttribName() + " = " + 
								this.mEvent.mDetails[i].getAttribValue());	 
						}
						sXML.print(getStartTag(this.mEvent.mDetails[i].getAttribName()));
						sXML.print(this.mEvent.mDetails[i].getAttribValue());
						sXML.print(getEndTag(this.mEvent.mDetails[i].getAttribName()));
					} // end for		
					/* create a start up action for top-level events */
					writeParentEvent(createStartupAction());					
					break;
				}
				default: {	// All other level 1 events
					writeParentEvent(this.mEvent);
					mLastAction = this.mEvent;
				}
			}
		} else {
			switch (this.mEvent.getEventNum()) {
				case Xlate.IQPD_SESSION_DETAILS: {	/* event uses formsinfo string as attribute */
					break;
				}
				// All other events below level 1 use the base WriteOut format.
				default: super.writePointEvent(this.mEvent);
			}
		}
	}// end writePointEvent 

	/**
	 * Writes FormsInfo information for event number 192 events
	 *
	 * @param pFormsInfo <code>pFormsInfo</code> the Forms Info event
	 * @throws IOException 
 	*/
	public void writeFormsInfo(FormsInfo pFormsInfo) throws IOException {
		
		this.mFormsInfo = pFormsInfo;
		Attribute det[] = mFormsInfo.mDetails;
		String attrib[] = mFormsInfo.mAttribVal;
		
		switch ( this.mFormsInfo.mEventNum ) {
			// Prints each detail as "name = value" inside FORMSINFO. Only getDetailNumber()-1
			// entries are printed: a count of 2 prints mDetails[0] alone. Null entries are
			// skipped.
			case Xlate.IQPD_DUMP_ENV: {
				// In regression mode event 192 writes nothing at all.
				if(mXlate.isRegression()) {
					break;
				}
				sXML.println(getStartTag(Xlate.FORMSINFO));				
				/* Write FormsInfo Details for event number 192 events */	
				for(int i = 0; i < this.mFormsInfo.getDetailNumber()-1; i++) {					 
					if(mXlate.debug() && det[i] != null) {
						System.out.println("\tWriteOut.writeFormsInfo: " + 
							det[i].getAttribName() + " = " + det[i].getAttribValue());	 
					}
					if (det[i] != null) {
						sXML.println(det[i].getAttribName() + " = " + det[i].getAttribValue());	 										
					}	
				} // end for		
				sXML.println(getEndTag(Xlate.FORMSINFO));
				break;
			}
			default: // other Forms Info events are written as their first value
				if(mXlate.debug()) {
					System.out.println("WriteOut.writeFormsInfo: " + attrib[0]);
				}
				// Other Forms Info events print only their first value; mDetails is not used.
				sXML.println(attrib[0]);
				break;
		}
	} 
	
	/**
	 * The ID comes from mXlate, not from pModule. Path, libraries and menus are written only when
	 * they are not null.
	 */
	public void writeModule(Module pModule) throws IOException {
		this.mModule = pModule;
		
		sXML.println("<FORM> ");
		sXML.println("<ID> " + mXlate.getModuleID() + "</ID>");
		sXML.println("<Name> " + mModule.mFormName + " </Name>");
		if (mModule.mModulePath != null) {
			sXML.println("<Path> " + mModule.mModulePath + 
						 " </Path>");
		}
		if (mModule.mAttachedLibraries != null) {
			sXML.println("<AttachedLibaries> " + 
						 mModule.mAttachedLibraries + 
						 " </AttachedLibaries>");
		}
		if (mModule.mAttachedMenus != null) {
			sXML.println("<AttachedMenus> " + 
						 mModule.mAttachedMenus + 
						 " </AttachedMenus>");		
		}
		sXML.println("</FORM> ");
		

	}
		
	/**
	 	* get Bracketed String -- helper method
	 	*
	 	* @param pStr
	 	*/
	public String getStartTag(String pStr) {
		// Tags carry a trailing space: "X" gives "<X> ". getEndTag and getCloseTag do the same.
		return "<" + pStr + "> ";
	}
		
	/**
	 * get Bracketed String -- helper method
	 * 
	 * @param pStr 
 	*/
	public String getEndTag(String pStr) {
		return "</" + pStr + "> ";
	}
	
	/**
	 * Gets bracketed close tag (helper method)
	 */
	private String getCloseTag(String pStr) { 
		return "</" + pStr + "> "; 
	} 
	
	/**
	 * Creates a startup action with event number 0 and a single 
	 * FORMID detail of "0".
	 * 
	 * @return the startup action
	 */
	private TraceEvent createStartupAction() throws IOException {
		// Named Xlate.STARTUP so that writeParentEvent and writeEndAction treat it as an action
		// whatever its level.
		TraceEvent startup = new TraceEvent(mXlate, 0);
		EventDefn currentDefn = new EventDefn(Xlate.STARTUP, "0");
		startup.setEventName(Xlate.STARTUP);
		startup.setEventDefn(currentDefn);
		Attribute[] detailAttrib = new Attribute[1];
		Attribute nvp = new Attribute();
		nvp.setAttributes("FORMID","0");
		detailAttrib[0] = nvp;
		startup.setDetails(detailAttrib);
		return startup;		
	}
}
