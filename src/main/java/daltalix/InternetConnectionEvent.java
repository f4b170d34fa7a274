/*
 * Event describing an internet connection change, with the type fixed to internetConnection and
 * the connection state stored as its string value from the ConnectionState enum.
 */
package daltalix;

import java.util.Map;

/**
 * Event reporting changes of the internet connection.
 */
public class InternetConnectionEvent extends Event2 {

    public enum ConnectionState {
        Established("established"),
        Lost("lost"),
        SwitchedInterface("switchedInterface");

        public final String value;

        ConnectionState(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public InternetConnectionEvent(ConnectionState connectionState) {
        this(connectionState, null, null);
    }

    @Override
    public String getEventType() {
        return "internetConnection";
    }

    public InternetConnectionEvent(ConnectionState connectionState, String interfaceFrom, String interfaceTo) {
        this(connectionState, interfaceFrom, interfaceTo, null);
    }

    /**
     * The interface switched from goes into the identifier and the one switched to goes into the
     * comment; both are null when the shorter constructors are used, and a null connectionState
     * throws NullPointerException.
     */
    public InternetConnectionEvent(ConnectionState connectionState, String interfaceFrom, String interfaceTo, Map<String, String> customReportData) {
        setType(getEventType());
        setState(connectionState.getValue());
        setComment(interfaceTo);
        setIdentifier(interfaceFrom);
        setCustomParams(customReportData);
    }
}
