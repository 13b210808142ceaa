package frames

import app.ralbedor.support.TaggedHolder

/**
 * The frame callback of a kind-4 holder.
 */
class FrameCallbackAdapter(@JvmField val holder: TaggedHolder)
