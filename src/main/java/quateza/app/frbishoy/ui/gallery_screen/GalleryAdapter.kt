/*
 * Binds each Representation to a page that holds a zoomable PhotoView, a progress bar and an error
 * image. Each bind loads the bitmap with Glide, using the local file IOUtils gives for the view
 * model's item when that file exists and fullUrl otherwise. The request listener then swaps the
 * progress bar for either the image or the error icon. The adapter reaches the same
 * GalleryViewModel instance as GalleryActivity, since both ask the activity's ViewModel store for
 * the same class. updateList replaces the whole list at once.
 */
package quateza.app.frbishoy.ui.gallery_screen

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.github.chrisbanes.photoview.PhotoView
import quateza.app.frbishoy.R
import quateza.app.frbishoy.db.model.Representation
import quateza.app.frbishoy.utils.IOUtils

class GalleryAdapter(
    activity: GalleryActivity,
    private val images: MutableList<Representation>
) : RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {
lateinit var title:String
    /**
     * Lazy, so the lookup waits until the first bind; the adapter itself is built while the
     * activity's fields initialise, before onCreate.
     */
    val viewModel: GalleryViewModel by lazy {
        ViewModelProviders.of(activity).get(GalleryViewModel::class.java)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_gallery_image, parent, false)
        return GalleryViewHolder(view)
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        holder.bind(images[position])
    }

    override fun getItemCount(): Int {
        return images.size
    }

    /**
     * A null list leaves the adapter empty, and notifyDataSetChanged rebinds every visible page
     * because no diff is computed.
     */
    fun updateList(newImages: List<Representation>?,title: String) {
        images.clear()
        this.title = title
        newImages?.let {
            images.addAll(it)
        }
        notifyDataSetChanged()
    }

    inner class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        fun bind(representation: Representation) {
            // A reused holder may still show an earlier image's failure.
            itemView.findViewById<ProgressBar>(R.id.ivProgressBar).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.ivErrorImage).visibility = View.GONE
            val file = IOUtils.getFile(
                itemView.context,
                viewModel.item,
                representation
            )

            Glide
                .with(itemView.context)
                .asBitmap()
                .load(if (file.exists()) Uri.fromFile(file) else representation.fullUrl)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        itemView.findViewById<ProgressBar>(R.id.ivProgressBar).visibility = View.GONE
                        itemView.findViewById<ImageView>(R.id.ivErrorImage).visibility = View.VISIBLE
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        itemView.findViewById<ProgressBar>(R.id.ivProgressBar).visibility = View.GONE
                        itemView.findViewById<ImageView>(R.id.ivErrorImage).visibility = View.GONE
                        // Returning false lets Glide still put the bitmap into the PhotoView.
                        return false
                    }
                })
                .signature(ObjectKey(representation.updatedAt))
                .into(itemView.findViewById<PhotoView>(R.id.ivImage))
        }
    }
}
