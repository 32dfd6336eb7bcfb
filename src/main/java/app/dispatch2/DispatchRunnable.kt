/*
 * Runs one of several small deferred actions chosen by kind, and each branch casts its three
 * untyped arguments to the types it needs. A wrong argument type for a kind fails with
 * ClassCastException only when run executes, not when the object is built. Kind 0 and the final
 * else branch catch their own failures, while the other branches let exceptions reach the thread
 * that runs this. Most of the remaining branches pass media and DRM notifications to an
 * EventCollector reached through a holder, so that holder's collector must already be an
 * EventCollector.
 */
package app.dispatch2

import android.graphics.Rect
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.fragment.app.h_2
import androidx.fragment.app.i_2
import androidx.fragment.app.m_2
import androidx.fragment.app.r1_2
import androidx.fragment.app.x1_2
import com.google.android.gms.internal.measurement.c5_2
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import java.io.PipedOutputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import app.archive.ArchiveSource
import app.archiveerror.ArchiveException
import app.collector.EventCollector
import app.collector.EventTask
import app.collector.PeriodQueueTracker
import app.device.DeviceInfo
import app.drm.DrmEventListener
import app.drm.DrmEventSource
import app.emoji.ContentUtils
import app.emoji.EmojiLoader
import app.events.PeriodEventSource
import app.files.ArchiveExtractor2
import app.lists.FrozenList
import app.lists.FrozenListBuilder
import app.mediatypes.TrackFormat
import app.player.PlaybackHolder
import app.player.PlayerComponent
import app.player.PlayerCore
import app.player.PlayerQueueHolder
import app.player.RenderStats
import app.reflect.ActivityScopes
import app.remoteconfig.ParamConsumer
import app.source.LoadInfo
import app.source.PeriodKey
import app.source.SourceEventListener
import app.tasks.CompletionSource
import app.video.VideoEventDispatcher
import app.video.VideoListener

/**
 * The constructor checks nothing, so whether arg1 to arg3 suit kind is only found out by the casts
 * in run.
 */
class DispatchRunnable(val arg1: Any?, val arg2: Any?, val arg3: Any?, val kind: Int) :
    Runnable {
    /**
     * Kind 10 has no branch of its own, so it and any other unlisted value fall into the else
     * branch and are treated as an archive extraction job.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 finds the font provider for the loader's context, stores the executor on
                // the provider's service and registers a listener built from arg2 and that
                // executor.
                val arg1 = arg1 as EmojiLoader
                val arg2 = arg2 as ContentUtils
                val arg3 = arg3 as ThreadPoolExecutor

                try {
                    // A null provider is turned into an exception so it takes the same failure
                    // path as any other error below.
                    val init = ActivityScopes.findProvider(arg1.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val storagePaths = init.service as StoragePaths
                    // Writing under storagePaths.lock orders this store with any code that reads
                    // the executor while holding the same lock.
                    synchronized(storagePaths.lock) { storagePaths.executor = arg3 }
                    init.service.addListener(ContentResultListener(arg2, arg3))
                } catch (e: Throwable) {
                    // Any failure, including the missing provider, is reported to arg2, and the
                    // executor is shut down so its threads can end once queued work finishes.
                    arg2.onFailure(e)
                    arg3.shutdown()
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val commit = arg1 as MutableList<x1_2?>
                val commit1 = arg2 as x1_2
                val commit2 = arg3 as m_2
                // Kind 1 removes one matching occurrence before the call, so running again acts
                // again only if the list still holds another equal entry.
                if (commit.contains(commit1)) {
                    commit.remove(commit1)
                    m_2.a(commit1)
                }
            }
            2 -> {
                // Kind 2 passes the view and the rect straight on, and a non-Rect arg3 fails the
                // cast.
                val popup = arg1 as r1_2
                val getPopupInfo = arg2 as View?
                r1_2.g(getPopupInfo, arg3 as Rect)
            }
            3 -> {
                val commitNowAllowingStateLoss = arg1 as m_2
                val commitNowAllowingStateLoss1 = arg2 as View?
                val commitNowAllowingStateLoss2: i_2 = arg3 as h_2
                // Kind 3 ends the view transition on the container before calling arg3, so that
                // callback always runs after the transition has been ended.
                commitNowAllowingStateLoss.a.endViewTransition(commitNowAllowingStateLoss1)
                commitNowAllowingStateLoss2.a()
            }
            4 -> {
                val onBeforeStartDataSource = arg1 as PlayerQueueHolder
                val onBeforeStartDataSource1 = arg2 as FrozenListBuilder
                val onBeforeStartDataSource2 = arg3 as PeriodKey?
                val immutableList = onBeforeStartDataSource1.build()

                val v = onBeforeStartDataSource.collector as EventCollector
                val a1 = v.player

                val delegate = v.queueTracker
                delegate.queue = FrozenList.copyOf(immutableList)

                // With an empty list the playing and reading periods keep their old values;
                // otherwise the first entry becomes the playing period and arg3 the reading
                // period, which must then be non-null or !! throws. Example: list [p0, p1] with
                // arg3 p1 gives playing p0 and reading p1.
                if (!immutableList.isEmpty()) {
                    delegate.playingPeriod = immutableList.get(0) as PeriodKey
                    delegate.readingPeriod = onBeforeStartDataSource2!!
                }

                // The current period is only computed when none is set yet, from the player, the
                // new queue, the playing period and period; an existing value is kept.
                if (delegate.currentPeriod == null) {
                    delegate.currentPeriod = PeriodQueueTracker.findCurrentPeriod(a1, delegate.queue, delegate.playingPeriod, delegate.period)
                }

                // update runs last so it sees the queue and periods set above.
                delegate.update((a1 as PlayerCore).timeline())
            }
            5 -> {
                // Kind 5 forwards a downstream format change to the collector.
                val onDownstreamFormatChanged = arg1 as c5_2
                val onDownstreamFormatChanged1 = arg2 as Pair<*, *>?
                val onDownstreamFormatChanged2 = arg3 as LoadInfo?
                val downstreamFormatChanged =
                    (onDownstreamFormatChanged.D as PlaybackHolder).collector as EventCollector
                // The pair carries the window index first and the period key second; a null pair
                // throws NullPointerException, and a non-Int first item fails the cast.
                val firstCast = onDownstreamFormatChanged1!!.first as Int
                val secondCast =
                    onDownstreamFormatChanged1.second as PeriodKey

                downstreamFormatChanged.onDownstreamFormatChanged(
                    firstCast,
                    secondCast,
                    onDownstreamFormatChanged2,
                )
            }
            6 -> {
                // Kind 6 does the same for a DRM session error, with the same pair layout, and
                // passes the possibly null exception through.
                val onDrmSessionManagerError = arg1 as c5_2
                val onDrmSessionManagerError1 = arg2 as Pair<*, *>?
                val onDrmSessionManagerError2 = arg3 as Exception?
                val drmSessionManagerError =
                    (onDrmSessionManagerError.D as PlaybackHolder).collector as EventCollector
                val firstCapture = onDrmSessionManagerError1!!.first as Int
                val secondCapture = onDrmSessionManagerError1.second as PeriodKey

                drmSessionManagerError.onDrmSessionManagerError(
                    firstCapture,
                    secondCapture,
                    onDrmSessionManagerError2,
                )
            }
            7 -> {
                val onMediaPeriodCreated = arg1 as c5_2
                val u = arg2 as TrackFormat?
                val i = arg3 as RenderStats?
                val mediaPeriodCreated =
                    (onMediaPeriodCreated.D as PlayerComponent).player
                val loadEventId = DeviceInfo.sdkInt

                val mediaPeriodCreated1 =
                    mediaPeriodCreated.collector as EventCollector
                // One stamp object is used both for sendEvent and inside the EventTask.
                val a1 = mediaPeriodCreated1.createEventStamp()

                // The code 1009 and the trailing 1 given to EventTask set this send apart from
                // kind 11, which uses 1017 and 0 with the same argument shape.
                mediaPeriodCreated1.sendEvent(
                    a1,
                    1009,
                    EventTask(a1, u, i, 1),
                )
            }
            8 -> {
                // Kind 8 calls the listener directly with the source's window index and period id;
                // both the source and the listener are asserted non-null, so a null one throws.
                val load = arg1 as DrmEventSource?
                val load1 = arg2 as DrmEventListener?
                val e = arg3 as Exception?
                load1!!.onDrmSessionManagerError(load!!.windowIndex, load.periodId, e)
            }
            9 -> {
                // Kind 9 does the same for downstream format changes, and periodId must be a
                // PeriodKey or the cast throws.
                val load = arg1 as PeriodEventSource
                val load1 = arg2 as SourceEventListener
                val load2 = arg3 as LoadInfo?
                load1.onDownstreamFormatChanged(load.windowIndex, load.periodId as PeriodKey, load2)
            }
            11 -> {
                // Kind 11 reaches the collector through the dispatcher's listener, which must be
                // both a VideoListener and a PlayerComponent; a null dispatcher throws at !!.
                val onLoadStarted = arg1 as VideoEventDispatcher?
                val onLoadStarted1 = arg2 as TrackFormat?
                val onLoadStarted2 = arg3 as RenderStats?
                val onLoadStarted3 = onLoadStarted!!.listener as VideoListener
                val onLoadStarted4 = DeviceInfo.sdkInt

                val onLoadStarted5 = (onLoadStarted3 as PlayerComponent).player
                val mediaPeriodCreated1 = onLoadStarted5.collector as EventCollector
                val a1 = mediaPeriodCreated1.createEventStamp()

                mediaPeriodCreated1.sendEvent(
                    a1,
                    1017,
                    EventTask(a1, onLoadStarted1, onLoadStarted2, 0),
                )
            }
            12 -> {
                // Kinds 12 and 13 only pass their three arguments, nulls included, unchanged to a
                // static helper.
                val callable = arg1 as Callable<*>?
                val executor = arg2 as Executor?
                val c = arg3 as CompletionSource?

                Utils.e(callable, executor, c)
            }
            13 -> {
                val get = arg1 as ParamConsumer?
                val get1 = arg2 as String?
                val get2 = arg3 as ConfigContainer?

                ConfigGetParameterHandler.a(get, get1, get2)
            }
            else -> {
                // The final branch writes an extracted archive into a pipe. The reading end sees
                // end of stream only after this side is closed, and the finally block closes it
                // whether extraction succeeds or fails.
                val arg1 = arg1 as ArchiveExtractor2
                val arg2 = arg2 as ArchiveSource
                val arg3 = arg3 as PipedOutputStream
                var i: Int = ArchiveExtractor2.NO_FLAGS

                try {
                    try {
                        // An ArchiveException is dropped without logging, so the reader gets the
                        // data written so far and then end of stream.
                        arg1.extractTo(arg2, arg3)
                    } catch (e: ArchiveException) {
                    }
                } catch (e: Exception) {
                    // Any other exception is printed and logged under the "Exception" tag instead
                    // of leaving run.
                    e.printStackTrace()
                    Log.d("Exception", "exception " + e.message)
                } finally {
                    try {
                        // Errors on close are ignored because run has no caller to report them to.
                        arg3.close()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
