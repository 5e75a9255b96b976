/*
 * Shows a list of images as rows. Each row's ImageView is filled by Picasso from the URL of the
 * ImagePojo at the same position, with a placeholder drawable shown until the download ends. The
 * adapter keeps the caller's list itself, so that list's size and order decide the rows.
 */
package com.solmenia.agent.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmenia.agent.Modals.ImagePojo;
import com.solmenia.agent.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A row of task images or signatures, each loaded from its URL.
 */
public class TaskImagesAdapter extends RecyclerView.Adapter<TaskImagesAdapter.MyViewHolder> {
    /**
     * The caller's own list, not a copy; changes to it show only once the RecyclerView is told
     * about them.
     */
    List<ImagePojo> imagePojoList;

    /** Neither the context nor the screen name is kept: rows take their context from the list. */
    public TaskImagesAdapter(Context context, List<ImagePojo> imagePojoList, String from) {
        this.imagePojoList = imagePojoList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_task_image_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Picasso cancels any earlier request aimed at the same ImageView, so a reused row ends up
        // with its own image and not the one it showed before.
        Picasso.get().load(imagePojoList.get(position).getImage_path()).placeholder(R.drawable.placeholder_items_new)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return imagePojoList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does not search the row's view tree again.
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
