/*
 * Shows predefined API URLs with their descriptions in a RecyclerView and reports the user's pick
 * through the constructor callback. setItems replaces the whole list and redraws every row. Each
 * bound row wires its button to pass the chosen item along with the index of a '*' placeholder in
 * its URL.
 */
package cz.garrolix.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cz.garrolix.android.common.util.ApiUrlTuple
import cz.garrolix.android.databinding.ItemPredefinedApiUrlBinding

class PredefinedApiUrlAdapter(
    private val onUrlSelected: (ApiUrlTuple, Int?) -> Unit
) : RecyclerView.Adapter<PredefinedApiUrlAdapter.ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns zero until setItems is called.
     */
    private var items: List<ApiUrlTuple> = emptyList()

    /**
     * Keeps the given list reference and refreshes all rows, because no per-item difference is
     * computed.
     */
    fun setItems(newItems: List<ApiUrlTuple>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding =
            ItemPredefinedApiUrlBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Declared inner so the click handler can reach the adapter's onUrlSelected callback.
     */
    inner class ViewHolder(private val binding: ItemPredefinedApiUrlBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ApiUrlTuple) {
            binding.descriptionTextView.setText(item.description)
            binding.urlTextView.setText(item.url)
            binding.setUrlButton.setOnClickListener {
                // Position of the '*' placeholder in the URL, or null if there is none
                onUrlSelected(item, item.url.indexOf('*').takeIf { it >= 0 })
            }
        }
    }
}
