package oracle.forms.diagnostics;

/**
 * A DurationEvent record.
 */
public class DurationEvent
	{
	/**
	 * This counter is shared by every instance, and initEventCount resets it to 0.
	 */
	protected static int sEventCount = 0;
	private int mEventNum;
	private int mStartID;
	private int mEndID;
	private int mModuleID;
	private long mTimestamp;
	private boolean mIsParent;
	private boolean mIsNode;
	private long    mDuration;

	/**
	 * Construct an empty DurationEvent object.
	 */
	public DurationEvent()
		{
		}

	/**
	 * Construct a DurationEvent object with the given "startID" and
	 * event number.
	 */
	public DurationEvent(int startID, int num)
		{
		// The end ID stays 0 until setEndID. EventMapping treats an end ID of 0 as an event still
		// open.
		mEventNum = num;
		mStartID = startID;
		}

	/**
	 * Retrieve the event number for this DurationEvent object.
	 */
	protected int getEventNum()
		{
		return mEventNum;
		}

	protected void setModuleID(int modID)
		{
		mModuleID= modID;
		}

	/**
	 * Retrieve the starting "start/endID" for this DurationEvent object.
	 */
	protected int getStartID()
		{
		return mStartID;
		}

	/**
	 * Retrieve the ending "start/endID" for this DurationEvent object.
	 */
	protected int getEndID()
		{
		return mEndID;
		}

	/**
	 * Set the "start/endID" for this DurationEvent object.
	 */
	protected void setEndID(int num)
		{
		mEndID = num;
		}

	/**
	 * Retrieve the timestamp for this DurationEvent object.
	 */
	protected long getTimestamp()
		{
		return mTimestamp;
		}

	/**
	 * Retrieve the end timestamp (start plus duration) for this DurationEvent object.
	 */
	protected long getEndTimeStamp()
		{
		// With a timestamp of 1000 and a duration of 250, this returns 1250. Before setDuration it
		// equals the start timestamp.
		return mTimestamp + mDuration;
		}

	/**
	 * Set the timestamp for this DurationEvent object.
	 */
	protected void setTimestamp(long millis)
		{
		mTimestamp = millis;
		}

	/**
	 * Retrieve the moduleID for this DurationEvent object.
	 */
	protected int getModuleID()
		{
		return mModuleID;
		}

	/**
	 * Set if we are a parent.
	 */
	protected void setIsParent(boolean isIt)
	{
		mIsParent = isIt;
	}

	/**
	 * Are we the parent...
	 */
	protected boolean isParent()
		{
		return mIsParent;
		}

	/**
	 * Set if we a node (opaque execution period).
	 */
	protected void setIsNode(boolean isIt)
	{
		mIsNode = isIt;
	}

	/**
	 * Are we an opaque node...
	 */
	protected boolean isNode()
		{
		return mIsNode;
		}

	protected void setDuration(long millisecs)
		{
		mDuration=millisecs;
		}

	protected long getDuration()
		{
		return mDuration;
		}

	/**
	 * This resets the shared counter for all instances.
	 */
	protected static void initEventCount()
		{
			sEventCount = 0;
		}

	} // class DurationEvent
