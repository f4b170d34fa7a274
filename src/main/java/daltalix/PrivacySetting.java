/*
 * Privacy setting choices, each exposing its short lowercase code through value.
 */
package daltalix;

public enum PrivacySetting {

    ACK("ack"),
    LIN("lin"),
    PIO("pio");

    public final String value;

    PrivacySetting(String value) {
        this.value = value;
    }
}
