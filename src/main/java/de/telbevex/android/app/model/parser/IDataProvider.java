/*
 * Declares the two parsing operations a data source must offer: one turns a response string into a
 * holder of IEvent items, the other into a holder of Meldung items. The wide throws clauses,
 * ending in Exception, let the XML and JSON implementations pass on whatever their parsers raise,
 * so callers must be ready to catch Exception.
 */
package de.telbevex.android.app.model.parser;

import de.telbevex.android.app.model.IEvent;
import de.telbevex.android.app.model.IListHolder;
import de.telbevex.android.app.model.Meldung;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;



public interface IDataProvider {
    IListHolder<IEvent> deserializeBlitz(String data)
            throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException, ParseException, ParserConfigurationException,
            SAXException, XmlPullParserException, Exception;

    IListHolder<Meldung> deserializeVerkehr(String data)
            throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException, ParseException, ParserConfigurationException,
            SAXException, XmlPullParserException, Exception;

}
