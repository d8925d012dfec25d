package oracle.forms.diagnostics;

import java.util.Vector;

/**
 * Mapping of DurationEvent objects in this file.
 */
public class EventMapping extends Vector
	{
	/**
	 * This counts only entries added through add(DurationEvent). Every search scans from mIndex -
	 * 1 down to 0.
	 */
	private int mIndex = 0;	
	/**
	 * The module ID is shared by all mappings and stays -1 until setCurrentModuleID is called.
	 */
	private static int sModuleID = -1;

	/**
	 * Add the given DurationEvent object to this mapping.
	 */
	public void add(DurationEvent deEvent)
		{
		addElement(deEvent);
		mIndex++;
		}

	/**
	 * Find the associated DurationEvent with given startEventNum & moduleID 
	 */
	public DurationEvent find(int startEventNum, int modID)
		{
		DurationEvent retEvent = null;
		int index = lastElementOf(startEventNum, modID);
		if(index >= 0)
			{
			retEvent = (DurationEvent)elementAt(index);
			}
		return retEvent;
		}

	/**
	 * Find the given "associated" DurationEvent.
	 */
	public DurationEvent find(int startEventID)
		{
		DurationEvent retEvent = null;
		int index = lastElementOf(startEventID);
		if(index >= 0)
			{
			retEvent = (DurationEvent)elementAt(index);
			}
		return retEvent;
		}

	/**
	 * This returns the newest event whose end ID equals endEventID, or null if there is none.
	 */
	public DurationEvent findStart(int endEventID)
		{
		DurationEvent retEvent = null;
		int index = parentElementOf(endEventID);
		if(index >= 0)
			{
			retEvent = (DurationEvent)elementAt(index);
			}
		return retEvent;
		}

	// Marks the non-parent events started between theEvent and endEventID as nodes
	public void setEventsInBetween(DurationEvent theEvent, int endEventID)
		{
		DurationEvent currEvent  = null;
		int startEventID         = -1;
		int lastLogStmt          = -1;
		int index                = -1;

		startEventID = theEvent.getStartID();
		lastLogStmt  = endEventID;

		// The scan runs newest to oldest. Non-parent events that started after theEvent and before
		// endEventID become nodes. The scan stops at the first event that started at or before
		// theEvent.
		for(index = mIndex -1; index>=0; index--)
			{
			currEvent = (DurationEvent)elementAt(index);
			if(currEvent.getStartID() > startEventID && currEvent.getStartID() < lastLogStmt && !currEvent.isParent())
				{
				currEvent.setIsNode(true);
				}
			else if(currEvent.getStartID() <= startEventID)
				{
				lastLogStmt = startEventID;
				break;
				}
			}
		}

	public int lastElementOf(int startEventNum, int modID)
		{
		int index = mIndex -1;
		DurationEvent currentEvent = null;
		for(index = mIndex -1; index>=0; index--)
			{
			currentEvent = (DurationEvent)elementAt(index);
			// Only open events match, meaning those with an end ID of 0. The newest match wins.
			if(startEventNum == currentEvent.getEventNum() && currentEvent.getEndID() == 0)
				{
				// event number 66 matches regardless of module
				if(modID==currentEvent.getModuleID() || startEventNum==66)
					{
					break;
					}
				}
			}
		// If nothing matches, the loop ends with index at -1.
		return index;
		}

	public int lastElementOf(int eventNum)
		{
		int index = mIndex -1;
		DurationEvent currentEvent = null;
		for(index = mIndex -1; index>=0; index--)
			{
			currentEvent = (DurationEvent)elementAt(index);
			// This compares against the start ID, not the event number.
			if(eventNum == currentEvent.getStartID())
				{
				break;
				}
			}
		return index;
		}

	public int parentElementOf(int eventNum)
		{
		int index = mIndex -1;
		DurationEvent currentEvent = null;
		for(index = mIndex -1; index>=0; index--)
			{
			currentEvent = (DurationEvent)elementAt(index);
			if(eventNum == currentEvent.getEndID())
				{
				break;
				}
			}
		return index;
		}

	protected static int getCurrentModuleID()
		{
		return sModuleID;
		}

	protected static void setCurrentModuleID(int ID)
		{
		sModuleID = ID;
		}

	} // class EventMapping
