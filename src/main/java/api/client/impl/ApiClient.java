/*
 * Declares a client's lifecycle (connect, disconnect, reconnect and a connection check), a dump of
 * its state to a writer, and execute, which takes a method object of type T and returns a T.
 */
package api.client.impl;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import com.google.android.gms.common.api.Result;

public interface ApiClient {
    void connect();

    void disconnect();

    void reconnect();

    boolean isConnected();

    void dump(String prefix, FileDescriptor fd, PrintWriter writer,
                     String[] args);

    <A extends com.google.android.gms.common.api.a_2.b_2, T extends com.google.android.gms.common.api.internal.a_2<? extends Result, A>> T execute(T method);
}
