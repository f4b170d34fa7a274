/*
 * Holds the editable state of one alarm in Compose state. On creation it loads the alarm named by
 * the saved-state arguments or prepares a new one, then fills time, label, days, sounds and the
 * enabled flag. If a requested alarm is missing, it sets finished instead. The UI reads through
 * the getters and edits through the on* and set* methods, and sound previews run through the
 * player, whose callback feeds the playing state. saveAlarm writes everything through the
 * scheduler, inserting the alarm first when it is new, and onCleared releases the player.
 */
package app.alarm

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import de.telbevex.android.app.alarmclock.Alarms
import de.telbevex.android.app2.view.AMSApp
import kotlinx.coroutines.launch
import java.util.Calendar
import app.audio.AlarmPlayer
import alarm.sound.AlarmSoundRepo as AlarmRepository
import alarm.sound.AlarmCleaner
import alarm.sound.toWeekDays as fromString
import alarm.sound.fromWeekDays as toDaysOfWeek

internal class AlarmViewModel
    (
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val tag: String = AlarmViewModel::class.java.simpleName
    private val app = AMSApp.instance
    private val alarmScheduler: AlarmCleaner = AlarmCleaner(app)
    private val alarmStore: AlarmRepository = AlarmRepository(app)
    // The player reports changes through setPlaying, so isPlaying reflects what the player last
    // reported.
    private val player =
        AlarmPlayer(app, onPlayingChanged = { playing -> setPlaying(playing = playing) })

    // Without arguments the model treats the alarm as existing but with no id, so no alarm loads
    // and init sets finished.
    private val newAlarm: Boolean = savedStateHandle["newAlarm"] ?: false
    private val alarmId: Int? = savedStateHandle["alarmId"]
    private val alarm = if (alarmId != null) Alarms.getAlarm(app, alarmId) else null
    // Taken from the stored alarm, or true for a new one, and passed unchanged to addAlarm; it is
    // separate from the editable enabled state.
    private val alarmEnabled: Boolean = alarm?.enabled ?: true
    private val time = mutableStateOf(
        AlarmTime(0, 0),
    )
    private val playing = mutableStateOf(false)
    private val sounds = mutableStateOf(emptyList<SoundItem>())
    private val enabled = mutableStateOf(true)
    private val selectedSound = mutableStateOf<SoundItem?>(null)
    private val days = mutableStateOf(emptyList<Weekday>())
    private val label = mutableStateOf("")

    // Set to true only by init, when an existing alarm was requested but none was loaded.
    private val finished = MutableLiveData<Boolean>(false)

    fun setPlaying(playing: Boolean) {
        this.playing.value = playing
    }

    fun stopPreview() {
        player.stop()
    }

    fun onEnabledChanged(it: Boolean) {
        setEnabled(it)
    }

    fun onLabelChanged(it: String) {
        setLabel(it)
    }

    // Replaces the whole AlarmTime and keeps the other field, so readers of time see one new
    // value.
    fun onHourChanged(hour: Int) {
        setTime(
            AlarmTime(hour, time.value.minutes),
        )
    }

    fun onMinuteChanged(minute: Int) {
        setTime(
            AlarmTime(time.value.hours, minute),
        )
    }

    // A new alarm has no id yet, so nothing is deleted for it.
    fun cancelAlarm() {
        if (alarmId != null) {
            alarmScheduler.deleteAlarm(alarmId)
        }
    }


    fun getLabel(): String = label.value

    fun getFinished(): MutableLiveData<Boolean> = finished

    fun getSounds(): List<SoundItem> = sounds.value

    fun getSelectedSound(): SoundItem? = selectedSound.value

    fun getDays(): List<Weekday> = days.value

    fun getTime(): AlarmTime = time.value

    fun isNewAlarm(): Boolean = newAlarm

    fun isEnabled(): Boolean = enabled.value

    fun isPlaying(): Boolean {
        return this.playing.value
    }

    init {
        // No state or sounds are loaded in this case; only finished changes.
        if (alarm == null && !newAlarm) {
            finished.value = true

        } else {

            val days = alarm?.daysOfWeek?.let { it.fromString() } ?: emptyList()

            setDays(days)

            setLabel(alarm?.label ?: "")

            // default time for a new alarm: five minutes from now
            val calendar =
                Calendar.getInstance().apply { add(Calendar.MINUTE, 5) }

            // Each field falls back on its own to the time five minutes ahead; at 23:58 that gives
            // 0:03, because Calendar rolls the hour over.
            setTime(
                AlarmTime(
                    alarm?.hours
                        ?: calendar.get(Calendar.HOUR_OF_DAY), alarm?.minutes
                        ?: calendar.get(Calendar.MINUTE)
                ),
            )

            viewModelScope.launch {
                // Enabled starts true for a new alarm; for an existing one it depends only on
                // whether radioStream is set.
                setEnabled(alarm == null || alarm.radioStream != null)
                // For a new alarm this is the text "null", since toString on a null receiver
                // returns it; new alarms take the default sound below anyway.
                val ringtone = alarm?.alert.toString()
                val items = alarmStore.loadRingtones()
                // Prefers the sound flagged as default, else the last one; an empty list leaves no
                // sound selected.
                val defaultSound = items.firstOrNull { it.isDefault }
                    ?: items.lastOrNull()
                // Matching is by substring: an alert ending in "chime.ogg" selects the first
                // ringtone whose fileName occurs in it, and with no match the default is used.
                val sound = items
                    .firstOrNull {
                        ringtone.contains(
                            it.fileName
                        )
                    }
                    ?: defaultSound

                setSounds(items.map { SoundItem(it) })
                // Both the list and the selection hold new SoundItem instances, so
                // onSoundSelected's != comparison depends on SoundItem's equals.
                setSelectedSound(if (newAlarm) defaultSound?.let { SoundItem(it) } else sound?.let { SoundItem(it) })
            }
        }

    }

    // Releases the player so that preview playback does not outlive the model.
    override fun onCleared() {
        super.onCleared()
        player.release()
    }

    // A different sound becomes selected and plays; tapping the selected sound again stops it if
    // it is playing, otherwise replays it.
    fun onSoundSelected(alarmSound: SoundItem) {
        if (alarmSound != getSelectedSound()) {
            setSelectedSound(alarmSound)
            player.playUri(alarmSound.entry.uri, false)
            player.play()
        } else {
            if (isPlaying()) {
                player.stop()
            } else {
                player.playUri(
                    alarmSound.entry.uri, false
                )
                player.play()
            }
        }
    }

    // Removes the day if present and otherwise appends it, so the list order follows the toggling
    // order and toggling never creates duplicates.
    fun toggleDay(dayOfWeek: Weekday) {
        setDays(
            if (getDays()
                    .contains(dayOfWeek)
            ) getDays() - dayOfWeek else getDays() + dayOfWeek
        )
    }

    // A new alarm is inserted first, and its id is the second path segment of the returned Uri;
    // toInt throws if that segment is not numeric. An existing alarm needs a non-null alarmId, so
    // this must not be called once finished is set.
    fun saveAlarm() {
        val alarmIdNew = if (newAlarm) {
            Alarms.addAlarm(app, app.contentResolver, time.value.hours, time.value.minutes)
                .getPathSegments().get(1).toInt()
        } else {
            alarmId!!
        }


        val sound = getSelectedSound()?.entry?.uri

        // The loaded alarmEnabled and the edited isEnabled() go as separate arguments; a missing
        // sound passes null, and days are converted back with toDaysOfWeek.
        alarmScheduler.addAlarm(
            alarmIdNew,
            alarmEnabled,
            time.value.hours,
            time.value.minutes,
            getLabel(),
            isEnabled(),
            sound?.toString(),
            getDays().toDaysOfWeek(),
        )
    }


    fun setLabel(
        newLabel: String,
    ) {
        label.value = newLabel
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled.value = enabled
    }

    fun setSounds(soundItems: List<SoundItem>) {
        sounds.value = soundItems
    }

    fun setSelectedSound(alarmSound: SoundItem?) {
        selectedSound.value = alarmSound
    }

    fun setDays(weekdays: List<Weekday>) {
        days.value = weekdays
    }

    fun setTime(alarmTime: AlarmTime) {
        time.value = alarmTime
    }
}
