/*
 * Offers six playback speeds as a three-column grid in a full-width dialog pinned to the bottom of
 * the screen. Tapping an option closes the dialog and then reports the option's type, speed and
 * title to mListener. The close button only dismisses. The option list is built in initView.
 */
package com.zentaro.shengjing.player.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.SpeedVO
import com.zentaro.shengjing.player.adapter.SpeedAdapter
import com.zentaro.shengjing.view.GridSpacingItemDecoration

class SpeedDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    private lateinit var btnClose : Button
    private lateinit var recyclerView: RecyclerView
    /**
     * Read when an option is tapped, so it may be assigned any time before the user picks a speed;
     * when it is null, the choice is dropped after dismissing.
     */
    var mListener:SpeedCallBackListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_speed)

        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        initView()
    }


    private fun initView(){
        btnClose = findViewById(R.id.btn_close)
        btnClose.setOnClickListener {
            this.dismiss()
        }

        recyclerView = findViewById(R.id.recycler_view)
        val list = mutableListOf<SpeedVO>()
        // Types run 1 to 6 in the same order as the speeds, which go from 0.75 to 2 in steps of
        // 0.25.
        list.add(SpeedVO(1,0.75f,"X0.75倍速"))
        list.add(SpeedVO(2,1f,"X1倍速"))
        list.add(SpeedVO(3,1.25f,"X1.25倍速"))
        list.add(SpeedVO(4,1.5f,"X1.5倍速"))
        list.add(SpeedVO(5,1.75f,"X1.75倍速"))
        list.add(SpeedVO(6,2f,"X2倍速"))
        val adapter = SpeedAdapter()
        adapter.data = list
        adapter.listener = object : SpeedAdapter.SpeedOnClickListener{
            override fun callBack(vo: SpeedVO) {
                this@SpeedDialog.dismiss()
                mListener?.speed(vo.type,vo.speed,vo.title)
            }
        }
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        // Given 3, the same column count as the layout manager.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, 30, false))
        recyclerView.adapter = adapter

    }
    interface SpeedCallBackListener {
        fun speed(type: Int, speed: Float,title:String)
    }
}
