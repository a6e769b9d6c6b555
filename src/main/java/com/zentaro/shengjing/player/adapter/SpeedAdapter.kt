/*
 * Shows a list of SpeedVO entries as text rows in a RecyclerView and hands a tapped entry to an
 * optional listener. Binding stores each row's SpeedVO in its text view's tag, and one shared
 * click handler reads that tag back, so no position lookup is needed at click time.
 */
package com.zentaro.shengjing.player.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.SpeedVO

class SpeedAdapter : RecyclerView.Adapter<SpeedAdapter.ItemViewHolder>() {

    /**
     * Must be assigned before the RecyclerView first asks for the item count, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: List<SpeedVO>

    var listener: SpeedOnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.recycler_timer_item, parent, false)

        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        holder.tvName.text = vo.title
        holder.tvName.tag = vo
        // Every row gets the same handler instance; the tag set just above is the only thing
        // telling it which entry was tapped.
        holder.tvName.setOnClickListener(itemOnClickListener)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvName: AppCompatTextView = itemView.findViewById(R.id.tv_name)
    }

    private val itemOnClickListener = ItemOnClickListener()

    inner class ItemOnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // The cast holds because onBindViewHolder sets the tag to a SpeedVO before attaching
            // this handler.
            val vo = v!!.tag as SpeedVO
            listener?.callBack(vo)
        }
    }

    interface SpeedOnClickListener {
        fun callBack(vo: SpeedVO)
    }
}
