/*
 * Shows an item's images, loading each one with Glide from the downloaded file when it exists on
 * disk and from its remote URL otherwise. Download, share and open-as-background actions for each
 * image are forwarded to ItemDetailViewModel. Tapping an image records it as opened, stores its
 * index in the view model, and starts GalleryActivity at that index. Glide callbacks hide the
 * progress view and show or hide the error view. The download icon and spinner follow the
 * representation's state.
 */
package quateza.app.frbishoy.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.List;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.databinding.ItemGalleryBinding;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.ui.gallery_screen.GalleryActivity;
import quateza.app.frbishoy.ui.item_detail_screen.view_model.ItemDetailViewModel;
import quateza.app.frbishoy.utils.IOUtils;
import quateza.app.frbishoy.utils.ShareUtils;

public class ItemImagesAdapter extends RecyclerView.Adapter<ItemImagesAdapter.ViewHolder> {


    private Context context;
    /**
     * Kept as the caller's own list and later cleared and refilled by updateList, so it must be
     * mutable and the caller sees those changes.
     */
    private List<Representation> imageRepresentations;
    private ItemDetailViewModel viewModel;
    /**
     * Used as the title in shared image data.
     */
    private String itemTitle;


    public ItemImagesAdapter(Context context, List<Representation> imageRepresentations, ItemDetailViewModel viewModel, String itemTitle) {
        this.context = context;
        this.imageRepresentations = imageRepresentations;
        this.viewModel = viewModel;
        this.itemTitle = itemTitle;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);

        return new ViewHolder(view);
    }




    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {


        Representation imageRepresentation = imageRepresentations.get(position);

        // The on-disk location is resolved from the item and the representation, and its existence
        // is checked again on every bind.
        File imageFile = IOUtils.getFile(context, viewModel.getItem(), imageRepresentation);

        // Prefer the downloaded copy, otherwise load from the remote url
        Glide.with(context)
                .load(imageFile.exists() ? (Object) Uri.fromFile(imageFile) : (Object) imageRepresentation.getFullUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        viewHolder.binding.itemGalleryImageProgressBar.setVisibility(View.GONE);
                        viewHolder.binding.itemGalleryImageErrorImage.setVisibility(View.VISIBLE);
                        // Returning false lets Glide go on with its default handling of the target
                        // after these views are updated.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        viewHolder.binding.itemGalleryImageProgressBar.setVisibility(View.GONE);
                        viewHolder.binding.itemGalleryImageErrorImage.setVisibility(View.GONE);
                        return false;
                    }
                })
                .signature(new ObjectKey(imageRepresentation.getUpdatedAt()))
                .into(viewHolder.binding.itemGalleryImage);


        // The position is captured at bind time; updateList rebinds every row, so it stays current
        // after list changes.
        viewHolder.itemView.setOnClickListener(view -> {
            viewModel.changeImageIsOpened();
            viewModel.setImageIndex(position);
            openImage(position);
        });

        // Only the DOWNLOADED state gets the downloaded icon; every other state, including
        // IN_PROGRESS, gets the download icon.
        viewHolder.binding.downloadIcon.setImageResource(imageRepresentation.getState() == RepresentationState.DOWNLOADED ? R.drawable.ic_cloud_downloaded : R.drawable.ic_cloud_download_white);

        if (imageRepresentation.getState() == RepresentationState.IN_PROGRESS) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout while the progress
            // bar shows.
            viewHolder.binding.downloadIcon.setVisibility(View.INVISIBLE);
            viewHolder.binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.downloadIcon.setVisibility(View.VISIBLE);
            viewHolder.binding.progressBar.setVisibility(View.GONE);
        }

        viewHolder.binding.downloadIcon.setOnClickListener(view -> viewModel.downloadRepresentation(imageRepresentation.getId()));


        // The full URL, item title and the type label "Image" make up the shared data.
        viewHolder.binding.shareIcon.setOnClickListener(view -> viewModel.shareRepresentation(ShareUtils.INSTANCE.getSharedItemData(imageRepresentation.getFullUrl(),itemTitle, "Image")));


        viewHolder.binding.openIcon.setOnClickListener(view -> viewModel.onBackgroundImageChosen(context, viewModel.getItem(), imageRepresentation));


    }


    /**
     * GalleryActivity receives the item id and the start index under these two extra keys.
     */
    private void openImage(int index) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("id-key", viewModel.getItemId());
        intent.putExtra("index-key", index);
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return imageRepresentations.size();
    }

    /**
     * The argument must be a different list from the held one, because the held list is cleared
     * first; passing the same list would leave it empty.
     */
    public void updateList(List<Representation> imageRepresentations) {
        this.imageRepresentations.clear();
        this.imageRepresentations.addAll(imageRepresentations);
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        private ItemGalleryBinding binding;

        ViewHolder(@NonNull View itemView) {
            super(itemView);


            binding = DataBindingUtil.bind(itemView);
        }
    }
}
