/*
 * Shows a dialog of timer presets in two grids: stop playback after a number of chapters, or after
 * a set time. Picking a preset sends "MUSIC_TIMER_START" through the activity, with a Bundle whose
 * "timerStatus" says which payload key to read. The stop button sends "MUSIC_TIMER_STOP" with no
 * extras. onCreate must set the content view before initView looks up views, and initView must run
 * before initData sets adapters on the lateinit recycler fields.
 */
package com.zentaro.shengjing.player.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.bean.vo.TimerVO
import com.zentaro.shengjing.player.MusicService
import com.zentaro.shengjing.player.adapter.TimerAdapter
import com.zentaro.shengjing.view.GridSpacingItemDecoration

/**
 * mActivity is the dialog's context and also the route for toasts and custom actions to the
 * player, so every user choice leaves through it.
 */
class TimerDialog(val mActivity: PlayerBaseActivity) : Dialog(mActivity, R.style.CustomDialog), View.OnClickListener {

    private lateinit var recyclerChapterView: RecyclerView
    private lateinit var recyclerTimeView: RecyclerView
    private lateinit var btnClose: Button
    private lateinit var btnStopTimer: Button


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_timer)
        // Bottom gravity with full width and content height lays the dialog out as a panel along
        // the screen's bottom edge.
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        initView()
        initData()
    }

    private fun initView() {
        recyclerChapterView = findViewById(R.id.recycle_chapter_view)
        recyclerChapterView.layoutManager = GridLayoutManager(mActivity, 3)
        recyclerTimeView = findViewById(R.id.recycle_time_view)
        recyclerTimeView.layoutManager = GridLayoutManager(mActivity, 3)
        // Span count 3 is passed again here and should stay equal to the GridLayoutManager's span
        // of 3 set above.
        recyclerTimeView.addItemDecoration(GridSpacingItemDecoration(3, 30, false))
        recyclerChapterView.addItemDecoration(GridSpacingItemDecoration(3, 30, false))
        btnClose = findViewById(R.id.btn_close)
        // Both buttons share this dialog's onClick, which picks the action by view id.
        btnClose.setOnClickListener(this)
        btnStopTimer = findViewById(R.id.btn_stop_timer)
        btnStopTimer.setOnClickListener(this)
    }

    private fun initData() {
        // Timer that stops playback after a number of chapters
        val adapter = TimerAdapter(mActivity);
        adapter.listener = object : TimerAdapter.TimerCallBackListener {
            override fun callBack(vo: TimerVO) {
                Log.d("aaa", "Timer========" + vo.name);
                mActivity.showToast("开启定时")
                dismiss()
                val bundle = Bundle()
                bundle.putInt("timerPosition", vo.position)
                // TIMER_CHAPTER_POSITION marks a chapter-count timer and carries "timerPosition".
                // The duration list sends TIMER_PLAYP_TIME with "timer" instead, so the status
                // tells the receiver which key to read.
                bundle.putInt("timerStatus", MusicService.TIMER_CHAPTER_POSITION)
                mActivity.sendCustomAction("MUSIC_TIMER_START", bundle)
            }
        }
        // Each entry pairs a label with a chapter count from 1 to 6. The last argument is -1
        // because this list's callback sends only vo.position.
        adapter.data = listOf(
            TimerVO(1, "1集", 1, -1),
            TimerVO(1, "2集", 2, -1),
            TimerVO(1, "3集", 3, -1),
            TimerVO(1, "4集", 4, -1),
            TimerVO(1, "5集", 5, -1),
            TimerVO(1, "6集", 6, -1)
        )
        recyclerChapterView.adapter = adapter
        // Timer that stops playback after a duration in seconds
        val adapter2 = TimerAdapter(mActivity);
        adapter2.listener = object : TimerAdapter.TimerCallBackListener {
            override fun callBack(vo: TimerVO) {
                Log.d("aaa", "Timer========" + vo.name)
                mActivity.showToast("开启定时")
                val bundle = Bundle()
                bundle.putInt("timer", vo.time)
                bundle.putInt("timerStatus", MusicService.TIMER_PLAYP_TIME)
                mActivity.sendCustomAction("MUSIC_TIMER_START", bundle)
                dismiss()
            }
        }
        // Durations are in seconds. For example, "1.5小时" is 90 * 60 = 5400. The chapter slot is -1
        // because this callback sends only vo.time under "timer".
        adapter2.data =
            listOf(
                TimerVO(2, "10分", -1, 10 * 60),
                TimerVO(2, "30分", -1, 30 * 60),
                TimerVO(2, "60分", -1, 60 * 60),
                TimerVO(2, "1.5小时", -1, 90 * 60),
                TimerVO(2, "2小时", -1, 120 * 60),
                TimerVO(2, "3小时", -1, 60 * 3 * 60)
            )
        recyclerTimeView.adapter = adapter2
    }

    override fun onClick(v: View?) {
        // v is forced non-null with !!, and ids other than the two buttons match no branch, so
        // they do nothing.
        when (v!!.id) {
            R.id.btn_close -> {
                dismiss()
            }
            R.id.btn_stop_timer -> {
                mActivity.showToast("定时关闭")
                // Stop passes null extras, so the receiver gets only the action name.
                mActivity.sendCustomAction("MUSIC_TIMER_STOP", null)
                dismiss()
            }
        }
    }


}
