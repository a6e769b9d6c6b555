/*
 * Hosts the app's four bottom tabs and a spinning cover button for the last-played book, and
 * starts the checks that run on launch. Tab clicks go through setTabSelection, which hides every
 * fragment created so far and adds or shows the chosen one in one transaction. The inherited
 * playback callbacks notifyPlay, notifyPause and notifyStop drive the cover's rotation and the
 * play icon, and they refresh the play history. The view model publishes the latest history
 * record, and this activity keeps it in the cover's tag for the click handler. On launch it also
 * loads user data, a system notice, an app update, a version refresh and, on Wi-Fi, a batch of
 * chapter downloads handed to DownLoadService.
 */
package com.zentaro.shengjing

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.tencent.tauth.Tencent
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.result.UserResult
import com.zentaro.shengjing.common.dialog.NoticeDialog
import com.zentaro.shengjing.common.dialog.PrivacyDialog
import com.zentaro.shengjing.common.dialog.QuitDialog
import com.zentaro.shengjing.db.bean.PlayHistoryVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.audio.DownloadTempAudioChapterVO
import com.zentaro.shengjing.download.DownLoadService
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.player.PlayerActivity
import com.zentaro.shengjing.ui.audio.AudioCategoryFragment
import com.zentaro.shengjing.ui.explanation.ExplanationFragment
import com.zentaro.shengjing.ui.home.HomeFragment
import com.zentaro.shengjing.ui.mine.MineFragment
import com.zentaro.util.UtilDate
import com.zentaro.util.UtilGlide
import com.zentaro.util.UtilIntent
import com.zentaro.util.UtilNetStatus
import com.zentaro.util.UtilSPutil
import com.zentaro.util.UtilSystem
import com.yueliang.update.dialog.UpdateAppDialog
import com.yueliang.update.entity.AppUpdate
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Shared source of every LiveData and query used here: play history, update info, user data,
     * notices and the download chapter lists.
     */
    private val mainViewModel by viewModels<MainViewModel>()
    private lateinit var tvHome: TextView
    private lateinit var tvBookRack: TextView
    private lateinit var tvCategory: TextView
    private lateinit var tvMine: TextView

    /**
     * Each tab fragment is created on its first selection and kept in these fields. Later
     * selections show the same instance, so its state survives tab switches.
     */
    private var homeFragment: HomeFragment? = null
    private var explanationFragment: ExplanationFragment? = null
    private var audioCategoryFragment: AudioCategoryFragment? = null
    private var mineFragment: MineFragment? = null
    private lateinit var mManager: FragmentManager
    /**
     * The cover button has two jobs: it shows the current book's image, and its tag holds the
     * latest PlayHistoryVO that a click on it reads.
     */
    private lateinit var civImg: CircleImageView
    /**
     * One full turn every 5 seconds at constant speed, repeating forever. The playback callbacks
     * and lifecycle methods pause and resume it so the cover keeps its angle between states.
     */
    private lateinit var objectAnimator: ObjectAnimator
    private lateinit var ivControlsPlay: ImageView
    /**
     * Kept in a field because it is registered with observeForever, which is not tied to the
     * lifecycle. onDestroy needs the same instance to remove it.
     */
    private lateinit var userObserver: Observer<Resource<UserResult>>
    override fun showActionBar(): Boolean {
        return false
    }

    override fun getIntentData(bundle: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is made translucent before the layout is set, so the content can draw
        // under it.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setContentView(R.layout.activity_main)
        // Uses mManager and the tab views, which are assigned in initView, so initView must
        // already have run when this line is reached.
        setTabSelection(0)

        // A stored id of -1 means no logged-in user, so user info is loaded and fetched only for a
        // real id. The fetched result reaches UserManager through userObserver.
        if (UserManager.getUserId(this) != -1) {
            UserManager.initUserInfo(this)
            mainViewModel.getUserInfo(UserManager.getUserId(this))
        }
        checkNotificationsEnabled()
        Tencent.setIsPermissionGranted(true)
        initNotice()
        showPrivacyDialog()
    }

    override fun initView() {
        mManager = supportFragmentManager
        tvHome = findViewById(R.id.tv_home)
        tvBookRack = findViewById(R.id.tv_bookrack)
        tvCategory = findViewById(R.id.tv_category)
        tvMine = findViewById(R.id.tv_mine)
        tvHome.setOnClickListener(this)
        tvBookRack.setOnClickListener(this)
        tvCategory.setOnClickListener(this)
        tvMine.setOnClickListener(this)

        civImg = findViewById(R.id.civ_img)
        civImg.setOnClickListener(this)
        ivControlsPlay = findViewById(R.id.main_play_status)

        // Animates the view's rotation property from 0 to 360 degrees. RESTART jumps back to 0
        // after each turn, and the linear interpolator keeps the speed even, so the loop shows no
        // visible seam.
        objectAnimator = ObjectAnimator.ofFloat(civImg, "rotation", 0f, 360f).apply {
            duration = 5000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        // Each new play history record sets the cover image and stores the record in the tag. A
        // null record leaves the previous image and tag in place.
        mainViewModel.playHistoryVO.observe(this) {
            Log.d("aaa", "最后一次播放的数据=====$it")
            if (it != null) {
                UtilGlide.loadImg(this, it.bookImage, civImg)
                Log.d("aaa", "Observer设置数据=====$it")

                civImg.tag = it

            }
        }
        mainViewModel.appVersionUpdateResult.observe(this) {
            if (it.status == Status.SUCCESS) {
                val data = it.data
                if (data != null) {
                    // The dialog appears only when the server's version code is strictly greater
                    // than the installed one. An equal or lower code does nothing.
                    if (data.code > UtilSystem.getVersionCode(this)) {
                        // Maps the server's type to the flag passed to forceUpdate: type 1 gives
                        // 0, and any other type gives 1.
                        val isForce = if (data.type == 1) 0 else 1
                        val update = AppUpdate.Builder()
                            //设置新app下载路径
                            .newVersionUrl(data.url)
                            //设置更新后的版本号
                            .newVersionCode(data.title)
                            //设置更新日志
                            .updateInfo(data.content)
                            //设置是否为静默模式
                            .isSilentMode(false)
                            //设置是否强制更新
                            .forceUpdate(isForce)
                            .build()
                        UpdateAppDialog().apply {
                            arguments = Bundle().apply {
                                putParcelable("data", update)
                            }
                            setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                            show(supportFragmentManager, "UpdateAppDialog")
                        }
                    }

                }

            }
        }
        // On success with data, the user result is handed to UserManager. Any other status, and a
        // success with null data, is ignored.
        userObserver = Observer {
            Log.d("aaa", "用户数据加载======$it")
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data
                    if (data != null) {
                        UserManager.setUserResult(this, data)
                    }
                }
                else -> {

                }
            }
        }

        // observeForever keeps this observer active whatever the lifecycle state, until onDestroy
        // removes it.
        mainViewModel.userResult.observeForever(userObserver)
    }

    override fun initData() {
        // -1 is the default when no timestamp has been stored yet, and the check below treats it
        // like a timestamp from an earlier day.
        val time = UtilSPutil.getInstance(mActivity).getLong("versionTime", -1)
        // The version update runs at most once per calendar day. The timestamp is saved when the
        // request succeeds, so a failed request is tried again.
        if (time < 0 || !UtilDate.isToday(time)) {
            mainViewModel.updateSjVersion().observe(this) {
                Log.d("aaa", "圣经版本=====$it")
                if (it.status == Status.SUCCESS) UtilSPutil.getInstance(mActivity)
                    .setLong("versionTime", System.currentTimeMillis())
            }
        }

        // Loads the last play history, which reaches the cover through the playHistoryVO observer
        // set up in initView.
        mainViewModel.getBookChapterPlayHistory()
        val isWifi = UtilNetStatus.isWifiConnection(this)
        val isRunningService =
            UtilSystem.isServiceRunning(this, DownLoadService::class.java.name)
        Log.d("aaa", "运行的下载Service======$isRunningService")
        // Batch download starts only on Wi-Fi, and only when DownLoadService, looked up by class
        // name, is not already running, so a second launch does not start another batch.
        if (isWifi && !isRunningService) {//wifi条件下开启下载
            initDownload()
        }
    }

    private fun initDownload() {
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed before it
        // finishes.
        lifecycleScope.launch {
            val downloadChapters = arrayListOf<AudioChapterVO>()
            // The two chapter queries run concurrently, and both are awaited before merging, so
            // the Sj chapters always come before the category chapters in the list.
            val asyncDownloadSjChapter = async {
                mainViewModel.getDownloadSjChapter()
            }
            val asyncDownloadCategoryChapter = async {
                mainViewModel.getDownloadCategoryChapter()
            }

            val downloadSjChapter = asyncDownloadSjChapter.await()
            val downloadCategoryChapter = asyncDownloadCategoryChapter.await()
            if (downloadSjChapter.isNotEmpty()) {
                downloadChapters.addAll(downloadSjChapter)
            }
            if (downloadCategoryChapter.isNotEmpty()) {
                downloadChapters.addAll(downloadCategoryChapter)
            }

            val downloadList = arrayListOf<DownloadTempAudioChapterVO>()
            downloadChapters.forEach {
                // Only chapters with status 1 or 2 are copied into download records. Every other
                // status is left out.
                if (it.status == 1 || it.status == 2) {
                    downloadList.add(
                        DownloadTempAudioChapterVO(
                            it.id,
                            it.versionId,
                            it.versionTitle,
                            it.bookId,
                            it.bookTitle,
                            it.bookImage,
                            it.categoryType,
                            it.bookPosition,
                            it.bookType,
                            it.chapterId,
                            it.chapterTitle,
                            it.chapterPosition,
                            it.chapterUrl,
                            it.chapterSize,
                            it.chapterTime,
                            it.chapterMonth,
                            it.status,
                            it.completeSize
                        )
                    )
                }
            }
            // With nothing to download, nothing is inserted and the service is not started.
            if (downloadList.isEmpty()) return@launch
            mainViewModel.insertDownloadList(downloadList)
            // The records are inserted first, then the service is started with the batch action in
            // the MSG extra.
            Intent(mActivity, DownLoadService::class.java).apply {
                putExtra("MSG", DownLoadService.ACTION_BATCH_DOWNLOAD)
                mActivity.startService(this)
            }
        }
    }

    private fun initNotice() {
        // The stored readTime is sent with the notice request, and -1 is used when none has been
        // stored.
        val readTime =
            UtilSPutil.getInstance(this@MainActivity).getInt("readTime", -1)
        // A NoticeDialog appears only on success with non-null content. Failures, loading states
        // and empty results show nothing.
        mainViewModel.getSystemNotice(readTime).observe(this) {
            Log.d("aaa", "获取系统公告=====$it")
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data
                    if (data != null) {
                        NoticeDialog().apply {
                            arguments = Bundle().apply {
                                putString("content", data)
                            }
                            setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                            show(supportFragmentManager, "NoticeDialog")
                        }

                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Each tab click disables its own tab and enables the other three, so clicking an already
     * selected tab again does nothing.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_home -> {
                setTabSelection(0)
                tvHome.isEnabled = false
                tvBookRack.isEnabled = true
                tvCategory.isEnabled = true
                tvMine.isEnabled = true
            }
            R.id.tv_bookrack -> {
                setTabSelection(1)
                tvHome.isEnabled = true
                tvBookRack.isEnabled = false
                tvCategory.isEnabled = true
                tvMine.isEnabled = true
            }
            R.id.tv_category -> {
                setTabSelection(2)
                tvHome.isEnabled = true
                tvBookRack.isEnabled = true
                tvCategory.isEnabled = false
                tvMine.isEnabled = true
            }
            R.id.tv_mine -> {
                setTabSelection(3)
                tvHome.isEnabled = true
                tvBookRack.isEnabled = true
                tvCategory.isEnabled = true
                tvMine.isEnabled = false
            }
            R.id.civ_img -> {
                val tag = civImg.tag
                // The tag is used only if it holds a PlayHistoryVO. Otherwise, including before
                // any history has loaded, a toast is shown instead of opening the player.
                val playHistoryVO = if (tag is PlayHistoryVO) {
                    tag
                } else {
                    null
                }
                if (playHistoryVO != null) {
                    val bundle = Bundle()
                    bundle.putInt("bookId", playHistoryVO.bookId)
                    bundle.putInt("categoryType", playHistoryVO.categoryType)
                    bundle.putInt("versionId", playHistoryVO.versionId)
                    bundle.putInt("chapterPosition", playHistoryVO.chapterPosition)
                    bundle.putInt("month", playHistoryVO.chapterMonth)
                    // The isPlay extra comes from the last playback state. Playing or buffering
                    // gives false, paused gives false, any other state gives true, and with no
                    // state at all it is true. For example, STATE_STOPPED gives true.
                    val lastPlaybackState = this.lastPlaybackState
                    if (lastPlaybackState != null) {
                        if (lastPlaybackState.state == PlaybackStateCompat.STATE_BUFFERING
                            || lastPlaybackState.state == PlaybackStateCompat.STATE_PLAYING
                        ) {
                            bundle.putBoolean("isPlay", false)
                        } else {
                            bundle.putBoolean("isPlay", lastPlaybackState.state != PlaybackStateCompat.STATE_PAUSED)
                        }
                    } else {
                        bundle.putBoolean("isPlay", true)
                    }
                    UtilIntent.intentDIYBottomToTop(
                        mActivity,
                        PlayerActivity::class.java,
                        bundle
                    )
                } else {
                    showToast("还没有收听书籍")
                }
            }
        }
    }

    /**
     * All tab visuals are reset and all existing fragments hidden inside the same transaction
     * before the chosen tab is highlighted and shown. That way exactly one fragment stays visible
     * after the commit. An index outside 0 to 3 resets the tab visuals but commits no transaction,
     * so the fragments stay as they were.
     */
    private fun setTabSelection(index: Int) {
        val transaction = mManager.beginTransaction()
        clearState()
        hideFragments(transaction)
        when (index) {
            0 -> {
                tvHome.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.mipmap.tab_home_select,
                    0,
                    0
                )
                tvHome.setTextColor(Color.parseColor("#E3615C"))
                if (homeFragment == null) {
                    homeFragment = HomeFragment()
                    // First selection adds the fragment to the container. After that it is only
                    // shown, because adding the same instance twice would be rejected.
                    transaction.add(R.id.fl_layout, homeFragment as HomeFragment)
                } else {
                    transaction.show(homeFragment as HomeFragment)
                }
                // commitAllowingStateLoss does not throw when the activity state has already been
                // saved. The change can then be lost if the activity is recreated.
                transaction.commitAllowingStateLoss()
            }
            1 -> {
                tvBookRack.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.mipmap.tab_bookrack_select,
                    0,
                    0
                )
                tvBookRack.setTextColor(Color.parseColor("#E3615C"))
                if (explanationFragment == null) {
                    explanationFragment = ExplanationFragment()
                    transaction.add(R.id.fl_layout, explanationFragment as ExplanationFragment)
                } else {
                    transaction.show(explanationFragment as ExplanationFragment)
                }
                transaction.commitAllowingStateLoss()
            }
            2 -> {
                tvCategory.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.mipmap.tab_category_select,
                    0,
                    0
                )
                tvCategory.setTextColor(Color.parseColor("#E3615C"))
                if (audioCategoryFragment == null) {
                    audioCategoryFragment = AudioCategoryFragment()
                    transaction.add(
                        R.id.fl_layout,
                        audioCategoryFragment as AudioCategoryFragment
                    )
                } else {
                    transaction.show(audioCategoryFragment as AudioCategoryFragment)
                }
                transaction.commitAllowingStateLoss()
            }
            3 -> {
                tvMine.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.mipmap.tab_mine_select,
                    0,
                    0
                )
                tvMine.setTextColor(Color.parseColor("#E3615C"))
                if (mineFragment == null) {
                    mineFragment = MineFragment()
                    transaction.add(R.id.fl_layout, mineFragment as MineFragment)
                } else {
                    transaction.show(mineFragment as MineFragment)
                }
                transaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Puts all four tabs back to their unselected icon and grey text before setTabSelection marks
     * one of them.
     */
    private fun clearState() {
        tvHome.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tab_home_unselect, 0, 0)
        tvHome.setTextColor(Color.parseColor("#999999"))
        tvBookRack.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.mipmap.tab_bookrack_unselect,
            0,
            0
        )
        tvBookRack.setTextColor(Color.parseColor("#999999"))
        tvCategory.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.mipmap.tab_category_unselect,
            0,
            0
        )
        tvCategory.setTextColor(Color.parseColor("#999999"))
        tvMine.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tab_mine_unselect, 0, 0)
        tvMine.setTextColor(Color.parseColor("#999999"))
    }

    /**
     * Only fragments that have already been created are hidden. The others do not exist yet and
     * need no hiding.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment as HomeFragment)
        }
        if (explanationFragment != null) {
            transaction.hide(explanationFragment as ExplanationFragment)
        }
        if (audioCategoryFragment != null) {
            transaction.hide(audioCategoryFragment as AudioCategoryFragment)
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment as MineFragment)
        }
    }

    /**
     * The cover image is loaded from the chapter at once, before the refreshed play history
     * arrives. The rotation resumes if it was started and paused earlier, or starts fresh
     * otherwise.
     */
    override fun notifyPlay(chapterVO: AudioChapterVO, duration: Long) {
        super.notifyPlay(chapterVO, duration)
        Log.d("aaa", "notifyPlay设置数据=====${chapterVO}")
        UtilGlide.loadImg(this, chapterVO.bookImage, civImg)
        if (objectAnimator.isStarted) {
            objectAnimator.resume()
        } else {
            objectAnimator.start()
        }
        ivControlsPlay.setImageResource(R.mipmap.exo_controls_pause)
        mainViewModel.getBookChapterPlayHistory()
    }

    /**
     * A running rotation is paused so it can resume from the same angle. Otherwise end() is
     * called.
     */
    override fun notifyPause() {
        super.notifyPause()
        if (objectAnimator.isRunning) {
            objectAnimator.pause()
        } else {
            objectAnimator.end()
        }
        ivControlsPlay.setImageResource(R.mipmap.exo_controls_play)
    }

    /**
     * Same animation and icon handling as notifyPause, and the play history is also reloaded so
     * the cover and its tag match the last record.
     */
    override fun notifyStop() {
        super.notifyStop()
        if (objectAnimator.isRunning) {
            objectAnimator.pause()
        } else {
            objectAnimator.end()
        }
        ivControlsPlay.setImageResource(R.mipmap.exo_controls_play)
        mainViewModel.getBookChapterPlayHistory()
    }

    /**
     * Pauses the rotation while the activity is not in the foreground. onResume restarts it only
     * if playback is still active.
     */
    override fun onPause() {
        super.onPause()
        if (objectAnimator.isRunning) {
            objectAnimator.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        val lastPlaybackState = this.lastPlaybackState
        // Only buffering or playing states switch the icon to pause and restart the rotation. Any
        // other state, or no state, leaves the icon and animation as they are.
        if (lastPlaybackState != null && (lastPlaybackState.state == PlaybackStateCompat.STATE_BUFFERING
                    || lastPlaybackState.state == PlaybackStateCompat.STATE_PLAYING)
        ) {
            ivControlsPlay.setImageResource(R.mipmap.exo_controls_pause)
            if (objectAnimator.isStarted) {
                objectAnimator.resume()
            } else {
                objectAnimator.start()
            }
        }
    }

    private fun showPrivacyDialog() {
        // The privacy dialog appears on every launch while this flag is false or missing. This
        // method only reads the flag and never sets it.
        val privacy_tip_show =
            UtilSPutil.getInstance(this).getBoolean("privacy_tip_show", false)
        if (!privacy_tip_show) {
            val dialog = PrivacyDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
            dialog.show(supportFragmentManager, "PrivacyDialog")
        }
    }

    /**
     * super is not called, so Back shows the quit dialog instead of finishing the activity
     * directly.
     */
    override fun onBackPressed() {
        QuitDialog().apply {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
            show(supportFragmentManager, "QuitDialog")
        }

    }

    /**
     * Removes the observer that was registered with observeForever in initView. Without this step
     * it would keep running and holding this activity after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainViewModel.userResult.removeObserver(userObserver)
    }


    private fun checkNotificationsEnabled() {
        // If the check throws, notifications are treated as disabled, so the prompt to turn them
        // on is shown.
        val notificationsEnabled = try {
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        Log.d("aaa", "通知状态=====$notificationsEnabled")
        if (!notificationsEnabled) {//没有打开则提示用户打开
            Log.d("aaa", "请打开允许通知")
            AlertDialog.Builder(this)
                .setTitle("提醒")
                .setMessage("为了正常收听，建议开启通知栏播放")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定"
                ) { _, _ ->
                    val intent = Intent()
                    // The settings screen and its extras depend on the API level. 26 and above
                    // opens the app's notification settings with the package extra, 21 to 25
                    // passes the package and uid, and anything older opens the app details page.
                    if (Build.VERSION.SDK_INT >= 26) {

                        // android 8.0引导
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra(
                            "android.provider.extra.APP_PACKAGE",
                            packageName
                        )
                    } else if (Build.VERSION.SDK_INT >= 21) {

                        // android 5.0-7.0
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("app_package", packageName)
                        intent.putExtra("app_uid", applicationInfo.uid)
                    } else {

                        // 其他
                        intent.action =
                            "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.data = Uri.fromParts(
                            "package",
                            packageName,
                            null
                        )
                    }
                    // NEW_TASK is set on the settings intent before it is started.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                .show()
        } else {//通知可用的情况下检查通知渠道状态是否开启
            // Even when notifications are on overall, on API 26 and above the playback channel
            // alone can be blocked, so that channel is checked separately.
            if (Build.VERSION.SDK_INT >= 26) {
                val androidChannel = NotificationManagerCompat.from(this)
                    .getNotificationChannel("com.zentaro.shengjing.MUSIC_CHANNEL_ID")
                Log.d("aaa", "importance=====${androidChannel?.importance}")
                // The prompt appears only when the channel exists and its importance is NONE. A
                // channel that has not been created yet gives null, and no prompt is shown.
                if (androidChannel != null && androidChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                    //没有打开则提示用户打开
                    AlertDialog.Builder(this)
                        .setTitle("提醒")
                        .setMessage("为了正常收听，建议开启通知栏播放")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定"
                        ) { _, _ ->
                            val intent = Intent()
                            // Opens the settings page for this one channel, identified by the
                            // package and the channel id.
                            intent.action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                            intent.putExtra(
                                Settings.EXTRA_APP_PACKAGE,
                                packageName
                            )
                            intent.putExtra(
                                Settings.EXTRA_CHANNEL_ID,
                                androidChannel.id
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                        .show()
                }
            }
        }
    }
}
