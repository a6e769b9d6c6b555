/*
 * Shows one book's chapter list under a collapsing blurred header, with chapter or month
 * navigation, deletion of downloaded chapters and a bottom mini player. initData sends the book id
 * and month to the view model, which loads from the network when a connection exists and otherwise
 * from local storage. Four LiveData observers feed one shared adapter; each list load then asks
 * for the download list and the play history. The inherited notifyPlay, notifyPause and notifyStop
 * callbacks drive the mini player, and its progress bar is polled from a single-thread scheduler
 * that posts updates back to the main thread. initData reads views that initView assigns, so
 * initView must run first.
 */
package com.zentaro.shengjing.ui.audio

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.bean.vo.MonthSelectVO
import com.zentaro.shengjing.common.AppSetting
import com.zentaro.shengjing.db.bean.audio.AudioCategoryBookListVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.player.PlayerActivity
import com.zentaro.shengjing.ui.audio.adapter.CategoryBookAudioAdapter
import com.zentaro.shengjing.ui.audio.dialog.ChapterSelectDialog
import com.zentaro.shengjing.ui.audio.dialog.MonthSelectDialog
import com.zentaro.shengjing.ui.audio.model.CategoryBookAudioViewModel
import com.zentaro.shengjing.view.BookCoordinatorLayout
import com.zentaro.util.UtilDate
import com.zentaro.util.UtilDisplay
import com.zentaro.util.UtilFileManage
import com.zentaro.util.UtilGlide
import com.zentaro.util.UtilIntent
import com.zentaro.util.UtilNetStatus
import com.zentaro.util.UtilStatusBar
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.math.abs

@AndroidEntryPoint
class CategoryBookAudioActivity : Hilt_CategoryBookAudioActivity() {

    private lateinit var mView: View
    private lateinit var rlActionBar: RelativeLayout
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var bookLayout: BookCoordinatorLayout
    private lateinit var ivHeaderImg: ImageView
    private lateinit var bookImage: ImageView
    private lateinit var tvBookTitle: TextView
    private lateinit var tvCount: TextView
    internal lateinit var tvChapterSelect: TextView
    private lateinit var tvChapterDownload: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var rlBottomPlayer: RelativeLayout
    private lateinit var ivPlayImg: ImageView
    private lateinit var ivPlayStatus: ImageView
    private lateinit var ivPlayNext: ImageView
    private lateinit var tvPlayChapterTitle: TextView
    private lateinit var tvPlayBookTitle: TextView
    private lateinit var playProgressBar: ProgressBar
    private lateinit var flLayout: FrameLayout
    private lateinit var bookHeaderLayout: ConstraintLayout
    /**
     * Null until the first non-empty chapter list arrives. The error layout is shown only while it
     * is still null, so a failed reload keeps the list already on screen.
     */
    private var adapter: CategoryBookAudioAdapter? = null

    /**
     * The book this screen shows, read in getIntentData from the "vo" key. initData closes the
     * screen when it is null, and later code asserts it non-null.
     */
    internal var vo: AudioCategoryBookListVO? = null
    internal val categoryBookAudioViewModel by viewModels<CategoryBookAudioViewModel>()

    /**
     * Shared by every adapter this screen builds.
     */
    private val deleteListener = object : CategoryBookAudioAdapter.DeleteCallBackListener {
        override fun delete(vo: AudioChapterVO) {
            // The file name is built as PATH + categoryType-bookId-chapterId.mp3. For example,
            // categoryType 1, bookId 12 and chapterId 305 give PATH + "1-12-305.mp3". The stored
            // chapter row is removed after the file.
            UtilFileManage.delete(AppSetting.PATH + vo.categoryType + "-" + vo.bookId + "-" + vo.chapterId + ".mp3")
            categoryBookAudioViewModel.deleteCategoryBookChapterByChapterId(vo.chapterId)
        }
    }

    /**
     * Stays 0 unless bookType is 2, in which case initData sets it to the current month. It is
     * sent with every list and download query and changed by the month dialog.
     */
    internal var currentMonth = 0

    /**
     * Distance in pixels the header can collapse, set once the header has been laid out. While it
     * is still 0, no offset is below it, so the offset listener only shows the title.
     */
    private var height = 0

    private var chapterPosition = 0

    private lateinit var appBarLayout: AppBarLayout

    /**
     * Keeps repeated show or hide calls from restarting the fade. It flips when the animation
     * starts, not when it ends.
     */
    private var isPlayControlShow = false

    private var mScheduleFuture: ScheduledFuture<*>? = null
    /**
     * The scheduler thread only posts mUpdateProgressTask to mHandler, so updateProgress always
     * touches the progress bar on the main thread.
     */
    private val mExecutorService: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val mUpdateProgressTask = Runnable { updateProgress() }

    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Lets play history scroll the list only the first time history arrives. Later history updates
     * only redraw rows.
     */
    private var isFirstInit = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_book_audio)
        // With a translucent status bar the content is drawn under it, and
        // UtilStatusBar.setSystemStatusView in initView fills that strip.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    override fun initView() {
        mView = findViewById(R.id.view)
        UtilStatusBar.setSystemStatusView(mActivity, mView)
        rlActionBar = findViewById(R.id.rl_actionbar)
        tvTitle = findViewById(R.id.tv_title)
        ivBack = findViewById(R.id.iv_back)
        ivBack.setOnClickListener { onBackPressed() }
        ivHeaderImg = findViewById(R.id.iv_header_img)
        bookImage = findViewById(R.id.iv_book_img)
        tvBookTitle = findViewById(R.id.tv_book_title)
        tvCount = findViewById(R.id.tv_count)
        flLayout = findViewById(R.id.fl_layout)
        bookHeaderLayout = findViewById(R.id.book_header_layout)

        ivPlayImg = findViewById(R.id.iv_play_img)
        ivPlayStatus = findViewById(R.id.iv_play_status)
        ivPlayStatus.setOnClickListener(this)
        ivPlayNext = findViewById(R.id.iv_play_next)
        ivPlayNext.setOnClickListener(this)
        rlBottomPlayer = findViewById(R.id.rl_bottom_player)
        rlBottomPlayer.setOnClickListener(this)
        tvPlayBookTitle = findViewById(R.id.tv_play_book_title)
        tvPlayChapterTitle = findViewById(R.id.tv_play_chapter_title)

        playProgressBar = findViewById(R.id.play_progress_bar)

        appBarLayout = findViewById(R.id.appbar_layout)
        // Fade the book header out while collapsing and show the title once fully collapsed
        appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val absOffset = abs(verticalOffset)
            if (absOffset < height) {
                // Header alpha falls linearly with scroll. With height 400 and verticalOffset
                // -100, alpha is (400 - 100) / 400 = 0.75. Once the offset reaches height, the
                // title appears and alpha keeps its last value.
                val f = (height.toFloat() - absOffset) / height
                bookHeaderLayout.alpha = f
                tvTitle.visibility = View.GONE
            } else {
                tvTitle.visibility = View.VISIBLE
            }
        }

        ivHeaderImg.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // height is the header height minus 60dp and the status bar. For example, a 900px
                // header at 3x density with a 72px status bar gives 900 - 180 - 72 = 648. The
                // frame below is sized to the header height minus 10dp.
                height = ivHeaderImg.height - UtilDisplay.dip2px(mActivity, 60F) - UtilStatusBar.getStatusBarHeight(mActivity)
                val params = flLayout.layoutParams
                params.height = ivHeaderImg.height - UtilDisplay.dip2px(mActivity, 10F)
                flLayout.layoutParams = params
                // Removing the listener makes the measurement run only once, after the first
                // layout.
                ivHeaderImg.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)

        tvChapterDownload = findViewById(R.id.tv_chapter_download)
        tvChapterDownload.setOnClickListener(this)

        tvChapterSelect = findViewById(R.id.tv_chapter_select)
        tvChapterSelect.setOnClickListener(this)

        bookLayout = findViewById(R.id.book_layout)


        // LOADING shows the progress dialog. DB and SUCCESS both build the adapter on first data
        // or refresh it afterwards, then request the download list and the play history. In the DB
        // branch the chapter count text is written only when the adapter is created.
        categoryBookAudioViewModel.categoryAudioBookListResult.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showProgressDialog()
                }

                Status.DB -> {
                    removeProgressDialog()
                    Log.d("aaa", "db数据获取成功")
                    if (adapter == null) {
                        adapter = CategoryBookAudioAdapter(this)
                        adapter!!.deleteCallBackListener = deleteListener
                        adapter!!.data = it.data as List<AudioChapterVO>
                        recyclerView.adapter = adapter
                        tvCount.text = "共(${(it.data as List<AudioChapterVO>).size})章"
                    } else {
                        adapter!!.data = it.data as List<AudioChapterVO>
                        adapter!!.notifyDataSetChanged()
                    }
                    initDownload()
                    categoryBookAudioViewModel.getCategoryBookChapterPlayHistory(vo!!.bookId)
                }

                Status.SUCCESS -> {
                    removeProgressDialog()
                    // SUCCESS may carry null data. In that case the dialog is removed and nothing
                    // else changes.
                    val data = it.data as List<AudioChapterVO>?
                    if (data != null) {
                        tvCount.text = "共(${data.size})章"
                        if (adapter == null) {
                            adapter = CategoryBookAudioAdapter(this)
                            adapter!!.deleteCallBackListener = deleteListener
                            adapter!!.data = data
                            recyclerView.adapter = adapter
                        } else {
                            adapter!!.data = data
                            adapter!!.notifyDataSetChanged()
                        }
                        initDownload()
                        categoryBookAudioViewModel.getCategoryBookChapterPlayHistory(vo!!.bookId)
                    }
                }

                Status.FAIL, Status.ERROR -> {
                    removeProgressDialog()
                    if (adapter == null) {
                        showErrorLayout()
                    }
                }

                else -> {
                }
            }
        }

        // An empty list is ignored here. initDownload is called only when this observer creates
        // the adapter, but play history is requested on every non-empty result.
        categoryBookAudioViewModel.dbCategoryAudioBookListResult.observe(this) {
            it?.let {
                if (it.isNotEmpty()) {
                    tvCount.text = "共(${it.size})章"
                    if (adapter == null) {
                        Log.d("aaa", "network数据获取成功")
                        adapter = CategoryBookAudioAdapter(this)
                        adapter!!.deleteCallBackListener = deleteListener
                        adapter!!.data = it
                        recyclerView.adapter = adapter
                        initDownload()
                    } else {
                        adapter!!.data = it
                        adapter!!.notifyDataSetChanged()
                    }
                    categoryBookAudioViewModel.getCategoryBookChapterPlayHistory(vo!!.bookId)
                }
            }
        }

        // The history is handed to the adapter for redrawing. On the first delivery the list
        // scrolls to chapterPosition - 1, so a chapterPosition of 12 puts row 11 at the top.
        categoryBookAudioViewModel.playHistoryVO.observe(this) {
            it?.let {
                if (adapter != null) {
                    adapter!!.playHistoryVO = it
                    adapter!!.notifyDataSetChanged()
                }
                if (isFirstInit) {
                    isFirstInit = false
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(it.chapterPosition - 1, 0)
                }
            }
        }

        // The map is cleared before refilling, so deleted downloads drop out. Keys are chapter ids
        // as strings, and a repeated id keeps the last item. Updates that arrive before an adapter
        // exists are dropped.
        categoryBookAudioViewModel.downloadCategoryBookChapterList.observe(this) {
            Log.d("aaa", "下载的数据变化")
            if (adapter != null) {
                adapter!!.downloadMap.clear()
                for (item in it) {
                    adapter!!.downloadMap[item.chapterId.toString()] = item
                }
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Queries downloads for the current book and the currently selected month.
     */
    private fun initDownload() {
        categoryBookAudioViewModel.getDownloadCategoryBookChapterList(vo!!.bookId, currentMonth)
    }

    /**
     * After the null check, fills the title views and both images. bookType 2 gets the current
     * month and a month label. The list is then loaded from the network or from local storage
     * depending on connectivity.
     */
    override fun initData() {
        if (vo == null) {
            showToast("数据异常请重新打开页面")
            finish()
            return
        }

        tvBookTitle.text = vo!!.title

        tvTitle.text = vo!!.title

        UtilGlide.loadImg(this, vo!!.image, bookImage)

        Glide.with(mActivity).load(vo!!.image).apply(RequestOptions.bitmapTransform(BlurTransformation(25, 15))).into(ivHeaderImg)

        if (vo!!.bookType == 2) {
            currentMonth = UtilDate.getCurrentMonth()
            tvChapterSelect.text = "${currentMonth}月份"
        }

        if (UtilNetStatus.isHasConnection(this)) {
            categoryBookAudioViewModel.getAudioCategoryBookList(vo!!.bookId, currentMonth)
        } else {
            categoryBookAudioViewModel.getDbCategoryAudioBookListResult(vo!!.bookId, currentMonth)
        }

    }

    /**
     * A saved-state bundle takes priority over the launch intent, so a recreated screen gets back
     * the book that onSaveInstanceState stored under the same "vo" key.
     */
    override fun getIntentData(bundle: Bundle?) {
        vo = if (bundle != null) {
            bundle.getParcelable("vo")
        } else {
            intent.extras?.getParcelable("vo")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        vo?.let {
            outState.putParcelable("vo", vo!!)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_play_status -> {
                playOrPause()
            }

            R.id.iv_play_next -> {
                skipToNext()
            }

            // Opens the player for the chapter the inherited currentPlayAudioChapterVO holds,
            // passing its ids, position and month with isPlay false. With no current chapter it
            // shows a toast and hides the mini player.
            R.id.rl_bottom_player -> {
                if (currentPlayAudioChapterVO != null) {
                    val bundle = Bundle()
                    bundle.putInt("bookId", currentPlayAudioChapterVO!!.bookId)
                    bundle.putInt("categoryType", currentPlayAudioChapterVO!!.categoryType)
                    bundle.putInt("versionId", currentPlayAudioChapterVO!!.versionId)
                    bundle.putInt("chapterPosition", currentPlayAudioChapterVO!!.chapterPosition)
                    bundle.putInt("month", currentPlayAudioChapterVO!!.chapterMonth)
                    bundle.putBoolean("isPlay", false)
                    UtilIntent.intentDIYBottomToTop(mActivity, PlayerActivity::class.java, bundle)
                } else {
                    showToast("播放异常，请重新播放")
                    hidePlayControl()
                }
            }

            // The batch download screen gets the selected month, book type and book id.
            R.id.tv_chapter_download -> {
                val bundle = Bundle().apply {
                    putInt("month", currentMonth)
                    putInt("bookType", vo!!.bookType)
                    putInt("bookId", vo!!.bookId)
                }
                intent(BatchSelectDownloadActivity::class.java, bundle)
            }

            // bookType 1 opens a page dialog sized from the adapter's item count and scrolls to
            // (page - 1) * 50, so page 3 lands on row 100. Any other bookType opens the month
            // dialog instead.
            R.id.tv_chapter_select -> {
                if (vo!!.bookType == 1) {
                    if (adapter == null || adapter!!.itemCount == 0) {
                        showToast("没有相关数据")
                        return
                    }
                    val dialog = ChapterSelectDialog(this)
                    dialog.setData(adapter!!.itemCount)
                    dialog.listener = object : ChapterSelectDialog.ChapterSelectCallBackListener {
                        override fun callback(page: Int) {
                            Log.d("aaa", "page=====$page")
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            layoutManager.scrollToPositionWithOffset((page - 1) * 50, 0)
                        }
                    }
                    dialog.show()
                } else {
                    val dialog = MonthSelectDialog()
                    dialog.setListener(object : MonthSelectDialog.MonthSelectCallBackListener {
                        override fun selectMonth(vo: MonthSelectVO) {
                            dialog.dismiss()
                            // Picking the month already shown only closes the dialog. A new month
                            // reloads through the same view model call initData uses when
                            // connected.
                            if (vo.month != currentMonth) {
                                currentMonth = vo.month
                                // The qualified this is needed because the callback's vo parameter
                                // shadows the activity field.
                                categoryBookAudioViewModel.getAudioCategoryBookList(this@CategoryBookAudioActivity.vo!!.bookId, currentMonth)
                                tvChapterSelect.text = "${currentMonth}月份"
                            }
                        }

                    })
                    dialog.setCurrentMonth(currentMonth)
                    dialog.setStyle(0, R.style.CustomDialog)
                    dialog.show(supportFragmentManager, "MonthSelectDialog")
                }
            }
        }
    }

    /**
     * Fades the bar in over one second. It becomes visible at the start, and the list gets a 60dp
     * bottom margin at the end so the bar does not cover rows.
     */
    private fun showPlayControl() {
        Log.d("aaa", "播放控制器显示")
        if (isPlayControlShow) {
            return
        }
        isPlayControlShow = true
        val animator = ObjectAnimator.ofFloat(rlBottomPlayer, "alpha", 0f, 1f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                rlBottomPlayer.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                val params = bookLayout.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = UtilDisplay.dip2px(mActivity, 60F)
                bookLayout.layoutParams = params
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator.duration = 1000
        animator.start()
    }

    /**
     * Fades out over one second. The bar is set to GONE and the list margin is reset to 0 only
     * when the animation ends.
     */
    private fun hidePlayControl() {
        Log.d("aaa", "播放控制器隐藏")
        if (!isPlayControlShow) return
        isPlayControlShow = false
        val animator = ObjectAnimator.ofFloat(rlBottomPlayer, "alpha", 1f, 0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                rlBottomPlayer.visibility = View.GONE
                val params = bookLayout.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = 0
                bookLayout.layoutParams = params
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        animator.duration = 1000
        animator.start()
    }

    override fun showActionBar(): Boolean {
        return false
    }

    override fun notifyInit() {
        super.notifyInit()
    }

    /**
     * The progress dialog stays up while rewinding until notifyPlay or notifyStop removes it.
     */
    override fun notifyRewinding(chapterVO: AudioChapterVO) {
        super.notifyRewinding(chapterVO)
        showProgressDialog()
    }

    /**
     * Redraws rows for the new chapter, fills the mini player and shows it if hidden. It then sets
     * the bar's maximum to the duration and restarts progress polling.
     */
    override fun notifyPlay(chapterVO: AudioChapterVO, duration: Long) {
        super.notifyPlay(chapterVO, duration)
        removeProgressDialog()
        chapterPosition = chapterVO.chapterPosition
        adapter?.notifyDataSetChanged()

        UtilGlide.loadImg(this, chapterVO.bookImage, ivPlayImg)

        if (rlBottomPlayer.visibility == View.GONE) {
            showPlayControl()
        }

        ivPlayStatus.setImageResource(R.mipmap.bottom_play_control_pause)

        tvPlayBookTitle.text = chapterVO.bookTitle

        tvPlayChapterTitle.text = chapterVO.chapterTitle

        // The duration is narrowed to Int. updateProgress writes positions in the same unit, so
        // the bar's ratio stays consistent.
        playProgressBar.max = duration.toInt()
        scheduleSeekbarUpdate()

    }

    /**
     * Polling stops and the bar keeps its last value until playback resumes.
     */
    override fun notifyPause() {
        super.notifyPause()
        ivPlayStatus.setImageResource(R.mipmap.bottom_play_control_play)
        stopSeekbarUpdate()
    }

    /**
     * Resets and hides the mini player, stops polling and requests play history again so the list
     * reflects the last chapter heard.
     */
    override fun notifyStop() {
        super.notifyStop()
        removeProgressDialog()
        adapter?.notifyDataSetChanged()
        if (rlBottomPlayer.visibility == View.VISIBLE) {
            hidePlayControl()
        }
        playProgressBar.progress = 0
        stopSeekbarUpdate()

        categoryBookAudioViewModel.getCategoryBookChapterPlayHistory(vo!!.bookId)
    }


    /**
     * Does nothing until the inherited lastPlaybackState exists. While playing, it adds the
     * elapsed time times the speed: position 30000 with 1000ms elapsed at speed 1.0 gives 31000.
     * In other states the stored position is used as is.
     */
    private fun updateProgress() {
        if (lastPlaybackState == null) {
            return
        }
        var currentPosition = lastPlaybackState!!.position
        if (lastPlaybackState!!.state == PlaybackStateCompat.STATE_PLAYING) {
            // Extrapolate the position from the time elapsed since the last state update
            val timeDiff = SystemClock.elapsedRealtime() - lastPlaybackState!!.lastPositionUpdateTime
            currentPosition += (timeDiff * lastPlaybackState!!.playbackSpeed).toLong()
        }
        playProgressBar.progress = currentPosition.toInt()
    }

    private fun stopSeekbarUpdate() {
        // cancel(false) lets a tick already running finish. The future is not cleared, so a later
        // cancel on it is harmless.
        if (mScheduleFuture != null) {
            mScheduleFuture!!.cancel(false)
        }
    }

    /**
     * The old task is cancelled first so only one repeating task exists. Ticks start after 100ms
     * and repeat every 1000ms. Once the executor is shut down, nothing is scheduled.
     */
    private fun scheduleSeekbarUpdate() {
        stopSeekbarUpdate()
        if (!mExecutorService.isShutdown) {
            mScheduleFuture = mExecutorService.scheduleAtFixedRate({
                mHandler.post(mUpdateProgressTask)
            }, PROGRESS_UPDATE_INITIAL_INTERVAL, PROGRESS_UPDATE_INTERNAL, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Stops the repeating task, shuts down the executor and removes any progress update already
     * posted, so no update reaches the views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopSeekbarUpdate()
        mExecutorService.shutdown()
        mHandler.removeCallbacks(mUpdateProgressTask)
    }

    companion object {
        /**
         * Both values are milliseconds, matching the TimeUnit passed in scheduleSeekbarUpdate.
         */
        private const val PROGRESS_UPDATE_INITIAL_INTERVAL = 100L
        private const val PROGRESS_UPDATE_INTERNAL = 1000L
    }
}
