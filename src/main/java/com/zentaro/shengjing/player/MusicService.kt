/*
 * Plays audio chapters in a media-browser service, with an ExoPlayer wired to a MediaSessionCompat
 * through MediaSessionConnector. A client sends prepare-from-search extras, which set bookId,
 * categoryType, month and chapterPosition and launch executePlay. play() then loads currentPlayVO
 * from a downloaded file or its remote URL. ExoPlayerEventListener turns player states into
 * notification updates, PlaybackStateCompat states carrying sourceId 888 extras, and play-history
 * rows written through MusicRepository. playQueue, currentPlayVO, playMode, speed and the timer
 * fields are shared by the listener, the notification buttons, the queue navigator and the custom
 * actions. onCreate must run before any of them, since it builds the session and the notification
 * manager they use.
 */
package com.zentaro.shengjing.player

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.media.audiofx.LoudnessEnhancer
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.zentaro.base.CustomToast
import com.zentaro.shengjing.R
import com.zentaro.shengjing.common.AppSetting
import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.repository.MusicRepository
import com.zentaro.util.UtilNetStatus
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Timer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Hilt injects musicRepository during super.onCreate(), so the repository is only usable from
 * onCreate onward.
 */
@AndroidEntryPoint
class MusicService : Hilt_MusicService() {
    private var seekType = 0
    internal val handler = ServiceHandler(this)
    private lateinit var notificationManager: MusicNotificationManager
    /**
     * SupervisorJob keeps one failed launch (a history insert or a chapter fetch) from cancelling
     * the other children of serviceScoped; onDestroy cancels the whole scope.
     */
    private val viewModelJob = SupervisorJob()
    /**
     * Dispatchers.Main makes launched blocks run on the main thread, so they can touch the player,
     * the session and toasts directly.
     */
    private val serviceScoped = CoroutineScope(viewModelJob + Dispatchers.Main)

    private val musicAudioAttributes = AudioAttributes.Builder()
        .setContentType(C.CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()
    /**
     * Lazy because mEventListener and mLoudnessEnhancer are declared further down. An eager
     * initializer would run before them: it would add a null listener, and its enhancer would be
     * overwritten by the later "= null" initializer. The player is first built in onCreate by
     * setPlayer. Passing true to setAudioAttributes lets the player manage audio focus, and noisy
     * handling pauses on headphone unplug.
     */
    private val mExoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build().apply {
            setAudioAttributes(musicAudioAttributes, true)
            setHandleAudioBecomingNoisy(true)
            addListener(mEventListener)
            // The enhancer is bound to this player's audio session, so gain changes from the
            // volume custom actions apply to its output only.
            mLoudnessEnhancer = LoudnessEnhancer(audioSessionId)
            setWakeMode(C.WAKE_MODE_NETWORK)
            // Here speed resolves to the service field, since ExoPlayer has no such property; for
            // example speedType 4 sets it to 1.5f. Any value outside 1..6 leaves the field at its
            // current value, 1.0f on a fresh service.
            when (AppSetting.speedType) {
                1 -> {
                    speed = 0.75f
                }
                2 -> {
                    speed = 1.0f
                }
                3 -> {
                    speed = 1.25f
                }
                4 -> {
                    speed = 1.5f
                }
                5 -> {
                    speed = 1.75f
                }
                6 -> {
                    speed = 2.0f
                }
            }
            // The pitch stays at 1.0, so faster speeds change tempo without raising the voice.
            setPlaybackParameters(PlaybackParameters(speed, 1.0f))
        }
    }
    internal lateinit var mSessionCompat: MediaSessionCompat
    private var mediaSessionConnector: MediaSessionConnector? = null
    /**
     * True while the service is promoted to the foreground; it is cleared on pause and on
     * notification cancel, so the next ongoing notification promotes again.
     */
    private var isStartForegroundService = false
    /**
     * The chapters currently navigable by skip and completion. For categoryType 1 it is replaced
     * whole when the next or previous chunk is fetched.
     */
    internal var playQueue: List<AudioChapterVO>? = null
    internal var currentPlayVO: AudioChapterVO? = null
    /**
     * The path or URL last handed to the player, with spaces already encoded; onPlayerError
     * reports it, and both the error handler and playCompletion clear it.
     */
    private var currentURL: String? = null
    internal var bookId = 0
    /**
     * Set from prepare extras; value 1 is the only category for which reaching either end of
     * playQueue fetches another chunk from the repository.
     */
    internal var categoryType = 0
    /**
     * Value 2 makes playCompletion replay the same chapter instead of advancing; it is copied into
     * every published state's extras.
     */
    internal var playMode = 1
    internal var msg = 1
    internal var chapterPosition = 0
    private var mLoudnessEnhancer: LoudnessEnhancer? = null
    /**
     * Holds one of TIMER_NO, TIMER_PLAYP_TIME or TIMER_CHAPTER_POSITION. In chapter mode,
     * timerPosition counts the chapters left before playback stops.
     */
    internal var timerStatus = TIMER_NO
    internal var tTimer: Timer? = null

    @Inject
    lateinit var musicRepository: MusicRepository
    private var playVolume = 1f
    internal var speed = 1.0f
    internal var month = 0
    internal var timer = 0
    internal var timerPosition = 0


    override fun onCreate() {
        super.onCreate()
        Log.d("bbb", "MusicService----onCreate")
        val mSessionIntent = packageManager.getLaunchIntentForPackage(packageName)
        val mSessionPendingIntent =
            if (mSessionIntent == null) {
                null
            } else {
                PendingIntent.getActivity(
                    this,
                    0,
                    mSessionIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        // The session must exist before the notification manager and the connector, because both
        // are built from its token; making it active lets it receive media buttons.
        mSessionCompat = MediaSessionCompat(this, javaClass.simpleName).apply {
            setSessionActivity(mSessionPendingIntent)
            isActive = true
        }
        notificationManager =
            MusicNotificationManager(
                this,
                mSessionCompat.sessionToken,
                PlayerNotificationListener(),
                playControlDispatcher
            )
        // Publishing the token on the browser service is what lets connecting MediaBrowserCompat
        // clients build a controller for this session.
        sessionToken = mSessionCompat.sessionToken
        // The connector forwards controller commands to the player, sends prepare and search
        // requests to exoPlayerPlaybackPreparer and skips to exoQueueNavigator. Each custom action
        // string is routed to the provider whose getCustomAction returns it.
        mediaSessionConnector = MediaSessionConnector(mSessionCompat).also {
            it.setPlayer(mExoPlayer)
            it.setPlaybackPreparer(exoPlayerPlaybackPreparer)
            it.setQueueNavigator(exoQueueNavigator)
            it.setCustomActionProviders(
                speedActionProviders,
                timerStartActionProviders,
                timerStopActionProviders,
                lowerSoundActionProviders,
                upSoundActionProviders,
                playModeUpdateActionProviders
            )
        }
        if (null != tTimer) {
            tTimer!!.cancel()
            tTimer = null
        }
    }

    /**
     * Returns without effect when no chapter is selected. Clients first see STATE_REWINDING at
     * position 0, then the listener's buffering and playing states.
     */
    internal fun play() {
        val currentPlayVO = currentPlayVO ?: return
        notifyRewinding()
        val chapterUrl = currentPlayVO.chapterUrl
        // For example category 1, book 3, chapter 12 gives "1-3-12.mp3". If that file exists under
        // AppSetting.PATH it is played instead of streaming chapterUrl.
        val fileName =
            "${currentPlayVO.categoryType}-${currentPlayVO.bookId}-${currentPlayVO.chapterId}.mp3"
        val endPath: String = if (File(AppSetting.PATH, fileName).exists()) {
            AppSetting.PATH + fileName
        } else {
            chapterUrl
        }.replace(
            " ".toRegex(),
            "%20"
        )
        Log.d("aaa", "播放链接=====$endPath")
        // After this check currentURL always equals endPath.
        if (!TextUtils.equals(endPath, currentURL)) {
            currentURL = endPath
        }
        // The default data source opens both plain file paths and http(s) URLs, so a single
        // factory serves downloaded and streamed chapters.
        val factory = DefaultDataSourceFactory(
            this,
            Util.getUserAgent(this, "ylcm.shengjing")
        )
        Log.d("bbb", "播放链接===========$currentURL")
        val source = ProgressiveMediaSource.Factory(factory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(currentURL)))
        // setMediaSource replaces whatever was loaded before. play() sets playWhenReady, so
        // reaching STATE_READY leads to notifyStartPlay rather than pause.
        mExoPlayer.apply {
            setMediaSource(source)
            prepare()
        }.play()
    }

    /**
     * Reached from the listener when the player is ready but not set to play; it saves history
     * before publishing the paused state.
     */
    private fun pause() {
        record()
        notifyPause()
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot? {
        Log.d("bbb", clientPackageName)
        var browserRoot: MediaBrowserServiceCompat.BrowserRoot? = null
        // Only this app's own package gets a root; any other caller gets null, which refuses its
        // connection.
        if (TextUtils.equals(clientPackageName, packageName)) {
            browserRoot = MediaBrowserServiceCompat.BrowserRoot("圣经", null)
        }
        return browserRoot
    }

    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {

    }

    /**
     * The countdown is cancelled first so it cannot run against a released player. Cancelling
     * viewModelJob last drops any history insert or chapter fetch still pending.
     */
    override fun onDestroy() {
        Log.d("bbb", "onDestroy")
        if (null != tTimer) {
            tTimer!!.cancel()
            tTimer = null
        }
        mSessionCompat.apply {
            isActive = false
            release()
        }
        mExoPlayer.apply {
            removeListener(mEventListener)
            release()
        }
        mLoudnessEnhancer?.release()
        mLoudnessEnhancer = null
        viewModelJob.cancel()
    }

    /**
     * Called by the notification stop button, task removal, player errors, the end of the queue
     * and the chapter-count timer.
     */
    internal fun musicStop() {
        Log.d("aaa", "执行了musicStop")
        if (null != tTimer) {
            tTimer!!.cancel()
            tTimer = null
        }
        // Cancel the countdown first so it cannot fire after playback ends. stop() and
        // clearMediaItems() reset the player, which moves it to STATE_IDLE; the listener's else
        // branch then records, hides the notification and publishes STATE_STOPPED.
        mExoPlayer.run { stop(); clearMediaItems() }
    }

    /**
     * Does nothing when no chapter is selected. The timestamp is taken at the call, not when the
     * launched insert runs, and the call returns before the insert finishes.
     */
    internal fun record() {
        currentPlayVO?.run {
            val playHistoryVO = PlayHistoryVO(
                categoryType = categoryType,
                bookId = bookId,
                bookPosition = bookPosition,
                chapterId = chapterId,
                chapterPosition = chapterPosition,
                versionId = versionId,
                chapterMonth = chapterMonth,
                bookImage = bookImage,
                id = 0,
                systemTime = System.currentTimeMillis()
            )
            serviceScoped.launch {
                // PlayHistoryDao keeps one category 1 entry and one entry per category 2 book.
                musicRepository.insertPlayHistory(playHistoryVO)
            }
        }
    }

    /**
     * Ties the foreground state of the service to whether MusicNotificationManager's notification
     * is ongoing.
     */
    private inner class PlayerNotificationListener : CustomNotificationManager.NotificationListener {
        override fun onNotificationPosted(
            notificationId: Int,
            notification: Notification,
            ongoing: Boolean
        ) {
            Log.d("aaa", "onNotificationPosted===ongoing===$ongoing=======isStartForegroundService======$isStartForegroundService")
            if (ongoing && !isStartForegroundService) {
                ContextCompat.startForegroundService(
                    applicationContext,
                    Intent(applicationContext, this@MusicService::class.java)
                )
                // startForeground must follow startForegroundService, or the system stops the app.
                // Calling startForegroundService first makes the service started rather than only
                // bound, so it keeps running when clients unbind. The flag makes only the first
                // ongoing notification after a start or a pause promote it.
                startForeground(notificationId, notification)
                isStartForegroundService = true
            }
        }

        /**
         * Leaves the foreground and removes the notification, then stops the service; a service
         * that is still bound keeps living until its clients unbind.
         */
        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            Log.d("aaa", "onNotificationCancelled")
            stopForeground(true)
            isStartForegroundService = false
            stopSelf()
        }
    }

    /**
     * Unlike the loading and stop states, these extras also carry the timer fields, so a client
     * sees the current timer settings when a new chapter starts.
     */
    private fun notifyRewinding() {
        Log.d("bbb", "notifyRewinding------通知准备")
        val builder = PlaybackStateCompat.Builder()
        builder.setExtras(Bundle().apply {
            putInt("sourceId", 888)
            putParcelable("vo", currentPlayVO)
            putInt("playMode", playMode)
            putInt("timer", timer)
            putInt("timerPosition", timerPosition)
            putInt("timerStatus", timerStatus)
        })
        builder.setActions(buildPrepareActions() or buildPlaybackActions())
        builder.setState(PlaybackStateCompat.STATE_REWINDING, 0, speed)
        mSessionCompat.setPlaybackState(builder.build())
    }

    /**
     * Publishes buffering at position 0; its extras omit totalTime and the timer fields.
     */
    private fun notifyLoading() {
        Log.d("bbb", "notifyLoading------通知加载")
        val builder = PlaybackStateCompat.Builder()
        builder.setExtras(Bundle().apply {
            putInt("sourceId", 888)
            putParcelable("vo", currentPlayVO)
            putInt("playMode", playMode)
        })
        builder.setActions(buildPrepareActions() or buildPlaybackActions())
        builder.setState(PlaybackStateCompat.STATE_BUFFERING, 0, speed)
        mSessionCompat.setPlaybackState(builder.build())
    }

    /** The sourceId 888 extras of a playing state: the chapter, its length, the play mode and the timer. */
    private fun playingExtras() = Bundle().apply {
        putInt("sourceId", 888)
        putLong("totalTime", mExoPlayer.duration)
        putParcelable("vo", currentPlayVO)
        putInt("playMode", playMode)
        putInt("timer", timer)
        putInt("timerPosition", timerPosition)
        putInt("timerStatus", timerStatus)
    }

    /**
     * Publishes the playing state with the sourceId 888 extras that clients keep (the states
     * MediaSessionConnector publishes carry none), then writes history the same way record() does.
     */
    private fun notifyStartPlay() {
        Log.d("bbb", "notifyStartPlay------通知播放====$playMode")
        val currentPlayVO = currentPlayVO ?: return
        seekType = 1
        val builder = PlaybackStateCompat.Builder()
        builder.setExtras(playingExtras())
        builder.setActions(buildPrepareActions() or buildPlaybackActions())
        // Position plus the elapsedRealtime stamp lets clients extrapolate progress. For example,
        // 10000 ms at speed 1.5 reads as 13000 ms two seconds later.
        builder.setState(PlaybackStateCompat.STATE_PLAYING, mExoPlayer.currentPosition, speed, SystemClock.elapsedRealtime())
        mSessionCompat.setPlaybackState(builder.build())
        val vo = currentPlayVO.run {
            PlayHistoryVO(
                categoryType = categoryType,
                bookId = bookId,
                bookPosition = bookPosition,
                chapterId = chapterId,
                chapterPosition = chapterPosition,
                versionId = versionId,
                chapterMonth = chapterMonth,
                bookImage = bookImage,
                id = 0,
                systemTime = System.currentTimeMillis()
            )
        }
        serviceScoped.launch {
            musicRepository.insertPlayHistory(vo)
        }
    }

    /**
     * Published from the listener when the player returns to idle, after history is saved and the
     * notification hidden.
     */
    private fun notifyStop() {
        Log.d("bbb", "notifyStop------通知停止")
        val builder = PlaybackStateCompat.Builder()
        builder.setExtras(Bundle().apply {
            putInt("sourceId", 888)
            putInt("playMode", playMode)
            putParcelable("vo", currentPlayVO)
        })
        builder.setActions(buildPrepareActions() or buildPlaybackActions())
        builder.setState(PlaybackStateCompat.STATE_STOPPED, 0, speed)
        mSessionCompat.setPlaybackState(builder.build())
    }

    /**
     * Publishes STATE_ERROR with no extras or actions and deactivates the session, so media
     * buttons stop reaching it until isActive is set again.
     */
    private fun notifyError() {
        Log.d("bbb", "notifyStop------通知停止")
        mSessionCompat.isActive = false
        val builder = PlaybackStateCompat.Builder()
        builder.setState(PlaybackStateCompat.STATE_ERROR, 0, speed)
        mSessionCompat.setPlaybackState(builder.build())
    }

    /**
     * Nothing is published when no chapter is selected. The paused state carries the buffered and
     * current positions, so clients can draw the progress bar where playback stopped.
     */
    private fun notifyPause() {
        Log.d("bbb", "notifyPause------通知暂停")
        currentPlayVO ?: return
        val builder = PlaybackStateCompat.Builder()
        builder.setExtras(Bundle().apply {
            if (mExoPlayer != null) {
                putLong("totalTime", mExoPlayer.duration)
            }
            putInt("sourceId", 888)
            putParcelable("vo", currentPlayVO)
            putInt("playMode", playMode)
        })
        builder.setActions(buildPrepareActions() or buildPlaybackActions())
        mExoPlayer?.apply {
            builder.setBufferedPosition(bufferedPosition)
            builder.setState(PlaybackStateCompat.STATE_PAUSED, currentPosition, speed, SystemClock.elapsedRealtime())
        } ?: builder.setState(PlaybackStateCompat.STATE_PAUSED, 0, speed, SystemClock.elapsedRealtime())
        mSessionCompat.setPlaybackState(builder.build())
    }

    /**
     * Each published state combines this mask with buildPrepareActions, which tells controllers
     * which transport commands they may send.
     */
    internal fun buildPlaybackActions(): Long = PlaybackStateCompat.ACTION_STOP or
            PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_PLAY or
            PlaybackStateCompat.ACTION_REWIND or
            PlaybackStateCompat.ACTION_FAST_FORWARD or
            PlaybackStateCompat.ACTION_SEEK_TO or
            PlaybackStateCompat.ACTION_PLAY_PAUSE

    internal fun buildPrepareActions(): Long = PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH or
            PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
            PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID

    /**
     * Runs on STATE_ENDED. Order matters: save history, apply the chapter-count timer, honour
     * repeat mode (playMode 2), then advance within playQueue, and only at its end fetch another
     * chunk for categoryType 1.
     */
    private fun playCompletion() {
        msg = PLAY_MSG
        currentURL = null
        record()
        Log.d("bbb", "timerStatus==========$timerStatus=========timerPosition==========$timerPosition")
        if (timerStatus == TIMER_CHAPTER_POSITION) {
            // For example, timerPosition 2 drops to 1 and the new count is published; at the next
            // completion it reaches 0, the timer is reset and playback stops.
            timerPosition--
            if (timerPosition == 0) {
                Log.d("bbb", "定时该章节播放完毕关闭播放器")
                timerStatus = TIMER_NO
                musicStop()
                CustomToast.makeText(this, "播放完成").show()
                return
            } else {
                updateTimerStatus(MUSIC_TIMER_START, timer, timerPosition, timerStatus)
            }
        }
        if (playMode == 2) {
            play()
            return
        }
        val list = playQueue
        if (list == null || list.isEmpty()) {
            musicStop()
            Log.d("bbb", "播放列表为空")
            CustomToast.makeText(this, "播放完成").show()
            return
        }
        val index = currPlayPosition()
        Log.d("bbb", "playCompletion======$index=======${list.size}")
        when {
            // An index of -2 means the current chapter is not in the queue, so playback restarts
            // from the queue's first item; -1 cannot occur because an empty queue returned above.
            index == -2 -> {
                currentPlayVO = list[0]
                play()
            }
            // For example, with a queue of 5 at index 2, chapter 3 plays next; at index 4 the else
            // branch runs.
            index < list.size - 1 -> {
                currentPlayVO = list[index + 1]
                Log.d("bbb", "下一集")
                play()
            }
            else -> {
                if (categoryType != 1) {
                    musicStop()
                    CustomToast.makeText(this, "后面没有更多章节").show()
                } else if (UtilNetStatus.isHasConnection(this@MusicService)) {
                    // The fetched chunk replaces playQueue entirely and its first chapter plays;
                    // an empty or null result stops playback.
                    serviceScoped.launch {
                        val resultVO =
                            musicRepository.getNextSjChapterAudioByBookId(currentPlayVO!!.bookId)
                        Log.d("aaa", "请求的下一部分数据=======$resultVO")
                        val data = resultVO.data
                        if (data == null || data.isEmpty()) {
                            musicStop()
                            CustomToast.makeText(this@MusicService, "后面没有更多章节").show()
                        } else {
                            playQueue = data
                            currentPlayVO = data.first()
                            play()
                        }
                    }
                } else {
                    musicStop()
                    CustomToast.makeText(this@MusicService, "后面没有更多章节").show()
                }
            }
        }
    }

    /**
     * Synchronized on the service so that concurrent callers cannot interleave. Timer updates
     * travel in the session extras, not the playback state, with "model" telling clients whether
     * it is a start or a stop.
     */
    @Synchronized
    internal fun updateTimerStatus(model: String, timer: Int, timerPosition: Int, timerStatus: Int) {
        val bundle = Bundle()
        bundle.putString("model", model)
        bundle.putInt("timer", timer)
        bundle.putInt("timerPosition", timerPosition)
        bundle.putInt("timerStatus", timerStatus)
        mSessionCompat.setExtras(bundle)
    }

    // 当前章节在播放列表中的位置：无当前章节或未找到返回 -2，列表为空返回 -1
    private fun currPlayPosition(): Int {
        val vo = currentPlayVO ?: return -2
        val categoryType = vo.categoryType
        val bookId = vo.bookId
        val chapterId = vo.chapterId
        // Chapters match by a "category-book-chapter" key rather than object equality. For
        // example, a current chapter 1-3-12 in the queue [1-3-11, 1-3-12] gives 1.
        val currChapter = "$categoryType-$bookId-$chapterId"
        val list = playQueue
        return if (list == null || list.isEmpty()) {
            -1
        } else {
            for (i in list.indices) {
                vo.run {
                    val chapter = "${list[i].categoryType}-${list[i].bookId}-${list[i].chapterId}"
                    if (TextUtils.equals(currChapter, chapter)) return i
                }
            }
            -2
        }
    }

    /**
     * Initialized with the service instance, before onCreate first touches the lazy player that
     * registers it.
     */
    private val mEventListener = ExoPlayerEventListener()

    inner class ExoPlayerEventListener : Player.Listener {
        override fun onTracksChanged(tracks: Tracks) {
            Log.d("bbb", "onTracksChanged")
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            Log.d("bbb", "onLoadingChanged ---- $isLoading============${mExoPlayer.playbackState}")
        }

        // STATE_READY with playWhenReady leads to notifyStartPlay. STATE_READY without it pauses
        // and leaves the foreground but keeps the notification, since stopForeground gets false.
        // STATE_ENDED advances the queue. Idle saves history, hides the notification and publishes
        // the stopped state.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            Log.d("bbb", "onPlayerStateChanged ------- $playbackState--------------$playWhenReady")
            when (playbackState) {
                Player.STATE_READY -> {
                    Log.d("bbb", "开始播放=======$playWhenReady")
                    notificationManager.showNotification(currentPlayVO!!.bookTitle,
                        currentPlayVO!!.chapterTitle,
                        currentPlayVO!!.bookImage,
                        mExoPlayer)
                    if (playWhenReady) notifyStartPlay()
                    else {
                        pause()
                        stopForeground(false)
                        // Clearing the flag lets the next ongoing notification, posted on resume,
                        // promote the service to the foreground again.
                        isStartForegroundService = false
                    }
                }
                Player.STATE_BUFFERING -> {
                    notificationManager.showNotification(currentPlayVO!!.bookTitle,
                        currentPlayVO!!.chapterTitle,
                        currentPlayVO!!.bookImage,
                        mExoPlayer)
                    notifyLoading()
                }
                Player.STATE_ENDED -> {
                    Log.d("bbb", "播放完成")
                    playCompletion()
                }
                else -> {
                    record()
                    notificationManager.hideNotification()
                    notifyStop()
                }
            }
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            Log.d("bbb", "onRepeatModeChanged")
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            Log.d("bbb", "onShuffleModeEnabledChanged")
        }

        override fun onPlayerError(error: PlaybackException) {
            // The diagnostics are captured before currentURL is cleared, so the report names the
            // source that failed.
            val map = hashMapOf("errorCode" to error.errorCode.toString(), "message" to (error.message ?: ""),
                "chapterId" to "${currentPlayVO?.chapterId}", "url" to (currentURL ?: ""))
            currentURL = null
            serviceScoped.launch {
                // A failed report throws; it is dropped instead of ending the service.
                runCatching { musicRepository.recordPlayerError(map) }
            }
            record()
            CustomToast.makeText(this@MusicService, "播放出错，请重新选择").show()
            Log.d("bbb", "onPlayerError------${error.message}--------${error.errorCode}")
            // Stopping moves the player to idle, so the listener publishes the stopped state and
            // hides the notification.
            musicStop()
        }

        override fun onPositionDiscontinuity(reason: Int) {
            Log.d("bbb", "onPositionDiscontinuity")
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            Log.d("bbb", "onPlaybackParametersChanged")
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            if (reason == Player.DISCONTINUITY_REASON_SEEK) Log.d("bbb", "onSeekProcessed")
        }
    }

    /**
     * Handles the notification's own buttons. Stop saves history before musicStop resets the
     * player, while next and previous share the queue logic used by session skips.
     */
    private val playControlDispatcher = object : MusicControlDispatcher {
        override fun stop(player: Player) {
            record()
            musicStop()
        }

        override fun next() {
            Log.d("bbb", "通知栏点下一曲")
            skipToNext()
        }

        override fun previous() {
            Log.d("bbb", "通知栏点上一曲")
            skipToPrevious()
        }

    }

    private val exoPlayerPlaybackPreparer = object : MediaSessionConnector.PlaybackPreparer {
        override fun getSupportedPrepareActions(): Long {
            return 101376
        }

        // The query text is ignored and only the extras matter; missing keys read as 0, and null
        // extras do nothing. executePlay runs on the main dispatcher with these fields already set
        // on the service.
        override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {
            Log.d("bbb", "onPrepareFromSearch=====新")
            if (extras != null) {
                categoryType = extras.getInt("categoryType")
                bookId = extras.getInt("bookId")
                month = extras.getInt("month")
                chapterPosition = extras.getInt("chapterPosition")
                serviceScoped.launch {
                    executePlay(this@MusicService)
                }
            }
        }

        override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
            Log.d("bbb", "onPrepareFromMediaId=======")
        }

        override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
            Log.d("bbb", "onPrepareFromUri=======")
        }

        // Only flips playWhenReady on the current player; no new source is loaded here.
        override fun onPrepare(playWhenReady: Boolean) {
            Log.d("bbb", "onPrepare=======$playWhenReady")
            if (mExoPlayer != null) {
                mExoPlayer.playWhenReady = playWhenReady
            }
        }

        // Returning false tells the connector the command was not handled here.
        override fun onCommand(player: Player, command: String, extras: Bundle?, cb: ResultReceiver?): Boolean {
            return false
        }
    }

    private val exoQueueNavigator = object : MediaSessionConnector.QueueNavigator {
        // Both skips are always advertised; whether a skip succeeds is decided in skipToNext and
        // skipToPrevious, which show a toast when there is nothing to move to.
        override fun getSupportedQueueNavigatorActions(player: Player): Long {
            return PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        }

        override fun onTimelineChanged(player: Player) {
            Log.d("bbb", "onTimelineChanged")
        }

        override fun onCommand(player: Player, command: String, extras: Bundle?, cb: ResultReceiver?): Boolean {
            return false
        }

        // Returning -1 reports no active queue item, because the chapter queue is kept in
        // playQueue rather than in the session queue.
        override fun getActiveQueueItemId(player: Player?): Long {
            return -1
        }

        override fun onSkipToPrevious(player: Player) {
            Log.d("bbb", "onSkipToPrevious")
            skipToPrevious()
        }

        override fun onSkipToQueueItem(player: Player, id: Long) {

        }

        override fun onSkipToNext(player: Player) {
            Log.d("bbb", "onSkipToNext")
            skipToNext()
        }

    }

    // 自定义支持的全部事件的提供者
    private val timerStartActionProviders = object : MediaSessionConnector.CustomActionProvider {
        // Any running countdown is cancelled first, so two never run at once. In time mode with a
        // timer set, timerPosition resets to 0 and TimerCountdownTask runs every 1000 ms, starting
        // at once, on the Timer's thread. A timer of -1 only publishes the settings. Chapter mode
        // only publishes, because playCompletion does the counting; a timerPosition of 3 stops
        // after the third chapter that ends.
        override fun onCustomAction(player: Player, action: String, extras: Bundle?) {
            Log.d("bbb", "自定义事件=====定时器开始")
            extras?.run {
                timerStatus = getInt("timerStatus", TIMER_PLAYP_TIME)
                timer = getInt("timer", -1)
                timerPosition = getInt("timerPosition", 0)
                if (null != tTimer) {
                    tTimer!!.cancel()
                    tTimer = null
                }
                if (timerStatus == TIMER_PLAYP_TIME) {
                    if (timer != -1) {
                        timerPosition = 0
                        tTimer = Timer()
                        tTimer!!.schedule(TimerCountdownTask(this@MusicService), 0, 1000)
                    } else {
                        updateTimerStatus(MUSIC_TIMER_START, -1, timerPosition, timerStatus)
                    }
                } else if (timerStatus == TIMER_CHAPTER_POSITION) {
                    updateTimerStatus(MUSIC_TIMER_START, timer, timerPosition, timerStatus)
                }
            }
        }

        override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction? {
            return PlaybackStateCompat.CustomAction.Builder(
                MUSIC_TIMER_START, "定时器",
                R.mipmap.ic_launcher
            ).build()
        }
    }

    private val timerStopActionProviders = object : MediaSessionConnector.CustomActionProvider {
        // Acts only when extras are sent, even though it reads none. It clears all three timer
        // fields and publishes extras holding just the stop model.
        override fun onCustomAction(player: Player, action: String, extras: Bundle?) {
            Log.d("bbb", "自定义事件=====定时器停止")
            extras?.run {
                if (null != tTimer) {
                    tTimer!!.cancel()
                    tTimer = null
                }
                timerStatus = TIMER_NO
                timer = -1
                timerPosition = 0
                Bundle().apply {
                    putString("model", MUSIC_TIMER_STOP)
                    mSessionCompat.setExtras(this)
                }
            }
        }

        override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction? {
            return PlaybackStateCompat.CustomAction.Builder(
                MUSIC_TIMER_STOP, "定时器",
                R.mipmap.ic_launcher
            ).build()
        }
    }

    private val lowerSoundActionProviders = object : MediaSessionConnector.CustomActionProvider {
        // Player volume is a 0 to 1 factor, so a "volume" of 0.5 halves the output. Setting the
        // enhancer gain to 0 also removes any boost added by the up-sound action.
        override fun onCustomAction(player: Player, action: String, extras: Bundle?) {
            Log.d("bbb", "自定义事件=====降低声音")
            extras?.run {
                playVolume = getFloat("volume", 1.0f)
                if (mLoudnessEnhancer != null) {
                    mLoudnessEnhancer!!.setTargetGain(0)
                }
                Log.d("ddd", "volume======$playVolume")
                if (mExoPlayer != null) {
                    mExoPlayer.volume = playVolume
                }
            }
        }

        override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction? {
            return PlaybackStateCompat.CustomAction.Builder(
                MUSIC_LOWER_SOUND, "降低声音",
                R.mipmap.ic_launcher
            ).build()
        }
    }

    private val upSoundActionProviders = object : MediaSessionConnector.CustomActionProvider {
        override fun onCustomAction(player: Player, action: String, extras: Bundle?) {
            Log.d("bbb", "自定义事件=====升高声音")
            extras?.run {
                // The gain is in millibels, so 600 asks for about +6 dB. Enabling the enhancer is
                // required, or setTargetGain has no audible effect.
                val gainmB = getInt("gainmB", 0)
                Log.d("ddd", "gainmB======$gainmB")
                if (mLoudnessEnhancer != null) {
                    mLoudnessEnhancer!!.enabled = true
                }
                if (mLoudnessEnhancer != null) {
                    mLoudnessEnhancer!!.setTargetGain(gainmB)
                }
            }
        }

        override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction? {
            return PlaybackStateCompat.CustomAction.Builder(
                MUSIC_UP_SOUND, "升高声音",
                R.mipmap.ic_launcher
            ).build()
        }
    }

    private val playModeUpdateActionProviders = object : MediaSessionConnector.CustomActionProvider {
        // The new playMode reaches clients right away only while buffering or playing: that state
        // is republished as STATE_PLAYING with fresh extras. Paused or stopped clients see it with
        // the next published state.
        override fun onCustomAction(player: Player, action: String, extras: Bundle?) {
            Log.d("bbb", "自定义事件=====改变播放模式")
            extras?.run {
                playMode = getInt("playMode")
                Log.d("bbb", "播放模式=====$playMode")
                if (mExoPlayer != null) {
                    val playbackState = mSessionCompat.controller.playbackState
                    if (playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                        val builder = PlaybackStateCompat.Builder()
                        builder.setExtras(playingExtras())
                        builder.setState(PlaybackStateCompat.STATE_PLAYING, mExoPlayer.currentPosition, speed, SystemClock.elapsedRealtime())
                        mSessionCompat.setPlaybackState(builder.build())
                    }
                }
            }
        }

        override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction? {
            return PlaybackStateCompat.CustomAction.Builder(
                PLAY_MODE_UPDATE, "播放模式",
                R.mipmap.ic_launcher
            ).build()
        }
    }

    private val speedActionProviders = object : MediaSessionConnector.CustomActionProvider {
        // The new speed applies to the player at once, with pitch kept at 1.0. The republished
        // playing state's extras omit the timer fields, unlike playingExtras.
        override fun onCustomAction(player: Player, action: String, extras: Bundle?) {
            Log.d("bbb", "自定义事件=====倍速播放")
            extras?.run {
                speed = getFloat("speed", 1.0f)
                Log.d("bbb", "播放速度======$speed")
                if (mExoPlayer != null) {
                    val playbackParameters = PlaybackParameters(speed, 1.0f)
                    mExoPlayer.playbackParameters = playbackParameters
                    val playbackState = mSessionCompat.controller.playbackState
                    if (playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                        val builder = PlaybackStateCompat.Builder()
                        Bundle().apply {
                            putInt("sourceId", 888)
                            putLong("totalTime", mExoPlayer.duration)
                            putParcelable("vo", currentPlayVO)
                            putInt("playMode", playMode)
                            builder.setExtras(this)
                        }
                        builder.setState(PlaybackStateCompat.STATE_PLAYING, mExoPlayer.currentPosition, speed, SystemClock.elapsedRealtime())
                        mSessionCompat.setPlaybackState(builder.build())
                    }
                }
            }
        }

        override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction? {
            return PlaybackStateCompat.CustomAction.Builder(
                MUSIC_SPEED, "倍速",
                R.mipmap.ic_launcher
            ).build()
        }
    }

    /**
     * Runs when the app's task is removed from recents: it saves history, then stops, and the idle
     * state hides the notification.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        record()
        musicStop()
    }

    /**
     * Moves forward one chapter within playQueue. At the end it fetches the next chunk only for
     * categoryType 1 with a network connection; every other dead end shows a toast and keeps the
     * current chapter playing.
     */
    private fun skipToNext() {
        val index = currPlayPosition()
        if (index == -1 || index == -2) {
            CustomToast.makeText(this, "后面没有更多章节").show()
            return
        }
        playQueue?.takeIf { it.isNotEmpty()}?.apply {
            if (index < size - 1) {
                val vo = get(index + 1)
                // A chapter with an empty chapterUrl is not switched to; a toast is shown and the
                // current chapter keeps playing.
                if (TextUtils.isEmpty(vo.chapterUrl)) {
                    CustomToast.makeText(this@MusicService, "下一章节收费").show()
                    return
                }
                // History is saved for the chapter being left before currentPlayVO changes, so the
                // progress recorded belongs to it.
                record()
                currentPlayVO = vo
                play()
            } else {
                if (categoryType == 1) {
                    if (UtilNetStatus.isHasConnection(this@MusicService)) {
                        serviceScoped.launch {
                            val resultVO =
                                musicRepository.getNextSjChapterAudioByBookId(currentPlayVO!!.bookId)
                            Log.d("aaa", "请求的下一部分数据=======$resultVO")
                            val data = resultVO.data
                            if (data == null || data.isEmpty()) {
                                CustomToast.makeText(this@MusicService, "后面没有更多章节").show()
                            } else {
                                playQueue = data
                                record()
                                currentPlayVO = data.first()
                                play()
                            }
                        }
                    } else {
                        CustomToast.makeText(this@MusicService, "后面没有更多章节").show()
                    }
                } else {
                    CustomToast.makeText(this@MusicService, "后面没有更多章节").show()
                }
            }
        } ?: CustomToast.makeText(this@MusicService, "后面没有更多章节").show()
    }

    /**
     * Mirrors skipToNext backwards. At index 0 with categoryType 1 it fetches the previous chunk
     * and starts at its last chapter, so the order stays continuous; otherwise it plays the item
     * at index - 1.
     */
    private fun skipToPrevious() {
        val index = currPlayPosition()
        if (index == -1 || index == -2) {
            CustomToast.makeText(this, "前面没有更多章节").show()
            return
        }
        playQueue?.takeIf { it.isNotEmpty()}?.apply {
            if (index == 0) {
                if (categoryType == 1) {
                    if (UtilNetStatus.isHasConnection(this@MusicService)) {
                        serviceScoped.launch {
                            val resultVO =
                                musicRepository.getPreviousSjChapterAudioByBookId(currentPlayVO!!.bookId)
                            Log.d("aaa", "请求的上一部分数据=======$resultVO")
                            val data = resultVO.data
                            if (data == null || data.isEmpty()) {
                                CustomToast.makeText(this@MusicService, "前面没有更多章节").show()
                            } else {
                                playQueue = data
                                record()
                                currentPlayVO = data.last()
                                play()
                            }
                        }
                    } else {
                        CustomToast.makeText(this@MusicService, "前面没有更多章节").show()
                    }
                } else {
                    CustomToast.makeText(this@MusicService, "前面没有更多章节").show()
                }
            } else {
                val vo = get(index - 1)
                record()
                currentPlayVO = vo
                play()
            }
        }
    }

    override fun stopService(name: Intent) = super.stopService(name)

    companion object {
        private const val PROGRESS_UPDATE_INTERNAL: Long = 1000
        private const val TAG = "MusicService"
        const val PLAY_MSG = 2
        private const val PROGRESS_UPDATE_INITIAL_INTERVAL: Long = 100
        // The three timerStatus values stay distinct because clients read them back from the
        // extras.
        const val TIMER_NO = 201
        const val TIMER_PLAYP_TIME = 202
        const val TIMER_CHAPTER_POSITION = 203
        // The action strings must match those each provider returns from getCustomAction, since
        // the connector routes a custom action by that string.
        const val MUSIC_TIMER_START = "MUSIC_TIMER_START"
        const val MUSIC_TIMER_STOP = "MUSIC_TIMER_STOP"
        const val MUSIC_LOWER_SOUND = "MUSIC_LOWER_SOUND"
        const val MUSIC_UP_SOUND = "MUSIC_UP_SOUND"
        const val MUSIC_SPEED = "MUSIC_SPEED"
        const val PLAY_MODE_UPDATE = "PLAY_MODE_UPDATE"
    }
}
