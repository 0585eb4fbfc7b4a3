package com.xingin.foundation.framework.v2.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row whose views are found through containerView. */
public class KotlinViewHolder extends RecyclerView.ViewHolder {
    public KotlinViewHolder(View itemView) {
        super(itemView);
    }

    public View getContainerView() {
        return itemView;
    }
}
