/*
 * Feeds a horizontal RecyclerView with a list of strings, optionally framed by one blank header
 * item and one blank footer item. The flags and width set in bindEmptyView decide the item count,
 * which positions become blank items, and the width each blank item gets when bound. A text
 * position is mapped back to a list index by subtracting one when a header is present. A null list
 * produces no items at all, blank ones included.
 */
package com.weltetia.content.component.widget.recyclerviewDanmu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.content.component.R;

import java.util.List;

public class SimpleDanmuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> list;
    private Context context;

    /**
     * These are instance fields, not constants. onCreateViewHolder tests only for
     * NORMAL_VIEW_TYPE, so any other type value produces a blank holder.
     */
    public int EMPTY_VIEW_TYPE = 1;
    public int NORMAL_VIEW_TYPE = 0;

    private boolean needEmptyHeader;
    private boolean needEmptyFooter;
    /**
     * Written into each blank item's layout params every time it is bound.
     */
    private int parentWidth;

    public static class ItemHolder extends RecyclerView.ViewHolder {

        TextView tvContent;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvTextContent);
        }
    }

    public static class EmptyItemHolder extends RecyclerView.ViewHolder {
        public EmptyItemHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public SimpleDanmuAdapter(Context context) {
        this.context = context;
    }

    public void bindEmptyView(boolean isBindHeader, boolean isBindFooter, int emptyViewWidth) {
        this.needEmptyHeader = isBindHeader;
        this.needEmptyFooter = isBindFooter;
        this.parentWidth = emptyViewWidth;
    }

    @Override
    public int getItemCount() {
        // A null list hides the header and footer too, even when their flags are set.
        if (list == null) {
            return 0;
        }
        // Example: three strings with both flags give five positions: 0 header, 1 to 3 text, 4
        // footer.
        if (needEmptyHeader && needEmptyFooter) {
            return list.size() + 2;
        }

        if (needEmptyHeader) {
            return list.size() + 1;
        }

        if (needEmptyFooter) {
            return list.size() + 1;
        }

        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (list == null) {
            return EMPTY_VIEW_TYPE;
        }

        if (position == 0) {
            if (needEmptyHeader) {
                return EMPTY_VIEW_TYPE;
            }

            return NORMAL_VIEW_TYPE;
        }

        // Position 0 is tested first, so the footer can only take a position after the first one.
        if (position == getItemCount() - 1) {
            if (needEmptyFooter) {
                return EMPTY_VIEW_TYPE;
            }
            return NORMAL_VIEW_TYPE;
        }

        return NORMAL_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemHolder) {

            // The header holds position 0, so adapter position 1 reads list index 0.
            if (needEmptyHeader) {
                position--;
            }

            // Skips positions past the end of the list and leaves the previous text in the holder.
            if (list == null || position >= list.size()) {   //兼容
                return;
            }

            String item = list.get(position);

            ((ItemHolder) holder).tvContent.setText(item);

        }  else if (holder instanceof EmptyItemHolder) {

            // Changes the params the inflated item already carries. If it has none, the item keeps
            // its inflated width.
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();

            if (params != null) {
                params.width = parentWidth;
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == NORMAL_VIEW_TYPE) {

            // Passing the parent with attachToRoot false gives the item RecyclerView layout params
            // and leaves attaching it to the RecyclerView.
            View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_simple_danmu_item, parent, false);
            ItemHolder itemHolder = new ItemHolder(view);
            return itemHolder;
        } else {
            View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_simple_danmu_item_empty, parent, false);
            EmptyItemHolder holder = new EmptyItemHolder(view);
            return holder;
        }

    }

    /**
     * Only stores the reference and sends no change notification, so it must be called before the
     * adapter is set, or be followed by a notify call.
     */
    public void setData(List<String> list) {
        this.list = list;
    }
}
