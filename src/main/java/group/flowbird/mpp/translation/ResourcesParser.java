package group.flowbird.mpp.translation;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the string entries of a downloaded Android strings.xml: one Translation per
 * {@code <string name="...">} element, with its raw text. Other elements are skipped.
 */
public class ResourcesParser {

    private static final String STRING_TAG = "string";
    private static final String NAME_ATTRIBUTE = "name";

    /**
     * Parses the whole stream and closes it. A malformed file is reported as an IOException.
     */
    public List<Translation> parse(InputStream inputStream) throws IOException {
        ArrayList<Translation> translations = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(inputStream, null);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && STRING_TAG.equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, NAME_ATTRIBUTE);
                    String text = parser.nextText();
                    if (name != null) {
                        Translation translation = new Translation();
                        translation.setName(name);
                        translation.setTranslation(text);
                        translations.add(translation);
                    }
                }
                event = parser.next();
            }
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        } finally {
            inputStream.close();
        }
        return translations;
    }
}
