package oracle.forms.diagnostics;

/**
 * Each attribute is represented by one of these.
 */
public class Attribute
{
	private String mAttribName = null;
	private String mAttribValue = null;

	public Attribute()
	{
		mAttribName = new String();
		mAttribValue = new String();
	}

	public void setAttribName(String name)
	{
		mAttribName = name;
	}

	public void setAttribValue(String value)
	{
		// The value is stored escaped, and getAttribValue returns the escaped form. A null value
		// throws NullPointerException in indexOf.
		mAttribValue = replaceHtmlCharacters(value);
	}

	public void setAttributes(String name, String value)
	{
		setAttribName(name);
		setAttribValue(value);
	}

	public String getAttribName()
	{
		return mAttribName;
	}

	public String getAttribValue()
	{
		return mAttribValue;
	}

	//These arrays are used in the setAttribValue method,
	//which converts HTML special character to its equivalent
	//entity references
	private static String[] HTML_CHAR = {"&", "\"", "<", ">", "'", };
	/**
	 * XML_EQUI[i] replaces HTML_CHAR[i], so both arrays must keep the same order and length.
	 */
	private static String[] XML_EQUI = {"&amp;", "&quot;", "&lt;", "&gt;", "&apos;", };

	public String replaceHtmlCharacters(String value)
	{
		String targetHtmlChar = null, equiXmlStr = null;
		// '&' is handled first so the '&' of entities added later is not escaped again. For
		// example, "<" becomes "&lt;", not "&amp;lt;".
		for(int ii=0; ii<HTML_CHAR.length;ii++)
		{
			targetHtmlChar = HTML_CHAR[ii];
			equiXmlStr = XML_EQUI[ii];
			int jj = value.indexOf(targetHtmlChar);

			while(jj != -1)
			{
				value =
						value.substring(0, jj)
						+ equiXmlStr
						+ value.substring(jj+1);
				// Resuming at jj+1 skips the '&' that begins an inserted "&amp;", so each '&' is
				// escaped exactly once.
				jj = value.indexOf(targetHtmlChar, jj+1);
			}
		}
		return value;
	}

}// class Attribute
