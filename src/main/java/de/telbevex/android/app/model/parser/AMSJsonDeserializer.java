/*
 * Turns JSON response strings into model list holders through one Gson instance that the static
 * block builds when the class loads. deserializeBlitz maps the whole text onto EventHolderJson,
 * while deserializeVerkehr first cuts away everything before the first opening brace and maps the
 * rest onto MeldungHolder. The nested converters make String and numeric values lenient: JSON
 * null, arrays, the text "null" and unparseable values become "" for strings and null for numbers
 * instead of failing the parse.
 */
package de.telbevex.android.app.model.parser;

import android.util.Log;

import de.telbevex.android.app.model.IEvent;
import de.telbevex.android.app.model.IListHolder;
import de.telbevex.android.app.model.Meldung;
import de.telbevex.android.app.model.MeldungHolder;
import de.telbevex.android.app.model.json.EventHolderJson;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

public class AMSJsonDeserializer implements IDataProvider {

    /**
     * Built once and shared by every instance; after the static block it is only read.
     */
    private static Gson gson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(String.class, new StringConverter());
        // Registering both the primitive TYPE and the boxed class, here and for Float and Integer,
        // lets one converter handle primitive and boxed values alike.
        gsonBuilder.registerTypeAdapter(Double.TYPE, new DoubleConverter());
        gsonBuilder.registerTypeAdapter(Double.class, new DoubleConverter());
        gsonBuilder.registerTypeAdapter(Float.TYPE, new FloatConverter());
        gsonBuilder.registerTypeAdapter(Float.class, new FloatConverter());
        gsonBuilder.registerTypeAdapter(Integer.TYPE, new IntegerConverter());
        gsonBuilder.registerTypeAdapter(Integer.class, new IntegerConverter());
        gson = gsonBuilder.create();
    }

    @Override
    public IListHolder<IEvent> deserializeBlitz(String data) {
        Log.w("AMS", "deserialize Blitz: " + data);

        // Malformed JSON is not caught here, so Gson's exception reaches the caller.
        return gson.fromJson(data, EventHolderJson.class);
    }

    /**
     * For text such as "abc{...}", indexOf gives 3 and parsing starts at the brace; with no '{' at
     * all indexOf gives -1 and substring throws StringIndexOutOfBoundsException before anything is
     * logged.
     */
    @Override
    public IListHolder<Meldung> deserializeVerkehr(String data) {
        // skip anything before the JSON object starts
        String temp_data = data.substring(data.indexOf("{"));

        Log.w("AMS", "deserialize Verkehr: " + temp_data);

        return gson.fromJson(temp_data, MeldungHolder.class);
    }


    /**
     * Never returns null: null input, JSON null, arrays, the text "null" and any caught exception
     * all give "".
     */
    public static class StringConverter implements JsonDeserializer<String> {
        @Override
        public String deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            if (json == null) {
                return "";
            }
            try {
                if (json.isJsonNull()) {
                    return "";
                }
                if(json.isJsonArray()) return "";
                String answer = null;
                // Primitives yield their text, so the number 5 becomes "5"; an object reaches
                // getAsString, which throws for a JsonObject and ends in the catch.
                if (json.isJsonPrimitive()) {
                    answer = json.getAsJsonPrimitive().getAsString();
                } else {
                    answer = json.getAsString();
                }
                if ("null".equals(answer)) {
                    return "";
                }
                if (answer != null) {
                    return answer;
                }

            } catch (Exception e) {
                Log.w("json", "StringConverter: " + json.toString(), e);
            }
            return "";
        }
    }

    /**
     * Parses the element's text, so 2.5 and "2.5" both give 2.5; text such as "n/a" throws
     * NumberFormatException, which is logged, and the result is null.
     */
    public static class DoubleConverter implements JsonDeserializer<Double> {
        @Override
        public Double deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            if (json == null) {
                return null;
            }
            try {
                if (json.isJsonNull()) {
                    return null;
                }
                if(json.isJsonArray()) return null;

                String answer = null;
                if (json.isJsonPrimitive()) {
                    answer = json.getAsJsonPrimitive().getAsString();
                } else {
                    answer = json.getAsString();
                }
                if ("null".equals(answer)) {
                    return null;
                }
                if (answer != null) {
                    return Double.parseDouble(answer);
                }

            } catch (Exception e) {
                Log.w("json", json.toString(), e);
            }
            return null;
        }
    }

    /**
     * Same flow as DoubleConverter using Float.parseFloat; "1e50" exceeds float range and parses
     * to Infinity rather than failing.
     */
    public static class FloatConverter implements JsonDeserializer<Float> {
        @Override
        public Float deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            if (json == null) {
                return null;
            }
            try {
                if (json.isJsonNull()) {
                    return null;
                }
                if(json.isJsonArray()) return null;

                String answer = null;
                if (json.isJsonPrimitive()) {
                    answer = json.getAsJsonPrimitive().getAsString();
                } else {
                    answer = json.getAsString();
                }
                if ("null".equals(answer)) {
                    return null;
                }
                if (answer != null) {
                    return Float.parseFloat(answer);
                }

            } catch (Exception e) {
                Log.w("json", json.toString(), e);
            }
            return null;
        }
    }

    /**
     * Same flow using Integer.parseInt: "42" gives 42, while "4.0" or "3000000000" (above
     * Integer.MAX_VALUE) throws, is logged and gives null.
     */
    public static class IntegerConverter implements JsonDeserializer<Integer> {
        @Override
        public Integer deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            if (json == null) {
                return null;
            }
            try {
                if (json.isJsonNull()) {
                    return null;
                }
                if(json.isJsonArray()) return null;

                String answer = null;
                if (json.isJsonPrimitive()) {
                    answer = json.getAsJsonPrimitive().getAsString();
                } else {
                    answer = json.getAsString();
                }
                if ("null".equals(answer)) {
                    return null;
                }
                if (answer != null) {
                    return Integer.parseInt(answer);
                }

            } catch (Exception e) {
                Log.w("json", json.toString(), e);
            }
            return null;
        }
    }
}
