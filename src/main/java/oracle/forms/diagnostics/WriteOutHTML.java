/*
 * Renders a Forms trace as an HTML report: writeHeader opens the page, each event, environment
 * dump or module becomes a two-column table, and writeFooter closes the page and the stream. Event
 * tables are left open, and the mTableOpen flag lets the next TableHeader or writeFooter close
 * them. So writeHeader must come first and writeFooter last. Headings and row names are escaped
 * here, while attribute values are written as they arrive.
 */
package oracle.forms.diagnostics;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class WriteOutHTML implements WriteOutable {
    private Xlate mXlate;
    private TraceEvent mEvent;
    private FormsInfo mFormsInfo;
    private Module mModule;
    private String mModuleId;
    private PrintWriter mHTML; // flat-text stream, for HTML data
    private StringBuffer mBuffer;
    private int mIndent = 0;
    private boolean mTableOpen = false;
    private static final int START = 1;
    private static final int END = 2;
    private static final int POINT = 0;
    private static final String COMP_ID = "FORMS";

    /**
     * Writes to the Xlate's own PrintWriter when it has one; otherwise it opens a new stream on
     * getXmlFile(), which throws FileNotFoundException if that file can't be created.
     */
    public WriteOutHTML(Xlate xlate) throws FileNotFoundException {
        mXlate = xlate;
        mHTML = mXlate.getPrintWriter();

        if (mHTML == null) { // if no output stream set
            mHTML = new PrintWriter(new FileOutputStream(mXlate.getXmlFile()));
        }
    }

    /**
     * Must run before any table is written; the file and trace names are escaped before going into
     * the title and heading.
     */
    public void writeHeader() throws IOException {
        mHTML.println("<LINK REL=\"stylesheet\" TYPE=\"text/css\" HREF=\"HTML.css\">");
        mHTML.println("<HTML><TITLE>FormsTrace: " + escapeHtml(String.valueOf(mXlate.getXmlFile())) + "</TITLE>");
        mHTML.println("<BODY>");
        mHTML.println("<H1>" + Xlate.COLLECTIONNAME + " = " + escapeHtml(String.valueOf(mXlate.getTraceFile())) + "</H1>");
    }

    /**
     * Closes the open table and then the stream, so no other write method can produce output after
     * this.
     */
    public void writeFooter() throws IOException {
        if (mTableOpen) {
            TableFooter();
        }
        mHTML.println("</BODY>");
        mHTML.println("</HTML>");
        mHTML.flush();
        mHTML.close();
    }

    /**
     * Start, end and point events all produce the same table layout.
     */
    public void writeParentEvent(TraceEvent aEvent) throws IOException {
        internalEvent(aEvent, START);
    }

    public void writeEndEvent(TraceEvent aEvent) throws IOException {
        internalEvent(aEvent, END);
    }

    public void writePointEvent(TraceEvent aEvent) throws IOException {
        internalEvent(aEvent, POINT);
    }

    /**
     * Each event opens a new table, which closes the previous one, and leaves it open. Extra rows
     * can then be added to it, such as by writeFormsInfo. EventID comes from Xlate, not from the
     * event.
     */
    private void internalEvent(TraceEvent aEvent, int eventType) {
        mEvent = aEvent;

        TableHeader(mEvent.getEventName());
        TableRow("EventID", String.valueOf(mXlate.getEventID()));
        TableRow("EventNum", String.valueOf(mEvent.getEventNum()));

        // Regression mode leaves out Timestamp and Duration, so the output doesn't depend on when
        // the trace ran.
        if (!mXlate.isRegression()) {
            TableRow("Timestamp", String.valueOf(mEvent.getTimeStamp()));
        }

        // Duration is written only for events whose getStartEvent() is nonzero.
        if ((mEvent.getStartEvent() != 0) && !mXlate.isRegression()) {
            TableRow("Duration", String.valueOf(mEvent.getDuration()));
        }

        // One row for each argument, taken from mDetails up to the attribute's arg count.
        for (int argIndex = 0; argIndex < mEvent.mEventAttrib.getArgCount(); argIndex++) {
            if (mXlate.debug()) {
                System.out.println("\tWriteOutHTML.writeEventDetails: "
                        + mEvent.mDetails[argIndex].getAttribName() + " = "
                        + mEvent.mDetails[argIndex].getAttribValue());
            }

            TableRowEscaped(mEvent.mDetails[argIndex].getAttribName(),
                    String.valueOf(mEvent.mDetails[argIndex].getAttribValue()));
        }
    }

    // write environment information
    public void writeFormsInfo(FormsInfo aFormsInfo) throws IOException {
        mFormsInfo = aFormsInfo;

        Attribute[] lDetails = mFormsInfo.mDetails;
        String[] lAttribVal = mFormsInfo.mAttribVal;

        // An environment dump starts an "Environment" table only when no table is open; otherwise
        // its rows join the open one. Any other event number adds a single BUILTIN Arguments row,
        // from lAttribVal[0], to the current table.
        switch (mFormsInfo.mEventNum) {
        case Xlate.IQPD_DUMP_ENV:
            if (mXlate.isRegression()) {
                break; // so no Environment is written out
            }

            if (!mTableOpen) {
                TableHeader("Environment");
            }

            for (int i = 0; i < (mFormsInfo.getDetailNumber() - 1); i++) {
                if (mXlate.debug() && lDetails[i] != null) {
                    System.out.println("\tWriteOutHTML.writeFormsInfo: " + lDetails[i].getAttribName()
                            + " = " + lDetails[i].getAttribValue());
                }

                // Null entries in mDetails produce no row.
                if (lDetails[i] != null) {
                    TableRowEscaped(String.valueOf(lDetails[i].getAttribName()),
                            String.valueOf(lDetails[i].getAttribValue()));
                }
            }

            break;

        case 193:
            break; // DO NOT TRANSLATE THESE

        default:
            if (mXlate.debug()) {
                System.out.println("WriteOutHTML.writeFormsInfo: " + lAttribVal[0]);
            }

            TableRow("BUILTIN Arguments:", lAttribVal[0]);
        }
    }

    /**
     * The module table is opened and closed at once, so later rows never land in it.
     */
    public void writeModule(Module aModule) throws IOException {
        mModule = aModule;

        TableHeader("MODULE");
        TableRow("Name", mModule.mFormName);
        TableRow("ID", String.valueOf(mXlate.getModuleID()));
        TableRow("Path", mModule.mModulePath);
        TableRow("AttachedLibraries", mModule.mAttachedLibraries);
        TableRow("AttachedMenus", mModule.mAttachedMenus);
        TableFooter();
    }

    /**
     * Closing any open table first keeps at most one table open at a time. The heading cell spans
     * both columns.
     */
    private void TableHeader(String aHeading) {
        if (mTableOpen) {
            TableFooter();
        }

        mHTML.println("<br><table cellpadding=\"2\" cellspacing=\"2\" border=\"1\" width=\"90%\">");
        mHTML.println("  <tbody>");
        mHTML.println("    <tr>");
        mHTML.println("      <td CLASS=title valign=\"top\" rowspan=\"1\" colspan=\"2\">");
        mHTML.println("          <h2>" + escapeHtml(aHeading) + "</h2>");
        mHTML.println("      </td>");
        mHTML.println("    </tr>");
        mTableOpen = true;
    }

    /**
     * For plain text, so both the name and the value are escaped.
     */
    private void TableRow(String aName, String aValue) {
        TableRowEscaped(aName, escapeHtml(aValue));
    }

    /**
     * aValue is written as given, so it must already be escaped, as Attribute values are.
     */
    private void TableRowEscaped(String aName, String aValue) {
        mHTML.println("    <tr>");
        mHTML.println("      <td class=rowname valign=\"top\""
                + "width=\"30%\">" + escapeHtml(aName) + "<br>");
        mHTML.println("      </td>");
        mHTML.println("      <td class=value valign=\"top\">" + aValue + "<br>");
        mHTML.println("      </td>");
        mHTML.println("    </tr>");
    }

    /**
     * Null gives "null", like String.valueOf. For example, a<b&"c" becomes
     * a&lt;b&amp;&quot;c&quot;.
     */
    private static String escapeHtml(String aText) {
        if (aText == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(aText.length());
        for (int i = 0; i < aText.length(); i++) {
            char c = aText.charAt(i);
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Clearing mTableOpen stops the next TableHeader or writeFooter from closing this table a
     * second time.
     */
    private void TableFooter() {
        mHTML.println("  </tbody>");
        mHTML.println("</table>");
        mHTML.println("<br>");
        mTableOpen = false;
    }
}
