package daltalix;

/**
 * The label is used as the "<…>" prefix in log lines and selects the endpoints and preferences
 * prefix.
 */
public enum SessionType {
    SZM("SZM"), OEWA("OEWA");

    public final String label;

    /**
     * Initializes a new instance of this class.
     * 
     * @param label
     *            for the session type
     */
    private SessionType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("IOLSessionType{");
        sb.append("state='").append(label).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
