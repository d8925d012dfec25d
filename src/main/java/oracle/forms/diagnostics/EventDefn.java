/*
 * Holds one event's name and up to six positional argument labels. These are set once by the
 * constructor that matches the label count, and no method changes them afterward. getArgCount
 * tells how many leading slots of the label array are filled.
 */
package oracle.forms.diagnostics;

/**
 * Event Definition class.
 */
public class EventDefn
{
	private String mEventName;
	private int    mArgCount;

	/**
	 * The array always has 20 slots whatever the count, and slots from mArgCount upward stay null.
	 * Reading the static constant declared below is legal because static fields are set before any
	 * instance field initializer runs.
	 */
	private String[] mEventArgs = new String[MAX_EVENT_ARGUMENTS];

	private static final int MAX_EVENT_ARGUMENTS = 20;

	public EventDefn()
	{
		mEventName = new String();
	}

	public EventDefn(String eventName)
	{
		mEventName = eventName;
		mArgCount = 0;
	}

	public EventDefn(String eventName, String a0)
	{
		mEventName = eventName;
		mArgCount = 1;

		mEventArgs[0] = a0;
	}

	public EventDefn(String eventName, String a0, String a1)
	{
		mEventName = eventName;
		mArgCount = 2;

		mEventArgs[0] = a0;
		mEventArgs[1] = a1;
	}

	public EventDefn(String eventName, String a0, String a1, String a2)
	{
		mEventName = eventName;
		mArgCount = 3;

		mEventArgs[0] = a0;
		mEventArgs[1] = a1;
		mEventArgs[2] = a2;
	}

	public EventDefn(String eventName, String a0, String a1,
		String a2, String a3)
	{
		mEventName = eventName;
		mArgCount = 4;

		mEventArgs[0] = a0;
		mEventArgs[1] = a1;
		mEventArgs[2] = a2;
		mEventArgs[3] = a3;
	}

	public EventDefn(String eventName, String a0, String a1,
		String a2, String a3, String a4)
	{
		mEventName = eventName;
		mArgCount = 5;

		mEventArgs[0] = a0;
		mEventArgs[1] = a1;
		mEventArgs[2] = a2;
		mEventArgs[3] = a3;
		mEventArgs[4] = a4;
	}

	public EventDefn(String eventName, String a0, String a1,
		String a2, String a3, String a4, String a5)
	{
		mEventName = eventName;
		mArgCount = 6;

		mEventArgs[0] = a0;
		mEventArgs[1] = a1;
		mEventArgs[2] = a2;
		mEventArgs[3] = a3;
		mEventArgs[4] = a4;
		mEventArgs[5] = a5;
	}

	public String getEventName()
	{
		return mEventName;
	}

	public int getArgCount()
	{
		return mArgCount;
	}

	public String getArgumentName(int argOffset)
	{
		// Nothing checks argOffset against mArgCount. Offsets from the count up to 19 return null,
		// and 20 or more throw ArrayIndexOutOfBoundsException.
		return mEventArgs[argOffset];
	}

} // EventDefn
