/*
 * Stand-in for the application server that writes binary trace files; that server is not rebuilt
 * here. It turns a text list of events into a binary trace in the layout ReadDataFile reads.
 *
 * Usage: java stubs/TraceWriter.java <events.txt> <out.trc>
 *
 * One event a line, its fields separated by '|':
 *   event number | point, start or end | timestamp in ms | arguments ...
 * A whole-number argument is written as an int, any other as a string; at most 8 arguments.
 * Events 192-223 carry no timestamp in the file, so their third field is left out of it.
 * Blank lines and lines starting with '#' are skipped.
 */
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class TraceWriter
{
  private static final int INT_ARG = 1;
  private static final int STRING_ARG = 2;
  private static final int MAX_ARGS = 8;
  /** Event types 1, 2 and 3, in that order. */
  private static final String[] EVENT_TYPES = { "point", "start", "end" };

  public static void main(String[] args) throws IOException
  {
    if (args.length != 2)
    {
      throw new IllegalArgumentException("usage: java stubs/TraceWriter.java <events.txt> <out.trc>");
    }
    try (DataOutputStream out = new DataOutputStream(
            new BufferedOutputStream(new FileOutputStream(args[1]))))
    {
      // 3-byte version header; the reader skips it unchecked
      out.write(new byte[] { '1', '.', '0' });
      for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8))
      {
        String event = line.trim();
        if (!event.isEmpty() && !event.startsWith("#"))
        {
          // fields come out trimmed
          writeEvent(out, event.split("\\s*\\|\\s*"));
        }
      }
    }
  }

  private static void writeEvent(DataOutputStream out, String[] fields) throws IOException
  {
    int eventNo = Integer.parseInt(fields[0]);
    int eventType = fields.length < 3 ? -1 : Arrays.asList(EVENT_TYPES).indexOf(fields[1]) + 1;
    if (eventType < 1 || fields.length - 3 > MAX_ARGS)
    {
      throw new IllegalArgumentException("bad event line: " + String.join("|", fields));
    }
    int argTypes = 0;
    for (int i = 3; i < fields.length; i++)
    {
      argTypes |= (isInt(fields[i]) ? INT_ARG : STRING_ARG) << (4 * (i - 3));
    }
    out.writeShort(eventNo);
    out.writeShort(eventType);
    out.writeInt(argTypes);
    out.writeInt(0);
    for (int i = 3; i < fields.length; i++)
    {
      String arg = fields[i];
      if (isInt(arg))
      {
        out.writeShort(0);
        out.writeInt(Integer.parseInt(arg));
      }
      else
      {
        byte[] bytes = arg.getBytes(StandardCharsets.UTF_8);
        out.writeShort(bytes.length);
        out.write(bytes);
      }
    }
    if (eventNo < 192 || eventNo > 223)
    {
      // unsigned 4-byte timestamp
      out.writeInt((int) Long.parseLong(fields[2]));
    }
  }

  private static boolean isInt(String arg)
  {
    try
    {
      Integer.parseInt(arg);
      return true;
    }
    catch (NumberFormatException e)
    {
      return false;
    }
  }
}
