/*
 * Turns a message object into a byte array as a Transformer: the input is cast, an array sized by
 * message.y() is filled through a vb_2 output, and that array is returned. An IOException is
 * rethrown as an unchecked RuntimeException naming the message class.
 */
package app.cast.framework;

import com.google.android.gms.internal.cast.nd_2;
import com.google.android.gms.internal.cast.o7_2;
import com.google.android.gms.internal.cast.vb_2;

import transform.Transformer;

import java.io.IOException;

public final class ProtoSerializer implements Transformer {
    public static final ProtoSerializer INSTANCE = new ProtoSerializer();

    @Override
    public final Object apply(Object o) {
        nd_2 message = (o7_2) o;
        try {
            // keeps the IOException handler legal for the compiler
            if (false) {
                throw (IOException) null;
            }
            byte[] bytes = new byte[message.y()];
            vb_2 output = vb_2.c(bytes);
            message.A(output);
            output.d();
            return bytes;
        } catch (IOException e) {
            String name = message.getClass().getName();
            // 72 is the exact length of the fixed text, 12 for the prefix plus 60 for the suffix,
            // so the builder never has to grow.
            StringBuilder sb = new StringBuilder(name.length() + 72);
            sb.append("Serializing ");
            sb.append(name);
            sb.append(" to a byte array threw an IOException (should never happen).");
            throw new RuntimeException(sb.toString(), e);
        }
    }
}
