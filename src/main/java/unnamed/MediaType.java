/*
 * Holds one media type string together with its type and its parameters as a flat name/value
 * array, and compares media types by their full text. The two public patterns split text into
 * type/subtype and "; name=value" pieces; this class itself only stores those results and looks
 * parameters up.
 */
package unnamed;

import java.util.regex.Pattern;

/** A parsed media type such as "text/plain; charset=utf-8" (OkHttp's MediaType, built by CoroutineUtils.parseMediaType). */
public final class MediaType {
   private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
   private static final String QUOTED = "\"([^\"]*)\"";
   public static final Pattern typeSubtype = Pattern.compile(TOKEN + "/" + TOKEN);
   /**
    * The whole name=value part is optional, so a bare ";" also matches; group 1 is the name, and
    * the value lands in group 2 as a token or in group 3 when quoted, without the quotes.
    */
   public static final Pattern parameter = Pattern.compile(";\\s*(?:" + TOKEN + "=(?:" + TOKEN + "|" + QUOTED + "))?");

   public final String mediaType;
   public final String type;
   public final String[] parameterNamesAndValues;

   public MediaType(String mediaType, String type, String[] parameterNamesAndValues) {
      this.mediaType = mediaType;
      this.type = type;
      this.parameterNamesAndValues = parameterNamesAndValues;
   }

   /** The value of the named parameter (case-insensitive), or null. */
   public final String parameter(String name) {
      // Names sit at even indexes with their values right after; the i + 1 bound skips a trailing
      // name without a value. For ["charset", "utf-8"], parameter("CHARSET") gives "utf-8", and
      // the first matching name wins.
      for (int i = 0; i + 1 < this.parameterNamesAndValues.length; i += 2) {
         if (this.parameterNamesAndValues[i].equalsIgnoreCase(name)) {
            return this.parameterNamesAndValues[i + 1];
         }
      }
      return null;
   }

   @Override
   public final String toString() {
      return this.mediaType;
   }

   @Override
   public final boolean equals(Object other) {
      // Compares the full original text case-sensitively, so "text/plain" and "text/plain;
      // charset=utf-8" are not equal, nor are "text/plain" and "TEXT/PLAIN".
      return other instanceof MediaType && ((MediaType) other).mediaType.equals(this.mediaType);
   }

   @Override
   public final int hashCode() {
      return this.mediaType.hashCode();
   }
}
