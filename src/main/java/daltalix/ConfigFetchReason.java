/*
 * Enumerates the reasons a configuration is fetched, each pairing a short code with a readable
 * description.
 */
package daltalix;

public enum ConfigFetchReason {
    C1("C1", "TTL-Update"),
    C2("C2", "Default-Config-Fallback"),
    C3("C3", "Force-Config-Update");

    public final String code;
    public final String description;

    ConfigFetchReason(final String code, final String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        // Renders code plus description, e.g. C1 becomes "C1(TTL-Update)".
        return code + "(" + description + ")";
    }
}
