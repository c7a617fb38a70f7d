/*
 * Shows a list of image paths or URLs in a RecyclerView, loads each one into its row with Glide
 * and reports taps on a row's delete area through OnRecyclerViewItemClickListener. The constructor
 * keeps the caller's list by reference, so getItemCount and binding follow any change the caller
 * makes to it.
 */
package com.renbevan.onebaby.gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.renbevan.onebaby.R;

import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

    private static final String TAG = "Adapter";
    private Context context;
    private List<String> result;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private LayoutInflater mLayoutInflater;

    public Adapter(Context context, List<String> result) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.result = result;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.image, null);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The handler reports the position captured when this row was bound. A listener must be
        // set with setOnItemClickListener before any delete area is tapped.
        holder.rllt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });

        // centerCrop scales the image to fill the ImageView and trims what overflows.
        Glide.with(context).load(result.get(position)).centerCrop().into(holder.image);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        public void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    /**
     * Looks up the image and delete views once per row, so binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        RelativeLayout rllt_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            rllt_delete = (RelativeLayout) itemView.findViewById(R.id.rllt_delete);
        }
    }
}
