package daltalix;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON bodies the library sends: the config request (application + library) and the
 * event batch (base, device, application, timestamps, events). The session of the given type
 * supplies the identifiers.
 */
public final class PayloadBuilder {

    public final Context context;
    public final SessionType sessionType;
    /**
     * One shared object: each with-method puts into it and returns this, so calling a method twice
     * overwrites its key.
     */
    public final JSONObject json = new JSONObject();

    public PayloadBuilder(final Context context, final SessionType sessionType) {
        this.context = context;
        this.sessionType = sessionType;
    }

    /**
     * The session is looked up anew on each call, so one set up after construction is seen. It is
     * null before the session is initialised.
     */
    public InternalSession session() {
        return TrackingSession.getSession(sessionType).session;
    }

    /** Offer, hybrid identifier, customer data and privacy setting of the session. */
    public PayloadBuilder withBase() throws JSONException {
        final InternalSession session = session();
        json.put("sessionType", sessionType.label);
        // Without a session, only sessionType is written.
        if (session != null) {
            json.put("offerIdentifier", session.getOfferIdentifier());
            // putOpt skips nulls, so a missing hybrid identifier or missing customer data is left
            // out rather than sent as null.
            json.putOpt("hybridIdentifier", session.getHybridIdentifier());
            json.putOpt("customerData", session.getCustomerData());
            if (session.getPrivacySetting() != null) json.put("privacySetting", session.getPrivacySetting().value);
        }
        return this;
    }

    /** The device as DeviceInfo sees it, identifiers hashed as the config says. */
    public PayloadBuilder withDevice() throws JSONException {
        final InternalSession session = session();
        // Without a session or config, identifiers are hashed with MD5.
        final SdkConfig config = session != null ? session.config : null;
        final DeviceInfo info = new DeviceInfo(context, session != null ? session.getPrivacySetting() : null,
                config != null ? config.getHashingMode() : SdkConfig.HashingMode.MD5);
        final JSONObject device = new JSONObject();
        device.put("screenSize", info.screenSize);
        device.put("screenDensity", info.screenDensity);
        device.put("screenLayout", info.screenLayout);
        device.put("language", info.language);
        device.put("country", info.country);
        device.put("osVersion", info.osVersion);
        device.put("deviceModel", info.deviceModel);
        device.putOpt("carrier", info.simOperator);
        device.put("identifiers", new JSONObject(info.identifiers));
        json.put("device", device);
        return this;
    }

    /**
     * Same as addApplication.
     */
    public PayloadBuilder withApp() throws JSONException {
        return addApplication();
    }

    /** Package name and version of the app. */
    public PayloadBuilder addApplication() throws JSONException {
        final JSONObject application = new JSONObject();
        application.put("packageName", context.getPackageName());
        // If PackageInfo cannot be read, the application object still carries packageName alone.
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            application.putOpt("versionName", info.versionName);
            // A null versionName is left out by putOpt, while versionCode is always an int.
            application.put("versionCode", info.versionCode);
        } catch (Exception e) {
            Log2.logWarning(e + " when trying to retrieve PackageInfo:" + e.getMessage());
        }
        json.put("application", application);
        return this;
    }

    /** The library version, the session type and the offer the config is asked for. */
    public PayloadBuilder addLibrary() throws JSONException {
        final JSONObject library = new JSONObject();
        // The same fixed library version is sent with every config request.
        library.put("libVersion", "2.4.0(706)");
        library.put("sessionType", sessionType.label);
        final InternalSession session = session();
        if (session != null) library.put("offerIdentifier", session.getOfferIdentifier());
        json.put("library", library);
        return this;
    }

    /** When the batch is sent, in seconds, and the device's offset from UTC. */
    public PayloadBuilder withTimestamps() throws JSONException {
        final JSONObject timestamps = new JSONObject();
        // Whole seconds since the epoch: 1,700,000,000,500 ms becomes 1,700,000,000.
        timestamps.put("sent", System.currentTimeMillis() / 1000L);
        // The current offset includes daylight saving, in seconds. UTC+2 gives 7200, and zones
        // west of UTC give negative values.
        timestamps.put("offset", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000);
        json.put("timestamps", timestamps);
        return this;
    }

    public PayloadBuilder withEvents(final JSONArray events) throws JSONException {
        json.put("events", events);
        return this;
    }

    /**
     * Returns the builder's own object, not a copy, so later with-calls still change it.
     */
    public JSONObject build() {
        return json;
    }
}
