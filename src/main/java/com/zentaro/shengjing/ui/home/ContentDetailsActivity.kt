/*
 * Shows scripture one chapter per page. initPager flattens the books into a page list and hands
 * that same list to both pageList and the ViewPager2 adapter. Each newly selected page updates the
 * title and is stored as reading history through ContentViewModel. pageList, currentPosition and
 * isShareMode are the state that the page callback, the toolbar clicks and back handling all read.
 * The toolbar dialogs take the book, chapter and title of the page on screen. Share mode is
 * entered and left only through setShareMode, which also posts the change on EventBus.
 */
package com.zentaro.shengjing.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.viewpager2.widget.ViewPager2
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.ContentDetailPageVO
import com.zentaro.shengjing.common.AppSetting
import com.zentaro.shengjing.common.MessageEvent
import com.zentaro.shengjing.db.bean.BookVO
import com.zentaro.shengjing.db.bean.ContentHistoryVO
import com.zentaro.shengjing.ui.home.adapter.ContentDetailsPageAdapter
import com.zentaro.shengjing.ui.home.dialog.AnnotationDialog
import com.zentaro.shengjing.ui.home.dialog.ContentFeedbackDialog
import com.zentaro.shengjing.ui.home.dialog.PlaySjAudioDialog
import com.zentaro.shengjing.ui.home.dialog.SettingDialog
import com.zentaro.shengjing.ui.home.dialog.VersionCompareDialog
import com.zentaro.shengjing.ui.home.fragment.SelectChapterFragment
import com.zentaro.shengjing.ui.home.model.ContentViewModel
import com.zentaro.util.UtilStatusBar
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

/**
 * 经文阅读页：左侧抽屉选择书卷章节（SelectChapterFragment），ViewPager2 每页一章，
 * 底部工具栏打开设置、对照、注释、纠错、听经，以及进入分享模式。
 * 打开的章节由抽屉根据阅读历史调用 initPager 决定，翻页时保存阅读历史。
 */
@AndroidEntryPoint
class ContentDetailsActivity : Hilt_ContentDetailsActivity() {

    /**
     * Resolved lazily on first use and then kept, so the page callback and initData share one
     * ContentViewModel for this activity.
     */
    private val contentViewModel: ContentViewModel by ViewModelLazy(
        ContentViewModel::class,
        ContentDetailsActivityStoreProvider(this),
        ContentDetailsActivityFactoryProvider(this)
    )

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var flLeft: FrameLayout
    private lateinit var rlContent: RelativeLayout
    private lateinit var rlTopBar: RelativeLayout
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvCancelShare: TextView
    private lateinit var viewPager: ViewPager2
    private lateinit var llBottomBar: LinearLayout

    private var pageAdapter: ContentDetailsPageAdapter? = null
    private var pageList: List<ContentDetailPageVO> = ArrayList()
    // Last page whose history was saved, so a page reported twice is saved once.
    private var currentPosition = -1
    /**
     * True while verses are picked for sharing. Back and the cancel button leave this mode before
     * anything else happens.
     */
    private var isShareMode = false

    override fun showActionBar(): Boolean {
        return false
    }

    override fun getIntentData(bundle: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The drawer header is pushed down by the status bar height, so the status bar is
        // translucent here.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setContentView(R.layout.activity_content_details)
    }

    override fun initView() {
        drawerLayout = findViewById(R.id.drawer_layout)
        // Swipes turn pages, so the drawer opens only from the 目录 button.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        flLeft = findViewById(R.id.fl_left)
        rlContent = findViewById(R.id.rl_content)
        rlTopBar = findViewById(R.id.rl_top_bar)
        // The translucent status bar lets the content draw beneath it, so the top bar is pushed
        // down by the height UtilStatusBar reports.
        val params = rlTopBar.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = UtilStatusBar.getStatusBarHeight(this)
        rlTopBar.layoutParams = params
        ivBack = findViewById(R.id.iv_back)
        // The activity handles every click itself; onClick dispatches on the view id.
        ivBack.setOnClickListener(this)
        tvTitle = findViewById(R.id.tv_title)
        tvCancelShare = findViewById(R.id.tv_cancel_share)
        tvCancelShare.setOnClickListener(this)
        llBottomBar = findViewById(R.id.ll_bottom_bar)
        findViewById<View>(R.id.tv_directory).setOnClickListener(this)
        findViewById<View>(R.id.tv_setting).setOnClickListener(this)
        findViewById<View>(R.id.tv_compare).setOnClickListener(this)
        findViewById<View>(R.id.tv_annotation).setOnClickListener(this)
        findViewById<View>(R.id.tv_feedback).setOnClickListener(this)
        findViewById<View>(R.id.tv_listen).setOnClickListener(this)
        findViewById<View>(R.id.tv_share).setOnClickListener(this)

        viewPager = findViewById(R.id.view_pager)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Skips a page already handled, so history is written once per change. It also
                // skips any position beyond pageList, which could not be indexed.
                if (position == currentPosition || position >= pageList.size) {
                    return
                }
                currentPosition = position
                val vo = pageList[position]
                // The book title and chapter number are separated by a space, e.g. chapter 3 shows
                // as the book title followed by " 3".
                tvTitle.text = "${vo.bookTitle} ${vo.chapterPosition}"
                // Every newly selected page, whether swiped to or set by selectPager, is saved
                // with its version, book and chapter.
                contentViewModel.saveContentHistory(
                    ContentHistoryVO(
                        0,
                        vo.versionId,
                        vo.bookId,
                        vo.bookPosition,
                        vo.bookTitle,
                        vo.bookType,
                        vo.chapterPosition
                    )
                )
            }
        })

        // Stored reading settings are applied at start. SettingDialog later calls the same two
        // methods to change them while the page is open.
        setReadBg(AppSetting.bg)
        setBrightness(AppSetting.screenBrightness)
    }

    override fun initData() {
        // Verses are read joined with the stored versions, so an empty version table is filled here.
        contentViewModel.getSjVersion(false).observe(this) {}
        // After a recreation the fragment manager restores SelectChapterFragment by itself, so it
        // is added only when the container is empty; otherwise two would be stacked.
        if (supportFragmentManager.findFragmentById(R.id.fl_left) == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fl_left, SelectChapterFragment())
                .commit()
        }
    }

    /**
     * Builds one page per chapter, the old testament (bookType 2) before the new (bookType 1),
     * and shows the given chapter. The pages are rebuilt and the chapter shown only when they
     * differ from the current ones, e.g. after a version change; a repeated load of the same pages
     * leaves the reader on the page it shows.
     */
    fun initPager(
        newData: List<BookVO>,
        oldData: List<BookVO>,
        bookType: Int,
        bookPosition: Int,
        chapterPosition: Int,
        versionId: Int
    ) {
        val list = ArrayList<ContentDetailPageVO>()
        // Example: old-testament books with 50 and 40 chapters plus one new-testament book with 28
        // give 118 pages, and index 50 is chapter 1 of the second book. A book whose count is 0 or
        // less adds no pages, since 1..count is then empty.
        for (book in oldData + newData) {
            for (chapter in 1..book.count) {
                list.add(
                    ContentDetailPageVO(
                        versionId,
                        book.bookId,
                        book.position,
                        chapter,
                        book.bookTitle,
                        book.bookType
                    )
                )
            }
        }
        // pageList != list compares the two lists element by element using their equals. A null
        // adapter means a first load, which always builds.
        if (pageAdapter == null || pageList != list) {
            pageList = list
            // Reset so the page selectPager picks next passes the guard in onPageSelected and is
            // saved, even at the index shown before.
            currentPosition = -1
            pageAdapter = ContentDetailsPageAdapter(this).apply {
                data = list
            }
            viewPager.adapter = pageAdapter
            // Called after the adapter is set, so the found index refers to the new pages.
            selectPager(bookType, bookPosition, chapterPosition)
        }
    }

    /**
     * Shows the page of the chapter; an unknown chapter shows the first page.
     */
    fun selectPager(bookType: Int, bookPosition: Int, chapterPosition: Int) {
        var index = pageList.indexOfFirst {
            it.bookType == bookType && it.bookPosition == bookPosition && it.chapterPosition == chapterPosition
        }
        // indexOfFirst gives -1 when nothing matches. versionId is not compared, because every
        // page was built with the same one.
        if (index < 0) {
            index = 0
        }
        // false jumps straight to the page without scrolling through the pages in between.
        viewPager.setCurrentItem(index, false)
        // initPager also reaches this line on each rebuild, so a fresh set of pages closes the
        // drawer too.
        closeDrawerLayout()
    }

    fun closeDrawerLayout() {
        drawerLayout.closeDrawer(flLeft)
    }

    fun showOrHideBottomBar() {
        // Anything other than VISIBLE, INVISIBLE included, becomes VISIBLE.
        llBottomBar.visibility = if (llBottomBar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_back -> {
                // Goes through onBackPressed, so the arrow first leaves share mode or closes the
                // drawer, just like system back.
                onBackPressed()
            }
            R.id.tv_directory -> {
                // The lock mode set in initView blocks only the user's swipes; openDrawer still
                // opens the drawer.
                drawerLayout.openDrawer(flLeft)
            }
            R.id.tv_setting -> {
                // A new dialog is made on every click. Its callbacks apply brightness and
                // background to this window at once.
                val dialog = SettingDialog(this)
                dialog.setBrightnessChangeCallBackListener(object : SettingDialog.BrightnessChangeCallBackListener {
                    override fun brightnessChange(brightness: Float) {
                        setBrightness(brightness)
                    }
                })
                dialog.setBgSelectChangeCallBackListener(object : SettingDialog.BgSelectChangeCallBackListener {
                    override fun bgSelectChange(bg: Int) {
                        setReadBg(bg)
                    }
                })
                dialog.show()
            }
            R.id.tv_compare -> {
                val dialog = VersionCompareDialog()
                // setStyle comes before show because DialogFragment reads the style when it builds
                // its dialog.
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                dialog.show(supportFragmentManager, "VersionCompareDialog")
            }
            R.id.tv_annotation -> {
                // Returns early while no pages are loaded, after currentPage has shown its toast.
                val vo = currentPage() ?: return
                val dialog = AnnotationDialog()
                val bundle = Bundle()
                bundle.putInt("bookPosition", vo.bookPosition)
                bundle.putInt("chapterPosition", vo.chapterPosition)
                bundle.putInt("bookType", vo.bookType)
                bundle.putString("title", vo.bookTitle)
                dialog.arguments = bundle
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                dialog.show(supportFragmentManager, "AnnotationDialog")
            }
            R.id.tv_feedback -> {
                val vo = currentPage() ?: return
                val dialog = ContentFeedbackDialog()
                val bundle = Bundle()
                // Book title and chapter number run together here, without the space used in the
                // top bar.
                bundle.putString("title", "${vo.bookTitle}${vo.chapterPosition}")
                dialog.arguments = bundle
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                dialog.show(supportFragmentManager, "ContentFeedbackDialog")
            }
            R.id.tv_listen -> {
                val vo = currentPage() ?: return
                val dialog = PlaySjAudioDialog()
                val bundle = Bundle()
                bundle.putInt("bookPosition", vo.bookPosition)
                bundle.putInt("chapterPosition", vo.chapterPosition)
                bundle.putInt("bookType", vo.bookType)
                // Keys must match what the opened dialog reads. This one takes the title under
                // bookTitle, while AnnotationDialog takes it under title.
                bundle.putString("bookTitle", vo.bookTitle)
                dialog.arguments = bundle
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                dialog.show(supportFragmentManager, "PlaySjAudioDialog")
            }
            R.id.tv_share -> {
                setShareMode(true)
            }
            R.id.tv_cancel_share -> {
                setShareMode(false)
            }
        }
    }

    override fun onBackPressed() {
        // Order matters: share mode is left first, then an open drawer is closed, and only then
        // does the activity go back.
        when {
            isShareMode -> setShareMode(false)
            drawerLayout.isDrawerOpen(flLeft) -> closeDrawerLayout()
            else -> super.onBackPressed()
        }
    }

    private fun currentPage(): ContentDetailPageVO? {
        if (pageList.isEmpty()) {
            showToast("数据加载中")
            return null
        }
        // currentItem indexes the same list the adapter was given, so it falls inside pageList
        // once pages exist.
        return pageList[viewPager.currentItem]
    }

    /**
     * Share mode (event 12) puts check marks on the verses and keeps the page still until it is
     * left (event 13).
     */
    private fun setShareMode(share: Boolean) {
        isShareMode = share
        viewPager.isUserInputEnabled = !share
        // The bottom bar and the cancel button swap places, so only one of them shows at a time.
        llBottomBar.visibility = if (share) View.GONE else View.VISIBLE
        tvCancelShare.visibility = if (share) View.VISIBLE else View.GONE
        EventBus.getDefault().post(MessageEvent(if (share) MessageEvent.EVENT_SHARE_EDIT else MessageEvent.EVENT_SHARE_EDIT_CANCEL))
    }

    private fun setBrightness(brightness: Float) {
        val params = window.attributes
        // Values outside 0..1 become -1, which WindowManager takes as no override, so the system
        // brightness applies. For example, 1.5 gives -1 and 0.4 stays 0.4.
        params.screenBrightness = if (brightness > 1f || brightness < 0f) -1f else brightness
        window.attributes = params
    }

    /**
     * 1默认 2羊皮纸 3护眼 4夜间 5石英灰
     */
    private fun setReadBg(bg: Int) {
        val color = when (bg) {
            2 -> "#EEE2C4"
            3 -> "#CCE8CF"
            4 -> "#D6E2EE"
            5 -> "#2B2B2B"
            else -> "#FFFFFF"
        }
        // Any bg not listed, e.g. 0 or 1, falls back to the first color. Only bg 5 uses the second
        // title color.
        rlContent.setBackgroundColor(Color.parseColor(color))
        tvTitle.setTextColor(Color.parseColor(if (bg == 5) "#858585" else "#333333"))
    }
}
