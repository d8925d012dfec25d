/*
 * Runs each job end to end, through Xlate.main or an Xlate instance: plain XML, Format902, HTML,
 * regression output, debug listing, argument checking and writing into a caller's PrintWriter.
 * Traces come from sample() or from inline event lines built with the TraceFiles constants.
 * Results are checked by XPath on the parsed output or by searching the console text.
 */
package oracle.forms.diagnostics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * One test for each job the program offers, run through Xlate.main on traces made by the
 * stand-in stubs/TraceWriter.java.
 */
public class XlateTest extends TraceFiles {
  @Test
  void translatesToXml() throws Exception {
    String xml = translate(sample());
    Document doc = parse(xml);
    assertHas(doc, "/FORMSTRACE/CollectionName[contains(., 't.trc')]");
    assertVersions(xml);
    assertHas(doc, "/FORMSTRACE/Form[contains(Name, 'ORDERS(1)') and contains(Path, '/forms/orders.fmx')]");
    assertEquals("290", xpath(doc, "/FORMSTRACE/Form[@Name='ORDERS']/Duration"));
    assertEquals("update orders set status = 'X' where id < 10",
        xpath(doc, "/FORMSTRACE/Form/TRIGGER/SQL/Details/Statement"));
    assertEquals("8", xpath(doc, "//FSERVER.READ/EndEvent"));
    assertEquals("7", xpath(doc, "//FSERVER.WRITE/StartEvent"));
    assertEquals("30", xpath(doc, "//FSERVER.WRITE/Duration"));
    assertHas(doc, "//CLICK[@Name='ORDERS_BLK.STATUS.mouse' and EventID=3 and EventNum=35 and Timestamp=1100]");

    // a form opened by a trigger that ends first closes as a point event, named after its module
    Document called = parse(translate(trace(STARTUP, OPEN, "66 | start | 120 | BLK | BTN | WHEN-BUTTON-PRESSED | 1",
        "64 | start | 130 | CUSTOMERS | 2 | /f/cust.fmx | L | M", "66 | end | 140 | BLK | BTN | WHEN-BUTTON-PRESSED | 1",
        "64 | end | 150 | CUSTOMERS | 2 | /f/cust.fmx | L | M", CLOSE)));
    // IDs count from STARTUP as 1, so OPEN is 2, the trigger start 3 and the CUSTOMERS start 4.
    // The trigger ends before CUSTOMERS does, yet the Form.END must still point back to start 4.
    assertEquals("4", xpath(called, "//Form.END[@Name='CUSTOMERS(2)']/StartEvent"));
  }

  @Test
  void translatesToFormat902() throws Exception {
    String xml = translate(sample(), "OutputClass=Format902", "CollectionID=7");
    Document doc = parse(xml);
    assertEquals("7", xpath(doc, "/FORMSTRACE/CollectionID"));
    assertVersions(xml);
    assertEquals("4711", xpath(doc, "/FORMSTRACE/ProcessID"));
    assertHas(doc, "/FORMSTRACE/STARTUP/FORM[contains(Name, 'ORDERS(1)')]");
    assertHas(doc, "/FORMSTRACE/STARTUP/Form.START");
    // In this format the trigger start, SQL, network read and error events must appear as children
    // of CLICK.
    assertHas(doc, "/FORMSTRACE/CLICK[TRIGGER.START and SQL and FSERVER.READ and ABNORMAL_ERROR]");
  }

  @Test
  void translatesToHtml() throws Exception {
    String html = translate(sample(), "OutputClass=WriteOutHTML");
    // environment, startup, module and the nine events after it; event 193 writes nothing
    assertEquals(12, html.split("<table").length - 1);
    for (String heading : new String[] { "Environment", "MODULE", "Form.START", "SQL", "Form.END" }) {
      assertTrue(html.contains("<h2>" + heading + "</h2>"), heading);
    }
    for (String pair : VERSIONS) {
      // Each pair splits on " = " into name and value, and both must appear as their own cell
      // followed by <br>.
      String[] nameValue = pair.split(" = ");
      assertTrue(html.contains(">" + nameValue[0] + "<br>"), pair);
      assertTrue(html.contains(">" + nameValue[1] + "<br>"), pair);
    }
    // The check includes the platform line separator, so the expected ending differs by operating
    // system.
    assertTrue(html.endsWith("</HTML>" + System.lineSeparator()));
  }

  @Test
  void regressionLeavesOutTimestampsAndNetworkEvents() throws Exception {
    // a trigger start followed by a network event
    String xml = translate(trace("192 | point | 0 | Platform | Linux", STARTUP, OPEN,
        "66 | start | 120 | BLK | ITEM | WHEN-VALIDATE-ITEM | 1", "135 | start | 130 | select 1 from dual",
        "135 | end | 140 | select 1 from dual", "66 | end | 150 | BLK | ITEM | WHEN-VALIDATE-ITEM | 1",
        CLOSE, CLICK), "Regression=true");
    Document doc = parse(xml);
    // With STARTUP 1 and OPEN 2, the trigger at 3 means the event-192 line took no ID. CLICK at 6
    // leaves IDs 4 and 5 for the four lines after the trigger start, so two of them take none.
    assertEquals("3", xpath(doc, "/FORMSTRACE/Form[@Name='ORDERS']/TRIGGER/EventID"));
    assertEquals("6", xpath(doc, "/FORMSTRACE/CLICK/EventID"));
    assertFalse(xml.contains("Timestamp"));
    assertFalse(xml.contains("QUERY"));
    assertFalse(xml.contains("FormsInfo"));
  }

  @Test
  void debugListsEventsAndDetails() throws Exception {
    // debug=true prints a line for each processed event and for written details and environment
    // pairs, each tagged with the method that wrote it.
    String out = console("Datafile=" + sample(), "Outputfile=" + mDir.resolve("out"), "debug=true");
    assertTrue(out.contains("Process Event: 98"));
    assertTrue(out.contains("TraceEvent.writeEventDetails: Statement = update orders"));
    assertTrue(out.contains("WriteOut.writeFormsInfo: Integration = Version 2.2.0 (Production)"));
  }

  @Test
  void checksArguments() throws Exception {
    String trc = "Datafile=" + sample();
    String out = "Outputfile=" + mDir.resolve("out");
    String missing = console(trc);
    assertTrue(missing.contains("You must specify an output type"));
    assertTrue(missing.contains("Xlate Version: 1.1"));
    assertTrue(missing.contains("Xlate Datafile = filename  [Outputfile =  filename]"));
    // Without Outputfile, main prints the message, version and usage and then throws, which
    // console records as its last text.
    assertTrue(missing.endsWith("thrown: java.lang.IllegalAccessException"));
    assertTrue(console(out).contains("You must specify an input datafile"));
    String unknown = console(trc, out, "Foo=1");
    assertTrue(unknown.contains("Invalid Parameter: Foo"));
    assertTrue(unknown.contains("Correct usage"));
    assertTrue(console(trc, out, "CollectionID=abc").endsWith("thrown: java.lang.IllegalAccessException"));
    // None of the rejected runs may create the output file.
    assertFalse(mDir.resolve("out").toFile().exists());

    // console catches only IllegalAccessException, so the ClassNotFoundException for an unknown
    // output class must be printed by Xlate rather than thrown out of main.
    assertTrue(console(trc, out, "OutputClass=Nope").contains("ClassNotFoundException"));
    assertFalse(mDir.resolve("out").toFile().exists());

    // XMLFile serves as the output file name, and PID, EM and Tracegroup are accepted without
    // error.
    console(trc, "XMLFile=" + mDir.resolve("out"), "PID=1", "EM=true", "Tracegroup=g");
    assertTrue(Files.readString(mDir.resolve("out")).contains("<FORMSTRACE>"));
  }

  @Test
  void embeddedCallWritesIntoThePrintWriter() throws Exception {
    StringWriter text = new StringWriter();
    Xlate xlate = new Xlate(new String[] { "Datafile=" + sample(), "Outputfile=" + mDir.resolve("out") },
        new PrintWriter(text), true);
    xlate.process();
    xlate.close();
    assertVersions(text.toString());
    assertTrue(text.toString().trim().endsWith("</FORMSTRACE>"));
    assertFalse(mDir.resolve("out").toFile().exists());

    StringWriter usage = new StringWriter();
    // printUsage is static and writes the usage text to whatever writer it is given.
    Xlate.printUsage(new PrintWriter(usage));
    assertTrue(usage.toString().contains("Outputfile \t- output file name"));
  }
}
