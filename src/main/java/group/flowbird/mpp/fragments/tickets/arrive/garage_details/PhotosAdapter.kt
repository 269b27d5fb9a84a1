/*
 * Shows a list of images in a RecyclerView. Each row is inflated from garage_photo_layout, and
 * Glide loads the item's url into it, with a placeholder tinted from the host activity's
 * primary100 colour.
 */
package group.flowbird.mpp.fragments.tickets.arrive.garage_details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.model.pojo.map.pos.Images

class PhotosAdapter(private val context: Context, private val imageDataList: List<Images>) :
    RecyclerView.Adapter<PhotosAdapter.PhotoViewHolder>() {

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // Guards against positions outside the list, so `imageDataList[position]` cannot throw;
        // such positions are skipped.
        if (position < 0 || position >= itemCount) return // Check bounds
        // The placeholder needs `uiParams` from an `AbstractActivity`. If the adapter was built
        // with any other context, binding returns early and the row is not loaded.
        val activity = context as? AbstractActivity ?: return
        // `fitCenter` scales the whole image to fit inside the view without cropping.
        Glide.with(holder.itemView.context)
            .load(imageDataList[position].url)

            .placeholder(NoTitleActivity.getImagePlaceholder(holder.itemView.context, activity.uiParams.primary100))
            .fitCenter()
            .into(holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.garage_photo_layout, parent, false)
        return PhotoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return imageDataList.size
    }

    /**
     * Holds the row's `image_view`, looked up once when the holder is created rather than on every
     * bind.
     */
    inner class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = itemView.findViewById(R.id.image_view)
    }
}
