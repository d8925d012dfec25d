package oracle.forms.diagnostics;

public class Module {
	
	
	private int mFormID;	
	protected String mFormName;
	protected String mModulePath 		= null;
	protected String mAttachedLibraries = null;
	protected String mAttachedMenus 	= null;
	private   Xlate  mXlate;  	
	/**
	 * Constructs a Module object associated with a Forms module  
     *
     */
	public Module() {
	}
	
	public Module(Xlate pXlate) {
		mXlate = pXlate;
	}	
	
	/**
	 * Constructs a Module from its form ID and name
	 *
	 * @param     pFormID 
	 * @param     pFormName
	 */
	public Module(String pFormID, String pFormName) {
		// pFormID must be numeric; otherwise parseInt throws NumberFormatException.
		mFormID = Integer.parseInt(pFormID);
		mFormName = pFormName;
	} // Module
	
	public String getModuleName() {
		return mFormName;
	} // end getModuleName
	
	public int getModuleID() {
		return mFormID;
	} // end getModuleID

	/**
	 * Needs at least five values: name, ID, path, libraries, menus. For example {"F","7",...}
	 * gives name "F(7)" and ID 7. A non-numeric ID throws.
	 */
	public void setAttributes(String[] pStr) {
		mFormName = pStr[0] + "(" + pStr[1] + ")";
		mFormID = Integer.parseInt(pStr[1]);
		mModulePath = pStr[2];
		mAttachedLibraries = pStr[3];
		mAttachedMenus = pStr[4];
	}
		
}// Module
