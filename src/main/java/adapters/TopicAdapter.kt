/*
 * Shows each topic of the incoming question as one row of the call screen's list.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callkit.R

class TopicAdapter(private val topics: List<String>) : RecyclerView.Adapter<TopicAdapter.TopicHolder>() {
    class TopicHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder =
        TopicHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_topic, parent, false) as TextView)

    override fun onBindViewHolder(holder: TopicHolder, position: Int) {
        holder.text.text = topics[position]
    }

    override fun getItemCount(): Int = topics.size
}
