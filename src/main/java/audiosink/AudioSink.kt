package audiosink

import android.media.AudioRouting
import android.media.AudioTrack
import app.ralbedor.support.TaggedHolder
import media.SoundProcessor

/**
 * Skips silence in the audio.
 */
class SilenceSkipper : SoundProcessor

/**
 * Told when the output device of the track changes.
 */
interface OutputListener {
    fun onRoutingChanged(router: AudioRouting)
}

/**
 * Owns an audio track.
 */
interface TrackOwner

/**
 * Hands routing changes to the holder's [OutputListener].
 */
class RoutingListener(@JvmField val holder: TaggedHolder) : AudioRouting.OnRoutingChangedListener {

    override fun onRoutingChanged(router: AudioRouting) {
        (holder.secondary as OutputListener).onRoutingChanged(router)
    }
}

/**
 * The stream events of the holder's track.
 */
class StreamEventCallback(@JvmField val holder: TaggedHolder) : AudioTrack.StreamEventCallback()
