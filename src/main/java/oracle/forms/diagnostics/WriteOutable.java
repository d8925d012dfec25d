/*
 * Declares the output calls a trace translator makes: a header, then events, environment data and
 * modules, and a closing footer, as WriteOutHTML implements them.
 */
package oracle.forms.diagnostics;

import java.io.IOException;

public interface WriteOutable
{
	void writeHeader() throws IOException;

	void writeFooter() throws IOException;

	void writeParentEvent(TraceEvent aEvent) throws IOException;

	void writeEndEvent(TraceEvent aEvent) throws IOException;

	void writePointEvent(TraceEvent aEvent) throws IOException;

	void writeFormsInfo(FormsInfo aFormsInfo) throws IOException;

	void writeModule(Module aModule) throws IOException;
}
