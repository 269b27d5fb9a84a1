/*
 * Static string helpers. They title-case words, build query strings, fill "{name}" placeholders in
 * paths, join lists, compare strings with null handling, strip non-digits, and map char codes 192
 * to 255 onto plain replacement strings through a fixed table. The table is filled once, when the
 * class loads, and is read only by toAscii.
 */
package group.flowbird.mpp.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class StringUtils {

    /**
     * Index is the char code minus 192. The static block must add exactly 64 entries in code order
     * (32 per group), or toAscii would pick a shifted entry or run past the end for codes near
     * 255.
     */
    private static final Vector<String> asciiReplacements;

    static {
        asciiReplacements = new Vector<>();
        asciiReplacements.add(new String("A")); //192
        asciiReplacements.add(new String("A")); //193
        asciiReplacements.add(new String("A")); //194
        asciiReplacements.add(new String("A")); //195
        asciiReplacements.add(new String("A")); //196
        asciiReplacements.add(new String("A")); //197
        asciiReplacements.add(new String("AE")); //198
        asciiReplacements.add(new String("C")); //199
        asciiReplacements.add(new String("E")); //200
        asciiReplacements.add(new String("E")); //201
        asciiReplacements.add(new String("E")); //202
        asciiReplacements.add(new String("E")); //203
        asciiReplacements.add(new String("I")); //204
        asciiReplacements.add(new String("I")); //205
        asciiReplacements.add(new String("I")); //206
        asciiReplacements.add(new String("I")); //207
        asciiReplacements.add(new String("D")); //208
        asciiReplacements.add(new String("N")); //209
        asciiReplacements.add(new String("O")); //210
        asciiReplacements.add(new String("O")); //211
        asciiReplacements.add(new String("O")); //212
        asciiReplacements.add(new String("O")); //213
        asciiReplacements.add(new String("O")); //214
        asciiReplacements.add(new String("*")); //215
        asciiReplacements.add(new String("0")); //216
        asciiReplacements.add(new String("U")); //217
        asciiReplacements.add(new String("U")); //218
        asciiReplacements.add(new String("U")); //219
        asciiReplacements.add(new String("U")); //220
        asciiReplacements.add(new String("Y")); //221
        asciiReplacements.add(new String("")); //222
        asciiReplacements.add(new String("B")); //223

        asciiReplacements.add(new String("a")); //224
        asciiReplacements.add(new String("a")); //225
        asciiReplacements.add(new String("a")); //226
        asciiReplacements.add(new String("a")); //227
        asciiReplacements.add(new String("a")); //228
        asciiReplacements.add(new String("a")); //229
        asciiReplacements.add(new String("ae")); //230
        asciiReplacements.add(new String("c")); //231
        asciiReplacements.add(new String("e")); //232
        asciiReplacements.add(new String("e")); //233
        asciiReplacements.add(new String("e")); //234
        asciiReplacements.add(new String("e")); //235
        asciiReplacements.add(new String("i")); //236
        asciiReplacements.add(new String("i")); //237
        asciiReplacements.add(new String("i")); //238
        asciiReplacements.add(new String("i")); //239
        asciiReplacements.add(new String("d")); //240
        asciiReplacements.add(new String("n")); //241
        asciiReplacements.add(new String("o")); //242
        asciiReplacements.add(new String("o")); //243
        asciiReplacements.add(new String("o")); //244
        asciiReplacements.add(new String("o")); //245
        asciiReplacements.add(new String("o")); //246
        asciiReplacements.add(new String("/")); //247
        asciiReplacements.add(new String("0")); //248
        asciiReplacements.add(new String("u")); //249
        asciiReplacements.add(new String("u")); //250
        asciiReplacements.add(new String("u")); //251
        asciiReplacements.add(new String("u")); //252
        asciiReplacements.add(new String("y")); //253
        asciiReplacements.add(new String("")); //254
        asciiReplacements.add(new String("y")); //255
    }

    /**
     * Throwing here keeps the class usable only through its static methods.
     */
    private StringUtils() {
        throw new UnsupportedOperationException("This is an utility class that should not be instantiated.");
    }

    /**
     * A null delimiter array makes the overload below treat any whitespace as a word boundary.
     */
    public static String capitalize(String pStr) {
        return capitalize(pStr, null);
    }

    /**
     * Only the first char after a delimiter, or at the start, is changed; the rest is copied as
     * is. Example with delimiters {'-'}: "new york-city" becomes "New york-City". An explicit
     * empty delimiter array returns the input unchanged.
     */
    public static String capitalize(final String pStr, final char... pDelimiters) {

        // -1 marks the null case, so that only a given but empty array takes the early return
        // below.
        final int delimLen = pDelimiters == null ? -1 : pDelimiters.length;

        if (pStr == null || pStr.length() == 0 || delimLen == 0) {
            return pStr;
        }

        final int strLen = pStr.length();

        final StringBuilder buffer = new StringBuilder(strLen);
        boolean capitalizeNext = true;

        for (int i = 0; i < strLen; ++i) {

            final char ch = pStr.charAt(i);

            boolean isDelimiter = false;

            if (pDelimiters == null) {
                isDelimiter = Character.isWhitespace(ch);
            } else {
                for (final char c : pDelimiters) {
                    if (ch == c) {
                        isDelimiter = true;
                        break;
                    }
                }
            }
            if (isDelimiter) {
                buffer.append(ch);
                capitalizeNext = true;
            } else if (capitalizeNext) {
                // Title case rather than upper case, so chars that have a distinct title form get
                // it.
                buffer.append(Character.toTitleCase(ch));
                capitalizeNext = false;
            } else {
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }

    /**
     * Appends each entry as key=value without any encoding, in the map's iteration order. Example:
     * ("a/b", {x=1, y=2}) gives "a/b?x=1&y=2". A null or empty map returns pUrl itself.
     */
    public static String buildUrl(String pUrl, Map<String, Object> pParameters) {

        String mergedParameters = pUrl;

        int step = 0;
        if (pParameters != null && pParameters.size() > 0) {
            StringBuilder parameters = new StringBuilder(pUrl);

            for (Map.Entry<String, Object> entry : pParameters.entrySet()) {
                // step counts the pairs already written, so only the first pair gets '?' and every
                // later one gets '&'.
                if (step == 0) {
                    parameters.append('?');
                } else {
                    parameters.append('&');
                }

                parameters.append(entry.getKey()).append('=').append(entry.getValue());

                ++step;
            }
            mergedParameters = parameters.toString();
        }

        return mergedParameters;
    }

    public static boolean isEmpty(String string) {

        // Text made only of whitespace also counts as empty.
        boolean isEmpty = (string == null || string.trim().length() == 0);

        return isEmpty;
    }

    public static String insertParametersInPath(String pPath, Map<String, Object> pParameters) {

        return insertParametersInPath(pPath, pParameters, true);
    }

    /**
     * Replaces only the first "{name}" occurrence for each key with the value's toString. Example:
     * "/u/{id}/{id}" with {id=5, page=2} gives "/u/5/{id}". Keys with no placeholder stay in the
     * map.
     */
    public static String insertParametersInPath(String pPath, Map<String, Object> pParameters, boolean pRemoveUsedParameters) {

        StringBuilder parameterizedPath = new StringBuilder(pPath);

        if (pParameters != null) {

            List<String> removableParams = null;
            // When the flag is set, the caller's map is changed: used keys are removed from it, so
            // the remaining entries can go on to become query parameters.
            if (pRemoveUsedParameters) {
                removableParams = new ArrayList<>();
            }

            for (Map.Entry<String, Object> entry : pParameters.entrySet()) {
                String paramName = entry.getKey();
                String placeholder = String.format("{%s}", paramName);

                int startIndex = parameterizedPath.indexOf(placeholder);
                if (startIndex != -1) {
                    int endIndex = startIndex + placeholder.length();

                    parameterizedPath.replace(startIndex, endIndex, entry.getValue().toString());

                    if (removableParams != null) {
                        removableParams.add(paramName);
                    }
                }
            }

            // Removal is deferred until after the loop, because removing keys while iterating
            // entrySet would throw ConcurrentModificationException.
            if (removableParams != null && removableParams.size() > 0) {
                for (String toRemove : removableParams) {
                    pParameters.remove(toRemove);
                }
            }
        }

        return parameterizedPath.toString();
    }

    /**
     * Puts the separator only between items. An empty list gives "".
     */
    public static <T> String listToString(List<T> list, String separator) {
        final StringBuilder sb = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));

            if (i != list.size() - 1) { // if not the last item
                sb.append(separator);
            }
        }

        return sb.toString();
    }

    public static boolean equals(String str1, String str2) {
        // Two nulls are equal; null and a non-null string are not.
        return (str1 != null && str1.equals(str2)) || (str1 == null && str2 == null);
    }

    public static String getOnlyNumString(String pString) {
        // Keeps only ASCII digits. Example: "+33 (0)6-12" gives "330612".
        return pString != null ? pString.replaceAll("[^0-9]", "") : null;
    }

    /**
     * Chars with codes 192 to 255 are swapped for their table entry, which may be longer than one
     * char; all other chars are copied unchanged.
     */
    public static String toAscii(String src) {
        StringBuilder sb = new StringBuilder(src);
        // offset is how far positions in sb have drifted from the same positions in src. Example:
        // code 198 takes index 6, whose entry "AE" is two chars, so offset grows by 1 and the next
        // source char sits one place further on in sb.
        int offset = 0;

        for (int i = 0; i < src.length(); i++) {
            int ü = src.charAt(i);

            if (ü >= 192 && ü <= 255) {
                String replacement = asciiReplacements.get(ü-192);
                sb.replace(i + offset, i + offset + 1, replacement);
                offset += replacement.length() - 1;
            }
        }

        return sb.toString();
    }
}
