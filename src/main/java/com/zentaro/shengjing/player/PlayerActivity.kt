/*
 * Full-screen audio player screen that keeps its views in step with a playback service through the
 * notify callbacks it overrides (notifyInit, notifyPlay, notifyPause, notifyStop, notifyTimer and
 * others). The book, category, version, chapter and month identifiers come from saved state or the
 * launch intent, and clicks turn into base-class playback calls or custom actions such as
 * PLAY_MODE_UPDATE and MUSIC_SPEED. A single-thread scheduled executor ticks once a second and
 * posts work to a main-thread Handler. That work moves the seekbar and lyrics, and counts down the
 * sleep timer. Cover images load through Glide, and a Palette pass on the cover picks a black or
 * white tint for every control. Lyrics come from a URL supplied by the view model, are downloaded
 * with OkHttp and are loaded into the view on the UI thread.
 */
package com.zentaro.shengjing.player

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrPosition
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.bean.result.LrcResult
import com.zentaro.shengjing.common.AppSetting
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.lrc.LrcUtil
import com.zentaro.shengjing.lrc.LrcView
import com.zentaro.shengjing.player.dialog.CategoryBookChapterDialog
import com.zentaro.shengjing.player.dialog.SjBookChapterDialog
import com.zentaro.shengjing.player.dialog.SoundDialog
import com.zentaro.shengjing.player.dialog.SpeedDialog
import com.zentaro.shengjing.player.dialog.TimerDialog
import com.zentaro.shengjing.view.PlayPauseView
import com.zentaro.util.UtilColor
import com.zentaro.util.UtilDate
import com.zentaro.util.UtilDisplay
import com.zentaro.util.UtilGlide
import com.zentaro.util.UtilIntent
import com.zentaro.util.UtilSPutil
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import net.steamcrafted.materialiconlib.MaterialIconView
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

@AndroidEntryPoint
class PlayerActivity : Hilt_PlayerActivity() {

    private var bookId: Int = 0
    /**
     * A value of 1 selects the versionId-based path for the cover, chapter list, title suffix and
     * lyric alignment; any other value uses bookId and month.
     */
    private var categoryType: Int = 0
    private var versionId: Int = 0
    private var chapterPosition = 1
    /**
     * Read only from the intent extras. onSaveInstanceState writes false and the restore branch
     * never reads it, so a recreated screen does not start playback again.
     */
    private var isPlay = false
    private var currentPlayBookId: String? = null
    private var month: Int = 0

    /**
     * Handle of the repeating seekbar task, so that stopSeekbarUpdate can cancel it.
     */
    private var mScheduleFuture: ScheduledFuture<*>? = null
    /**
     * Shared by the seekbar task and the timer task. After onDestroy shuts it down, both schedule
     * methods do nothing.
     */
    private val mExecutorService: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val mUpdateProgressTask = Runnable { updateProgress() }
    private var isTouch = false
    private var mTimerScheduleFuture: ScheduledFuture<*>? = null
    private val mUpdateTimerTask = Runnable { updateTimer() }
    /**
     * Created on the main thread during construction, so runnables posted to it touch views on the
     * main thread.
     */
    private val mHandler = Handler()
    /**
     * Tint picked in setColor. It defaults to black until a palette is ready, and the play-mode
     * toggle also reads it to choose black or white icons.
     */
    private var blackWhiteColor = Color.BLACK
    /**
     * Remaining countdown in seconds; -1 means no countdown is running.
     */
    private var timer: Int = -1

    private val playerViewModel: PlayerViewModel by viewModels()
    private lateinit var ivImg: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var ivPrevious: MaterialIconView
    private lateinit var ivNext: MaterialIconView
    private lateinit var ivRetreat: ImageView
    private lateinit var ivSpeed: ImageView
    private lateinit var mPlayPauseView: PlayPauseView
    lateinit var lrcView: LrcView
    private lateinit var tvStartTime: TextView
    private lateinit var tvEndTime: TextView
    private lateinit var ivClose: ImageView
    private lateinit var tvPlayList: TextView
    private lateinit var tvPlayMode: TextView
    private lateinit var tvSpeed: TextView
    private lateinit var tvTimer: TextView
    private lateinit var seekbar: SeekBar
    private lateinit var progressBarLoading: ProgressBar
    private lateinit var llContent: LinearLayout
    private lateinit var mCardView: CardView
    private lateinit var tvSound: TextView

    /**
     * Saved state wins over the intent. A missing key reads as 0 through getInt, so
     * chapterPosition ends up 0 rather than its default of 1 when the extra is absent.
     */
    override fun getIntentData(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            bookId = savedInstanceState.getInt("bookId")
            categoryType = savedInstanceState.getInt("categoryType")
            versionId = savedInstanceState.getInt("versionId")
            chapterPosition = savedInstanceState.getInt("chapterPosition")
            month = savedInstanceState.getInt("month")
        } else {
            intent.extras?.let {
                bookId = it.getInt("bookId")
                categoryType = it.getInt("categoryType")
                versionId = it.getInt("versionId")
                chapterPosition = it.getInt("chapterPosition")
                month = it.getInt("month")
                isPlay = it.getBoolean("isPlay", false)
            }
        }
    }

    /**
     * Stores the identifiers so a recreated screen shows the same book and chapter. notifyPlay
     * keeps chapterPosition current.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putInt("bookId", bookId)
            putInt("categoryType", categoryType)
            putInt("versionId", versionId)
            putInt("chapterPosition", chapterPosition)
            putInt("month", month)
            putBoolean("isPlay", false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        val config = SlidrConfig.Builder()
                .primaryColor(resources.getColor(R.color.colorAccent))
                .secondaryColor(resources.getColor(R.color.colorAccent))
                .position(SlidrPosition.TOP)
                .velocityThreshold(2400f)
                .build()

        // Lets the layout draw beneath a translucent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // Maps speedType values 1 to 6 onto a speed label. Any other value leaves the label as it
        // is.
        when (AppSetting.speedType) {
            1 -> tvSpeed.text = "X0.75倍速"
            2 -> tvSpeed.text = "X1倍速"
            3 -> tvSpeed.text = "X1.25倍速"
            4 -> tvSpeed.text = "X1.5倍速"
            5 -> tvSpeed.text = "X1.75倍速"
            6 -> tvSpeed.text = "X2倍速"
        }
    }

    override fun initView() {
        ivImg = findViewById(R.id.iv_img)
        tvTitle = findViewById(R.id.tv_title)
        tvTitle.setOnClickListener(this)
        llContent = findViewById(R.id.ll_content)
        ivRetreat = findViewById(R.id.iv_retreat)
        ivRetreat.setOnClickListener(this)
        ivPrevious = findViewById(R.id.iv_previous)
        ivPrevious.setOnClickListener(this)
        ivNext = findViewById(R.id.iv_next)
        ivNext.setOnClickListener(this)
        ivSpeed = findViewById(R.id.iv_speed)
        ivSpeed.setOnClickListener(this)
        mPlayPauseView = findViewById(R.id.play_pause)
        mPlayPauseView.setOnClickListener(this)
        tvStartTime = findViewById(R.id.tv_start_time)
        tvEndTime = findViewById(R.id.tv_end_time)
        seekbar = findViewById(R.id.seek_song_touch)
        // Progress is in milliseconds, because notifyPlay sets max to the duration and
        // updateProgress sets progress from the playback position.
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Runs for user drags and for programmatic updates alike, so the elapsed label
                // follows the once-a-second progress updates too.
                tvStartTime.text = UtilDate.format(progress.toLong(), "mm:ss")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTouch = true
            }

            // The seek happens only when the finger lifts, using the released position in
            // milliseconds.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTouch = false
                val progress = seekBar.progress.toLong()
                seekTo(progress)
            }
        })
        progressBarLoading = findViewById(R.id.progress_bar_loading)
        ivClose = findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this)
        lrcView = findViewById(R.id.lrc_view)
        // Dragging the lyrics seeks playback to the time of the chosen line. Returning true
        // accepts the drag.
        lrcView.setDraggable(true) { _, time ->
            seekTo(time)
            true
        }
        tvPlayList = findViewById(R.id.tv_play_list)
        tvPlayList.setOnClickListener(this)
        tvPlayMode = findViewById(R.id.tv_play_mode)
        tvPlayMode.setOnClickListener(this)
        tvSpeed = findViewById(R.id.tv_speed)
        tvSpeed.setOnClickListener(this)
        tvTimer = findViewById(R.id.tv_timer)
        tvTimer.setOnClickListener(this)
        mCardView = findViewById(R.id.card_view)
        // Picks a square cover size from the screen height: 1001–1500 gives 100dp, 1501–1900 gives
        // 120dp, and anything else gives 150dp. For example, a height of 1920 gives 150dp, and so
        // does a height of 900.
        var widthAndHeight = 0
        widthAndHeight = if (UtilDisplay.getScreenHeight(this) in 1001..1500) {
            UtilDisplay.dip2px(this, 100f)
        } else if (UtilDisplay.getScreenHeight(this) in 1501..1900) {
            UtilDisplay.dip2px(this, 120f)
        } else {
            UtilDisplay.dip2px(this, 150f)
        }
        val params =
                RelativeLayout.LayoutParams(widthAndHeight, widthAndHeight)
        mCardView.layoutParams = params
        tvSound = findViewById(R.id.tv_sound)
        tvSound.setOnClickListener(this)

        // Only SUCCESS with non-null data starts a download; every other status is ignored.
        // initLrc triggers this after it resets the lyrics view.
        playerViewModel.lrcUrlResult.observe(this, Observer {
            Log.d("aaa", "请求歌词数据======$it")
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data as LrcResult? ?: return@Observer
                    LrcUtil.getNetWorkData(data.lrcUrl, object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            // Without a download the lyrics view stays empty
                        }

                        // loadLrc goes through runOnUiThread, so the view is changed on the main
                        // thread even when the response arrives on a network thread. A null body
                        // loads nothing.
                        override fun onResponse(call: Call, response: Response) {
                            val lrcText = response.body?.string() ?: return
                            runOnUiThread {
                                lrcView.loadLrc(lrcText)
                            }
                        }
                    })
                }
                else -> {
                }
            }
        })
    }

    /**
     * The lyric alignment depends on the category: 1 for category 1, otherwise 0.
     */
    override fun initData() {
        if (categoryType == 1) {
            lrcView.setTextGravity(1)
        } else {
            lrcView.setTextGravity(0)
        }
    }

    /**
     * When launched with isPlay, starts playback with the same bundle that the play button uses
     * when no state exists. In every case the cover and its colours are then loaded, by versionId
     * for category 1 and by bookId otherwise. A null lookup leaves the cover unchanged.
     */
    private fun loadingPlayData() {
        if (isPlay) {
            val bundle = Bundle()
            bundle.putInt("categoryType", categoryType)
            bundle.putInt("bookId", bookId)
            bundle.putInt("chapterPosition", chapterPosition)
            bundle.putInt("month", month)
            playFromSearch(bundle)
        }
        lifecycleScope.launch {
            if (categoryType != 1) {
                val vo = playerViewModel.getAudioCategoryBook(bookId)
                vo?.let {
                    UtilGlide.loadImg(mActivity, it.image, ivImg)
                    initColor(it.image)
                }
            } else {
                val vo = playerViewModel.getSjAudioVersion(versionId) ?: return@launch
                UtilGlide.loadImg(mActivity, vo.image, ivImg)
                initColor(vo.image)
            }
        }
    }

    /**
     * Only a BitmapDrawable is analysed; any other drawable leaves the colours as they are.
     * Palette's generate listener is delivered on the main thread, which is why it can change
     * views directly.
     */
    private fun setColor(resource: Drawable) {
        if (resource is BitmapDrawable) {
            Palette.Builder(resource.bitmap).generate { palette ->
                var swatch: Palette.Swatch? = null
                // Keeps the swatch with the largest population. Only when the palette has no
                // swatches at all does it fall back to muted, then vibrant, then the fixed grey.
                palette?.swatches?.forEach { mSwatch ->
                    if (swatch == null || mSwatch.population > swatch!!.population) {
                        swatch = mSwatch
                    }
                }
                var mDrawVibrantColor = 0
                if (swatch != null) {
                    mDrawVibrantColor = swatch!!.rgb
                } else {
                    var swatch: Palette.Swatch? = null
                    if (palette?.mutedSwatch == null) {
                        swatch = palette?.vibrantSwatch
                    } else {
                        swatch = palette?.mutedSwatch
                    }
                    mDrawVibrantColor = swatch?.rgb ?: Color.parseColor("#E8E8E8")
                }
                // Every icon choice below compares this value to Color.BLACK. Any other result
                // takes the white icon variants.
                blackWhiteColor = UtilColor.getBlackWhiteColor(mDrawVibrantColor)
                // The default -0x171718 is 0xFFE8E8E8, the same grey as the parseColor fallback.
                llContent.setBackgroundColor(palette?.getMutedColor(-0x171718) ?: -0x171718)
                mPlayPauseView.setCircleColor(blackWhiteColor)
                mPlayPauseView.setCircleAlpah(255)
                mPlayPauseView.setDrawableColor(mDrawVibrantColor)
                tvPlayList.setTextColor(blackWhiteColor)
                if (blackWhiteColor == Color.BLACK) {
                    tvSound.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.player_sound_black, 0, 0)
                } else {
                    tvSound.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.player_sound, 0, 0)
                }
                tvSound.setTextColor(blackWhiteColor)
                tvTitle.setTextColor(blackWhiteColor)
                lrcView.setCurrentColor(blackWhiteColor)
                if (blackWhiteColor == Color.BLACK) {
                    tvPlayList.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.play_list_black, 0, 0)
                } else {
                    tvPlayList.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.play_list_white, 0, 0)
                }
                tvPlayMode.setTextColor(blackWhiteColor)
                // The play-mode icon is chosen from the current label text. Any text other than
                // 顺序播放 gets the single-loop icon, so the label must be correct before the colours
                // arrive.
                val playMode = tvPlayMode.text.toString()
                if (blackWhiteColor == Color.BLACK) {
                    if (playMode == "顺序播放") {
                        tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.play_mode_order_black, 0, 0)
                    } else {
                        tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.play_mode_single_black, 0, 0)
                    }
                } else {
                    if (playMode == "顺序播放") {
                        tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.play_mode_order_white, 0, 0)
                    } else {
                        tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.play_mode_single_white, 0, 0)
                    }
                }
                tvSpeed.setTextColor(blackWhiteColor)
                if (blackWhiteColor == Color.BLACK) {
                    tvSpeed.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.play_speed_black, 0, 0)
                } else {
                    tvSpeed.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.play_speed_white, 0, 0)
                }
                tvTimer.setTextColor(blackWhiteColor)
                if (blackWhiteColor == Color.BLACK) {
                    tvTimer.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.play_timer_black, 0, 0)
                } else {
                    tvTimer.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.play_timer_white, 0, 0)
                }
                ivRetreat.setColorFilter(blackWhiteColor)
                ivPrevious.setColor(blackWhiteColor)
                ivNext.setColor(blackWhiteColor)
                ivSpeed.setColorFilter(blackWhiteColor)
                ivClose.setColorFilter(blackWhiteColor)
                // Expects the seekbar's progress drawable to be a LayerDrawable whose
                // R.id.progress layer is a ScaleDrawable around a GradientDrawable. A different
                // drawable throws ClassCastException.
                val layerDrawable = seekbar.progressDrawable as LayerDrawable
                val drawable = layerDrawable.findDrawableByLayerId(R.id.progress) as ScaleDrawable
                val gradientDrawable = drawable.drawable as GradientDrawable
                // Three equal colour stops turn the gradient into a solid tint.
                gradientDrawable.setColors(intArrayOf(blackWhiteColor, blackWhiteColor, blackWhiteColor))
                progressBarLoading.indeterminateDrawable.setColorFilter(blackWhiteColor, PorterDuff.Mode.SRC_ATOP)
                seekbar.thumb.setColorFilter(blackWhiteColor, PorterDuff.Mode.SRC_ATOP)
                tvStartTime.setTextColor(blackWhiteColor)
                tvEndTime.setTextColor(blackWhiteColor)
            }
        }

    }

    override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id

        when (id) {
            R.id.iv_retreat -> {
                // Steps back 15 seconds from the seekbar position. For example, a progress of
                // 40,000 ms seeks to 25,000 ms.
                seekTo(seekbar.progress - 15 * 1000L)
            }
            R.id.iv_previous -> {
                skipToPrevious()
            }
            // Playing or buffering pauses, and paused resumes. Any other state, or no state at
            // all, starts playback from the identifiers. versionId is not part of that bundle.
            R.id.play_pause -> {
                val checkState = lastPlaybackState
                if (checkState != null && (checkState.state == PlaybackStateCompat.STATE_PLAYING
                                || checkState.state == PlaybackStateCompat.STATE_BUFFERING)) {
                    pause()
                } else if (checkState != null && checkState.state == PlaybackStateCompat.STATE_PAUSED) {
                    play()
                } else {
                    val bundle = Bundle()
                    bundle.putInt("categoryType", categoryType)
                    bundle.putInt("bookId", bookId)
                    bundle.putInt("chapterPosition", chapterPosition)
                    bundle.putInt("month", month)
                    playFromSearch(bundle)
                }
            }
            R.id.iv_next -> {
                skipToNext()
            }
            R.id.iv_speed -> {
                seekTo(seekbar.progress + 15 * 1000L)
            }
            R.id.tv_play_list -> {

                // Category 1 shows the version-based chapter list; the others show the book list,
                // given bookId and month.
                if (categoryType == 1) {
                    val sjBookChapterDialog = SjBookChapterDialog()
                    sjBookChapterDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.PlaySjBookDialog)
                    sjBookChapterDialog.versionId = versionId
                    sjBookChapterDialog.show(supportFragmentManager, "SjBookChapterDialog")
                } else {
                    val categoryBookChapterDialog = CategoryBookChapterDialog()
                    categoryBookChapterDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                    categoryBookChapterDialog.bookId = bookId
                    categoryBookChapterDialog.month = month
                    categoryBookChapterDialog.show(supportFragmentManager, "CategoryBookChapterDialog")
                }
            }
            // Toggles on the label text: sequential sends playMode 2 and switches to single loop,
            // and anything else sends 1. notifyInit uses the same numbering, where 1 means
            // sequential.
            R.id.tv_play_mode -> {
                val playMode = tvPlayMode.text.toString()
                if (playMode == "顺序播放") {
                    val bundle = Bundle()
                    bundle.putInt("playMode", 2)
                    sendCustomAction("PLAY_MODE_UPDATE", bundle)
                    tvPlayMode.text = "单曲循环"
                    if (blackWhiteColor == Color.BLACK) {
                        tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.play_mode_single_black, 0, 0)
                    } else {
                        tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.play_mode_single_white, 0, 0)
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putInt("playMode", 1)
                    sendCustomAction("PLAY_MODE_UPDATE", bundle)
                    tvPlayMode.text = "顺序播放"
                    if (blackWhiteColor == Color.BLACK) {
                        tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.play_mode_order_black, 0, 0)
                    } else {
                        tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.play_mode_order_white, 0, 0)
                    }
                }
            }
            // The chosen speed is saved both in shared preferences under speedType and in
            // AppSetting, so onCreate can show the right label next time. The float speed is then
            // sent to the service.
            R.id.tv_speed -> {
                val speedDialog = SpeedDialog(this)
                speedDialog.mListener = object : SpeedDialog.SpeedCallBackListener {
                    override fun speed(type: Int, speed: Float, str: String) {
                        UtilSPutil.getInstance(this@PlayerActivity).setInt("speedType", type)
                        AppSetting.speedType = type
                        tvSpeed.text = str
                        val bundle = Bundle()
                        bundle.putFloat("speed", speed)
                        sendCustomAction("MUSIC_SPEED", bundle)
                    }
                }
                speedDialog.show()
            }
            // The timer dialog opens only when a playback state exists and is neither NONE nor
            // STOPPED. Both checks show the same toast.
            R.id.tv_timer -> {
                val checkState = lastPlaybackState
                if(checkState!=null && checkState.state == PlaybackStateCompat.STATE_NONE){
                    showToast("请先收听书籍")
                    return
                }
                if(checkState == null || checkState.state == PlaybackStateCompat.STATE_STOPPED){
                    showToast("请先收听书籍")
                    return
                }
                val timerDialog = TimerDialog(this)
                timerDialog.show()
            }
            R.id.iv_close -> {
                onBackPressed()
            }
            R.id.tv_sound -> {
                // Assumes mActivity is a PlayerBaseActivity; otherwise the cast throws.
                val soundDialog = SoundDialog(mActivity as PlayerBaseActivity)
                soundDialog.show()
            }
        }
    }

    /**
     * Puts the screen into its loading look and stops progress polling until notifyPlay starts it
     * again. For category 1 the title is the book title plus the chapter number, so "Book" with
     * chapter 3 shows "Book3".
     */
    override fun notifyRewinding(chapterVO: AudioChapterVO) {
        super.notifyRewinding(chapterVO)
        Log.d("aaa", "Player=======notifyRewinding")
        progressBarLoading.visibility = View.VISIBLE
        mPlayPauseView.visibility = View.GONE
        seekbar.progress = 0
        tvStartTime.text = "--:--"
        tvEndTime.text = "--:--"
        stopSeekbarUpdate()
        if (categoryType == 1) {
            tvTitle.text = chapterVO.bookTitle + chapterVO.chapterPosition
        } else {
            tvTitle.text = chapterVO.bookTitle + chapterVO.chapterTitle
        }
    }

    override fun notifyLoading() {
        super.notifyLoading()
        Log.d("aaa", "Player=======notifyLoading")
        progressBarLoading.visibility = View.VISIBLE
        mPlayPauseView.visibility = View.GONE
        stopSeekbarUpdate()
    }

    /**
     * Records the chapter, fills in the duration and restarts polling. The lyric key is
     * "bookId-chapterId", and the lyric type is 1 for category 1 and 2 otherwise, taken from the
     * chapter rather than the screen.
     */
    override fun notifyPlay(chapterVO: AudioChapterVO, duration: Long) {
        super.notifyPlay(chapterVO, duration)
        Log.d("aaa", "Player=======notifyPlay")
        chapterPosition = chapterVO.chapterPosition
        if (categoryType == 1) {
            tvTitle.text = chapterVO.bookTitle + chapterVO.chapterPosition
        } else {
            tvTitle.text = chapterVO.bookTitle + chapterVO.chapterTitle
        }
        tvEndTime.text = UtilDate.format(duration, "mm:ss")
        mPlayPauseView.visibility = View.VISIBLE
        // Calls play() only when the view is not already in its play state.
        if (!mPlayPauseView.isPlay) {
            mPlayPauseView.play()
        }
        progressBarLoading.visibility = View.GONE
        val lastPlaybackState = lastPlaybackState
        // Expects a playback state to exist by now; the !! throws if it is null.
        if (lastPlaybackState!!.position == 0L) {
            tvStartTime.text = "00:00"
        }
        // The duration in milliseconds becomes the seekbar maximum, matching the millisecond
        // progress set by updateProgress.
        seekbar.max = duration.toInt()
        scheduleSeekbarUpdate()

        if (chapterVO.categoryType == 1) {
            initLrc(chapterVO.bookId.toString() + "-" + chapterVO.chapterId, 1, chapterVO.chapterId)
        } else {
            initLrc(chapterVO.bookId.toString() + "-" + chapterVO.chapterId, 2, chapterVO.chapterId)
        }
    }

    /**
     * Only logs; the seekbar is driven by polling in updateProgress instead.
     */
    override fun notifyProgress(total: Long, progress: Long) {
        super.notifyProgress(total, progress)
        Log.d("aaa", "Player=======notifyProgress")
    }

    override fun notifyPause() {
        super.notifyPause()
        Log.d("aaa", "Player=======notifyPause")
        mPlayPauseView.pause()
        stopSeekbarUpdate()
    }

    /**
     * Restores the button if loading was showing, then resets times, timer and lyrics. Clearing
     * the tag makes initLrc fetch again even for the same chapter.
     */
    override fun notifyStop() {
        super.notifyStop()
        Log.d("aaa", "Player=======notifyStops")
        if (progressBarLoading.visibility == View.VISIBLE) {
            progressBarLoading.visibility = View.GONE
            mPlayPauseView.visibility = View.VISIBLE
        }
        mPlayPauseView.pause()
        seekbar.progress = 0
        tvStartTime.text = "--:--"
        tvEndTime.text = "--:--"
        stopSeekbarUpdate()
        timer = -1
        tvTimer.text = "定时"
        stopTimerUpdate()
        lrcView.tag = null
        lrcView.reset()
    }

    /**
     * TIMER_PLAYP_TIME starts a countdown of time seconds, shown at once and then every second.
     * TIMER_CHAPTER_POSITION stops any countdown and shows a chapter count, with a separate label
     * for a count of 1.
     */
    override fun notifyTimer(time: Int, timerPosition: Int, timerStatus: Int) {
        super.notifyTimer(time, timerPosition, timerStatus)
        when (timerStatus) {
            MusicService.TIMER_PLAYP_TIME -> {
                timer = time
                updateTimer()
                scheduleTimerUpdate()
            }
            MusicService.TIMER_CHAPTER_POSITION -> {
                stopTimerUpdate()
                timer = -1
                if (timerPosition == 1) {
                    tvTimer.text = "播完当前集关闭"
                } else {
                    tvTimer.text = "播完" + timerPosition + "集关闭"
                }
            }
        }
    }

    override fun notifyTimerStop() {
        super.notifyTimerStop()
        stopTimerUpdate()
        timer = -1
        tvTimer.text = "定时"
    }

    /**
     * With isPlay set, this always loads and plays from the identifiers. Otherwise the UI is
     * rebuilt from the service's extras, but only when the playing chapter belongs to this book. A
     * missing state, extras or chapter, or a different book, falls back to loadingPlayData.
     */
    override fun notifyInit() {
        super.notifyInit()
        if (isPlay) {
            loadingPlayData()
            return
        }
        val checkState = lastPlaybackState ?: return loadingPlayData()
        val extras = checkState.extras ?: return loadingPlayData()
        // Gives the bundle the app's class loader so getParcelable can recreate AudioChapterVO.
        extras.classLoader = this@PlayerActivity.javaClass.classLoader
        val playVO = extras.getParcelable<AudioChapterVO>("vo")

        Log.d("aaa", "currentPlayBookId========$currentPlayBookId" +
                "=======bookId=======$bookId" +
                "======isPlay=======" + isPlay)
        val currentPlayVO = playVO ?: return loadingPlayData()
        Log.d("aaa", "currentPlayVO========$currentPlayVO")

        // Compares "category-book" strings. For example, category 2 with book 15 gives "2-15" on
        // both sides, so the screen is restored rather than reloaded. This local hides the field
        // of the same name.
        val currentPlayBookId = currentPlayVO.categoryType.toString() + "-" + currentPlayVO.bookId
        val pageBookId = "$categoryType-$bookId"
        if (!TextUtils.equals(currentPlayBookId, pageBookId)) {
            return loadingPlayData()
        }
        //处理封面图片和标题
        val bookImage = currentPlayVO.bookImage

        if (categoryType == 1) {
            tvTitle.text = currentPlayVO.bookTitle + currentPlayVO.chapterPosition
        } else {
            tvTitle.text = currentPlayVO.bookTitle + currentPlayVO.chapterTitle
        }

        //处理播放模式text字段
        if (extras.getInt("playMode") == 1) {
            tvPlayMode.text = "顺序播放"
        } else {
            tvPlayMode.text = "单曲循环"
        }
        //图片初始化颜色
        if (bookImage != null) {
            initColor(bookImage)
        }
        UtilGlide.loadImg(mActivity, bookImage, ivImg)
        //处理定时
        val timerStatus = extras.getInt("timerStatus", -1)
        // TIMER_PLAYP_TIME is a countdown in seconds and TIMER_CHAPTER_POSITION means stopping
        // after timerPosition chapters. The default -1 matches neither, so the label is left as it
        // is.
        when (timerStatus) {
            MusicService.TIMER_PLAYP_TIME -> {
                timer = extras.getInt("timer")
                // A countdown that has already run out shows the default label and schedules
                // nothing.
                if (timer <= 0) {
                    tvTimer.text = "定时"
                } else {
                    updateTimer()
                    scheduleTimerUpdate()
                }
            }
            MusicService.TIMER_CHAPTER_POSITION -> {
                stopTimerUpdate()
                timer = -1
                val timerPosition = extras.getInt("timerPosition")
                if (timerPosition == 1) {
                    tvTimer.text = "播完当前集关闭"
                } else {
                    tvTimer.text = "播完" + timerPosition + "集关闭"
                }
            }
        }

        //处理时间
        val totalTime = extras.getLong("totalTime")
        // A zero or missing total leaves the time labels and seekbar maximum as they are.
        if (totalTime > 0) {
            tvEndTime.text = UtilDate.format(totalTime, "mm:ss")
            seekbar.max = totalTime.toInt()
        }
    }

    /**
     * Skips the load once the activity is destroyed, because Glide refuses to start a load for a
     * destroyed activity. On failure, the launcher icon set through error() is tinted from
     * instead, and the !! expects Glide to pass it.
     */
    private fun initColor(img: String?) {
        if (mActivity != null && !mActivity.isDestroyed) {
            Glide.with(mActivity)
                    .load(img)
                    .error(R.mipmap.ic_launcher)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            setColor(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            setColor(errorDrawable!!)
                        }
                    })
        }

    }

    /**
     * The screen shows no title and no action bar.
     */
    override fun setTitle(): String? {
        return null
    }

    override fun showActionBar(): Boolean = false

    /**
     * Closes through UtilIntent.finishDIYBottomToTop instead of the default back handling.
     */
    override fun onBackPressed() {
        UtilIntent.finishDIYBottomToTop(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the periodic seekbar and timer updates
        mExecutorService.shutdown()
    }


    /**
     * cancel(false) lets a tick that is already running finish. The handle is kept, and cancelling
     * it again is harmless.
     */
    private fun stopSeekbarUpdate() {
        if (mScheduleFuture != null) {
            mScheduleFuture!!.cancel(false)
        }
    }

    /**
     * Cancels any earlier task first, so only one progress task runs. The first tick comes after
     * 100 ms and the rest every 1000 ms, and each tick just posts to the main thread.
     */
    private fun scheduleSeekbarUpdate() {
        stopSeekbarUpdate()
        if (!mExecutorService.isShutdown) {
            mScheduleFuture = mExecutorService.scheduleAtFixedRate({ mHandler.post(mUpdateProgressTask) },
                    PROGRESS_UPDATE_INITIAL_INTERVAL, PROGRESS_UPDATE_INTERNAL, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * A null state skips the update. When not playing, the reported position is used as it is.
     */
    private fun updateProgress() {
        val state = lastPlaybackState
        state ?: return
        var currentPosition = state.position
        if (state.state == PlaybackStateCompat.STATE_PLAYING) {
            // While playing, estimate the current position from the time elapsed since the
            // last position update and the playback speed.
            val timeDelta = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
            // For example, a position of 30,000 ms updated 2,000 ms ago at speed 1.5 gives 33,000
            // ms.
            currentPosition += (timeDelta * state.playbackSpeed).toLong()
        }
        seekbar.progress = currentPosition.toInt()
        lrcView.updateTime(currentPosition)
    }


    companion object {
        /**
         * Both values are in milliseconds and are shared by the progress task and the timer task.
         */
        private const val PROGRESS_UPDATE_INITIAL_INTERVAL = 100L
        private const val PROGRESS_UPDATE_INTERNAL = 1000L
    }

    /**
     * Same cancel pattern as stopSeekbarUpdate, for the countdown task.
     */
    private fun stopTimerUpdate() {
        if (mTimerScheduleFuture != null) {
            mTimerScheduleFuture!!.cancel(false)
        }
    }

    /**
     * Cancels any earlier countdown before starting a new one. Callers show the current value
     * first, so a timer of 60 shows 60 and, about 100 ms later, 59.
     */
    private fun scheduleTimerUpdate() {
        stopTimerUpdate()
        if (!mExecutorService.isShutdown) {
            // The executor ticks once per 1000 ms, so timer counts seconds. The decrement and the
            // label update are both posted to the main thread, so timer and the views are only
            // touched there.
            mTimerScheduleFuture = mExecutorService.scheduleAtFixedRate({
                mHandler.post {
                    timer--
                    mUpdateTimerTask.run()
                }
            }, PROGRESS_UPDATE_INITIAL_INTERVAL, PROGRESS_UPDATE_INTERNAL, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Turns the seconds into milliseconds for UtilDate.secondToTime and adds the 后关闭 suffix. At
     * zero or below the default 定时 label shows, while the task keeps counting down until
     * stopTimerUpdate cancels it.
     */
    private fun updateTimer() {
        if (timer > 0) {
            if (timer > 60 * 60) {
                tvTimer.text = UtilDate.secondToTime(timer * 1000) + "后关闭"
            } else {
                tvTimer.text = UtilDate.secondToTime(timer * 1000) + "后关闭"
            }
        } else {
            tvTimer.text = "定时"
        }
    }

    /**
     * The view's tag holds the key of the last requested chapter. The same key with lyrics already
     * loaded is skipped, and the same key without lyrics asks again. The URL comes back through
     * the lrcUrlResult observer set up in initView.
     */
    private fun initLrc(key: String, lrcType: Int, chapterId: Int) {
        if (lrcView.tag == key) {
            if (lrcView.hasLrc()) {
                return
            }
        }
        lrcView.tag = key
        lrcView.reset()
        playerViewModel.getLrcUrlByChapterId(chapterId, lrcType)
    }

}
