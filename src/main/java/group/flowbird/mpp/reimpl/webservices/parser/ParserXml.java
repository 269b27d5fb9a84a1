package group.flowbird.mpp.reimpl.webservices.parser;

import android.util.Log;

import group.flowbird.mpp.reimpl.webservices.ParsingException;
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Parses XML text into a DOM Document and hands it to an Initializer, which builds the business
 * object.
 */
public class ParserXml<TBusinessObject>
  implements InitializableParser<TBusinessObject> {
    private Initializer<TBusinessObject, Document> initializer;

    /**
     * Leaves initializer null, so setInitializer must be called before parse.
     */
    public ParserXml() {
        super();
    }

    public ParserXml(Initializer<TBusinessObject, Document> initializer) {
        super();
        this.initializer = initializer;
    }

    // Turns off external entity resolution where the parser supports it
    private static void disableExternalEntities(DocumentBuilderFactory dbf) {
        // Both features are set in one block, so if the first is rejected, the second is never
        // attempted.
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (ParserConfigurationException e) {
            // feature not supported by this parser implementation
        }
    }

    public static Document parseSource(String aSource)
            throws ParsingException {
        //Parses a xml document
    	Document doc = null;
        //set the parser factory for xml documents
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        disableExternalEntities(dbf);
        // Trimmed because the parser rejects anything, whitespace included, that comes before an
        // XML declaration.
        String xml = aSource.trim();
        // getBytes() encodes the text with the platform default charset.
        ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes());
        try{
        	//parse the document obtaining a Document object
        	doc = dbf.newDocumentBuilder().parse(is);
        	// Merges adjacent text nodes, so initializers see each text value as a single node.
        	doc.normalize();//normalize the structure of the doc tree under Document
        }
        catch(ParserConfigurationException e){
        	// All three failures are wrapped as ParsingException, so doc is never null on return.
        	throw new ParsingException(e);
        }
        catch(SAXException e){
        	throw new ParsingException(e);
        }
        catch(IOException e){
        	throw new ParsingException(e);
        }            
        //return the constructed Document object
        return doc;
        
    }
    
    /**
     * The stream is parsed as is, without trimming, and is not closed here. The caller keeps
     * ownership of it.
     */
    public static Document parseSource(InputStream aSource)
    	throws ParsingException {
		//Parses a xml document
		Document doc = null;
		//set the parser factory for xml documents
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		disableExternalEntities(dbf);
		try{
			//parse the document obtaining a Document object
			doc = dbf.newDocumentBuilder().parse(aSource);
			doc.normalize();//normalize the structure of the doc tree under Document
		}
		catch(ParserConfigurationException e){
			throw new ParsingException(e);
		}
		catch(SAXException e){
			throw new ParsingException(e);
		}
		catch(IOException e){
			throw new ParsingException(e);
		}            
		//return the constructed Document object
		return doc;
	
    }


    /**
     * Needs an initializer from the constructor or from setInitializer. Otherwise the call ends in
     * a NullPointerException after the XML has parsed.
     */
    @Override
    public TBusinessObject parse(String aSource)
            throws ParsingException {
        // First parse to an xml doc tree      
        Document xmlDoc = ParserXml.parseSource(aSource);
        // Now use this xml doc tree to initialize the business object
        return initializer.initBusinessObject(xmlDoc);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setInitializer(Class<?> aInitializerClass) {
        try {
            // The class needs an accessible no-argument constructor. The cast is unchecked, so an
            // Initializer for another type fails only later, when its result is used.
            initializer = (Initializer<TBusinessObject, Document>) aInitializerClass.newInstance();
        }
        catch (InstantiationException e) {
        	Log.e("ParserXml",
            		String.format(
	                    "Unable to create instance of %s (the constructor threw an Exception: not enough memory)",
	                    aInitializerClass),
	                    e);
        	// Logged and rethrown unchecked, so a bad initializer class stops the caller instead
        	// of leaving the parser without an initializer.
        	throw new RuntimeException("Unable to create instance of " + aInitializerClass, e);
        }
        catch (IllegalAccessException e) {
        	Log.e("ParserXml",
                    String.format(
                    "Unable to create instance of %s (default constructor not accessible)",
                    aInitializerClass),
                    e);
        	throw new RuntimeException("Unable to create instance of " + aInitializerClass, e);
        }
    }
}
