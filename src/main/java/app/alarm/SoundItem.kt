package app.alarm

import alarm.sound.RingtoneFile

/**
 * One entry of the editor's sound list: a ringtone from assets/ringtones.
 */
data class SoundItem(val entry: RingtoneFile)

/** The sound screen's name for the same entry. */
typealias AlarmSettings = SoundItem
