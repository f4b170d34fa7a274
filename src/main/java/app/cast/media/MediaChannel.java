/*
 * Wraps a cast client as a main-thread media controller. Each command method checks for a session
 * and then passes a request task to doWrite, which runs it or turns an unexpected failure into an
 * error result. Read methods take the player state, media info and position from the client,
 * mostly under a shared lock. Progress listeners are grouped into one PeriodicTimer per interval.
 * handleStatusUpdated starts or stops these timers as playback becomes active or idle, and
 * updateProgressListeners sends position and duration to the listeners.
 */
package app.cast.media;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import cast.CastApiClient2;
import cast.NotConnectedException;

import castapi.CastEvents;
import castapi.LoadOptions;
import castapi.MediaLoadRequest;
import castapi.MediaQueueItem;
import castapi.MediaQueueRequest;
import castapi.MediaStatus;
import castapi.SessionManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;
import org.json.JSONObject;

/**
 * Registered as a session listener, so messages that arrive for the session are handed to the
 * client through onMessageReceived.
 */
public class MediaChannel implements CastEvents.SessionListener {
    public static final String LOG_TAG = CastApiClient2.LOG_TAG;
    public final CastApiClient2 client;
    public final List<ChannelListener> channelListeners;
    public final List<StatusListener> statusListeners;
    /**
     * Maps each progress listener to the one timer it joined, so a listener can be registered only
     * once and removal finds its timer without a search.
     */
    public final Map<PendingRequest, PeriodicTimer> timersByListener;
    /**
     * Holds one timer per interval value; listeners that ask for the same interval share that
     * timer.
     */
    public final Map<Long, PeriodicTimer> timersByInterval;
    /**
     * Guards the getters' reads of the client's media state; the main-thread check runs while it
     * is held.
     */
    public final Object lock;
    public final Handler handler;
    /**
     * Checker Framework annotation: the poller receives a reference to this channel while the
     * channel's constructor is still running.
     */
    @NotOnlyInitialized
    public final ProgressPoller progressPoller;
    public final SessionCallbacks sessionCallbacks;
    /**
     * Null until setSessionManager supplies one; hasSession tests it, and while it is null the
     * PendingResult commands return status 17 without sending anything.
     */
    public SessionManager sessionManager;

    public MediaChannel(CastApiClient2 client) {
        // Copy-on-write lists and concurrent maps let listeners and timers be added or removed
        // while other code iterates over them, as handleStatusUpdated does over timersByInterval.
        this.channelListeners = new CopyOnWriteArrayList<>();
        this.statusListeners = new CopyOnWriteArrayList<>();
        this.timersByListener = new ConcurrentHashMap<>();
        this.timersByInterval = new ConcurrentHashMap<>();
        this.lock = new Object();
        // Handler on the main looper; setSessionManager removes all of its pending callbacks and
        // messages when the session changes.
        this.handler = new com.google.android.gms.internal.cast.n_2(Looper.getMainLooper());
        this.sessionCallbacks = new SessionCallbacks(this);
        // Checked only after the collections exist; a null client makes checkNotNull throw a
        // NullPointerException.
        this.client = Preconditions.checkNotNull(client);
        // Gives the client a dispatcher and session callbacks bound to this channel, so client
        // events reach the listeners held here.
        client.setEventListener(new MediaEventDispatcher(this, null));
        client.setSessionCallbacks(this.sessionCallbacks);
        this.progressPoller = new ProgressPoller(this, 20, 20);
    }

    /**
     * Static accessor for helper classes that are given the channel rather than holding its
     * fields.
     */
    public static Handler handlerOf(MediaChannel channel) {
        return channel.handler;
    }

    public static CastApiClient2 controlChannelOf(MediaChannel channel) {
        return channel.client;
    }

    public static OpaqueHandle getOpaqueHandle(MediaChannel channel) {
        return null;
    }

    /**
     * Builds a PendingResult whose result is set before it is returned, so the caller gets the
     * code at once without a request being sent; for example, createResult(17, null) is used when
     * there is no session.
     */
    public static PendingResult<MediaResult> createResult(int statusCode, String statusMessage) {
        ImmediateResultHolder result = new ImmediateResultHolder();
        Status status = new Status(statusCode, statusMessage);
        result.setResult(new ResultNotifier(result, status));
        return result;
    }

    public static Object getLock(MediaChannel channel) {
        return channel.lock;
    }

    public static List<ChannelListener> channelListenersOf(MediaChannel channel) {
        return channel.channelListeners;
    }

    /**
     * Forwards to updateProgressListeners for callers that hold only the channel.
     */
    public static void notifyProgress(MediaChannel channel, Set set) {
        channel.updateProgressListeners(set);
    }

    // Runs the request; any failure other than an invalid argument completes it with status 2100.
    public static final BaseRequestTask doWrite(BaseRequestTask request) {
        try {
            request.execute();
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Throwable e) {
            Status status = new Status(2100);
            request.setResult(new ErrorResult(request, status));
        }
        // The same task comes back whether it ran or failed, so the caller always has a
        // PendingResult to wait on.
        return request;
    }

    public PendingResult<MediaResult> queueLoadDesc(JSONObject customData) {
        // checkMainThread throws IllegalStateException when called off the main thread. It runs
        // before the session test, so misuse fails even when there is no session.
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createResult(17, null);
        }
        return doWrite(new QueueLoadDescTask(this, customData));
    }

    public PendingResult<MediaResult> queueLoad(JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createResult(17, null);
        }
        return doWrite(new QueueLoadTask(this, customData));
    }

    public PendingResult<MediaResult> setActiveTracks(int[] trackIds, JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createResult(17, null);
        }
        return doWrite(new SetActiveTracksTask(this, trackIds, customData));
    }

    public PendingResult<MediaResult> queueRemove(int repeatMode, JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createResult(17, null);
        }
        return doWrite(new QueueRemoveTask(this, repeatMode, customData));
    }

    /**
     * Drops the cached queue items, so the next reads follow the receiver's new status or queue.
     */
    public static void resetState(MediaChannel channel) {
        channel.progressPoller.clear();
    }

    /**
     * Called when the status changes, to bring every interval timer in line with playback. Timers
     * run while isPlaybackActive is true and are stopped otherwise; the state is read again for
     * each timer.
     */
    public static void handleStatusUpdated(MediaChannel channel) {
        for (PeriodicTimer timer : channel.timersByInterval.values()) {
            if (channel.isPlaybackActive()) {
                if (!timer.isStarted()) {
                    timer.start();
                }
            } else if (timer.isStarted()) {
                timer.stop();
            }
            // Plain playing is not in this condition, so a stream that is only playing gets no
            // extra progress push from here.
            if (timer.isStarted() && (channel.isPaused() || channel.isLoading() || channel.isBuffering() || channel.hasQueue())) {
                channel.updateProgressListeners(PeriodicTimer.listenersOf(timer));
            }
        }
    }

    /**
     * A null listener is ignored. Adding the same listener twice stores it twice, and
     * removeListener then removes one occurrence.
     */
    public void addListener(StatusListener listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (listener != null) {
            this.statusListeners.add(listener);
        }
    }

    @Deprecated
    public void addStatusListener(ChannelListener listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (listener != null) {
            this.channelListeners.add(listener);
        }
    }

    public final PendingResult<MediaResult> disconnectMedia() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createResult(17, null);
        }
        return doWrite(new MediaDisconnectTask(this, true));
    }

    @Deprecated
    public PendingResult<MediaResult> loadAt(long position, int mode, JSONObject customData) {
        MediaLoadRequest.MediaLoadRequestBuilder builder = new MediaLoadRequest.MediaLoadRequestBuilder();
        builder.setPosition(position);
        builder.setMode(mode);
        builder.setCustomData(customData);
        return load(builder.build());
    }

    /**
     * The request goes through doWrite as a SetQueueOrderTask, under the same session check as the
     * other commands.
     */
    public PendingResult<MediaResult> load(MediaLoadRequest request) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createResult(17, null);
        }
        return doWrite(new SetQueueOrderTask(this, request));
    }

    public PendingResult<MediaResult> setVolume(double volume, JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createResult(17, null);
        }
        return doWrite(new SetVolumeTask(this, volume, customData));
    }

    /**
     * Returns false for a null listener or one already registered, so each listener sits in
     * exactly one timer. If A and B are both added with interval 1000, timersByInterval holds a
     * single timer that contains both, and timersByListener maps each of them to it. The timer
     * starts now only if playback is active; otherwise handleStatusUpdated starts it later.
     */
    public boolean addProgressListener(PendingRequest callback, long interval) {
        PeriodicTimer timer;
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (callback == null || this.timersByListener.containsKey(callback)) {
            return false;
        }
        if (this.timersByInterval.get(Long.valueOf(interval)) == null) {
            timer = new PeriodicTimer(this, interval);
            this.timersByInterval.put(Long.valueOf(interval), timer);
        } else {
            timer = this.timersByInterval.get(Long.valueOf(interval));
        }
        timer.addListener(callback);
        this.timersByListener.put(callback, timer);
        if (isPlaybackActive()) {
            timer.start();
        }
        return true;
    }

    /**
     * Looks up the current item id in the status's item list; returns null when no status exists.
     */
    public MediaQueueItem getCurrentItem() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus mediaStatus = getMediaStatus();
        if (mediaStatus == null) {
            return null;
        }
        return mediaStatus.getItemById(mediaStatus.getCurrentItemId());
    }

    /**
     * The main-thread check throws inside the synchronized block; the monitor is released when the
     * exception leaves the block.
     */
    public MediaInfo getMediaInfo() {
        MediaInfo mediaInfo;
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            mediaInfo = this.client.getMediaInfo();
        }
        return mediaInfo;
    }

    public int getStatusReason() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            MediaStatus mediaStatus = getMediaStatus();
            if (mediaStatus != null) {
                return mediaStatus.getStatusReason();
            }
            // Returns 0 when there is no status yet.
            return 0;
        }

    }

    /**
     * The lock covers only the thread check; the poller field is final, so it is read outside the
     * lock.
     */
    public ProgressPoller getProgressPoller() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
        }
        return this.progressPoller;
    }

    /**
     * Other getters call this while they already hold the lock, which works because Java monitors
     * are reentrant.
     */
    public MediaStatus getMediaStatus() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            return this.client.getMediaStatus();
        }
    }

    public String getSessionId() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return this.client.getSessionId();
    }

    public int getPlayerState() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            MediaStatus mediaStatus = getMediaStatus();
            // Falls back to state 1 when no status exists; togglePlayback therefore calls play in
            // that case.
            return mediaStatus != null ? mediaStatus.getPlayerState() : 1;
        }
    }

    public long getStreamDuration() {
        long duration;
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            duration = this.client.getStreamDuration();
        }
        return duration;
    }

    public long getStreamPosition() {
        long position;
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            position = this.client.getStreamPosition();
        }
        return position;
    }

    public boolean hasQueue() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus mediaStatus = getMediaStatus();
        // A next item id of 0 counts as no next item, so a queue exists only when another item is
        // lined up.
        return (mediaStatus == null || mediaStatus.getNextItemId() == 0) ? false : true;
    }

    public boolean isBuffering() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus mediaStatus = getMediaStatus();
        // State 3 counts as buffering. So does a live stream, as isLiveStream defines it, whose
        // status reason is 2.
        return mediaStatus != null && (mediaStatus.getPlayerState() == 3 || (isLiveStream() && getStatusReason() == 2));
    }

    public boolean isLiveSeekable() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus mediaStatus = getMediaStatus();
        return mediaStatus != null && mediaStatus.isLiveSeekable();
    }

    public boolean isLiveStream() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaInfo mediaInfo = getMediaInfo();
        return mediaInfo != null && mediaInfo.getStreamType() == 2;
    }

    public final boolean isLoading() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus mediaStatus = getMediaStatus();
        return mediaStatus != null && mediaStatus.getPlayerState() == 5;
    }

    public PendingResult<MediaResult> disconnect() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createResult(17, null);
        }
        return doWrite(new DisconnectTask(this));
    }

    /**
     * Does nothing without a session manager. Otherwise it registers this channel under the
     * current session id and then issues disconnect(), which runs through doWrite and returns
     * status 17 only when there is no session.
     */
    public final void registerCallbacks() {
        SessionManager sessionManager = this.sessionManager;
        if (sessionManager == null) {
            return;
        }
        sessionManager.registerListener(getSessionId(), this);
        disconnect();
    }

    public final boolean hasSession() {
        return this.sessionManager != null;
    }

    public boolean isPaused() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus mediaStatus = getMediaStatus();
        return mediaStatus != null && mediaStatus.getPlayerState() == 4;
    }

    /**
     * True when the player is paused, loading, playing or buffering, or when a next item is
     * queued. Each check reads the status again.
     */
    public boolean isPlaybackActive() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return isPaused() || isLoading() || isPlaying() || isBuffering() || hasQueue();
    }

    public boolean isPlaying() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus mediaStatus = getMediaStatus();
        return mediaStatus != null && mediaStatus.getPlayerState() == 2;
    }

    /**
     * An unknown listener is ignored. When the last listener leaves a timer, the timer is removed
     * from timersByInterval and stopped, so a later add with that interval creates a new timer.
     */
    public void removeProgressListener(PendingRequest listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        PeriodicTimer timer = this.timersByListener.remove(listener);
        if (timer != null) {
            timer.removeListener(listener);
            if (!timer.hasListeners()) {
                this.timersByInterval.remove(Long.valueOf(timer.getInterval()));
                timer.stop();
            }
        }
    }

    public void removeListener(StatusListener listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (listener != null) {
            this.statusListeners.remove(listener);
        }
    }

    @Deprecated
    public void removeStatusListener(ChannelListener listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (listener != null) {
            this.channelListeners.remove(listener);
        }
    }

    public PendingResult<MediaResult> stop() {
        // Delegates with no custom data.
        return stop(null);
    }

    public PendingResult<MediaResult> stop(JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createResult(17, null);
        }
        return doWrite(new StopTask(this, customData));
    }

    /**
     * Sends itemIds through doWrite with a true flag, under the same session check as the other
     * commands.
     */
    public final PendingResult<MediaResult> clearItems(int[] itemIds) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createResult(17, null);
        }
        return doWrite(new SetTrackActiveTask(this, true, itemIds));
    }

    public MediaQueueItem getNextItem() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus mediaStatus = getMediaStatus();
        if (mediaStatus == null) {
            return null;
        }
        return mediaStatus.getItemById(mediaStatus.getNextItemId());
    }

    /**
     * Without a session, the returned task fails with NotConnectedException. If the status carries
     * flag 262144, the client's requestState(null) supplies the task. Otherwise a request is built
     * locally from the current media, position, rate, queue data, active tracks and custom data,
     * and is returned as an already completed task.
     */
    public final Task<MediaQueueRequest> insertQueueItems(JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (hasSession()) {
            // If a session exists but no status has arrived, checkNotNull throws a
            // NullPointerException here instead of returning a failed task.
            if (Preconditions.checkNotNull(getMediaStatus()).hasFlag(262144L)) {
                return this.client.requestState(null);
            }
            TaskCompletionSource<MediaQueueRequest> taskCompletionSource = new TaskCompletionSource<>();
            MediaInfo mediaInfo = getMediaInfo();
            MediaStatus mediaStatus = getMediaStatus();
            MediaQueueRequest request = null;
            // When the media info or the status is missing, the task still succeeds, with a null
            // request as its result.
            if (mediaInfo != null && mediaStatus != null) {
                LoadOptions.LoadOptionsBuilder loadOptionsBuilder = new LoadOptions.LoadOptionsBuilder();
                loadOptionsBuilder.setMediaInfo(mediaInfo);
                loadOptionsBuilder.setCurrentTime(getStreamPosition());
                loadOptionsBuilder.setPlaybackRate(mediaStatus.getPlaybackRate());
                loadOptionsBuilder.setQueueData(mediaStatus.getQueueData());
                loadOptionsBuilder.setActiveTrackIds(mediaStatus.getActiveTrackIds());
                loadOptionsBuilder.setCustomData(mediaStatus.getCustomData());
                LoadOptions loadOptions = loadOptionsBuilder.build();
                MediaQueueRequest.MediaQueueRequestBuilder mediaQueueRequestBuilder = new MediaQueueRequest.MediaQueueRequestBuilder();
                mediaQueueRequestBuilder.setLoadOptions(loadOptions);
                request = mediaQueueRequestBuilder.build();
            }
            taskCompletionSource.setResult(request);
            return taskCompletionSource.getTask();
        }
        return Tasks.forException(new NotConnectedException());
    }

    @Deprecated
    public PendingResult<MediaResult> loadAtPosition(long position) {
        // Uses mode 0 and no custom data.
        return loadAt(position, 0, null);
    }

    public PendingResult<MediaResult> queueSeek(int itemId, long playPosition, JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createResult(17, null);
        }
        return doWrite(new QueueSeekTask(this, itemId, playPosition, customData));
    }

    public PendingResult<MediaResult> queueInsert(MediaQueueItem[] items, int startIndex, int repeatMode, long playPosition, JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createResult(17, null);
        }
        return doWrite(new QueueInsertTask(this, items, startIndex, repeatMode, playPosition, customData));
    }

    /**
     * States 4 and 2, which isPaused and isPlaying test, lead to pause; every other state leads to
     * play. The PendingResult from either call is discarded.
     */
    public void togglePlayback() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        int state = getPlayerState();
        if (state != 4 && state != 2) {
            play();
            return;
        }
        pause();
    }

    public PendingResult<MediaResult> pause() {
        return pause(null);
    }

    public PendingResult<MediaResult> pause(JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createResult(17, null);
        }
        return doWrite(new PauseTask(this, customData));
    }

    public PendingResult<MediaResult> play() {
        return play(null);
    }

    public PendingResult<MediaResult> play(JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createResult(17, null);
        }
        return doWrite(new PlayTask(this, customData));
    }

    /**
     * A repeat of the current manager is ignored. When a manager is replaced, the old session is
     * torn down in order: the client is reset, the poller is cleared, the listener is unregistered
     * by session id, the callbacks are detached, and everything queued on the handler is removed.
     * Passing null ends the session, and hasSession then returns false.
     */
    public final void setSessionManager(SessionManager sessionManager) {
        SessionManager previous = this.sessionManager;
        if (previous != sessionManager) {
            if (previous != null) {
                this.client.reset();
                this.progressPoller.clear();
                this.sessionManager.unregisterListener(getSessionId());
                this.sessionCallbacks.setSessionManager(null);
                this.handler.removeCallbacksAndMessages(null);
            }
            this.sessionManager = sessionManager;
            if (sessionManager != null) {
                this.sessionCallbacks.setSessionManager(sessionManager);
            }
        }
    }

    /**
     * Copies the set first, so listeners that change registrations inside onProgress cannot
     * disturb the loop.
     */
    public final void updateProgressListeners(Set<PendingRequest> listeners) {
        HashSet hashSet = new HashSet(listeners);
        // While playing, buffering, paused or loading, each listener gets the client's position
        // and duration, read again for every listener.
        if (isPlaying() || isBuffering() || isPaused() || isLoading()) {
            Iterator it2 = hashSet.iterator();
            while (it2.hasNext()) {
                ((PendingRequest) it2.next()).onProgress(getStreamPosition(), getStreamDuration());
            }
        } else if (hasQueue()) {
            MediaQueueItem nextItem = getNextItem();
            if (nextItem != null) {
                MediaInfo mediaInfo = nextItem.getMedia();
                if (mediaInfo != null) {
                    Iterator it3 = hashSet.iterator();
                    while (it3.hasNext()) {
                        ((PendingRequest) it3.next()).onProgress(0L, mediaInfo.getStreamDuration());
                    }
                }
            }
        } else {
            // With no playback and no queue, each listener gets 0 and 0.
            Iterator it4 = hashSet.iterator();
            while (it4.hasNext()) {
                ((PendingRequest) it4.next()).onProgress(0L, 0L);
            }
        }
    }

    @Override
    public void onMessageReceived(CastDevice device, String namespace, String message) {
        // Passes the message text to the client's handleMessage.
        this.client.handleMessage(message);
    }

    @Deprecated
    public interface ChannelListener {
        void onStatusUpdated();

        void onQueueStatusUpdated();

        void onMetadataUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }

    /**
     * Result type of the PendingResult commands, so callers read the outcome through getStatus.
     */
    public interface MediaResult extends Result {
    }

    public interface OpaqueHandle {
    }

    /**
     * Progress callback registered through addProgressListener; onProgress receives position and
     * then duration, as updateProgressListeners computes them.
     */
    public interface PendingRequest {
        void onProgress(long streamPosition, long streamDuration);
    }

    /**
     * Every method has an empty body, so a subclass overrides only the events it needs. It is
     * registered through addListener.
     */
    public static abstract class StatusListener {
        public void onStatusUpdated() {}
        public void onMetadataUpdated() {}
        public void onPreloadStatusUpdated() {}
        public void onQueueStatusUpdated() {}
        public void onAdBreakStatusUpdated() {}
        public void onItemIdsReceived(int[] itemIds) {}
        public void onItemsInserted(int[] itemIds, int index) {}
        public void onItemsUpdated(int[] itemIds) {}
        public void onItemsRemoved(int[] itemIds) {}
        public void onItemsReceived(model.QueueItem[] items) {}
        public void onItemsReordered(List<Integer> itemIds, List<Integer> order, int index) {}
        public void onAdBreakStarted() {
        }

        public void onBufferingStarted() {
        }

        public void onLoadingStarted() {
        }

        public void onMediaError(MediaError error) {
        }

        public void onPlaybackPaused() {
        }

        public void onPlaybackStopped() {
        }

        public void onPreloadCompleted(int[] itemIds) {
        }

        public void onQueueChanged() {
        }

        public void onQueueItemsChanged(MediaQueueItem[] items) {
        }

        public void onQueueItemsInserted(int[] itemIds, int index) {
        }

        public void onQueueItemsPreloaded(int[] itemIds) {
        }

        public void onQueueItemsRemoved(int[] itemIds) {
        }

        public void onQueueItemsReordered(List<Integer> itemIds, List<Integer> orderedIds, int index) {
        }

        public void onSendingRequest() {
        }
    }

}
