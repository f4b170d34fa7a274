/*
 * Holds constants built once at class load: six distinct g_2 instances named as keys for sessions,
 * channels, controllers, listeners, services and callbacks, plus the UTF-8 Charset and the
 * multizone namespace string.
 */
package cast;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;

public final class CastConstants {
    public static final com.google.android.gms.common.api.a_2.g_2<CastDeviceController> SESSION_KEY = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.g_2<ChannelHolder> CHANNEL_KEY = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.g_2<Object> CONTROLLER_KEY = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.g_2<Object> LISTENER_KEY = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.g_2 SERVICE_KEY = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.g_2 CALLBACK_KEY = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final Charset UTF8_CHARSET;
    public static final String MULTIZONE_NAMESPACE;

    static {
        // If the lookup throws either listed exception, UTF8_CHARSET stays null instead of failing
        // class initialization, so code using it must tolerate null.
        Charset charset = null;
        try {
            charset = Charset.forName("UTF-8");
        } catch (IllegalCharsetNameException | UnsupportedCharsetException ignored) {
        }
        UTF8_CHARSET = charset;
        // The namespace is derived from the literal by toNamespace during class load, so any
        // exception it throws would abort initialization of this class.
        MULTIZONE_NAMESPACE = LocationBaseActivity.toNamespace("com.google.cast.multizone");
    }
}
