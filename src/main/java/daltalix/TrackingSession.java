/*
 * Shared static state and per-session behaviour for the two tracking sessions, SZM and OEWA, each
 * of which holds one InternalSession. initialize creates or updates that session, registers one
 * set of lifecycle callbacks per Application, and posts dispatcher initialisation to a single
 * background HandlerThread; dispatcher start and stop are posted to the same thread. The lifecycle
 * callbacks count started activities, treat a drop to zero as entering background and a rise from
 * zero as entering foreground. Activities recreated by one of the listed configuration changes are
 * skipped so that the count stays balanced. The per-session getters and logEvent act only while
 * the session exists and is active.
 */
package daltalix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * TrackingSession is the common superclass of SzmTracker and OewaSession.
 */
public abstract class TrackingSession {

    /**
     * Marker interface for sessions.
     */
    public interface SessionMarker {
    }

    /**
     * Set by the first initialize call that finds it null and shared by both sessions; contexts
     * passed to later initialize calls are ignored.
     */
    public static Application application;

    /**
     * One dispatcher serves both sessions; its init, start and stop calls all run as tasks posted
     * to the tracking thread.
     */
    public final static TrackingDispatcher dispatcher = new TrackingDispatcher();

    /**
     * Defaults to the build's debug flag and is overwritten with isTestMode by every initialize
     * call.
     */
    public static boolean debugEnabled = BuildConfig.DEBUG;

    /**
     * Created on first use by getTrackingThread and reused for every posted task.
     */
    public static TrackingThread trackingThread;

    /**
     * The internal session of this tracker.
     */
    public InternalSession session;

    /**
     * NB: set to true by default
     */
    public static boolean resumed = true;

    /**
     * Number of started activities.
     * used to detect whether the app is going into background.
     */
    public static int startedActivityCount = 0;

    /**
     * Configuration change flags. An activity that is stopped or recreated because of one of these
     * changes is not counted as started or stopped.
     */
    public static final int[] configChangeFlags = {
            64,
            128,
    };

    /**
     * This {@link List} is used to save the current {@link Activity}s between configuration changes.
     * It will be synchronized, in order to be accessed from different threads.
     */
    public static List<Activity> activities = Collections.synchronizedList(new ArrayList<Activity>());

    /**
     * The application that {@link #activityCallbacks} has been registered with.
     */
    private static Application activityCallbacksApplication = null;

    /**
     * Lists sessions that have been initialised, whether or not they are active; the lifecycle
     * callbacks use this, while dispatchEvent uses getRunningSessionTypes, which also requires
     * isActive.
     */
    public static List<SessionType> collectActiveSessionTypes() {
        List<SessionType> activeSessionTypes = new ArrayList<>();
        if (SzmTracker.getInstance().session != null) {
            activeSessionTypes.add(SessionType.SZM);
        }

        if (OewaSession.getInstance().session != null) {
            activeSessionTypes.add(SessionType.OEWA);
        }

        return activeSessionTypes;
    }

    /**
     * Called at the end of initialize; the application is read only when the task runs on the
     * tracking thread.
     */
    public static void enqueueInit() {
        postToTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {
                getDispatcher().init(getApplication());
            }
        });
    }

    /**
     * Every dispatcher task goes through this method, so tasks are posted to one handler and run
     * one at a time in posting order.
     */
    public static synchronized void postToTrackingThread(SafeRunnable runnable) {
        getTrackingThread().postTask(runnable);
    }

    public static void enqueueStart() {
        postToTrackingThread(new SafeRunnable() {

            @Override
            public void execute() {
                getDispatcher().start(getApplication());
            }
        });
    }

    public static void enqueueStop() {
        postToTrackingThread(new SafeRunnable() {

            @Override
            public void execute() {
                getDispatcher().stop(getApplication());
            }
        });
    }

    /**
     * Sets debugging mode true or false
     */
    public static void setDebugEnabled(boolean value) {
        TrackingSession.debugEnabled = value;
    }

    public static void setLoggingEnabled(boolean enabled) {
        LogConfig.setEnabled(enabled);
    }

    /**
     * Returns the shared synchronized list itself, so callers add to and remove from the same list
     * the lifecycle callbacks use.
     */
    public static List getActivities() {
        return activities;
    }

    /**
     * dispatchEvent immediately logs the event to all running sessions.
     */
    public static void dispatchEvent(Event2 event) {
        // Each running session receives the same Event2 instance.
        for (SessionType sessionType : getRunningSessionTypes()) {
            TrackingSession session = getSession(sessionType);
            session.logEvent(event);
        }
    }

    /**
     * Sets whether the application is considered as resumed.
     *
     * @param paused the new value of the flag
     * @return the new value of the flag
     */
    public static boolean setResumed(boolean paused) {
        // The argument becomes the new resumed value and is returned as is.
        resumed = paused;
        return paused;
    }

    public static boolean isResumed() {
        return resumed;
    }


    public static List getActiveSessionTypes() {
        return collectActiveSessionTypes();
    }

    public static int getStartedActivityCount() {
        return startedActivityCount;
    }

    /**
     * Postfix increment, so the count before incrementing is returned; the lifecycle callbacks
     * ignore the return value.
     */
    public static int incrementStartedActivityCount() {
        return startedActivityCount++;
    }

    /**
     * Postfix decrement: with a count of 1 this returns 1 and leaves 0.
     */
    public static int decrementStartedActivityCount() {
        return startedActivityCount--;
    }
    /**
     * Registered once per Application by registerActivityCallbacks and shared by both sessions, so
     * one lifecycle event notifies every initialised session.
     */
    public static Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityStopped(Activity activity) {
            // An activity stopped for one of the configChangeFlags changes is not counted, because
            // its recreated instance is not counted when it starts either; one activity recreated
            // this way keeps the count at 1 throughout.
            if (!BitMask.anyHasFlag(getConfigChangeFlags(), activity.getChangingConfigurations())) {

                decrementStartedActivityCount();
                // Zero means no activity is started: every initialised session is told it entered
                // background, then dispatcher start is posted through enqueueResume.
                if (getStartedActivityCount() == 0) {
                    for (SessionType sessionType : (List<SessionType>) getActiveSessionTypes()) {
                        TrackingSession session = getSession(sessionType);
                        session.session.onEnterBackground();
                    }

                    enqueueResume();
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // An activity found in the list was recreated after a flagged configuration change; it
            // is removed and not counted, which balances the skipped decrement in
            // onActivityStopped.
            if (!getActivities().contains(activity)) {
                // resumed starts as true, so the first counted start calls onSessionStart on every
                // initialised session and clears the flag; later starts skip this unless
                // setResumed(true) is called.
                if (isResumed()) {
                    setResumed(false);
                    for (SessionType sessionType : (List<SessionType>) getActiveSessionTypes()) {
                        TrackingSession session = getSession(sessionType);
                        session.session.onSessionStart();
                    }
                }

                // A rise from zero means the app returns to foreground: sessions are notified and
                // dispatcher stop is posted through flushAndStop before the count is incremented.
                if (getStartedActivityCount() == 0) {
                    for (SessionType sessionType : (List<SessionType>) getActiveSessionTypes()) {
                        TrackingSession session = getSession(sessionType);
                        session.session.onEnterForeground();
                    }
                    flushAndStop();
                }

                incrementStartedActivityCount();
            } else {
                getActivities().remove(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Only a recreated activity has saved state; when the flags stored by its predecessor
            // pass the BitMask.anyHasFlag check, it is added to activities so onActivityStarted
            // skips counting it.
            if (savedInstanceState != null) {
                int savedFlag = savedInstanceState.getInt("flag_configuration_changes", 0);
                if (BitMask.anyHasFlag(getConfigChangeFlags(), savedFlag))
                    getActivities().add(activity);
            }

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Do nothing here
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Do nothing here
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // Stores the changing configurations so the next instance can be recognised in
            // onActivityCreated; the key must match the one read there.
            if (BitMask.anyHasFlag(getConfigChangeFlags(), activity.getChangingConfigurations()))
                outState.putInt("flag_configuration_changes", activity.getChangingConfigurations());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Do nothing here
        }
    };

    /**
     * Unlike collectActiveSessionTypes, a session must also report isActive to be included; the
     * order is SZM then OEWA.
     */
    public static List<SessionType> getRunningSessionTypes() {
        List<SessionType> runningSessionTypes = new ArrayList<>();

        if (SzmTracker.getInstance().session != null && SzmTracker.getInstance().session.isActive()) {
            runningSessionTypes.add(SessionType.SZM);
        }

        if (OewaSession.getInstance().session != null && OewaSession.getInstance().session.isActive()) {
            runningSessionTypes.add(SessionType.OEWA);
        }

        return runningSessionTypes;
    }

    public static TrackingSession getSession(SessionType sessionType) {
        // Any type other than OEWA, including null, maps to the SZM tracker.
        if (sessionType == SessionType.OEWA) {
            return OewaSession.getInstance();
        }

        return SzmTracker.getInstance();
    }

    public static TrackingThread getTrackingThread() {
        // postToTrackingThread calls this while holding the class lock.
        if (trackingThread == null) {
            trackingThread = new TrackingThread();
        }
        return trackingThread;
    }

    public static final class TrackingThread extends HandlerThread {

        /**
         * Set by start from this thread's looper, or lazily by getHandler.
         */
        public Handler handler;

        public TrackingThread() {
            super("TrackingThread");
        }

        public final Handler getHandler() {
            // Creates a handler on the calling thread's looper when start has not already set one.
            if (handler == null) {
                handler = new Handler(Looper.myLooper());
            }
            return handler;
        }

        public synchronized void postTask(SafeRunnable runnable) {
            getHandler().post(runnable);
        }

        /**
         * True once start has been called, even after the thread has finished, since only the NEW
         * state counts as not running.
         */
        public boolean isRunning() {
            return this.isAlive() || getState() != State.NEW;
        }

        @Override
        public void start() {

            // getLooper blocks until the started thread has prepared its looper, so the handler
            // posts onto this thread; a second start throws IllegalThreadStateException, which is
            // logged and leaves the existing handler in place.
            try {
                super.start();
                handler = new Handler(getLooper());
            } catch (IllegalThreadStateException e) {
                // The TrackingThread should not be started more than once
                Log2.error("Please report the following stacktrace to DaltaLix.\n");
                Log2.error(toString() + " TrackingThread has already been started. This is not intended use and should not happen.\n");
                Log2.error("DaltaLix library version 2.4.0(706)\n");
            } catch (Exception e) {
                // Other start failures print a stack trace only in debug mode.
                if (TrackingSession.isDebugEnabled()) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public String toString() {
            return super.toString() + "_STATE[" + getState() + "]";
        }
    }

    public static int[] getConfigChangeFlags() {
        return configChangeFlags;
    }

    /**
     * Only posts dispatcher stop; it is called when the started-activity count rises from zero.
     */
    public static void flushAndStop() {
        enqueueStop();
    }

    /**
     * Posts dispatcher start; called when the started-activity count falls to zero.
     */
    public static void enqueueResume() {
        enqueueStart();
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static Application getApplication() {
        return application;
    }

    public static TrackingDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * Supplies the label used in log messages; getSession maps each type back to its singleton.
     */
    public abstract SessionType getSessionType();

    /**
     * Returns the hybrid identifier, or an empty string if the session is not active.
     */
    public String getHybridIdentifier() {
        if (isSessionActive()) {
            return session.getHybridIdentifier();
        }
        Log2.warn(String.format("<%s> Can't get hybridIdentifier because IOLSession has not been initialised or has been terminated.", getSessionType().label));
        return "";
    }

    /**
     * Returns the privacy setting, or null if the session is not active.
     */
    public PrivacySetting getPrivacySetting() {
        if (isSessionActive()) {
            return session.getPrivacySetting();
        }
        Log2.warn(String.format("<%s> Can't get privacySetting because IOLSession has not been initialised or has been terminated", getSessionType().label));
        return null;
    }

    public final void registerActivityCallbacks() {
        // Compared by reference with the application last registered, so repeated initialize calls
        // from either session register the callbacks only once; the class lock makes the check and
        // the registration one step.
        synchronized (TrackingSession.class) {
            if (activityCallbacksApplication != application) {
                application.registerActivityLifecycleCallbacks(activityCallbacks);
                activityCallbacksApplication = application;
            }
        }
    }

    /**
     * Starts the session if it has been initialised and is not running yet.
     */
    public synchronized void startSession() {

        // A null session means initialize has not run; an already active one is left as is and
        // only a warning is logged.
        if (session != null && !session.isActive()) {
            session.start();
        } else {
            Log2.warn(String.format("<%s> Can't startSession because IOLSession has not been initialised or is already running.", getSessionType().label));
        }
    }

    /**
     * Returns the consent of the session, or null if there is no session
     */
    public String getConsent() {
        // Unlike the other getters this checks only that the session exists, so it also returns
        // the consent of an inactive session.
        if (session == null) {
            Log2.error(String.format("<%s> Consent could not be get because the session is not active. Please start session first. Returning default value.", getSessionType().label));
            return null;
        }
        return session.getConsent();
    }

    public String getCustomerData() {
        // Returns an empty string, not null, when the session is inactive.
        if (isSessionActive()) {
            return getCustomerDataInternal();
        }
        Log2.warn(String.format("<%s> Can't get customer data because IOLSession has not been initialised or has been terminated.", getSessionType().label));
        return "";
    }

    public String getOfferIdentifier() {
        if (isSessionActive()) {
            return session.getOfferIdentifier();
        }
        Log2.warn(String.format("<%s> Can't get offerIdentifier because IOLSession has not been initialised or has been terminated.", getSessionType().label));
        return "";
    }

    /**
     * Initializes the session. The context is used as the Application and must not be null
     * unless the Application is already known.
     */
    public synchronized void initialize(Context context, SessionType sessionType, String offerIdentifier, String hybridIdentifier, String customerData, boolean isTestMode, boolean isLoggingEnabled, PrivacySetting privacySetting) {
        // A context that is not an Application instance fails the cast with ClassCastException.
        if (TrackingSession.application == null) {
            if (context == null) {
                throw new IllegalArgumentException("The context must not be null when initializing IOLSession. Either Provide the ApplicationContext or call IOLSession.init(Context) first.");
            }

            TrackingSession.application = (Application) context;
        }

        // Uses the application set above, so registration happens only after it is known to be
        // non-null.
        registerActivityCallbacks();

        Log2.setContext(application);

        // LENGTH mode cuts strings over 255 characters to their first 255 and logs a warning,
        // while null passes unchanged; the identifier check below compares these cut values.
        offerIdentifier = ArgumentSanitizer.sanitizeWithWarning(offerIdentifier, "offerIdentifier", ArgumentSanitizer.SanitizeMode.LENGTH);
        hybridIdentifier = ArgumentSanitizer.sanitizeWithWarning(hybridIdentifier, "hybridIdentifier", ArgumentSanitizer.SanitizeMode.LENGTH);
        customerData = ArgumentSanitizer.sanitizeWithWarning(customerData, "customerData", ArgumentSanitizer.SanitizeMode.LENGTH);

        // The first call creates the session; later calls update it.
        if (session == null) {
            session = new InternalSession(TrackingSession.application, sessionType, offerIdentifier, hybridIdentifier, customerData, privacySetting);
            Log2.debug(String.format("IOLSession with IOLSessionType %s initialized", sessionType));
            Log2.info("DaltaLix library version: 2.4.0(706)");
            Log2.info("DaltaLix build type: release");
        } else {
            // The session already exists: customerData and the privacy setting are updated,
            // while offer identifier and hybrid identifier must not change.
            session.setCustomerData(customerData);
            // These setters run before the identifier check, so a call that then throws still
            // leaves the new customer data and privacy setting applied.
            session.setPrivacySetting(privacySetting);
            // TextUtils.equals treats two nulls as equal, so a session created with null
            // identifiers accepts null again.
            if (!TextUtils.equals(offerIdentifier, session.getOfferIdentifier()) || !TextUtils.equals(hybridIdentifier, session.getHybridIdentifier())) {
                throw new IllegalArgumentException("offerIdentifier or hybridIdentifier must not change");
            }
        }

        // Applied on every initialize, so the last call from either session decides the shared
        // static debug flag.
        setLoggingEnabled(isLoggingEnabled);
        setDebugEnabled(isTestMode);

        // Runs on the calling thread before dispatcher init is posted, so it always precedes that
        // task.
        session.onInitialized();
        enqueueInit();
    }

    public boolean isSessionActive() {

        // The common guard used by the getters and logEvent.
        return session != null && session.isActive();
    }

    public abstract void setupSession(Context context, String customerData, boolean isTestMode, PrivacySetting privacySetting);

    /**
     * No null check of its own: getCustomerData calls it only after isSessionActive succeeds.
     */
    public final synchronized String getCustomerDataInternal() {
        return session.getCustomerData();
    }

    /**
     * logEvent logs the provided event if the session is active.
     */
    public void logEvent(Event2 event) {
        // When the session is missing or inactive, the event is dropped after an info log; nothing
        // is queued for later.
        if (isSessionActive()) {
            session.sendSessionEvent(event);
        } else {
            Log2.info(String.format("<%s> Can't log event \"%s.%s\" because IOLSession has not been initialised or has been terminated.", getSessionType().label, event.kind, event.state));
        }
    }

}
