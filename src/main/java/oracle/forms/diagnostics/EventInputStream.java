package oracle.forms.diagnostics;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * DataInputStream for Events.
 */
public class EventInputStream extends DataInputStream
	{
	public EventInputStream(InputStream in)
		{
		super(in);
		}

	/**
	 * Read a timestamp from Stream.
	 */
	public long readTime()
		throws IOException
		{
		// A timestamp is the same four-byte value read by readLongInt.
		return readLongInt();
		}

	/**
	 * Read a long (32-bit) int from the stream.
	 */
	public long readLongInt()
		throws IOException
		{
		// Four bytes are read big-endian as an unsigned value. For example, 00 00 01 2C gives 300.
		// A stream that ends first throws EOFException.
		// The result is held in a long, so values above 0x7FFFFFFF stay positive.
		long ll3 = 0;
		long ll2 = 0;
		long ll1 = 0;
		long ll0 = 0;
		long data = 0;

		ll3 = readUnsignedByte();
		ll2 = readUnsignedByte();
		ll1 = readUnsignedByte();
		ll0 = readUnsignedByte();

		data = 	(ll3 << 24) |
			(ll2 << 16) |
			(ll1 << 8 ) |
			(ll0 << 0 );

		return data;
		}

	} // class EventInputStream
