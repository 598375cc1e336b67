/*
 * Binds a list of ImageBean to pages. onCreateViewHolder inflates one ImageView per page, and
 * onBindViewHolder loads that page's url into it through ImgLoadUtil. getItemCount follows the
 * list's size. The list reference is stored as passed, so if the caller changes it, the pages
 * catch up only after the adapter is notified.
 */
package com.elrorio.starfans.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrorio.starfans.R;
import com.elrorio.starfans.bean.ImageBean;
import com.elrorio.starfans.utils.ImgLoadUtil;

import java.util.ArrayList;

/**
 * Full-screen pages of a ViewPager2, one image url each. The page's image calls the hosting
 * activity's onClick (android:onClick in item_detail_image).
 */
public class DetailImageAdapter extends RecyclerView.Adapter<DetailImageAdapter.PageHolder> {
    private final ArrayList<ImageBean> images;

    public DetailImageAdapter(ArrayList<ImageBean> images) {
        this.images = images;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires item_detail_image's root to be an ImageView; false leaves attaching
        // the view to parent to RecyclerView.
        return new PageHolder((ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_detail_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        // Runs on every bind, so a recycled page replaces the previous position's image with this
        // position's url.
        ImgLoadUtil.loadIntoView(holder.imageView, images.get(position).getUrl(), false);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so binding reaches the image without a findViewById lookup.
         */
        final ImageView imageView;

        PageHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
