package oracle.forms.diagnostics;

import java.util.Vector;

/**
 * Vector of TraceEvent objects in this log file.
 */
public class EventVector extends Vector
	{
	/**
	 * This is increased by add and decreased by remove. Searches only cover indexes below it.
	 */
	private int mIndex = 0;	

	/**
	 * Add the given TraceEvent object to this EventVector.
	 */
	public void add(TraceEvent traceEvent)
		{
		addElement(traceEvent);
		mIndex++;
		}

	/**
	 * Remove the associated value of the given key.
	 */
	public TraceEvent remove(TraceEvent key)
		{
		TraceEvent retTraceEvent = null;
		// Only the newest matching entry is removed.
		int index = lastElementOf(key);
		if(index >= 0)
			{
			retTraceEvent = (TraceEvent)elementAt(index);
			removeElementAt(index);
			mIndex--;
			}
		return retTraceEvent;
		}

	/**
	 * Get the index of the last TraceEvent whose name, up to the first '.',
	 * matches the name of the given key.
	 */
	public int lastElementOf(TraceEvent key)
		{
		int index = -1;
		String eventName = null;
		for(index = mIndex -1; index>=0; index--)
			{
			eventName = ((TraceEvent)elementAt(index)).getEventName();
			// Each stored name must contain '.', or substring throws
			// StringIndexOutOfBoundsException. For example, "FORM.open" compares as "FORM" against
			// the key's full name, ignoring case.
			eventName = eventName.substring(0, eventName.indexOf('.'));
			if(key.getEventName().equalsIgnoreCase(eventName))
				{
				break;
				}
			}
		return index;
		}

	public TraceEvent findEvent(int eventNum)
		{
		TraceEvent event = null;
		int index = mIndex - 1;
		TraceEvent currentEvent = null;
		// The search runs newest first and returns null if no event has this number.
		for(index = mIndex -1; index>=0; index--)
			{
			currentEvent = (TraceEvent)elementAt(index);
			if(eventNum == currentEvent.getEventNum())
				{
				event = currentEvent;
				break;
				}
			}
		return event;
		}

	} // class EventVector
