/*
 * Hosts a ViewPager of NewAndOldPagerAdapter pages for one version id, under a custom action bar
 * with a back button, a title and a right-hand label. The id and title come from saved state or
 * the launching intent and are written back in onSaveInstanceState, so they survive recreation.
 * Tapping the right-hand label flips its text and posts an EventBus MessageEvent for
 * batch-download editing or completion. The view model's download count feeds a badge shown on
 * that label.
 */
package com.zentaro.shengjing.ui.audio

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.common.MessageEvent
import com.zentaro.shengjing.ui.audio.adapter.NewAndOldPagerAdapter
import com.zentaro.shengjing.ui.audio.model.SjAudioViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import q.rorbin.badgeview.QBadgeView

@AndroidEntryPoint
class SjBookAudioActivity : Hilt_SjBookAudioActivity() {
    private val sjBookAudioViewModel by viewModels<SjAudioViewModel>()
    private lateinit var pager: ViewPager
    private lateinit var adapter: NewAndOldPagerAdapter
    private lateinit var ivBackBtn: ImageButton
    private lateinit var tvRight: TextView
    private lateinit var tvTitle: TextView
    private var id = 0
    private var title = ""
    private var mBadgeView: QBadgeView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sj_audio)
    }

    /**
     * Saved state wins over the launching intent, so a recreated activity keeps what
     * onSaveInstanceState wrote; with neither present, id stays 0 and title stays empty.
     */
    override fun getIntentData(bundle: Bundle?) {
        if (bundle != null) {
            id = bundle.getInt("id")
            title = bundle.getString("title", "")
        } else {
            val extras = intent.extras
            if (extras != null) {
                id = extras.getInt("id")
                title = extras.getString("title", "")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("id", id)
        outState.putString("title", title)
    }

    override fun initView() {
        setCustomActionBar(R.layout.actionbar_sj_book)
        pager = findViewById(R.id.pager)
        ivBackBtn = findViewById(R.id.iv_back_btn)
        ivBackBtn.setOnClickListener(this)
        tvRight = findViewById(R.id.tv_right)
        tvRight.tag = 1
        tvRight.setOnClickListener(this)
        tvTitle = findViewById(R.id.tv_title)
        // Uses the title loaded in getIntentData, so that must already have run for the header to
        // show it.
        tvTitle.text = title
        adapter = NewAndOldPagerAdapter(supportFragmentManager)
        adapter.versionId = id
        pager.adapter = adapter
        // The badge is created on the first count and reused afterwards; each emission binds it to
        // the right-hand label again and shows the new number.
        sjBookAudioViewModel.downloadCountResult.observe(this) { integer: Int ->
            if (mBadgeView == null) {
                mBadgeView = QBadgeView(this)
            }
            mBadgeView!!.bindTarget(tvRight).setBadgeGravity(Gravity.TOP or Gravity.END)
            mBadgeView!!.setBadgeNumber(integer)
        }
    }

    override fun initData() {}
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_back_btn -> onBackPressed()
            // The label text is itself the toggle state: one text posts the edit event and
            // switches to the other, which posts the complete event and switches back, so the
            // literal must match exactly.
            R.id.tv_right -> if (tvRight.text.toString() == "批量下载") {
                tvRight.text = "下载完成"
                EventBus.getDefault().post(MessageEvent(MessageEvent.EVENT_BATCH_DOWNLOAD_EDIT))
            } else {
                tvRight.text = "批量下载"
                EventBus.getDefault().post(MessageEvent(MessageEvent.EVENT_BATCH_DOWNLOAD_COMPLETE))
            }
            else -> {
            }
        }
    }
}
