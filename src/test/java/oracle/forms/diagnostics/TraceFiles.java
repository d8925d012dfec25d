/*
 * Helpers for the tests, all working in a fresh temporary directory per test. trace writes event
 * lines to a file and has TraceWriter turn them into a binary trace. translate runs Xlate.main on
 * that trace with extra name=value arguments and reads back the output file, and console captures
 * what main prints. parse, xpath and assertHas check the XML. Each call reuses the same file
 * names, so a new trace or translation overwrites the last one.
 */
package oracle.forms.diagnostics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

/**
 * Makes traces with the stand-in stubs/TraceWriter.java and runs Xlate.main on them.
 */
abstract class TraceFiles {
  static final String[] VERSIONS = { "Runtime = Version 1.2.0 (Production)",
      "Compiler = Version 3.4.0 (Production)", "Graphics = Version 5.0.1 (Production)",
      "Media = Version 1.0.0 (Production)", "Integration = Version 2.2.0 (Production)" };

  /**
   * Each constant is one TraceWriter line; OPEN and CLOSE start and end event 64 for module ORDERS
   * with ID 1.
   */
  static final String STARTUP = "32 | point | 100 | appserver | 1 | 127.0.0.1 | 17-DEC-2026 10:15:00 | apphost | default";
  static final String OPEN = "64 | start | 110 | ORDERS | 1 | /f/orders.fmx | L | M";
  static final String CLOSE = "64 | end | 160 | ORDERS | 1 | /f/orders.fmx | L | M";
  static final String CLICK = "35 | point | 170 | 1 | BLK | ITEM | mouse";

  @TempDir
  Path mDir;

  /** Writes the events with the stand-in and returns the trace file. */
  File trace(String... events) throws Exception {
    File txt = mDir.resolve("events.txt").toFile();
    Files.write(txt.toPath(), Arrays.asList(events));
    return trace(txt);
  }

  File trace(File events) throws Exception {
    File trc = mDir.resolve("t.trc").toFile();
    // TraceWriter is in the default package and is looked up by name at run time. main is static,
    // hence the null target, and the cast to Object passes the array as the single String[]
    // argument instead of spreading it as varargs.
    Class.forName("TraceWriter").getMethod("main", String[].class)
        .invoke(null, (Object) new String[] { events.getPath(), trc.getPath() });
    return trc;
  }

  File sample() throws Exception {
    // The path is relative, so the tests must run from the directory holding stubs.
    return trace(new File("stubs/sample-events.txt"));
  }

  /** Runs Xlate.main on the trace and returns what it wrote to the output file. */
  String translate(File trc, String... args) throws Exception {
    File out = mDir.resolve("out").toFile();
    List<String> all = new ArrayList<>(Arrays.asList("Datafile=" + trc, "Outputfile=" + out));
    all.addAll(Arrays.asList(args));
    Xlate.main(all.toArray(new String[0]));
    return Files.readString(out.toPath());
  }

  /** Runs Xlate.main and returns what it printed on the console. */
  static String console(String... args) throws Exception {
    PrintStream out = System.out;
    PrintStream err = System.err;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    System.setOut(new PrintStream(bytes, true, "UTF-8"));
    System.setErr(new PrintStream(bytes, true, "UTF-8"));
    try {
      // Only IllegalAccessException, which main throws on rejected arguments, is caught and
      // appended as the last text; any other exception fails the test.
      Xlate.main(args);
    } catch (IllegalAccessException e) {
      bytes.write(("thrown: " + e).getBytes(StandardCharsets.UTF_8));
    } finally {
      // Restoring the streams in finally keeps later output out of the buffer even when main
      // throws.
      System.setOut(out);
      System.setErr(err);
    }
    return bytes.toString("UTF-8");
  }

  /** Parses the XML, which fails when it is not well-formed. */
  static Document parse(String xml) throws Exception {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
  }

  static String xpath(Document doc, String expr) throws Exception {
    // Trimmed because text nodes can carry padding, as in <EventNum> -1</EventNum>.
    return XPathFactory.newInstance().newXPath().evaluate(expr, doc).trim();
  }

  static void assertHas(Document doc, String expr) throws Exception {
    // boolean() turns a non-empty node-set into true; the expression doubles as the failure
    // message.
    assertEquals("true", xpath(doc, "boolean(" + expr + ")"), expr);
  }

  static void assertVersions(String out) {
    for (String pair : VERSIONS) {
      assertTrue(out.contains(pair), pair);
    }
  }
}
