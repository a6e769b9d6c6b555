/*
 * Shows a bottom dialog that drives audio playback of one book's chapters through the hosting
 * PlayerBaseActivity. It restores the book and chapter position, wires the buttons, and observes
 * three view-model streams in a chain. The version list arrives first and triggers a play-history
 * lookup, which picks the main version. The play button either toggles audio the activity already
 * has loaded, or requests the chapter list for the main version, whose arrival starts playback at
 * chapterPosition. Player callbacks from the superclass keep the progress bar, play/pause icon,
 * title and chapterPosition in step.
 */
package com.zentaro.shengjing.ui.home.dialog

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.audio.SjAudioVersionListVO
import com.zentaro.shengjing.player.dialog.SjBookChapterDialog
import com.zentaro.shengjing.ui.home.model.PlaySjAudioViewModel
import com.zentaro.shengjing.view.PlayPauseView
import dagger.hilt.android.AndroidEntryPoint
import net.steamcrafted.materialiconlib.MaterialIconView

@AndroidEntryPoint
class PlaySjAudioDialog : Hilt_PlaySjAudioDialog(), View.OnClickListener {

    private val playSjAudioViewModel: PlaySjAudioViewModel by viewModels()
    /**
     * Set in onCreate; every click handler, observer and callback reaches the player through it.
     */
    private lateinit var mActivity: PlayerBaseActivity
    private lateinit var playPauseView: PlayPauseView
    private lateinit var tvChange: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvPlayVersion: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var ivNext: MaterialIconView
    private lateinit var ivPrevious: MaterialIconView
    private lateinit var ivMore: MaterialIconView
    /**
     * Kept as an ArrayList because it is passed as a parcelable array list to the version picker.
     */
    private var versionData: ArrayList<SjAudioVersionListVO>? = null
    /**
     * The version whose chapters are loaded. It is null until the version list and play history
     * have both arrived; the play button and the version switch depend on it.
     */
    private var mainVersionVO: SjAudioVersionListVO? = null
    private var playQueue: List<AudioChapterVO>? = null
    private var bookPosition = -1
    /**
     * One-based index into the loaded chapter list; the chapter at index chapterPosition - 1 is
     * played.
     */
    private var chapterPosition = 1
    /**
     * Passed unchanged with bookPosition to the chapter request.
     */
    private var bookType = 1
    private var bookTitle: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_play_sj_audio, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a PlayerBaseActivity or this cast throws. It runs in onCreate so the
        // field is ready before onViewCreated uses it.
        mActivity = activity as PlayerBaseActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state wins over arguments, so a chapterPosition updated by notifyPlay survives
        // recreation instead of reverting to the opening value.
        if (savedInstanceState != null) {
            bookPosition = savedInstanceState.getInt("bookPosition")
            chapterPosition = savedInstanceState.getInt("chapterPosition")
            bookType = savedInstanceState.getInt("bookType")
            bookTitle = savedInstanceState.getString("bookTitle")
        } else {
            // With no arguments every value falls back to 0. A bookPosition of 0 later makes the
            // play button show its failure toast, because loading needs bookPosition ≥ 1.
            bookPosition = arguments?.getInt("bookPosition") ?: 0
            chapterPosition = arguments?.getInt("chapterPosition") ?: 0
            bookType = arguments?.getInt("bookType") ?: 0
            bookTitle = arguments?.getString("bookTitle")
        }
        // initView registers the play-history and chapter observers before initData starts the
        // version-list flow that feeds them.
        initView(view)
        initData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putInt("bookPosition", bookPosition)
            putString("bookTitle", bookTitle)
            putInt("chapterPosition", chapterPosition)
            putInt("bookType", bookType)
        }
    }

    private fun initData() {
        playSjAudioViewModel.sjAudioVersionListResult.observe(viewLifecycleOwner) {
            Log.d("aaa", "有声版本数据=====${it}")
            when (it.status) {
                Status.LOADING -> {
                    mActivity.showProgressDialog()
                }
                Status.SUCCESS, Status.DB -> {
                    mActivity.removeProgressDialog()
                    // Play history is requested only when at least one version exists; the history
                    // observer relies on versionData already being set here.
                    if (it.data.isNullOrEmpty().not()) {
                        // The cast only succeeds if the view model delivers an ArrayList.
                        this.versionData = it.data as ArrayList<SjAudioVersionListVO>
                        //先判断当前版本，没有的话，返回第一个
                        playSjAudioViewModel.getSjBookPlayHistory()
                    }
                }
                Status.FAIL, Status.ERROR -> {
                    mActivity.removeProgressDialog()
                }
                else -> {}
            }
        }
    }

    private fun initView(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        playPauseView = view.findViewById(R.id.play_pause)
        playPauseView.setOnClickListener(this)
        ivNext = view.findViewById(R.id.iv_next)
        ivNext.setOnClickListener(this)
        ivPrevious = view.findViewById(R.id.iv_previous)
        ivPrevious.setOnClickListener(this)
        tvPlayVersion = view.findViewById(R.id.tv_play_version)
        ivMore = view.findViewById(R.id.iv_more)
        ivMore.setOnClickListener(this)
        progressBar = view.findViewById(R.id.progress_bar_loading)
        // Picks the main version once history arrives, and returns early while no versions are
        // known.
        playSjAudioViewModel.playHistoryVO.observe(viewLifecycleOwner) playHistory@{ vo ->
            if (versionData.isNullOrEmpty()) {
                return@playHistory
            }
            // Defaults to the first version, then switches to any version whose versionId matches
            // the history entry; if several match, the last one wins.
            mainVersionVO = versionData!![0]
            if (vo != null) {
                versionData?.forEach {
                    if (vo.versionId == it.versionId)
                        mainVersionVO = it
                }
            }
            tvPlayVersion.text = mainVersionVO!!.title
        }
        playSjAudioViewModel.playChapterResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    mActivity.showProgressDialog()
                }
                Status.SUCCESS -> {
                    mActivity.removeProgressDialog()
                    if (it.data.isNullOrEmpty()) {
                        mActivity.stop()
                        mActivity.showToast("没有相关音频资源")
                    } else {
                        this.playQueue = it.data
                        // An out-of-range position restarts at the first chapter. For example,
                        // with 10 chapters and chapterPosition 12, it becomes 1 and index 0 plays.
                        if (chapterPosition > it.data!!.size) {
                            chapterPosition = 1
                        }
                        mActivity.play(playQueue!![chapterPosition - 1])
                    }
                }
                Status.FAIL, Status.ERROR -> {
                    mActivity.removeProgressDialog()
                    mActivity.stop()
                    mActivity.showToast("音频资源加载失败")
                }
                else -> {}
            }
        }
        tvChange = view.findViewById(R.id.tv_change)
        tvChange.setOnClickListener(this)

        val currentPlayAudio = mActivity.currentPlayAudioChapterVO
        // Only categoryType 1 audio counts as this dialog's playback; anything else shows the
        // paused icon and the book title from arguments.
        if (currentPlayAudio != null && currentPlayAudio.categoryType == 1) {
            val playbackState = mActivity.lastPlaybackState
            if (playbackState!!.state == PlaybackStateCompat.STATE_BUFFERING
                || playbackState.state == PlaybackStateCompat.STATE_PLAYING
            ) {
                playPauseView.play()
            } else {
                playPauseView.pause()
            }
            // The chapter number is appended straight after the book title, without a separator.
            tvTitle.text = "正在播放：" + currentPlayAudio.bookTitle + currentPlayAudio.chapterPosition
        } else {
            if (bookTitle != null) {
                tvTitle.text = bookTitle + chapterPosition
            }
            playPauseView.pause()
        }
    }

    override fun onStart() {
        // Anchors the window to the bottom of the screen at full width, with the height wrapping
        // the content.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.onStart()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_more -> {
                // Inside this block, versionId belongs to the chapter currently playing, not to
                // mainVersionVO, so the chapter list follows what is actually playing.
                with(mActivity.currentPlayAudioChapterVO) {
                    if (this == null) {
                        mActivity.showToast("请先播放音频内容")
                        return
                    }
                    val chapterDialog = SjBookChapterDialog()
                    chapterDialog.setStyle(STYLE_NORMAL, R.style.PlaySjBookDialog)
                    chapterDialog.versionId = versionId
                    chapterDialog.show(childFragmentManager, "SjBookChapterDialog")
                }
            }
            R.id.iv_next -> {
                mActivity.skipToNext()
            }
            R.id.iv_previous -> {
                mActivity.skipToPrevious()
            }
            R.id.play_pause -> {
                val playbackState = mActivity.lastPlaybackState
                if (playbackState != null) {
                    // The activity toggles play/pause only when it is buffering, playing or paused
                    // on categoryType 1 audio. Any other state, including no state at all, falls
                    // through and loads chapters again.
                    if ((playbackState.state == PlaybackStateCompat.STATE_BUFFERING)
                        || (playbackState.state == PlaybackStateCompat.STATE_PLAYING)
                        || (playbackState.state == PlaybackStateCompat.STATE_PAUSED)
                    ) {
                        val chapterVO = mActivity.currentPlayAudioChapterVO
                        if (chapterVO != null && chapterVO.categoryType == 1) {
                            mActivity.playOrPause()
                            return
                        }
                    }
                }
                // Starting from scratch needs a chosen main version and a book position of at
                // least 1. The result reaches the playChapterResult observer, which starts
                // playback.
                if (mainVersionVO != null && bookPosition >= 1) {
                    playSjAudioViewModel.getSjAudioChapterByVersionId(
                        mainVersionVO!!.versionId,
                        bookPosition,
                        bookType
                    )
                } else {
                    mActivity.showToast("数据加载失败")
                }
            }
            R.id.tv_change -> {
                // The version picker needs both the list and the current selection; without
                // either, a toast is shown instead.
                if (versionData.isNullOrEmpty()) {
                    mActivity.showToast("数据异常，请重新打开")
                    return
                }
                if (mainVersionVO == null) {
                    mActivity.showToast("数据异常，请重新打开")
                    return
                }
                val mainVersionDialog = SjAudioVersionDialog()
                mainVersionDialog.listener = object :
                    SjAudioVersionDialog.VersionChangeCallBackListener {
                    // Switching version updates the label and reloads the chapters. The observer
                    // then plays the chapter at the current chapterPosition in the new version, or
                    // the first chapter if the new version has fewer chapters.
                    override fun change(vo: SjAudioVersionListVO) {
                        mainVersionVO = vo
                        tvPlayVersion.text = mainVersionVO!!.title
                        playSjAudioViewModel.getSjAudioChapterByVersionId(
                            mainVersionVO!!.versionId,
                            bookPosition,
                            bookType
                        )
                    }
                }
                val bundle = Bundle()
                // The picker receives the current version and the full list through its arguments;
                // the callback above reports the choice back.
                bundle.putParcelable("mainVersion", mainVersionVO!!)
                bundle.putParcelableArrayList("versionData", versionData!!)
                mainVersionDialog.arguments = bundle
                mainVersionDialog.setStyle(
                    STYLE_NORMAL,
                    R.style.CustomDialog
                )
                mainVersionDialog.show(childFragmentManager, "SjAudioVersionDialog")
            }
        }
    }

    /**
     * Buffering feedback appears only for categoryType 1 audio; notifyPlay, notifyPause and
     * notifyStop hide it again.
     */
    override fun notifyRewinding(chapterVO: AudioChapterVO) {
        super.notifyRewinding(chapterVO)
        if (chapterVO.categoryType == 1) {
            progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Records the playing chapter's position, so the next load, version switch or saved state uses
     * it.
     */
    override fun notifyPlay(vo: AudioChapterVO, duration: Long) {
        super.notifyPlay(vo, duration)
        if (vo.categoryType == 1) {
            progressBar.visibility = View.GONE
            playPauseView.play()
            tvTitle.text = "正在播放：" + vo.bookTitle + vo.chapterTitle
            chapterPosition = vo.chapterPosition
        }
    }

    /**
     * Keeps the title and chapterPosition on the paused chapter, so a later reload resumes there.
     */
    override fun notifyPause(vo: AudioChapterVO, duration: Long) {
        super.notifyPause(vo, duration)
        if (vo.categoryType == 1) {
            progressBar.visibility = View.GONE
            playPauseView.pause()
            tvTitle.text = "正在播放：" + vo.bookTitle + vo.chapterTitle
            chapterPosition = vo.chapterPosition
        }
    }

    /**
     * Applies whatever category was playing, since stopping carries no chapter to check.
     */
    override fun notifyStop() {
        super.notifyStop()
        progressBar.visibility = View.GONE
        playPauseView.pause()
    }
}
