package oracle.forms.diagnostics;

import java.io.IOException;

/**
 * Holds a Forms Info event read from the trace file and passes it on 
 * to the output.
 *
 * @see Attribute
 */
public class FormsInfo {
	
	/**
	 * mAttribVal and mDetails are fixed at this size. An event with more arguments overflows them
	 * with ArrayIndexOutOfBoundsException.
	 */
	private static int MAX_INFO_ARGUMENTS = 100;
	protected int mEventNum;
	private Xlate mXlate;
	protected short mEventType;
	protected int mLevelNum;		
	protected String mAttribVal []= new String[MAX_INFO_ARGUMENTS];
	protected Attribute[] mDetails = new Attribute[MAX_INFO_ARGUMENTS];
	protected ReadDataFile mReadDataFile;	
	private WriteOutable mWriteOut;	// reference to WriteOutable interface
	private int mDetailNumber;	

	/**
	 * Constructor to create an Empty FormsInfo class
	 *
	 */
	public FormsInfo() {
				
	}
	
	/**
	 * Public constructor for FormsInfo class.
	 * 
	 * @param xlate <code> xlate </code> Reference to overall Xlate class,
	 * @param i <code> i </code> Full event number
	 */
	public FormsInfo(Xlate xlate, int i) {
		mEventNum = i;
		mXlate = xlate;
	}
	
	/**
	 * Interprets the current Forms Info event and, if output is enabled, 
	 * writes it out.
	 */
	public void process() throws IOException, IllegalAccessException {
		
		/* level is the event number divided by 32 */		
		mLevelNum = mEventNum / Xlate.IQPD_MAX_EVENTS_PER_LEVEL;
		// interpret() always returns true, so writing depends only on isOutput().
		if(interpret() && mXlate.isOutput() ) {
			mWriteOut = mXlate.getWriteOut();
			mWriteOut.writeFormsInfo(this);  		
		}  
	} // end process()	
	
	/**
	 * Interprets the details of a Forms Info event
	 *
	 *
	 * @ return <code>boolean</code> always true
	 */
	public boolean interpret() {
		// Only event 192 is interpreted. For any other event mDetails stays empty and the writer
		// prints mAttribVal[0].
		if (mEventNum == Xlate.IQPD_DUMP_ENV) {
			Attribute nvp = null;
			String txt = mAttribVal[1];
			/* Splits the versions string into five name/version pairs */
			if (mAttribVal[0].equalsIgnoreCase("Versions")) {
				int idx = 0;
				// Each pass takes the text before "Version" as the name, and from "Version"
				// through the next ")" as the value. For example "Forms Version 1.0 (P)" gives
				// name "Forms" and value "Version 1.0 (P)". Fewer than five pairs makes indexOf
				// return -1, and substring then throws.
				for (int i=0; i < 5; i ++){
					nvp = new Attribute();
					int prev = 0;
					int init = txt.indexOf("Version");					
					nvp.setAttribName(txt.substring(prev, init).trim()); 	
					prev = init; 
					txt = txt.substring(prev);
					init = txt.indexOf(")");
					nvp.setAttribValue(txt.substring(0, init + 1).trim());
					txt = txt.substring(init + 1);
					mDetails[idx++] = nvp;
				}
				// writers print getDetailNumber()-1 details: one for each pair
				setDetailNumber(idx + 1);
			}
			/* Name and value given separately, or as one "name=value" string */
			else {
				if ((mAttribVal[0] != null) && (mAttribVal[1] != null)) {
					nvp = new Attribute();
					nvp.setAttribName(mAttribVal[0]); 					
					nvp.setAttribValue(mAttribVal[1]);
					mDetails[0] = nvp;
				} else if ((mAttribVal[0] != null) && (mAttribVal[1] == null)){
					// splitting mAttribVal[0]:  eg:  name=value
					int init = mAttribVal[0].indexOf("=");
					nvp = new Attribute();
					// For example "a=b" gives name "a" and value "b". Without an "=", indexOf
					// returns -1 and substring(0, -1) throws.
					nvp.setAttribName(mAttribVal[0].substring(0, init));
					nvp.setAttribValue(mAttribVal[0].substring(init + 1));
					mDetails[0] = nvp;	
					// A count of 2 makes writeFormsInfo print getDetailNumber()-1 details, that is
					// mDetails[0] only.
					setDetailNumber(2);				
				}
			} // end else
		}  // end if
		return true;
	}	// Interpret
	
		
	/**
	 * Sets the counter for the local Forms Info details
	 *
	 * @param num the counter for the details
	 */
	 protected void setDetailNumber(int num) {
	 	this.mDetailNumber = num;
	 }
	 
	 /**
	 * Returns the counter for the local Forms Info details
	 *
	 * @return n <code>int</code> counter for Forms Info details
	 */
	protected int getDetailNumber() {
		return this.mDetailNumber;
	}
}
