/*
 * Maps a numeric event number to a fixed definition that gives the event's name and the ordered
 * names of its arguments. The definitions are built once as static instances and grouped into five
 * category arrays. Those arrays are stacked into a two-level table. getEventDefn splits a number
 * into a row and a position and reads the entry there. No method here changes the table, so every
 * instance and every lookup of the same number gets the same object.
 */
package oracle.forms.diagnostics;

// Event Definition Manager class. Holds the predefined event definitions,
// grouped by category, used to name the arguments of each event.
public class AttribManager
{
	// Event definitions
	private static final EventDefn ABNORMAL_ERROR            = new EventDefn(Xlate.ABNORMAL_ERROR,          Xlate.MSG);
	private static final EventDefn ERROR_OPEN_FORM           = new EventDefn(Xlate.ERROR_OPENING_FORM,      Xlate.MSG);
	private static final EventDefn ABORT_FORMS_DIED          = new EventDefn(Xlate.ABORT_FORMS_DIED,        Xlate.MSG);
	/**
	 * ERROR_DIAG_MSG sits at index 3 of the error row, so it answers event number 3.
	 */
	private static final EventDefn ERROR_DIAG_MSG            = new EventDefn(Xlate.ERROR,                   Xlate.MSG);
	private static final EventDefn FORMS_DEBUG_MSG           = new EventDefn(Xlate.FORMS_TRACE_MESSAGE,     Xlate.MSG);
	/**
	 * A definition's position in its array is its index within the category. Inserting or
	 * reordering entries shifts the event number of every later entry. The error row has five
	 * entries, numbers 0 to 4.
	 */
	private static EventDefn[] sErrorEvents                  = new EventDefn[] { ABNORMAL_ERROR, ERROR_OPEN_FORM, ABORT_FORMS_DIED, ERROR_DIAG_MSG, FORMS_DEBUG_MSG
																			   };

	/**
	 * Index 0 of the action row (event 32) uses the six-argument constructor, which is the largest
	 * one EventDefn offers.
	 */
	private static final EventDefn ACTION_NONE               = new EventDefn(Xlate.USER_START,              Xlate.PNAME, Xlate.PROCESSID, Xlate.CLIENTIP, Xlate.DATE, Xlate.SERVERNAME, Xlate.TRACEGROUP);
	private static final EventDefn ACTION_MENU               = new EventDefn(Xlate.MENU_SELECT,             Xlate.FORMID, Xlate.TYPE, Xlate.MENU,  Xlate.ITEM);
	private static final EventDefn ACTION_KEY                = new EventDefn(Xlate.KEY,                     Xlate.FORMID, Xlate.KEYPRESSED);
	private static final EventDefn ACTION_CLICK              = new EventDefn(Xlate.CLICK,                   Xlate.FORMID, Xlate.BLOCK, Xlate.ITEM, Xlate.HOW);
	private static final EventDefn ACTION_DCLICK             = new EventDefn(Xlate.DOUBLECLICK,             Xlate.FORMID, Xlate.BLOCK, Xlate.ITEM, Xlate.HOW);
	private static final EventDefn ACTION_VALUE              = new EventDefn(Xlate.AUTOSKIP,                Xlate.FORMID, Xlate.BLOCK, Xlate.ITEM, Xlate.VALUE);
	private static final EventDefn ACTION_SCROLL             = new EventDefn(Xlate.SCROLL,                  Xlate.FORMID,  Xlate.VERB,  Xlate.NOUN);
	private static final EventDefn ACTION_LOV                = new EventDefn(Xlate.LOV_SELECT,              Xlate.FORMID, Xlate.COLUMN1, Xlate.COLUMN2);
	/**
	 * ACTION_ALERT has the same event name as ALERT in the forms row but one argument fewer. Which
	 * argument names apply depends on the row the number falls in.
	 */
	private static final EventDefn ACTION_ALERT              = new EventDefn(Xlate.ALERT,                   Xlate.FORMID, Xlate.MESSAGE);
	private static final EventDefn ACTION_WINCLOSE           = new EventDefn(Xlate.WINDOW_CLOSE,            Xlate.FORMID, Xlate.NAME,Xlate.WIDTH,Xlate.HEIGHT);
	private static final EventDefn ACTION_WINACTIV           = new EventDefn(Xlate.WINDOW_ACTIVATE,         Xlate.FORMID, Xlate.NAME,Xlate.WIDTH,Xlate.HEIGHT);
	private static final EventDefn ACTION_WINDEACT           = new EventDefn(Xlate.WINDOW_DEACTIVATE,       Xlate.FORMID, Xlate.NAME,Xlate.WIDTH,Xlate.HEIGHT);
	private static final EventDefn ACTION_RESIZE             = new EventDefn(Xlate.WINDOW_RESIZE,           Xlate.FORMID, Xlate.NAME,Xlate.WIDTH,Xlate.HEIGHT);
	private static final EventDefn ACTION_TAB                = new EventDefn(Xlate.TAB_PAGE_CHANGED,        Xlate.FORMID, Xlate.NAME,Xlate.TITLE);
	private static final EventDefn ACTION_TIMER              = new EventDefn(Xlate.TIMER, Xlate.FORMID, Xlate.NAME);
	/**
	 * The action row has 15 entries, so positions 15 to 31 of its block fall through to the empty
	 * definition. For example, 47 gives index 15, which equals the length.
	 */
	private static EventDefn[] sActions                      = new EventDefn[] { ACTION_NONE, ACTION_MENU, ACTION_KEY, ACTION_CLICK, ACTION_DCLICK, ACTION_VALUE,
																				ACTION_SCROLL, ACTION_LOV, ACTION_ALERT, ACTION_WINCLOSE, ACTION_WINACTIV,
																				ACTION_WINDEACT, ACTION_RESIZE, ACTION_TAB, ACTION_TIMER
																			   };

	/**
	 * FORM and PROCEDURE put NAME before FORMID, unlike most entries. Argument names are
	 * positional, so getArgumentName(0) returns the NAME label for these two.
	 */
	private static final EventDefn FORM                      = new EventDefn(Xlate.FORM,                    Xlate.NAME, Xlate.FORMID);
	private static final EventDefn PROCEDURE                 = new EventDefn(Xlate.PROCEDURE,               Xlate.NAME, Xlate.FORMID);
	/**
	 * TRIGGER puts FORMID last, at argument offset 3.
	 */
	private static final EventDefn TRIGGER                   = new EventDefn(Xlate.TRIGGER,                 Xlate.BLOCK, Xlate.ITEM, Xlate.NAME, Xlate.FORMID);
	private static final EventDefn LOV                       = new EventDefn(Xlate.LOV,                     Xlate.FORMID, Xlate.NAME, Xlate.TITLE);
	private static final EventDefn EDITOR                    = new EventDefn(Xlate.EDITOR,                  Xlate.FORMID, Xlate.NAME);
	private static final EventDefn CANVAS                    = new EventDefn(Xlate.CANVAS,                  Xlate.FORMID, Xlate.NAME);
	private static final EventDefn ALERT                     = new EventDefn(Xlate.ALERT,                   Xlate.FORMID, Xlate.NAME, Xlate.MESSAGE);
	private static final EventDefn GETFILE                   = new EventDefn(Xlate.GETFILE,                 Xlate.FORMID, Xlate.FILENAME);
	/**
	 * The forms row has eight entries, numbers 64 to 71.
	 */
	private static EventDefn[] sFormsEvents                  = new EventDefn[] { FORM,  PROCEDURE, TRIGGER, LOV, EDITOR, CANVAS, ALERT, GETFILE
																			   };

	private static final EventDefn BUILTIN                   = new EventDefn(Xlate.BUILTIN,                 Xlate.NAME);
	private static final EventDefn USEREXIT                  = new EventDefn(Xlate.USEREXIT,                Xlate.NAME);
	private static final EventDefn SQL                       = new EventDefn(Xlate.SQL,                     Xlate.STATEMENT);
	private static final EventDefn MENUCREATE                = new EventDefn(Xlate.MENUCREATE,              Xlate.NAME);
	private static final EventDefn PLSQL                     = new EventDefn(Xlate.PLSQL,                   Xlate.STATEMENT);
	private static final EventDefn EXECQUERY                 = new EventDefn(Xlate.EXECQUERY,               Xlate.FORMID, Xlate.BLOCK);
	/**
	 * The detailed row has six entries, numbers 96 to 101.
	 */
	private static EventDefn[] sDtldEvents                   = new EventDefn[] { BUILTIN, USEREXIT, SQL, MENUCREATE, PLSQL, EXECQUERY
																			   };

	/**
	 * These connection events are built with the name-only constructor, so getArgCount returns 0
	 * for them.
	 */
	private static final EventDefn CLIENT_CONNECT             = new EventDefn(Xlate.CLIENTCONNECT);
	private static final EventDefn CLIENT_HANDSHAKE           = new EventDefn(Xlate.CLIENTHANDSHAKE);
	private static final EventDefn HEARTBEAT                  = new EventDefn(Xlate.HEARTBEAT);
	private static final EventDefn HTTP_RECONNECT             = new EventDefn(Xlate.HTTPRECONNECT);
	private static final EventDefn FSOCKET                    = new EventDefn(Xlate.FSERVER,                 Xlate.PACKETS, Xlate.BYTES);
	private static final EventDefn FHTTP                      = new EventDefn(Xlate.NETWORK,                 Xlate.PACKETS, Xlate.BYTES);
	private static final EventDefn SSLHTTP                    = new EventDefn(Xlate.SSL_NETWORK,             Xlate.PACKETS, Xlate.BYTES);
	/**
	 * DBPROC uses Xlate.SQL as an argument name, while the SQL definition in the detailed row uses
	 * it as an event name.
	 */
	private static final EventDefn DBPROC                     = new EventDefn(Xlate.QUERY,                   Xlate.SQL);
	private static final EventDefn DBLOGON                    = new EventDefn(Xlate.DB_LOGON);
	private static final EventDefn DBLOGOFF                   = new EventDefn(Xlate.DB_LOGOFF);
	private static final EventDefn CTIME                      = new EventDefn(Xlate.CLIENT_TIME,             Xlate.MILLISECONDS);
	/**
	 * The network row has 11 entries, numbers 128 to 138. It is the last row, so any number whose
	 * row would be 5 or more is turned away by the row test.
	 */
	private static EventDefn[] sNetEvents                     = new EventDefn[] { CLIENT_CONNECT, CLIENT_HANDSHAKE, HEARTBEAT, HTTP_RECONNECT, FSOCKET, FHTTP, SSLHTTP, DBPROC, DBLOGON, DBLOGOFF, CTIME
																			   };

	// Event names store...
	private static EventDefn[][] sMainEvents                  = { sErrorEvents, sActions, sFormsEvents, sDtldEvents, sNetEvents
																			   };

	/**
	 * Event numbers come in blocks of 32. eventNum / 32 picks the category row (errors, actions,
	 * forms, detailed, network) and the remainder picks the entry in that row. For example, 37
	 * gives row 1 and index 5, which is ACTION_VALUE. Negative numbers, numbers of 160 or more and
	 * numbers past the end of their row get an empty definition.
	 */
	public EventDefn getEventDefn(int eventNum)
	{
		// Integer division truncates toward zero, so -1 gives row 0 rather than -1. The eventNum <
		// 0 test below is what rejects it.
		int eventOffset = eventNum / Xlate.IQPD_MAX_EVENTS_PER_LEVEL;
		// For non-negative input this equals the remainder modulo the block size. For example, 130
		// gives 130 - 4*32 = 2, which is HEARTBEAT.
		int arrayIndex = eventNum - (eventOffset * Xlate.IQPD_MAX_EVENTS_PER_LEVEL);
		// The tests run left to right and stop at the first true one, so the row index is known to
		// be in range before sMainEvents[eventOffset] is read. Reordering them would throw
		// ArrayIndexOutOfBoundsException for negative or oversized numbers instead of returning
		// the empty definition.
		if(eventNum < 0 || eventOffset > 4 || arrayIndex >= sMainEvents[eventOffset].length)
		{
			// Each rejected call gets a new object with an empty name and zero arguments, so
			// callers never receive null. getArgumentName on it returns null for offsets 0 to 19.
			return new EventDefn();
		}
		// Returns the shared static instance itself, not a new object.
		return sMainEvents[eventOffset][arrayIndex];
	} // getEventDefn

} // AttribManager
