package daltalix;

public final class BuildConfig {
    public static final Boolean DISABLED = Boolean.FALSE;
    public static final Boolean OMID_ENABLED = BuildConfig.DISABLED;
    public static final Boolean DEBUG_ENABLED = BuildConfig.OMID_ENABLED;
    public static final Boolean LOGGING_ENABLED = BuildConfig.DEBUG_ENABLED;
}
