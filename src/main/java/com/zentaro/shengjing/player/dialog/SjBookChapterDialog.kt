/*
 * Shows a left-docked, full-height panel that pages between chapter lists through
 * PlayNewAndOldPagerAdapter, with a close button that dismisses it. The caller sets versionId
 * before showing. After a recreation, onCreate restores it, and onViewCreated then hands it to a
 * freshly built adapter, so the adapter always sees the restored value. onStart resizes the dialog
 * window every time the fragment starts.
 */
package com.zentaro.shengjing.player.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.zentaro.shengjing.R
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.player.adapter.PlayNewAndOldPagerAdapter
import com.zentaro.util.UtilDisplay
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SjBookChapterDialog : Hilt_SjBookChapterDialog() {

    private lateinit var mActivity: PlayerBaseActivity
    private lateinit var btnClose: Button
    private lateinit var pager: ViewPager
    /**
     * Read only when the view is built, so a change made after onViewCreated does not reach the
     * current adapter.
     */
    var versionId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.dialog_sj_audio_book_chapter, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The current value serves as the default, so a bundle without the key leaves it
        // unchanged.
        savedInstanceState?.let { versionId = it.getInt("versionId", versionId) }
        // The hosting activity must be a PlayerBaseActivity, or this cast throws.
        mActivity = activity as PlayerBaseActivity
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("versionId", versionId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    private fun initView(view: View) {

        btnClose = view.findViewById(R.id.btn_close)
        btnClose.setOnClickListener { dismiss() }

        pager = view.findViewById(R.id.pager)
        val adapter = PlayNewAndOldPagerAdapter(childFragmentManager)
        adapter.versionId = versionId
        pager.adapter = adapter

    }

    override fun onStart() {
        //  280dp wide, full height, docked to the left
        val width: Int = UtilDisplay.dip2px(context, 280f)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.LEFT)
        super.onStart()
    }

    private fun initData() {

    }
}
