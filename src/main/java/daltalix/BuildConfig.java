package daltalix;

public final class BuildConfig {
    public static final Boolean DISABLED = Boolean.FALSE;
    public static final Boolean OMID_ENABLED = BuildConfig.DISABLED;
    public static final Boolean DEBUG_ENABLED = BuildConfig.OMID_ENABLED;
    public static final Boolean LOGGING_ENABLED = BuildConfig.DEBUG_ENABLED;
    public static final boolean DEBUG = false;
    public static final boolean DEBUG_CONFIG_ENABLED = false;
    public static final boolean DRY_RUN = false;
    public static final boolean LOG_HEADERS = false;
}
