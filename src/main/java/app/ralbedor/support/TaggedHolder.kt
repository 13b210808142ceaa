/*
 * Bundles many unrelated helpers into one class: each constructor sets kind and fills the primary,
 * secondary and tertiary slots with that kind's objects, and each instance method casts the slots
 * to the types its kind puts there. The helpers include a URL launcher and custom-tab opener that
 * setUp wires to five Flutter message channels, a styled-attribute reader that must be recycled,
 * and Glide image-type and bitmap readers. Others are an emoji trie scanner with a per-match glyph
 * cache, constraint measurement helpers, a per-thread value store, a locale cache, an AES string
 * transform and a push/pop stack. A method called on a holder of another kind fails on a cast or a
 * null slot, so each method must be paired with the constructor that fills its slots.
 */
package app.ralbedor.support

import adapters.AdapterHolder
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.text.Editable
import android.text.Selection
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.Choreographer
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.Y_2
import androidx.appcompat.widget.v_2
import androidx.fragment.app.M_2
import androidx.lifecycle.r0_2
import androidx.lifecycle.t0_2
import androidx.lifecycle.v0_2
import androidx.lifecycle.w0_2
import argchecks.ArgumentChecks
import audiosink.OutputListener
import audiosink.RoutingListener
import audiosink.SilenceSkipper
import audiosink.StreamEventCallback
import audiosink.TrackOwner
import binder.BaseProxy
import channels.EventEmitter
import channels.EventStreamHandler
import channels.Messenger
import com.bumptech.glide.load.ImageHeaderParser
import compat.ContextCompatHelper
import customtabs.TabsIntent
import emoji.EmojiCallback
import emoji.EmojiInfo
import emoji.EmojiMatcher
import emoji.EmojiNode
import emoji.GlyphChecker
import emoji.GlyphSpan
import emoji.RegisteringCallback
import engine.JobCallback
import engine.JobHandle
import enums.Modes
import extras.EditableExtras
import extras.ExtrasBase
import flatbuf.MetadataItem
import fonts.FontLoader
import frames.FrameCallbackAdapter
import functions.Producer
import functions.ValueTransformer
import helpers.Helpers
import imageio.DataSourceKey
import imageio.HeaderParser
import imageio.LoadOptions
import intl.LocaleEntry
import intl.LocaleSet
import io.flutter.plugins.urllauncher.WebViewActivity
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import lazyinit.ViewServiceInitializer
import location.ProviderChangeReceiver
import locks.LockObject
import mapsbridge.CallbackWrapper
import mapsbridge.MapHost
import mapsremote.MapDelegate
import measurers.WidgetMeasurer
import measures.MeasureRequest
import media.ImageTypeResolver
import media.RateProcessor
import media.SoundFormat
import media.SoundProcessor
import nodeowner.NodeOwner
import parcels.ParcelUtil
import pools.BytePool
import remote.RemoteCallException
import results.ResultCallback
import runtime.Failures
import runtime.MainThread
import saveable.RegistryEntry
import saveable.StateRegistry
import shared.CompositeHolder
import snapshots.ThreadMap
import snapshots.ThreadMaps
import solver.ContainerWidget
import solver.Widget
import state.ValueHolder
import streams.BufferedStream
import tasks.TaskCallback
import textmetrics.MetricsDefaults
import textmetrics.MetricsState
import threading.SafetyMode
import ralbedor.ApiHandler
import ralbedor.BrowserOptions
import ralbedor.ContextHolder
import ralbedor.MessagesCodec
import ralbedor.NoActivityException
import ralbedor.WebViewOptions
import validation.Checks
import views.ViewAccessor
import windowinfo.LayoutInfo
import windowtracking.LayoutListener
import windowtracking.ListenerRegistry
import wrappers.TaggedWrapper

/**
 * Holder whose three slots are interpreted according to [kind].
 */
class TaggedHolder : EventStreamHandler, RegistryEntry, com.razorpay.p_2 {

    @JvmField
    var kind: Int = 0

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    /**
     * Leaves all three slots null, so any method that casts a slot to a non-null type fails until
     * the fields are assigned directly.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 25 pairs a map host with the remote delegate that registerCallback transacts on; a null
     * host is rejected by Checks.checkNotNull.
     */
    constructor(host: MapHost, delegate: MapDelegate) {
        kind = 25
        secondary = delegate
        Checks.checkNotNull(host)
        primary = host
    }

    /**
     * Kind 15 stores the model in tertiary and the options in secondary, the reverse of the
     * parameter order.
     */
    constructor(source: DataSourceKey, model: Any?, options: LoadOptions) {
        kind = 15
        primary = source
        tertiary = model
        secondary = options
    }

    /**
     * Kind 13 backs getViewModel: the store in primary, the factory in secondary and the default
     * creation extras in tertiary.
     */
    constructor(store: w0_2, factory: t0_2, extras: ExtrasBase) {
        kind = 13
        primary = store
        secondary = factory
        tertiary = extras
    }

    /**
     * Kind 19 is the stream form: the rewinder built from stream and pool goes in primary, parsers
     * in secondary and the pool in tertiary. Kind 20 keeps the pool in primary instead, so the two
     * image kinds differ slot for slot.
     */
    constructor(pool: BytePool, stream: InputStream, parsers: ArrayList<*>) {
        kind = 19
        ArgumentChecks.requireNonNull(pool, "Argument must not be null")
        tertiary = pool
        ArgumentChecks.requireNonNull(parsers, "Argument must not be null")
        secondary = parsers
        primary = com.bumptech.glide.load.data.h_2(stream, pool)
    }

    constructor(first: Method, second: Method, third: Method) {
        kind = 10
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Kind 9: the object in tertiary is built on first access by ViewServiceInitializer, which
     * receives this holder, while secondary wraps the same view in a ViewAccessor.
     */
    constructor(view: View) {
        kind = 9
        primary = view
        tertiary = Helpers.lazyOf(SafetyMode.NONE, ViewServiceInitializer(this, 0))
        secondary = ViewAccessor(view)
    }

    /**
     * Kind 1 backs canLaunchUrl and supportsCustomTabs: canLaunchUrl reaches the context through
     * the ContextHolder in secondary, and supportsCustomTabs reads it from primary.
     */
    constructor(context: Context) {
        kind = 1
        val launcher = ContextHolder(context, 0)
        primary = context
        secondary = launcher
    }

    /**
     * Kind 18 backs the attribute getters; the TypedArray in secondary belongs to this holder and
     * must be released through recycle once reading is done.
     */
    constructor(context: Context, attributes: TypedArray) {
        kind = 18
        primary = context
        secondary = attributes
    }

    /**
     * Kind 26 backs the constraint helpers: every measure call overwrites the one reusable
     * MeasureRequest in primary, secondary collects match-constraint widgets and tertiary is the
     * root container.
     */
    constructor(container: ContainerWidget) {
        kind = 26
        secondary = ArrayList<Any?>()
        primary = MeasureRequest()
        tertiary = container
    }

    /**
     * Kind 20 is the file-descriptor form: pool in primary, parsers in secondary and the
     * descriptor rewinder in tertiary.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, pool: BytePool) {
        kind = 20
        ArgumentChecks.requireNonNull(pool, "Argument must not be null")
        primary = pool
        ArgumentChecks.requireNonNull(parsers, "Argument must not be null")
        secondary = parsers
        tertiary = com.bumptech.glide.load.data.h_2(descriptor)
    }

    constructor(function: Function1<*, *>, transform: Function1<*, *>, valueTransformer: ValueTransformer) {
        kind = 2
        primary = function as kotlin.jvm.internal.Lambda<*>
        secondary = transform
        tertiary = valueTransformer
    }

    /**
     * Kind 21 registers nothing itself; unregister later removes exactly this producer from the
     * list stored under key.
     */
    constructor(registry: StateRegistry, key: String, producer: Producer) {
        kind = 21
        primary = registry
        secondary = key
        tertiary = producer as kotlin.jvm.internal.Lambda<*>
    }

    /**
     * Kind 5 backs process and hasGlyph: secondary carries the trie root in its own tertiary slot,
     * and tertiary holds the glyph checker.
     */
    constructor(metadata: CompositeHolder, lock: LockObject, glyphChecker: GlyphChecker, codePoints: Set<*>) {
        kind = 5
        primary = lock
        secondary = metadata
        tertiary = glyphChecker
        // Each code point array is run through process as its own text, with maxCount 1 and
        // replaceAll true, so the glyph check is skipped and the first match goes to the
        // registering callback. Each array must hold at least one code point, because process
        // reads the first code point before any bounds check.
        if (!codePoints.isEmpty()) {
            for (codes in codePoints as Set<IntArray>) {
                val text = String(codes, 0, codes.size)
                val callback = RegisteringCallback(text, 0)
                process(text, 0, text.length, 1, true, callback)
            }
        }
    }

    /**
     * Kind 27 builds the processing chain: the caller's processors keep their order and the
     * silence skipper and rate processor are appended last, also kept in secondary and tertiary
     * for direct access. Example: with 2 processors the chain has 4 entries, the skipper at index
     * 2 and the rate processor at index 3.
     */
    constructor(processors: Array<SoundProcessor>) {
        kind = 27
        val skipper = SilenceSkipper()
        val rateProcessor = RateProcessor()
        // The rate processor starts at speed and pitch 1.0, with all four formats NOT_SET, empty
        // buffers and a pending output sample rate of -1.
        rateProcessor.speed = 1.0f
        rateProcessor.pitch = 1.0f
        val notSet = SoundFormat.NOT_SET
        rateProcessor.pendingInputFormat = notSet
        rateProcessor.pendingOutputFormat = notSet
        rateProcessor.inputFormat = notSet
        rateProcessor.outputFormat = notSet
        val emptyBuffer = SoundProcessor.EMPTY_BUFFER
        rateProcessor.buffer = emptyBuffer
        rateProcessor.shortBuffer = emptyBuffer.asShortBuffer()
        rateProcessor.outputBuffer = emptyBuffer
        rateProcessor.pendingOutputSampleRate = -1
        val chain = arrayOfNulls<SoundProcessor>(processors.size + 2)
        primary = chain
        System.arraycopy(processors, 0, chain, 0, processors.size)
        secondary = skipper
        tertiary = rateProcessor
        chain[processors.size] = skipper
        chain[processors.size + 1] = rateProcessor
    }

    /**
     * Kind 12 snapshots state.value into tertiary at construction; hasChanged compares the live
     * value against this snapshot and then asks parent.
     */
    constructor(state: ValueHolder, parent: TaggedHolder?) {
        kind = 12
        primary = state
        secondary = parent
        tertiary = state.value
    }

    /**
     * Kind 0 is a stack: the root node in primary, saved elements in secondary and the current
     * element in tertiary, which starts as the root.
     */
    constructor(node: androidx.compose.ui.node.a_2) {
        kind = 0
        primary = node
        secondary = ArrayList<Any?>()
        tertiary = node
    }

    /**
     * Kind 4: Choreographer.getInstance binds the holder to the calling thread's Choreographer,
     * which requires that thread to have a Looper.
     */
    constructor(owner: TaggedWrapper) {
        kind = 4
        primary = owner
        secondary = Choreographer.getInstance()
        tertiary = FrameCallbackAdapter(this)
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 11 is the locale cache read by currentLocales; only the lock is set, so the
            // first call always builds the set.
            11 -> tertiary = LockObject(20)
            14 -> {
                // Kind 14 is the per-thread value store: the main thread's value lives in
                // secondary and other threads' values in the ThreadMap behind this reference. The
                // plain object in tertiary is the lock that setValue takes.
                primary = AtomicReference<Any?>(ThreadMaps.EMPTY)
                tertiary = Any()
            }
            24 -> {
                // Kind 24 backs crypt: the cipher only supplies its transformation name, and the
                // two arrays are reusable 32-byte key and 16-byte IV buffers.
                primary = Cipher.getInstance("AES/GCM/NoPadding")
                secondary = ByteArray(32)
                tertiary = ByteArray(16)
            }
            else -> {
                // Any other kind gets an emoji matcher, metrics starting from the defaults with a
                // zero count, and its own lock.
                primary = EmojiMatcher()
                val metrics = MetricsState()
                metrics.first = MetricsDefaults.FIRST
                metrics.second = MetricsDefaults.SECOND
                metrics.count = 0
                secondary = metrics
                tertiary = LockObject(20)
            }
        }
    }

    /**
     * Kind 3 backs updateLayoutInfo; the weak map lets an activity key be collected once nothing
     * else references it.
     */
    constructor(adapter: AdapterHolder) {
        kind = 3
        primary = adapter
        secondary = ReentrantLock()
        tertiary = WeakHashMap<Any?, Any?>()
    }

    constructor(job: JobHandle, taskCallback: TaskCallback, jobCallback: JobCallback) {
        kind = 17
        tertiary = job
        secondary = taskCallback
        primary = jobCallback
    }

    /**
     * Kind 23 backs c(): the results array in primary, the amount text in secondary and the
     * payment object in tertiary.
     */
    constructor(payment: com.razorpay.q_2, results: Array<String?>, amount: String) {
        kind = 23
        tertiary = payment
        primary = results
        secondary = amount
    }

    /**
     * Kind 28 receives routing changes on the calling thread's Looper; on a thread without a
     * Looper, myLooper() returns null and the !! throws.
     */
    constructor(track: AudioTrack, listener: OutputListener) {
        kind = 28
        primary = track
        secondary = listener
        tertiary = RoutingListener(this)
        val handler = Handler(Looper.myLooper()!!)
        track.addOnRoutingChangedListener(tertiary as RoutingListener, handler)
    }

    /**
     * Kind 29 posts through a Handler on the calling thread's Looper, with the same Looper
     * precondition as kind 28.
     */
    constructor(owner: TrackOwner) {
        kind = 29
        tertiary = owner
        primary = Handler(Looper.myLooper()!!)
        secondary = StreamEventCallback(this)
    }

    /**
     * Refreshes the owner read from the root node in primary; when there is no owner, the call
     * does nothing.
     */
    fun refreshOwner() {
        val owner: NodeOwner? = (primary as androidx.compose.ui.node.a_2).C
        if (owner != null) {
            owner.refresh()
        }
    }

    /**
     * Stores the latest layout info per activity and notifies that activity's listeners, but only
     * when the info differs by equals from the stored one. The compare and the update happen under
     * the lock, and listeners run after it is released. Each matching listener has lastInfo set
     * before its consumer runs.
     */
    fun updateLayoutInfo(activity: Activity, info: LayoutInfo) {
        val lock = secondary as ReentrantLock
        lock.lock()
        val infos = tertiary as WeakHashMap<Activity, LayoutInfo>
        try {
            if (info.equals(infos.get(activity))) {
                // Returning inside try still releases the lock through finally.
                return
            }
            infos.put(activity, info)
        } finally {
            lock.unlock()
        }
        val registry = (primary as AdapterHolder).primary as ListenerRegistry
        for (listener in registry.listeners) {
            if (!listener.activity.equals(activity)) {
                continue
            }
            listener.lastInfo = info
            listener.consumer.accept(info)
        }
    }

    /**
     * Opens url in a custom tab or in WebViewActivity and passes the same header bundle to both.
     * useCustomTab must be non-null. Returns true once an activity starts and false only when the
     * web view activity cannot be found. A custom tab that cannot be started falls through to the
     * web view.
     */
    fun openUrlInApp(
        url: String,
        useCustomTab: Boolean?,
        webViewOptions: WebViewOptions,
        browserOptions: BrowserOptions,
    ): Boolean? {
        // Without the activity object in tertiary nothing can be launched, so the call throws
        // NoActivityException.
        if (tertiary as M_2? == null) {
            throw NoActivityException()
        }
        val headers = toBundle(webViewOptions.headers)
        run {
            if (useCustomTab!!) {
                // Only these headers may go to a custom tab; any other header falls back to the web view.
                for (headerKey in webViewOptions.headers.keys) {
                    // Keys are lowercased with Locale.US, so Content-Type and content-type are
                    // treated alike; return@run leaves only the run block and continues on the web
                    // view path.
                    when (headerKey.lowercase(Locale.US)) {
                        "accept", "content-language", "content-type", "accept-language" -> continue
                        else -> return@run
                    }
                }
                val uri = Uri.parse(url)
                val context: Context = tertiary as M_2
                val builder = TabIntentBuilder()
                // The title visibility extra is 1 to show the page title and 0 to hide it.
                val titleVisibility = if (browserOptions.showTitle) 1 else 0
                (builder.secondary as Intent).putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", titleVisibility)
                val tabsIntent: TabsIntent = builder.build()
                val intent = tabsIntent.intent
                // The headers travel as a Bundle extra under the same key that the web view path
                // uses.
                intent.putExtra("com.android.browser.headers", headers)
                try {
                    intent.setData(uri)
                    // The start animation bundle from the built tabs intent is passed as the
                    // activity options.
                    context.startActivity(intent, tabsIntent.startAnimationBundle)
                } catch (e: ActivityNotFoundException) {
                    // When nothing handles the tab intent, the code falls back to the web view
                    // instead of failing.
                    return@run
                }
                return true
            }
        }
        val activity = tertiary as M_2
        val enableJavaScript = webViewOptions.enableJavaScript
        val enableDomStorage = webViewOptions.enableDomStorage
        // The URL, the JavaScript and DOM storage switches and the headers reach WebViewActivity
        // as intent extras under these literal keys.
        val intent = Intent(activity, WebViewActivity::class.java).putExtra("url", url)
            .putExtra("enableJavaScript", enableJavaScript).putExtra("enableDomStorage", enableDomStorage)
            .putExtra("com.android.browser.headers", headers)
        try {
            (tertiary as M_2).startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            return false
        }
        return true
    }

    /**
     * Scans sequence from start to end through the emoji trie and hands each complete match, from
     * matchStart up to index, to callback. It stops after maxCount matches or when the callback
     * returns false, and returns callback.result(). Unless replaceAll is set, matches the font
     * already draws (per hasGlyph) are skipped. start must be a valid index, because the first
     * code point is read unconditionally.
     */
    fun process(
        sequence: CharSequence,
        start: Int,
        end: Int,
        maxCount: Int,
        replaceAll: Boolean,
        callback: EmojiCallback,
    ): Any? {
        val matcher = EmojiMatcher((secondary as CompositeHolder).tertiary as EmojiNode)
        var index = start
        var codePoint = Character.codePointAt(sequence, index)
        var keepGoing = true
        var replaced = 0
        // Each outer pass starts a match attempt at index. The inner loop advances one code point
        // at a time until the attempt resolves. Example: with a trie path X then Y carrying data
        // at Y, the text X Y Z starts a match at X, extends it at Y, and Z ends it as action 3,
        // reporting X Y.
        outer@ while (true) {
            val matchStart = index
            while (index < end && replaced < maxCount && keepGoing) {
                val children = (matcher.currentNode as EmojiNode).children
                val next: EmojiNode? = if (children == null) {
                    null
                } else {
                    children.get(codePoint)
                }
                // 1: no match, 2: keep matching, 3: a complete match is ready
                val action: Int
                // Outside a match, a new one starts only if the trie root has a child for this
                // code point.
                if (matcher.state != 2) {
                    if (next == null) {
                        matcher.reset()
                        action = 1
                    } else {
                        matcher.state = 2
                        matcher.currentNode = next
                        matcher.matchCount = 1
                        action = 2
                    }
                } else if (next != null) {
                    matcher.currentNode = next
                    matcher.matchCount++
                    action = 2
                } else if (codePoint == 65038) {
                    // U+FE0E asks for text presentation
                    matcher.reset()
                    action = 1
                } else if (codePoint != 65039) {
                    // Any other code point ends the match. It counts only if the node reached
                    // carries emoji data, and a one-code-point match counts only when it prefers
                    // emoji presentation.
                    val current = matcher.currentNode as EmojiNode
                    if (current.data != null) {
                        if (matcher.matchCount == 1) {
                            if (!matcher.prefersEmojiPresentation()) {
                                matcher.reset()
                                action = 1
                            } else {
                                matcher.flushNode = matcher.currentNode as EmojiNode
                                matcher.reset()
                                action = 3
                            }
                        } else {
                            matcher.flushNode = current
                            matcher.reset()
                            action = 3
                        }
                    } else {
                        matcher.reset()
                        action = 1
                    }
                } else {
                    // U+FE0F is taken into the current match without moving in the trie.
                    action = 2
                }
                matcher.lastCodePoint = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue
                        }
                        // For action 3, index sits on the code point that ended the match, which
                        // is not consumed; continue@outer restarts the trie from there.
                        if (!replaceAll && hasGlyph(sequence, matchStart, index, (matcher.flushNode as EmojiNode).data)) {
                            continue@outer
                        }
                        keepGoing = callback.handle(sequence, matchStart, index, (matcher.flushNode as EmojiNode).data)
                        replaced++
                        continue@outer
                    }
                    // Action 2 consumes the current code point and loads the next one if any
                    // remains.
                    index = Character.charCount(codePoint) + index
                    if (index < end) {
                        codePoint = Character.codePointAt(sequence, index)
                    }
                    continue
                }
                // Action 1 abandons the attempt and restarts one code point after matchStart.
                // Example: if X Y matched a prefix but Z broke it with no data at Y, the scan
                // resumes at Y.
                index = Character.charCount(Character.codePointAt(sequence, matchStart)) + matchStart
                if (index < end) {
                    codePoint = Character.codePointAt(sequence, index)
                }
                continue@outer
            }
            // At the end of the text, a match still in progress is reported under the same rules
            // as action 3, including the one-code-point presentation test. When the count limit or
            // the callback stopped the scan, these conditions fail and nothing more is reported.
            if (matcher.state == 2 && (matcher.currentNode as EmojiNode).data != null &&
                (matcher.matchCount > 1 || matcher.prefersEmojiPresentation()) && replaced < maxCount && keepGoing &&
                (replaceAll || !hasGlyph(sequence, matchStart, index, (matcher.currentNode as EmojiNode).data))
            ) {
                callback.handle(sequence, matchStart, index, (matcher.currentNode as EmojiNode).data)
            }
            return callback.result()
        }
    }

    /**
     * Releases the TypedArray; no attribute getter may be called on this holder afterwards.
     */
    fun recycle() {
        (secondary as TypedArray).recycle()
    }

    /**
     * Main-thread writes go straight to secondary without locking. Other threads take the tertiary
     * lock and either update their existing ThreadMap entry in place or publish map.with(id,
     * value) through the AtomicReference. The lock keeps two threads that insert at once from
     * losing each other's entry.
     */
    fun setValue(value: Any?) {
        val id = Thread.currentThread().id
        if (id == MainThread.ID) {
            secondary = value
            return
        }
        synchronized(tertiary!!) {
            val map = (primary as AtomicReference<*>).get() as ThreadMap
            val position = map.indexOf(id)
            if (position >= 0) {
                map.values[position] = value
                return
            }
            (primary as AtomicReference<Any?>).set(map.with(id, value))
        }
    }

    /**
     * Sets the size of container while its minimum width and height are zero, then restores them;
     * a saved minWidth of -1 comes back as 0 and 40 stays 40. The optimization level is then
     * applied to the root container in tertiary, which need not be the same object as container.
     */
    fun applyDimensions(container: ContainerWidget, optimizationLevel: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        val root = tertiary as ContainerWidget
        root.optimizationLevel = optimizationLevel
        root.refreshOptimizations()
    }

    /**
     * Returns true if the default handler for an http VIEW intent also exposes a Custom Tabs
     * service. The extra package list is empty, so the candidates are at most that one default
     * package, and with no default handler the result is false.
     */
    fun supportsCustomTabs(): Boolean? {
        val packages: List<String>? = Collections.emptyList()
        val packageManager = (primary as Context).packageManager
        var candidates: List<String> = if (packages == null) {
            ArrayList()
        } else {
            packages
        }
        val browserIntent = Intent("android.intent.action.VIEW", Uri.parse("http://"))
        val defaultBrowser = packageManager.resolveActivity(browserIntent, 0)
        if (defaultBrowser != null) {
            val packageName = defaultBrowser.activityInfo.packageName
            val withDefault = ArrayList<String>(candidates.size + 1)
            withDefault.add(packageName)
            if (packages != null) {
                withDefault.addAll(packages)
            }
            candidates = withDefault
        }
        // Each candidate is tested by resolving the service action restricted to its package, and
        // the first that resolves wins.
        val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
        for (packageName in candidates) {
            serviceIntent.setPackage(packageName)
            if (packageManager.resolveService(serviceIntent, 0) == null) {
                continue
            }
            return true
        }
        // From Android 11, package visibility can hide other apps' services unless the manifest
        // declares them, so a miss is logged there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Log.w(
                "CustomTabsClient",
                "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.",
            )
        }
        return false
    }

    /**
     * Removes this holder's producer from the provider list under key and puts the list back only
     * if entries remain, so an emptied key leaves the map. The producer is matched by the list's
     * remove, that is by equals.
     */
    fun unregister() {
        val registry = primary as StateRegistry
        val providers = registry.valueProviders
        val key = secondary as String
        val list = providers.remove(key)
        if (list != null) {
            list.remove(tertiary as kotlin.jvm.internal.Lambda<*>)
        }
        if (list != null && !list.isEmpty()) {
            providers.put(key, list)
        }
    }

    /**
     * Restores the previous current element from the top of the stack; popping with nothing saved
     * reports an empty stack and throws.
     */
    fun pop() {
        val stack = secondary as ArrayList<Any?>
        if (stack.isEmpty()) {
            Failures.fail("empty stack")
            throw NullPointerException()
        }
        tertiary = stack.removeAt(stack.size - 1)
    }

    /**
     * Rebuilds the list in secondary from scratch with each direct child whose dimension behaviour
     * is 3 on either axis, then sets the container graph's dirty flag.
     */
    fun collectMatchConstraintWidgets(container: ContainerWidget) {
        val widgets = secondary as ArrayList<Widget>
        widgets.clear()
        val size = container.children.size
        for (i in 0 until size) {
            val widget = container.children.get(i)
            val behaviour = widget.dimensionBehaviour
            // 3 marks a match-constraint dimension
            if (behaviour[0] == 3 || behaviour[1] == 3) {
                widgets.add(widget)
            }
        }
        container.graph.dirty = true
    }

    /**
     * Unregisters the receiver stored by listen and does nothing when either the context or the
     * receiver is missing.
     */
    override fun cancel() {
        val context = secondary as Context?
        if (context != null) {
            val receiver = tertiary as ProviderChangeReceiver?
            if (receiver != null) {
                context.unregisterReceiver(receiver)
            }
        }
    }

    override fun c() {
        val source = (tertiary as com.razorpay.q_2).a
        (secondary as String).toDouble()
        for (entry in source.c.entries) {
            val key = entry.key as String?
            if (key == null || !key.lowercase(Locale.getDefault()).contains("gpay_in_a_box")) {
                continue
            }
            try {
                if (com.razorpay.n0_2::class.java.classLoader.loadClass(entry.value as String)
                        .getDeclaredConstructor().newInstance() != null
                ) {
                    throw ClassCastException()
                }
            } catch (e: Exception) {
            }
            break
        }
        (primary as Array<String?>)[0] = null
        com.razorpay.D_2.O(com.razorpay.a_2.GPAY_IN_A_BOX_GET_PAYMENT_FOPS_COMPLETED)
    }

    /**
     * Returns true when an activity resolves a VIEW intent for url, unless it resolves to the
     * fallback component named in the literal, which counts as no handler. An unresolved intent
     * gives false.
     */
    fun canLaunchUrl(url: String): Boolean? {
        val intent = Intent("android.intent.action.VIEW")
        intent.setData(Uri.parse(url))
        val component: ComponentName? =
            intent.resolveActivity(((secondary as ContextHolder).primary as Context).packageManager)
        val shortName: String? = if (component == null) {
            null
        } else {
            component.toShortString()
        }
        if (shortName == null) {
            return false
        }
        return "{com.android.fallback/com.android.fallback.Fallback}" != shortName
    }

    /**
     * Drops all saved elements and makes the root current again before calling J on the root.
     */
    fun reset() {
        (secondary as ArrayList<*>).clear()
        tertiary = primary as androidx.compose.ui.node.a_2
        (primary as androidx.compose.ui.node.a_2).J()
    }

    /**
     * Without a context the stream stays silent. Otherwise a receiver for both provider-change
     * actions forwards events to emitter and is kept in tertiary so cancel can unregister it.
     */
    override fun listen(arguments: Any?, emitter: EventEmitter) {
        if (secondary as Context? == null) {
            return
        }
        val filter = IntentFilter("android.location.PROVIDERS_CHANGED")
        filter.addAction("android.intent.action.PROVIDER_CHANGED")
        val receiver = ProviderChangeReceiver(emitter)
        tertiary = receiver
        ContextCompatHelper.registerReceiver(secondary as Context, receiver, filter)
    }

    /**
     * Kind 19 resets the buffered stream to its mark before decoding, so earlier header reads do
     * not shift the data. Every other kind decodes from the file descriptor reached through the
     * rewinder in tertiary.
     */
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        when (kind) {
            19 -> {
                val stream = (primary as com.bumptech.glide.load.data.h_2).v as BufferedStream
                stream.reset()
                return BitmapFactory.decodeStream(stream, null, options)
            }
            else -> return BitmapFactory.decodeFileDescriptor(
                (tertiary as com.bumptech.glide.load.data.h_2).d().fileDescriptor,
                null,
                options,
            )
        }
    }

    /**
     * Saves the current element and makes value current. Example: with current R, push(A) then
     * push(B) leaves the stack [R, A] with B current, and pop makes A current again.
     */
    fun push(value: Any?) {
        (secondary as ArrayList<Any?>).add(tertiary)
        tertiary = value
    }

    @Throws(
        UnsupportedEncodingException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
    )
    /**
     * Encrypts or decrypts text with AES, using key and iv as UTF-8 bytes padded with zeros or
     * truncated into the fixed buffers. A 10-byte key fills bytes 0 to 9 of the 32-byte buffer and
     * leaves the rest zero, and a 40-byte key keeps its first 32. Each call uses a fresh Cipher
     * with the stored transformation.
     */
    fun crypt(text: String, mode: Int, key: String, iv: String): String {
        val keyLength = key.toByteArray(Charsets.UTF_8).size
        val keyBuffer = secondary as ByteArray
        val keyCopyLength = if (keyLength > keyBuffer.size) keyBuffer.size else keyLength
        val ivLength = iv.toByteArray(Charsets.UTF_8).size
        val ivBuffer = tertiary as ByteArray
        val ivCopyLength = if (ivLength > ivBuffer.size) ivBuffer.size else ivLength
        // Zeroing first keeps bytes from a longer earlier key or IV out of this call. Because the
        // buffers belong to the holder, calls on one holder must not overlap.
        keyBuffer.fill(0)
        ivBuffer.fill(0)
        System.arraycopy(key.toByteArray(Charsets.UTF_8), 0, keyBuffer, 0, keyCopyLength)
        System.arraycopy(iv.toByteArray(Charsets.UTF_8), 0, ivBuffer, 0, ivCopyLength)
        val keySpec = SecretKeySpec(keyBuffer, "AES")
        val ivSpec = IvParameterSpec(ivBuffer)
        val encrypt = Modes.matches(mode, Cipher.ENCRYPT_MODE)
        val cipher = Cipher.getInstance((primary as Cipher).algorithm)
        val result: String
        if (encrypt) {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            // The ciphertext is returned as Base64 with DEFAULT flags, which insert line breaks.
            result = Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
        } else {
            result = ""
        }
        // Decryption expects Base64 input. If it fails, the method returns the encryption result,
        // which is the empty string when encryption was not requested.
        if (Modes.matches(mode, Cipher.DECRYPT_MODE)) {
            try {
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
                val bytes = cipher.doFinal(Base64.decode(text, Base64.DEFAULT))
                return String(bytes, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                return result
            }
        }
        return result
    }

    /**
     * Reads without a lock. The main thread gets secondary, and other threads look up their id in
     * the current ThreadMap, getting null if they never stored a value.
     */
    fun getValue(): Any? {
        val id = Thread.currentThread().id
        if (id == MainThread.ID) {
            return secondary
        }
        val map = (primary as AtomicReference<*>).get() as ThreadMap
        val position = map.indexOf(id)
        if (position >= 0) {
            return map.values[position]
        }
        return null
    }

    /**
     * Prefers resolving the attribute's resource id through ContextCompatHelper. If the id is 0 or
     * that lookup returns null, it falls back to the TypedArray's own color state list.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val attributes = secondary as TypedArray
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                val list = ContextCompatHelper.getColorStateList(primary as Context, resourceId)
                if (list != null) {
                    return list
                }
            }
        }
        return attributes.getColorStateList(index)
    }

    /**
     * Caches the LocaleSet built from the default LocaleList and rebuilds it, under the tertiary
     * lock, only when getDefault returns a different instance (identity check). Entries keep the
     * list's order.
     */
    fun currentLocales(): LocaleSet? {
        val locales = LocaleList.getDefault()
        synchronized(tertiary as LockObject) {
            val cached = secondary as LocaleSet?
            if (cached == null || locales !== primary as LocaleList?) {
                val size = locales.size()
                val entries = ArrayList<LocaleEntry>(size)
                for (i in 0 until size) {
                    entries.add(LocaleEntry(TaggedWrapper(locales.get(i), 13)))
                }
                val set = LocaleSet(entries)
                primary = locales
                secondary = set
                return set
            }
            return cached
        }
    }

    fun current(): Any? {
        return tertiary
    }

    /**
     * A non-zero resource id is loaded through Helpers.getDrawable with the holder's context;
     * otherwise the TypedArray resolves the value.
     */
    fun getDrawable(index: Int): Drawable? {
        val attributes = secondary as TypedArray
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                return Helpers.getDrawable(primary as Context, resourceId)
            }
        }
        return attributes.getDrawable(index)
    }

    /**
     * Unlike getDrawable, this never falls back to the TypedArray: a missing value or a zero id
     * gives null. The lookup runs while holding the manager's monitor.
     */
    fun getDrawableIfKnown(index: Int): Drawable? {
        if ((secondary as TypedArray).hasValue(index)) {
            val resourceId = (secondary as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = v_2.a()
                val context = primary as Context
                return synchronized(manager) {
                    manager.a.d(context, resourceId, true)
                }
            }
        }
        return null
    }

    /**
     * Returns null when the attribute has no resource id or the context is restricted. The
     * TypedValue is created on first use and reused by later calls as scratch space.
     */
    fun getFont(index: Int, style: Int, fontCallback: Y_2?): Typeface? {
        val resourceId = (secondary as TypedArray).getResourceId(index, 0)
        if (resourceId != 0) {
            if (tertiary as TypedValue? == null) {
                tertiary = TypedValue()
            }
            val value = tertiary as TypedValue
            val context = primary as Context
            if (!context.isRestricted) {
                return FontLoader.loadFont(context, resourceId, value, style, fontCallback, true, false)
            }
        }
        return null
    }

    /**
     * Kind 19 resets the shared stream and lets ImageTypeResolver try the parsers. Other kinds
     * give each parser, in list order, a fresh stream over the descriptor and return the first
     * type that is not UNKNOWN. An empty parser list gives UNKNOWN.
     */
    @Throws(IOException::class)
    fun getImageType(): ImageHeaderParser.ImageType {
        when (kind) {
            19 -> {
                val stream = (primary as com.bumptech.glide.load.data.h_2).v as BufferedStream
                stream.reset()
                val parsers = secondary as ArrayList<*>
                return ImageTypeResolver.resolve(tertiary as BytePool, stream, parsers)
            }
            else -> {
                val rewinder = tertiary as com.bumptech.glide.load.data.h_2
                val pool = primary as BytePool
                val parsers = secondary as ArrayList<*>
                val size = parsers.size
                var i = 0
                while (true) {
                    if (i >= size) {
                        return ImageHeaderParser.ImageType.UNKNOWN
                    }
                    val parser = parsers.get(i) as HeaderParser
                    var stream: BufferedStream? = null
                    val type: ImageHeaderParser.ImageType = try {
                        stream = BufferedStream(FileInputStream(rewinder.d().fileDescriptor), pool)
                        parser.getType(stream)
                    } catch (e: Throwable) {
                        if (stream != null) {
                            try {
                                stream.close()
                            } catch (closeError: IOException) {
                            }
                        }
                        rewinder.d()
                        throw e
                    }
                    try {
                        stream?.close()
                    } catch (e: IOException) {
                    }
                    rewinder.d()
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                    i++
                }
            }
        }
    }

    /**
     * Wraps callback so it can be written as a binder into the request parcel. A RemoteException
     * is rethrown unchecked as RemoteCallException.
     */
    fun registerCallback(callback: ResultCallback) {
        try {
            val delegate: BaseProxy = secondary as MapDelegate
            val wrapper = CallbackWrapper(callback, 1)
            val data = delegate.obtainData()
            ParcelUtil.writeBinder(data, wrapper)
            // transaction code 9 of the remote interface
            delegate.transact(data, 9)
            return
        } catch (e: RemoteException) {
            throw RemoteCallException(e)
        }
    }

    /**
     * Returns the model stored under key when it is an instance of modelClass. Otherwise it
     * creates one with the default extras plus the key and stores it, clearing any model it
     * replaced. A key reused for another class therefore discards the old model.
     */
    fun getViewModel(key: String, modelClass: kotlin.jvm.internal.ClassReference): r0_2 {
        val store = primary as w0_2
        val models = store.a
        val existing = models.get(key)
        val matches = modelClass.isInstance(existing)
        val factory = secondary as t0_2
        if (matches) {
            if (factory is v0_2) {
                factory.a(existing!!)
            }
            return existing as r0_2
        }
        val extras: ExtrasBase = EditableExtras(tertiary as ExtrasBase)
        extras.map.put(KeyHolder.VIEW_MODEL_KEY, key)
        // The three create overloads are tried newest first; an AbstractMethodError means the
        // factory lacks that overload.
        val created: r0_2 = try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, extras)
            } catch (e2: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
        val previous = models.put(key, created)
        if (previous != null) {
            previous.`clear$lifecycle_viewmodel_release`()
        }
        return created
    }

    /**
     * On a cache miss, the range is copied into the shared builder from GlyphChecker.BUILDER,
     * created on first use, and checked with the checker's paint. Bit 4 of flags is kept: flags 4
     * with a glyph present become 6, and the next call returns true from (6 and 3) == 2 without
     * checking again.
     */
    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, info: EmojiInfo): Boolean {
        // The two low flag bits cache whether the glyph exists (2) or not (1).
        if ((info.flags and 3) == 0) {
            val checker = tertiary as GlyphChecker
            val metadata: MetadataItem = info.metadata()
            val offset = metadata.offset(8)
            if (offset != 0) {
                metadata.buffer.getShort(offset + metadata.position)
            }
            val builders = GlyphChecker.BUILDER
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val builder = builders.get()
            builder.setLength(0)
            for (i in start until end) {
                builder.append(sequence[i])
            }
            val paint = checker.paint
            val text = builder.toString()
            val hasGlyph = paint.hasGlyph(text)
            val keptFlags = info.flags and 4
            info.flags = if (hasGlyph) keptFlags or 2 else keptFlags or 1
        }
        return (info.flags and 3) == 2
    }

    /**
     * True when the state no longer holds the construction snapshot (identity comparison) or when
     * any ancestor reports a change; the recursion walks up the parent chain.
     */
    fun hasChanged(): Boolean {
        if ((primary as ValueHolder).value === tertiary) {
            val parent = secondary as TaggedHolder?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    /**
     * Starts a VIEW intent for url with the headers as a Bundle extra and returns false only when
     * no activity handles it. requireNonBrowser must be non-null and takes effect only from
     * Android 11, where the flag makes the launch fail if only browsers would handle the intent.
     */
    fun launchUrl(url: String, requireNonBrowser: Boolean?, headers: Map<*, *>): Boolean? {
        if (tertiary as M_2? == null) {
            throw NoActivityException()
        }
        val intent = Intent("android.intent.action.VIEW").setData(Uri.parse(url))
            .putExtra("com.android.browser.headers", toBundle(headers))
        if (requireNonBrowser!! && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
        }
        try {
            (tertiary as M_2).startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            return false
        }
        return true
    }

    /**
     * Fills the shared MeasureRequest from widget, lets measurer size it, then copies size and
     * baseline back, and returns whether the measurer asked for a solver pass. Example: a
     * horizontal behaviour of 3 with dimensionRatio 1.5 and matchConstraintDefault[0] of 4 is sent
     * as behaviour 1.
     */
    fun measure(strategy: Int, widget: Widget, measurer: WidgetMeasurer): Boolean {
        val behaviour = widget.dimensionBehaviour
        val request = primary as MeasureRequest
        request.horizontalBehavior = behaviour[0]
        request.verticalBehavior = behaviour[1]
        request.horizontalDimension = widget.getWidth()
        request.verticalDimension = widget.getHeight()
        request.measuredNeedsSolverPass = false
        request.measureStrategy = strategy
        val horizontalMatch = request.horizontalBehavior == 3
        val verticalMatch = request.verticalBehavior == 3
        val horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f
        val matchDefaults = widget.matchConstraintDefault
        // a ratio-driven side is measured as wrap content
        if (horizontalRatio && matchDefaults[0] == 4) {
            request.horizontalBehavior = 1
        }
        if (verticalRatio && matchDefaults[1] == 4) {
            request.verticalBehavior = 1
        }
        measurer.measure(widget, request)
        widget.setWidth(request.measuredWidth)
        widget.setHeight(request.measuredHeight)
        widget.hasBaseline = request.measuredHasBaseline
        widget.setBaselineDistance(request.measuredBaseline)
        // The strategy is set back to 0 so the shared request does not carry it into its next use.
        request.measureStrategy = 0
        return request.measuredNeedsSolverPass
    }

    companion object {
        @JvmStatic
        fun setUp(messenger: Messenger, api: TaggedHolder?) {
            val codec = MessagesCodec.INSTANCE
            val canLaunchChannel = CompositeHolder(
                messenger,
                "dev.flutter.pigeon.url_launcher_android.RalbeDorApi.canLaunchUrl",
                codec,
                null,
                14,
            )
            if (api != null) {
                canLaunchChannel.setMessageHandler(ApiHandler(0, api))
            } else {
                canLaunchChannel.setMessageHandler(null)
            }
            val launchChannel = CompositeHolder(
                messenger,
                "dev.flutter.pigeon.url_launcher_android.RalbeDorApi.launchUrl",
                codec,
                null,
                14,
            )
            if (api != null) {
                launchChannel.setMessageHandler(ApiHandler(1, api))
            } else {
                launchChannel.setMessageHandler(null)
            }
            val openInAppChannel = CompositeHolder(
                messenger,
                "dev.flutter.pigeon.url_launcher_android.RalbeDorApi.openUrlInApp",
                codec,
                null,
                14,
            )
            if (api != null) {
                openInAppChannel.setMessageHandler(ApiHandler(2, api))
            } else {
                openInAppChannel.setMessageHandler(null)
            }
            val customTabsChannel = CompositeHolder(
                messenger,
                "dev.flutter.pigeon.url_launcher_android.RalbeDorApi.supportsCustomTabs",
                codec,
                null,
                14,
            )
            if (api != null) {
                customTabsChannel.setMessageHandler(ApiHandler(3, api))
            } else {
                customTabsChannel.setMessageHandler(null)
            }
            val closeChannel = CompositeHolder(
                messenger,
                "dev.flutter.pigeon.url_launcher_android.RalbeDorApi.closeWebView",
                codec,
                null,
                14,
            )
            if (api != null) {
                closeChannel.setMessageHandler(ApiHandler(4, api))
                return
            }
            closeChannel.setMessageHandler(null)
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class, NoSuchAlgorithmException::class)
        fun emptyDigestHex(): String {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update("".toByteArray(Charsets.UTF_8))
            val bytes = digest.digest()
            val buffer = StringBuffer()
            for (b in bytes) {
                buffer.append(String.format("%02x", b))
            }
            if (32 > buffer.toString().length) {
                return buffer.toString()
            }
            return buffer.toString().substring(0, 32)
        }

        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, forward: Boolean): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, GlyphSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            if (forward && spanStart == selectionStart || !forward && spanEnd == selectionStart ||
                                selectionStart > spanStart && selectionStart < spanEnd
                            ) {
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun toBundle(map: Map<*, *>): Bundle {
            val bundle = Bundle()
            for (key in map.keys as Set<String>) {
                bundle.putString(key, map.get(key) as String?)
            }
            return bundle
        }

        @JvmStatic
        fun obtainStyledAttributes(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): TaggedHolder {
            return TaggedHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }
}
