/*
 * Parts of the audio chain: a shared empty direct buffer in native byte order, a PCM format whose
 * NOT_SET value is all -1, and the speed and pitch processor's state, whose formats and buffers
 * all start unset or empty.
 */
package media

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer

/**
 * One step of the audio processing chain.
 */
interface SoundProcessor {

    companion object {
        @JvmField
        val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder())
    }
}

/**
 * A PCM format; [NOT_SET] where none is set.
 */
class SoundFormat(@JvmField val sampleRate: Int, @JvmField val channelCount: Int, @JvmField val encoding: Int) {

    companion object {
        @JvmField
        val NOT_SET = SoundFormat(-1, -1, -1)
    }
}

/**
 * Changes the speed and pitch of the audio.
 */
class RateProcessor : SoundProcessor {

    @JvmField
    var speed = 0.0f

    @JvmField
    var pitch = 0.0f

    /**
     * Pending formats are kept apart from the active input and output formats, which also start as
     * NOT_SET.
     */
    @JvmField
    var pendingInputFormat = SoundFormat.NOT_SET

    @JvmField
    var pendingOutputFormat = SoundFormat.NOT_SET

    @JvmField
    var inputFormat = SoundFormat.NOT_SET

    @JvmField
    var outputFormat = SoundFormat.NOT_SET

    @JvmField
    var buffer: ByteBuffer = SoundProcessor.EMPTY_BUFFER

    /**
     * A short view of the empty buffer, so it too starts with no room.
     */
    @JvmField
    var shortBuffer: ShortBuffer = SoundProcessor.EMPTY_BUFFER.asShortBuffer()

    @JvmField
    var outputBuffer: ByteBuffer = SoundProcessor.EMPTY_BUFFER

    @JvmField
    var pendingOutputSampleRate = 0
}
