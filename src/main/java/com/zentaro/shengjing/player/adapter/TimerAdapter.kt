/*
 * Lists TimerVO entries by name in a RecyclerView and passes a tapped entry to an optional
 * TimerCallBackListener. Each bound row keeps its TimerVO in the text view's tag, and a single
 * shared click handler reads it back and forwards it. The data list may be null, in which case the
 * list shows no rows.
 */
package com.zentaro.shengjing.player.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.TimerVO

class TimerAdapter(val mActivity: BaseActivity) : RecyclerView.Adapter<TimerAdapter.ItemViewHolder>() {

    var data: List<TimerVO>? = null

    var listener: TimerCallBackListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.recycler_timer_item, parent, false)

        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows (null gives 0, a list of 3 gives 3), so no row is bound
        // while data is null.
        var size: Int? = 0
        data?.let {
            size = it.size
        }
        return size ?: 0
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The !! relies on binding happening only for positions below getItemCount, which is 0
        // whenever data is null.
        val vo = data!![position]
        holder.tvName.text = vo.name
        holder.tvName.tag = vo
        holder.tvName.setOnClickListener(itemOnClicklistener)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvName: AppCompatTextView = itemView.findViewById(R.id.tv_name)
    }


    private val itemOnClicklistener = ItemOnClicklistener()

    inner class ItemOnClicklistener : View.OnClickListener {
        override fun onClick(v: View?) {
            // The cast holds because onBindViewHolder stores a TimerVO in the tag before attaching
            // this handler.
            val vo = v!!.tag as TimerVO
            listener?.callBack(vo)
        }
    }

    interface TimerCallBackListener {
        fun callBack(vo: TimerVO)
    }
}
