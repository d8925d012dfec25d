package oracle.forms.diagnostics;

import java.util.Vector;

/**
 * Keeps a list of modules and locates the last occurrence of a module ID.
 *
 *
 * @see Xlate
 * @see Module
 * @see Vector	
 * 
 */

public class ModuleVector extends Vector {
	/**
	 * Counts elements added by add() and removed by removeModule(). Searches look only at indices
	 * below it.
	 */
	private int mIndex = 0;
	
	public void add(Module pModule) {
		addElement(pModule);
		mIndex++;
	}
	
	public void removeModule(int pModuleID) {
		// Only the last occurrence is removed; earlier modules with the same ID stay.
		int idx = lastElementOf(pModuleID);
		if (idx >= 0) {
			//remove the Module entry from Vector
			removeElementAt(idx);
			mIndex--;
		}
	}
	
	/* get name of the last occurrence of the module ID */
	public String findModule(int pModuleID) {
		int idx = -1;
		Module mod = null;
		// The scan runs backwards, so the most recently added module with this ID is found first.
		for (int i = mIndex - 1; i >=0; i--) {
			mod = (Module) elementAt(i);
			if (pModuleID == mod.getModuleID()) {
				idx = i;
				break;
			}
		}
		if (idx >= 0) {
			return mod.getModuleName();
		} else {
			return null;
		}
	}

	/* Get index of the last occurrence of the module ID */
	public int lastElementOf(int pModuleID) {
		int idx = -1;
		Module mod = null;
		for (int i = mIndex - 1; i >=0; i--) {
			mod = (Module) elementAt(i);
			if (pModuleID == mod.getModuleID()) {
				idx = i;
				break;
			}
		}
		return idx;
	}	
}
