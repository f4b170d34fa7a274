package daltalix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import preferences.PreferencesHelper;

/**
 * Tracking session that queues, archives and dispatches events and processes TCF consent data.
 */
public class InternalSession {


    public final Context context;

    public final SessionType sessionInfo;
    public final String appId;
    public final String appKey;

    public final ReceiverComposite timer;
    public final SharedPreferences prefs;
    /**
     * Kept in a field because SharedPreferences holds listeners only weakly. Unregistering also
     * needs this same instance.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = this::onPrefsKeyChanged;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Runnable pendingPrefsTask;
    public boolean firstRun = true;
    public boolean autoProcessTcf = false;
    public EventStorage eventArchive;

    public SdkConfig config;

    public String sessionLabel;

    public PrivacySetting privacySetting;

    public ValidationResult consentStatus = ValidationResult.SUCCESS;
    public String defaultConsent = "0000000000";
    public String tcfConsent = null;
    /**
     * Despite the name, true means the session is running. onStartSession sets it, and trackEvent
     * and sendEvents accept work only while it is true.
     */
    public boolean terminated = false;
    public boolean forceDispatchPending = false;
    public Thread dispatchThread = null;// thread sending the events
    /**
     * Queue with events that are not sent yet
     */
    public JSONArray events = new JSONArray();

    /**
     * Creates a new session.
     *
     * @param context      The applications context
     * @param sessionInfo  The Session type
     * @param appId        The unique application identifier used by IO for this app-session combination
     * @param appKey       The unique application key used by IO for this app-session combination
     * @param sessionLabel An label for this session
     * @param privacy      The privacy setting for the session
     */
    public InternalSession(Context context, SessionType sessionInfo, String appId, String appKey,
                String sessionLabel, PrivacySetting privacy) {

        this.sessionInfo = sessionInfo;
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.sessionLabel = sessionLabel;
        this.privacySetting = privacy;
        this.timer = new ReceiverComposite(sessionInfo);
        this.prefs = PreferencesHelper.getDefaultPreferences(context);

    }

    private void onTcfPrefsChanged(SharedPreferences prefs) {
        processTcfConsent(prefs);
    }

    private void onPrefsKeyChanged(SharedPreferences prefs, String key) {
        // Android passes a null key when the preferences are cleared on newer platform versions.
        // This is ignored rather than treated as a TCF change.
        if (key == null) {
          return;
        }
        boolean tcfKeyChanged = key.equals("IABTCF_TCString")
              || key.equals("IABTCF_PurposeConsents")
              || key.equals("IABTCF_VendorConsents")
              || key.equals("IABTCF_PolicyVersion");

        if (tcfKeyChanged) {
          scheduleTcfUpdate(prefs);
        }
    }


    /**
     * Start tracking with TrackingSession
     */
    public void start() {
        //create or start a handlerThread if not still started
        if (!TrackingSession.getTrackingThread().isRunning()) {
        TrackingSession.getTrackingThread().start();
        }

        // Steps posted from inside this task run after it finishes, in posting order:
        // stalled-event merge, then config load, then dispatch. eventArchive must exist before
        // checkStalledEvents runs.
        runOnQueue(new SafeRunnable() {
            @Override
            public void execute() {

                // A missing default config throws here, on the tracking thread, and stops the
                // start.
                if (!SdkConfig.hasDefaultConfig(context, sessionInfo)) {
                    throw new RuntimeException("The DaltaLix default config file could not be found! Please make sure you included the DaltaLix Library correctly (see Integration Guide)!");
                }

                eventArchive = new EventStorage(context);

                // init and load default config for session
                ConfigLoader.initConfigCache(context, sessionInfo);
                // merge events in sending package and in cached queue
                checkStalledEvents();
                // start the session, which loads the config
                onStartSession();


            }

        });

    }


    /**
     * Starts the session.  Loads the config and sends the queued events.
     */
    public void onStartSession() {

        // Set the terminated state of this session
        if (! terminated) {
            // Only the first start sets the flag. Later calls reload the config and dispatch
            // without logging.
            Log2.logInfo(String.format("<%s> IOLSession has been restarted.", sessionInfo.label + " -> privacySetting: " + privacySetting));
            terminated = true;
        }
        Log2.logDebug("Checking config onStartSession");
        //Load config
        loadConfig();
        //send events
        dispatchEvents(true);
    }

    /**
     * Hook called on the caller's thread when TrackingSession.initialize has set the session up.
     */
    public void onInitialized() {
        Log2.logDebug(String.format("<%s> IOLSession initialized, privacySetting: %s", sessionInfo.label, privacySetting));
    }

    /**
     * Hook method to class the start event.
     */
    public void onSessionStart() {
        runOnQueue(new SafeRunnable() {
            @Override
            public void execute() {
                sendSessionEvent(new SessionEvent(SessionEvent.Kind.Start));
            }
        });

    }

    /**
     * Add event to the events-queue
     *
     * @param _event tracking event
     * @param force send events immediately
     */
    public final void trackEvent(EventJson _event, boolean force) {
        // queue the event on the tracking thread
        runOnQueue(new SafeRunnable() {
            @Override
            public void execute() {

                EventJson event = _event;
                // Events are accepted only after onStartSession has set terminated to true.
                if (!terminated) {
                    Log2.logInfo(String.format("<%s> Event \"%s.%s\" is not logged because IOLSession has been terminated.", sessionInfo.toString(), event.getEventName(), event.getEventKind()));
                    return;
                } else if (!config.isAllowed(event.getEventName(), event.getEventKind())) {
                    Log2.logEventDisabled(sessionInfo, event);
                    return;
                }

                // In offline mode every event is queued and archived regardless of connectivity.
                if (config.isOfflineModeEnabled()) {
                    events.put(event.getJson());
                    saveEventsToArchive();
                    Log2.logEventLogged(sessionInfo, event);

                } else {
                IolStats stats = IolStats.load(context, sessionInfo);
                switch (sessionInfo) {
                    // OEWA events arriving while offline are not queued. They are only counted as
                    // dropped in the stats.
                    case OEWA: {
                        if (NetworkUtils.isConnected(context)) {
                            events.put(event.getJson());
                            Log2.logEventLogged(sessionInfo, event);
                        } else {
                            stats.addDroppedEvents(1L);
                            break;
                        }
                        break;
                    }
                    // SZM events are queued only while connected, but the archive is rewritten in
                    // both cases.
                    case SZM: {
                        if (NetworkUtils.isConnected(context)) {
                            events.put(event.getJson());
                            Log2.logEventLogged(sessionInfo, event);
                        } else {
                            stats.addDroppedEvents(1L);
                        }
                        saveEventsToArchive();
                        break;
                    }
                }

                }
                if (BuildConfig.DEBUG) {
                    logCachedEvents();
                }

                dispatchEvents(force);
            }
        });

    }

    /**
     * Sends events to the server if there are enough events in the queue or force is true.
     * @param force if true try to send immediately, otherwise if enough events or max time reached
     */
    public final void dispatchEvents(boolean force) {
      sendEvents(force, true);
    }


    /**
     * @param force  if true try to send immediately, otherwise if enough events or max time reached
     * @param retry  passed on to the event dispatcher
     */
    public final void sendEvents(boolean force, boolean retry) {
        // queue the sending on the tracking thread

        runOnQueue(new SafeRunnable() {
            @Override
            public void execute() {

                if (! terminated) {
                    Log2.logDebug(String.format("<%s> Sending events aborted. Reason: IOLSession has been terminated!", sessionInfo.label));
                    return;
                }

                //if there is currently a event dispatcher thread try dispatch later
                if (dispatchThread != null) {
                    Log2.logDebug(String.format("<%s> Sending events aborted! Reason: still running another dispatch process!", sessionInfo.label));
                    if (force) {
                        forceDispatchPending = true;
                        Log2.logDebug(String.format("<%s> Force is true. Sending events when the current dispatch is complete.", sessionInfo.label));
                    }
                    return;
                }

                //if there are no events to send return
                if (events.length() == 0) {
                    forceDispatchPending = false;
                    Log2.logInfo(String.format("<%s> Sending events aborted! Reason: no events to send!", sessionInfo.label));
                    return;
                }

                // check if we're forced to send (explicit force or resume) or not.
                if (!force) {
                    // If the bulk size is not reached with current events, abort.
                    if (events.length() < config.getMaxBulkEvents()) {
                        Log2.logDebug(String.format(Locale.getDefault(), "<%s> Sending events aborted! Reason: number of collected events(%d) is less than maxBulkEvents(%d)", sessionInfo.label, events.length(), config.getMaxBulkEvents()));
                        return;
                    }

                    // Above the bulk size, an offline send stops here unless the count is an exact
                    // multiple. With maxBulkEvents 10, 20 events go on to the age and consent
                    // filters below and are pruned and counted before the offline check stops
                    // them, while 21 events return here.
                    if (events.length() > config.getMaxBulkEvents()) {
                        // If a certain amount of events is reached and then only, check for
                        // connectivity.
                        if (!NetworkUtils.isConnected(context) && events.length() % config.getMaxBulkEvents() != 0) {
                            Log2.logDebug(String.format("<%s> Sending events aborted. Reason: no internet connection!", sessionInfo.label));
                            return;
                        }
                    }
                }


                // Load statistics
                IolStats stats = IolStats.load(context, sessionInfo);

                // Check events for old events
                long dropped = events.length();
                events = EventAgeFilter.filterByAge(events, config.getCacheSeconds());

                // Drop events due to missing consent
                events = ConsentFilter.filterByConsent(events, prefs, config.getVendors());

                // Check, if events have been dropped
                dropped -= events.length();
                if (dropped > 0L) {
                    stats.addDroppedEvents(dropped);
                }

                //keine event vorhanden
                if (events.length() == 0) {
                    forceDispatchPending = false;
                    Log2.logInfo(String.format("<%s> Sending events aborted! Reason: no events to send!", sessionInfo.label));
                    return;
                }

                //no active connection - can not send events
                if (!NetworkUtils.isConnected(context)) {
                    forceDispatchPending = false;
                    Log2.logDebug(String.format("<%s> Sending events aborted. Reason: no internet connection!", sessionInfo.label));
                    return;
                }

                //get actual events and empty the events queue
                JSONArray eventsToSend = events;
                events = new JSONArray();

                // Persisting the in-flight batch as "sending" lets checkStalledEvents recover it
                // if the process dies before the dispatch finishes.
                if (eventArchive != null) {
                    eventArchive.saveSending(eventsToSend, config);
                }

                //start the dispatchThread
                dispatchThread = new Thread(new EventDispatcher(context, eventsToSend, sessionInfo, retry));
                dispatchThread.start();


            }
        });

    }


    /**
     * check if there were any stalled events (still marked as sending) in case the app was killed and merge. reset flag
     */
    public final void checkStalledEvents() {

        runOnQueue(new SafeRunnable() {
            @Override
            public void execute() {
                Log2.logVerbose("Checking for stalled events.");
                if (eventArchive != null && eventArchive.hasSending()) {
                    JSONArray stalledEvents = eventArchive.loadSendingEvents(sessionInfo);
                    DebugLog.logInfo("Cached: " + events.length() + " events.");
                    Log2.logVerbose("Reenqueued " + stalledEvents.length() + " stalled events.");

                    // Stalled events go in front of the queued ones to keep their original order.
                    // The sending marker is cleared afterwards so they are not merged twice.
                    events = JsonArrays.concat(stalledEvents, events);
                    DebugLog.logInfo("Merged: " + events.length() + " events.");

                    eventArchive.clearSending();
                } else {
                    Log2.logVerbose("No stalled events found.");
                }
            }
        });
    }


    /**
     * Resend originalEvents without dispatching them right away.
     *
     * @param originalEvents usually the originally events sent to the backend
     */
    public void reenqueue(JSONArray originalEvents) {
        reenqueueWithRetry(originalEvents, false);
    }

    /**
     * Merges events
     *
     * @param originalEvents   The events to merge (possibly they are not sent to the backend for any reason)
     * @param dispatchIfNeeded If true dispatch the events after merge
     */
    public void reenqueueWithRetry(JSONArray originalEvents, boolean dispatchIfNeeded) {

        runOnQueue(new SafeRunnable() {
            @Override
            public void execute() {
                if (originalEvents.length() > 0) {
                    DebugLog.logInfo("Cached: " + events.length() + " events.");
                    DebugLog.logInfo("Reenqueued: " + originalEvents.length() + " events.");
                    // Re-enqueued events go before the events tracked since, to keep their order.
                    // The whole queue is then archived and the sending marker dropped.
                    events = JsonArrays.concat(originalEvents, events);
                    DebugLog.logInfo("Merged: " + events.length() + " events.");
                    DebugLog.logInfo("Events: " + events.toString());
                }

                if (eventArchive != null) {
                    eventArchive.saveEvents(events, config);
                    if (eventArchive.hasSending()) {
                        eventArchive.clearSending();
                    }
                }

                // Clearing the thread reference marks the dispatch as finished, so the next
                // sendEvents is not rejected as busy.
                dispatchThread = null;

                // Send the merged events right away if requested
                if (dispatchIfNeeded) {
                    // Resends at once with retry off.
                    sendEvents(true, false);
                }
            }
        });




    }

    /**
     * Hook method called when the app is going to the background.
     */
    public void onEnterBackground() {
        // stopTimer calls timer.onStart here, and archiveEvents calls timer.onStop when entering
        // the foreground.
        stopTimer();
        // Forced, so the background event is dispatched without waiting for the bulk size.
        sendSessionEventWith(new SessionEvent(SessionEvent.Kind.EnterBackground), true);

    }

    /**
     * Hook method called when the app is going to the foreground.
     */
    public void onEnterForeground() {

        // Load cached events from storage (if any)

        runOnQueue(new SafeRunnable() {
            @Override
            public void execute() {
                // Both calls only post tasks. They run after this one, so the foreground event
                // below is queued first.
                loadArchivedEvents();

                // Send archived events (if any)
                dispatchArchivedEvents();

                // The very first time we enter foreground, the config is not reloaded
                if (firstRun) {
                    firstRun = false;

                } else {
                    // Check if we've been terminated
                    if (terminated) {
                        // Reload the config
                        loadConfig();
                    }
                }

                sendSessionEvent(new SessionEvent(SessionEvent.Kind.EnterForeground));

                archiveEvents();
            }
        });
    }

    /**
     * Calls the stop hook of the session timer
     */
    public final void archiveEvents() {
        runOnQueue(new SafeRunnable() {
            @Override
            public void execute() {
                timer.onStop(context);
            }
        });
    }

    /**
     * dispatch events from Archive. needed for events produce when app not active
     */
    public final void dispatchArchivedEvents() {

        runOnQueue(new SafeRunnable() {
            @Override
            public void execute() {
                if (eventArchive == null) {
                    return;
                }
                if (config == null || !config.isOfflineMode()) {
                    return;
                }

                    // Try sending all archived events
                    JSONArray eventArray = eventArchive.loadEvents(sessionInfo);
                    // The stored archive is checked only for content. What gets dispatched is the
                    // in-memory queue.
                    if (eventArray != null && eventArray.length() > 0) {
                        dispatchPendingEvents();
                    }
            }
        });


    }

    /**
     * Indicates to the background service that the cached events
     * should be sent to the backend.
     */
    public void dispatchPendingEvents() {
        dispatchEvents(true);
    }

    /**
     * Load all events from storage
     */
    public final void loadArchivedEvents() {
        runOnQueue(new SafeRunnable() {
            @Override
            public void execute() {
                if (eventArchive == null) {
                    return;
                }

                if (config == null || !config.isOfflineMode()) {
                    return;
                }

                // Unarchives only into an empty queue, so events still in memory are not loaded a
                // second time.
                if (events == null || events.length() <= 0) {
                    // Get archived events
                    events = eventArchive.loadEvents(sessionInfo);
                    if (events.length() > 0) {
                        Log2.logVerbose("Unarchived " + events.length() + " cached events");
                    }
                } else {
                    Log2.logVerbose(events.length() + " cached events still in memory");
                }
            }
        });
    }

    /**
     * Saves events to archive
     */
    public final void saveEventsToArchive() {
        runOnQueue(new SafeRunnable() {
            @Override
            public void execute() {
                if (eventArchive == null) {
                    return;
                }

                DebugLog.logDebug("Archiving events: " + events.length() + "\n" + events.toString());
                eventArchive.saveEvents(events, config);
            }
        });
    }

    public final void stopTimer() {
          runOnQueue(new SafeRunnable() {
            @Override
            public void execute() {
                timer.onStart(context);
            }
        });
    }

    /*******************************************************************************************
     * START Session Events
     *******************************************************************************************/

    /**
     * Send a session event of the specified type with the multiple Event Payload
     *
     * @param event The session to send
     */
    public void sendSessionEvent(Event2 event) {
        sendSessionEventWith(event, false);
    }

    /**
     * Send a session event of the specified type with the specified Event Payload
     *
     * @param event The session to send
     */
    public void sendSessionEventWith(Event2 event, boolean force) {

        runOnQueue(new SafeRunnable() {
            @Override
            public void execute() {
                // The TCF string is used only while automatic processing is on and has produced a
                // value. Otherwise the default string is sent.
                String selectedConsentString = autoProcessTcf && tcfConsent != null
                        ? tcfConsent
                        : defaultConsent;

                // While automatic processing is off, the status always reads SUCCESS, whatever
                // consentStatus holds.
                ValidationResult consentResult = autoProcessTcf
                        ? consentStatus
                        : ValidationResult.SUCCESS;

                EventJson eventJson = TrackerFactory.create(
                        context, event, selectedConsentString, consentResult);
                trackEvent(eventJson, force);
            }
        });
    }


    /**
     * Return the app id for this session.
     *
     * @return The app id
     */
    public String getOfferIdentifier() {
        return appId;
    }

    /**
     * Return the app key for this session.
     *
     * @return The app key
     */
    public String getHybridIdentifier() {
        return appKey;
    }


    /**
     * Return the app context
     *
     * @return The app context
     */
    public Context getAppContext() {
        return context;
    }


    /**
     * Get the sessions current Privacy setting
     *
     * @return The privacy setting
     */
    public PrivacySetting getPrivacySetting() {
        return privacySetting;
    }

    /**
     * Set the sessions current Privacy setting
     *
     * @param privacySetting The new privacy setting
     */
    public void setPrivacySetting(PrivacySetting privacySetting) {
        setPrivacySettingSynced(privacySetting);
    }

    /**
     * Synchronized method to set variable privacySetting to new value in accordance with Thread-safety.
     * @param privacySetting New value to be set
     */
    public final synchronized void setPrivacySettingSynced(PrivacySetting privacySetting) {
        // Only the setter is synchronized. getPrivacySetting reads the field directly.
        this.privacySetting = privacySetting;
    }

    /**
     * Get the session's current label
     *
     * @return The session's label
     */
    public String getCustomerData() {
        return getSessionLabelSync();
    }

    public final synchronized String getSessionLabelSync() {
        return sessionLabel;
    }

    public final synchronized void setSessionLabelSync(String sessionLabel) {
        this.sessionLabel = sessionLabel;
    }

    /**
     * Set the session's current label
     *
     * @param label The label for the session
     */
    public void setCustomerData(String label) {
        setSessionLabelSync(label);
    }

    /**
     * Applies the same selection rule as sendSessionEventWith.
     */
    public String getConsent() {
        String consentString = "";
        if (autoProcessTcf && tcfConsent != null) {
            consentString = tcfConsent;
        }
        else {
            consentString = defaultConsent;
        }

        return consentString;
    }

    public final void loadConfig() {
        runOnQueue(new SafeRunnable() {
            @Override
            public void execute() {
                // Load config data (if found)
                config = ConfigLoader.fetchConfig(context, sessionInfo);

                getPlaceholderCallback(InternalSession.this);


                // Applied after every config load, so a config that turns off automatic processing
                // also clears tcfConsent and unregisters the listener.
                setAutoProcessTcfEnabled(config.isAutomaticProcess());

                // Without offline mode the archive is dropped. All later archive calls become
                // no-ops until start2 creates a new one.
                if (!config.isOfflineMode()) {
                    eventArchive = null;
                }

                Log2.logInfo("Using config: " + config);




            }
        });

    }

    public static TrackingSession.SessionMarker getPlaceholderCallback(InternalSession instance) {

        return null;
    }

    public final void setAutoProcessTcfEnabled(boolean enabled) {
        autoProcessTcf = enabled;
        if (enabled) {
            Log2.logDebug("Automatic processing of TCF data has been enabled.");
        }
        updateTcfListener();
    }

    /**
     * Enabling runs TCF processing once right away and then follows preference changes. Disabling
     * falls back to defaultConsent.
     */
    public final void updateTcfListener() {
        if (autoProcessTcf) {
            processTcfConsent(prefs);
            prefs.registerOnSharedPreferenceChangeListener(prefsListener);
        }
        else {
            tcfConsent = null;
            prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        }
    }

    /**
     * Runs on whichever thread calls it: the tracking queue through loadConfig or resetConfig, and
     * the main thread through the debounced preference listener. Reads config.getVendors(), so
     * config must already be loaded.
     */
    public final void processTcfConsent(SharedPreferences prefs) {

        String tfcString = getStringPref(prefs, "IABTCF_TCString");
        // An empty or absent TC string returns here and leaves the previous tcfConsent and
        // consentStatus in place.
        if (tfcString.length() == 0) {
          return;
        }

        Log2.logDebug("TCF2.0 consent data changed, updating IO TCF consent.");
        int policyVersion = 0;

        // getInt throws ClassCastException when the key is stored with another type, such as a
        // string. That case is recorded as a precondition failure and the TCF consent is cleared.
        try {
            policyVersion = prefs.getInt("IABTCF_PolicyVersion", 0);
        } catch (ClassCastException e1) {
            consentStatus = ValidationResult.INVALID_PRECONDITION_DATA;
            Log2.logWarning("TCF2.0 data found, but not valid or consistent. Please check CMP implementation.");
            tcfConsent = null;
            return;
        }

        // Below version 2, including the missing-key default of 0, the default consent is used
        // from then on.
        if (policyVersion < 2) {
            Log2.logWarning("No valid TCF2.0 data found.");
            tcfConsent = null;
            return;
        }

        List<Integer> vendors = config.getVendors();
        // With no vendors configured, the earlier tcfConsent is kept.
        if (vendors.size() == 0) {
            Log2.logWarning("No TCF vendors present to perform automatic processing.");
            return;
        }

        String vendorConsents = readTcfString(prefs, "IABTCF_VendorConsents");
        String vendorLegitInterest = readTcfString(prefs, "IABTCF_VendorLegitimateInterests");
        String purposeConsents = readTcfString(prefs, "IABTCF_PurposeConsents");
        String purposeLegitInterest = readTcfString(prefs, "IABTCF_PurposeLegitimateInterests");
        String specialFeatures = readTcfString(prefs, "IABTCF_SpecialFeaturesOptIns");

        generateTcfConsent(
                tfcString,
                vendors,
                vendorConsents,
                vendorLegitInterest,
                purposeConsents,
                purposeLegitInterest,
                specialFeatures);
    }

    /**
     * Debounces bursts of TCF key writes. Each change cancels the pending task, so only the last
     * one runs, one second after the final write, on the main looper.
     */
    public final void scheduleTcfUpdate(SharedPreferences prefs) {
        if (pendingPrefsTask != null) {
            mainHandler.removeCallbacks(pendingPrefsTask);
        }
        pendingPrefsTask = () -> onTcfPrefsChanged(prefs);
        mainHandler.postDelayed(pendingPrefsTask, 1_000);
    }


    /**
     * take the tfcString, vendors, vendorConsents, vendorLegitInterest, purposeConsents,
     * purposeLegitInterest and specialFeatures of tcf string to generate the IO consent string
     */
    public final void generateTcfConsent(String tcfString, List<Integer> vendors, String vendorConsents,
                                    String vendorLegitInterest, String purposeConsents,
                                    String purposeLegitInterest, String specialFeatures) {

        if (vendors == null || vendors.size() == 0) {
            return;
        }

        // consent string prefix, followed by one block per vendor
        String consent = "01";
        for (Integer vendor : vendors) {
            List<Integer> vendor_purposes_cons = new ArrayList<Integer>();
            List<Integer> vendor_purposes_li = new ArrayList<Integer>();

            // Purpose bits count for a vendor only if that vendor's own consent or
            // legitimate-interest bit is set. Otherwise that side contributes an empty list.
            if (hasConsent(vendor, vendorConsents)) {
                vendor_purposes_cons = parseBits(purposeConsents);
            }

            if (hasConsent(vendor, vendorLegitInterest)) {
                vendor_purposes_li = parseBits(purposeLegitInterest);
            }
            // Special-feature opt-ins do not depend on the vendor, so every vendor block carries
            // the same feature bits.
            List<Integer> vendor_features = parseBits(specialFeatures);

            // calculate vendors data block
            List<Integer> vendor_data_bits = orBitLists(vendor_purposes_cons, vendor_purposes_li);
            consent += formatConsentHex(vendor_data_bits, vendor_features);
        }

        consent = consent.toLowerCase(Locale.ROOT);
        Log2.logInfo("Automatic consent generation: TCString: " + tcfString + " => IO TCF consent: " + consent);
        tcfConsent = consent;
    }

    /**
     * Vendor ids are 1-based positions in the TCF bit string: vendor 1 reads charAt(0). An id of 0
     * or less, a null string, or an id past the end all count as no consent.
     */
    public final boolean hasConsent(int vendor, String vendorData) {
        int index = vendor - 1;
        if (index < 0 ||
                vendorData == null ||
                index >= vendorData.length()) {
            return false;
        }
        return String.valueOf(vendorData.charAt(index)).equals("1");
    }

    /**
     * A wrongly typed value marks the status as a processing failure but still returns "".
     * Processing goes on, so that field grants nothing to any vendor or purpose.
     */
    public final String readTcfString(SharedPreferences prefs, String key) {
        String result = "";
        try {
            result = prefs.getString(key, "");
        } catch (ClassCastException e1) {
            consentStatus = ValidationResult.INVALID_PROCESSING_DATA;
            Log2.logWarning("TCF2.0 data found, but not valid or consistent. Please check CMP implementation.");
        }
        return result;
    }

    public final String getStringPref(SharedPreferences prefs, String key) {
        String result = "";
        result = prefs.getString(key, "");
        return result;
    }

    /**
     * Each character becomes one element. A character that is not a digit throws and is skipped,
     * so every later bit shifts down one position: "1x1" becomes [1,1]. Digits other than 0 and 1
     * are kept as they are.
     */
    public final List<Integer> parseBits(String data) {
        List<Integer> bits = new ArrayList<Integer>();
        if(data != null){
            for (int i = 0; i < data.length(); i++) {
                String bit = String.valueOf(data.charAt(i));
                try{
                  bits.add(Integer.valueOf(bit));
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        }

        return bits;
    }

    public final int orBits(Integer a, Integer b) {
        if (a == 1 || b == 1) {
            return 1;
        }
        return 0;
    }

    /**
     * The result has the length of the longer list. Missing positions in the shorter list read as
     * 0 through getBitValue. Only elements equal to 1 count as set.
     */
    public final List<Integer> orBitLists(List<Integer> a, List<Integer> b) {
        List<Integer> bits = new ArrayList<Integer>();

        int maxCount = Math.max(a.size(), b.size());
        for (int i=0; i<maxCount; i++) {
            int aBit = getBitValue(a, i);
            int bBit = getBitValue(b, i);
            int bit = orBits(aBit, bBit);
            bits.add(bit);
        }
        return bits;
    }

    public final int getBitValue(List<Integer> bits, Integer index) {
        if (index >= bits.size()) {
            return 0;
        }
        if (index < 0) {
            return 0;
        }
        return bits.get(index);
    }

    /**
     * Builds one 4-digit hex block per vendor. Purpose bits take positions 0 upward and
     * special-feature bits take positions 10 upward, so the two stay separate only while no
     * purpose bit past index 9 is set. For example, purposes "1101" give 1+2+8 = 11 and features
     * "1" give 1024, so the sum is 1035 and the block is "040B". "%04X" pads to at least four
     * digits but never cuts a longer value.
     */
    public final String formatConsentHex(List<Integer> data_bits, List<Integer> features) {
        long high = (long) computeBitSum(data_bits, 0);
        long low = (long) computeBitSum(features, 10);

        long value = high + low;
        return String.format("%04X", value);
    }

    /**
     * Adds 2^(pad+i) for every element equal to exactly 1. Other values, including 2 or higher,
     * add nothing. For example, [1,0,1] with pad 10 gives 1024+4096 = 5120. The int accumulator
     * holds bit positions up to 30.
     */
    public final double computeBitSum(List<Integer> bits, Integer pad) {
        int value = 0;

        for (int i=0; i<bits.size(); i++) {
            int bit = bits.get(i);
            if (bit == 1) {
                value = (int) (value + Math.pow(2, pad + i));
            }
        }
        return value;
    }

    public void finishDispatch() {

        runOnQueue(new SafeRunnable() {
            @Override
            public void execute() {
                if (eventArchive != null) {
                    // Archives the events still queued in memory and clears the sending marker.
                    // The in-memory queue is not touched.
                    eventArchive.saveEvents(events, config);
                    eventArchive.clearSending();
                }

                // dispatchEvents only posts a task, so that send runs after dispatchThread is
                // cleared below and is not rejected as still running.
                if (forceDispatchPending) {
                    forceDispatchPending = false;
                    Log2.logDebug("Sending events again, because there was a force dispatch during the last dispatch.");
                    dispatchEvents(true);
                }
                dispatchThread = null;
            }
        });
    }

    /**
     * reset config
     *
     * code=="c2" Config is reset to package-own (default) config
     * code=="c3" Config is reset and loaded again
     */
    public void applyConfig(ConfigFetchReason reason) {
        runOnQueue(new SafeRunnable() {
            @Override
            public void execute() {
                DebugLog.logInfo("IOLSession starts processing code: " + reason);
                Date nextDate = ConfigLoader.ConfigExpiry.resetExpiry(context, sessionInfo);
                Log2.logDebug(reason + ": Resetting config expiration date to " + DateFormatter.format2(nextDate));

                // Reset the config data
                if (reason == ConfigFetchReason.C2) {
                    //code=="c2" Reset the config data to default config

                    Log2.logDebug(reason + ": Deleted current cached config: " + config.getConfigVersion());
                    DebugLog.logInfo(reason + ": Deleted config json\n" + config.toString());

                    // Delete remote config stored in cache
                    SdkConfig.deleteCachedConfig(context, sessionInfo);
                    // use the default config
                    config = SdkConfig.loadConfig(context, sessionInfo);

                    getPlaceholderCallback(InternalSession.this);
                    Log2.logDebug(reason + ": Using default config: " + config.getConfigVersion());
                    DebugLog.logInfo(reason + ": Default config json\n" + config.toString());


                } else if (reason == ConfigFetchReason.C3) {
                    //code=="c3" Reset the config data and load the config again
                    Log2.logDebug(reason + ": Deleted current cached config: " + config.getConfigVersion());
                    DebugLog.logInfo(reason + ": Deleted config json\n" + config.toString());

                    // Delete remote config stored in cache
                    SdkConfig.deleteCachedConfig(context, sessionInfo);

                    // Reload the config
                    config = ConfigLoader.fetchConfig(context, sessionInfo);

                    getPlaceholderCallback(InternalSession.this);

                    Log2.logDebug(reason + ": Using config: " + config.getConfigVersion());
                    DebugLog.logInfo(reason + ": Config json\n" + config.toString());

                }


                setAutoProcessTcfEnabled(config.isAutomaticProcess());

            }
        });
    }

  /**
   * take a runnable to execute in the background thread
   */
  public final synchronized void runOnQueue(SafeRunnable runnable) {
      TrackingSession.getTrackingThread().postTask(runnable);

  }

    /**
     * Check if this session is terminated. Return true if terminated.
     *
     * @return True if session terminated.
     */
    public boolean isActive() {
        return terminated;
    }

    public final void logCachedEvents() {
        // Checked before posting, so release builds queue nothing.
        if (!BuildConfig.DEBUG) return;

        runOnQueue(new SafeRunnable() {
            @Override
            public void execute() {
                 if (events != null) {
                DebugLog.logDebug("Cached events: " + events.length());
            }
            }
        });
    }

}
