/*
 * Hands callers a new AMSJsonDeserializer on every call.
 */
package de.telbevex.android.app.model.parser;

public class DataDeserializerFactory {

    public static IDataProvider getDeserializer() {
        return new AMSJsonDeserializer();
    }
}
