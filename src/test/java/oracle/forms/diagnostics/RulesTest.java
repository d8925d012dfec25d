/*
 * Checks single translation rules one at a time. Format902 and HTML output are run end to end
 * through translate on short traces built from text lines. Attribute escaping, EventInputStream
 * number reading, AttribManager event numbering and EventMapping start matching are called
 * directly.
 */
package oracle.forms.diagnostics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * The rules the jobs rest on.
 */
public class RulesTest extends TraceFiles {
  @Test
  void format902ClosesEachActionOnce() throws Exception {
    // CLOSE ends the form before CLICK, so the click must come out as the last child of
    // FORMSTRACE.
    Document last = parse(translate(trace(STARTUP, OPEN, CLOSE, CLICK), "OutputClass=Format902"));
    assertHas(last, "/FORMSTRACE/*[last()][self::CLICK]");

    Document menu = parse(translate(trace(STARTUP, OPEN, CLICK,
        "33 | start | 180 | 1 | pulldown | MAIN | SAVE", "98 | point | 190 | commit",
        "33 | end | 200 | 1 | pulldown | MAIN | SAVE", CLOSE), "OutputClass=Format902"));
    // The pulldown start and end of event 33 follow CLICK, yet no MENU element may nest in CLICK,
    // and the SQL point between them must land under MENU_SELECT.START.
    assertHas(menu, "/FORMSTRACE/CLICK[not(*[contains(name(), 'MENU')])]");
    assertHas(menu, "/FORMSTRACE/MENU_SELECT.START/SQL");
  }

  @Test
  void htmlShowsValuesEscapedOnce() throws Exception {
    String html = translate(trace(STARTUP, "64 | start | 110 | ORDERS | 1 | /f/o'brien<1>.fmx | L | M",
        "98 | point | 130 | update orders set status = 'X' where id < 10",
        "192 | point | 0 | <a> | 'c'"), "OutputClass=WriteOutHTML");
    // Quotes in the statement and in event-192 values are written as &apos;, the quote in the
    // module path as &#39;, and < and > as &lt; and &gt;.
    assertTrue(html.contains(">update orders set status = &apos;X&apos; where id &lt; 10<br>"));
    assertTrue(html.contains(">/f/o&#39;brien&lt;1&gt;.fmx<br>"));
    assertTrue(html.contains(">&lt;a&gt;<br>"));
    assertTrue(html.contains(">&apos;c&apos;<br>"));
  }

  @Test
  void attributeEscapesEachCharacterOnce() {
    Attribute attrib = new Attribute();
    attrib.setAttribValue("a&b<c>\"d'e&lt;");
    // The ampersand of the already escaped &lt; is escaped again, giving &amp;lt;.
    assertEquals("a&amp;b&lt;c&gt;&quot;d&apos;e&amp;lt;", attrib.getAttribValue());
  }

  @Test
  void readsFourByteValuesUnsigned() throws Exception {
    EventInputStream in = new EventInputStream(new ByteArrayInputStream(
        new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFE, 0, 0, 1, 0x2C }));
    // FF FF FF FE reads as 2^32 - 2 = 4294967294 rather than -2, and 00 00 01 2C as 256 + 44 =
    // 300.
    assertEquals(4294967294L, in.readLongInt());
    assertEquals(300L, in.readTime());
  }

  @Test
  void numbersEventsByLevelAndPosition() throws Exception {
    AttribManager mgr = new AttribManager();
    assertEquals(Xlate.ABNORMAL_ERROR, mgr.getEventDefn(0).getEventName());
    assertEquals(Xlate.AUTOSKIP, mgr.getEventDefn(37).getEventName());
    EventDefn trigger = mgr.getEventDefn(66);
    assertEquals(Xlate.TRIGGER, trigger.getEventName());
    assertEquals(Xlate.FORMID, trigger.getArgumentName(trigger.getArgCount() - 1));
    assertEquals(Xlate.SQL, mgr.getEventDefn(98).getEventName());
    assertEquals(Xlate.QUERY, mgr.getEventDefn(135).getEventName());
    assertEquals(0, mgr.getEventDefn(192).getArgCount());

    // a number past the end of its row, or a negative one, is read past with an empty definition
    String xml = translate(trace(STARTUP, "20 | point | 110 | odd", "65535 | point | 120 | odd", CLICK));
    // TraceWriter writes 65535 as the bytes FF FF, which come back as event number -1; the CLICK
    // after both odd lines shows translation carries on past them.
    assertTrue(xml.contains("<EventNum> -1</EventNum>") && xml.contains("<CLICK"));
  }

  @Test
  void matchesEndEventsToTheNewestOpenStart() {
    EventMapping mapping = new EventMapping();
    DurationEvent[] starts = { new DurationEvent(2, 64), new DurationEvent(3, 66), new DurationEvent(5, 64) };
    int[] modules = { 1, 1, 2 };
    for (int i = 0; i < starts.length; i++) {
      starts[i].setModuleID(modules[i]);
      mapping.add(starts[i]);
    }
    // Both starts of event 64 are open, so the module argument picks between them; no start of
    // event 65 was added, so that lookup gives null.
    assertEquals(starts[0], mapping.find(64, 1));
    assertEquals(starts[2], mapping.find(64, 2));
    // a trigger matches whatever the module
    assertEquals(starts[1], mapping.find(66, 9));
    assertNull(mapping.find(65, 1));

    // Once an end ID is set, find no longer returns the start, but findStart returns it by that
    // ID.
    starts[2].setEndID(7);
    assertNull(mapping.find(64, 2));
    assertEquals(starts[2], mapping.findStart(7));
    assertEquals(starts[1], mapping.find(3));
  }
}
