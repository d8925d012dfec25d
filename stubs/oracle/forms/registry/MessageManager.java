/*
 * Replacement for the message manager of the larger server product, which is not available here.
 * It holds only what Xlate calls: it looks the key up in the named resource bundle for the given
 * locale and fills in the {0}, {1} and {2} placeholders.
 */
package oracle.forms.registry;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class MessageManager
{
  private String mBundleName;

  public MessageManager(String bundleName)
  {
    mBundleName = bundleName;
  }

  public String getMessage(String key, Locale locale, Object a0, Object a1, Object a2)
  {
    ResourceBundle bundle = ResourceBundle.getBundle(mBundleName, locale);
    MessageFormat format = new MessageFormat(bundle.getString(key), locale);
    return format.format(new Object[] { a0, a1, a2 });
  }
}
