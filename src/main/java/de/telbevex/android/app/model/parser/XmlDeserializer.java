/*
 * Parses XML response strings into EventHolder and MeldungHolder objects with one Simple XML
 * Persister per instance. Both reads pass strict set to false, so elements and attributes that the
 * holder classes do not map are ignored instead of failing the read.
 */
package de.telbevex.android.app.model.parser;

import de.telbevex.android.app.model.EventHolder;
import de.telbevex.android.app.model.IEvent;
import de.telbevex.android.app.model.IListHolder;
import de.telbevex.android.app.model.Meldung;
import de.telbevex.android.app.model.MeldungHolder;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

import org.simpleframework.xml.core.Persister;


public class XmlDeserializer implements IDataProvider {

    private Persister persister = new Persister();

    @Override
    public IListHolder<IEvent> deserializeBlitz(String data)
            throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException, ParseException, ParserConfigurationException,
            SAXException, XmlPullParserException, Exception {
        return persister.read(EventHolder.class, data, false);
    }

    /**
     * Parsing starts at the first "<root>"; if that tag is absent indexOf returns -1 and substring
     * throws StringIndexOutOfBoundsException before the Persister runs.
     */
    @Override
    public IListHolder<Meldung> deserializeVerkehr(String data)
            throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException,
        NoSuchMethodException, InvocationTargetException, ParseException, ParserConfigurationException,
            SAXException, XmlPullParserException, Exception {

        // skip anything before the root element
        String temp_data = data.substring(data.indexOf("<root>"));
        return persister.read(MeldungHolder.class, temp_data, false);
    }
}
