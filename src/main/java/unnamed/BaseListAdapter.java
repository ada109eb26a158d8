/*
 * Generic RecyclerView adapter over a list that the caller owns and keeps changing. It puts the
 * optional header view at position 0 and one row per model after it, inflating layoutId for each
 * row. Subclasses override bind to fill their rows. onLoadMore is set by the owning fragment and
 * run by subclasses when a placeholder row binds.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// Rows under an optional header; a TextView row shows its item's text.
public class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows use type 1. The grid layout checks for this value to give headers the full width.
     */
    public static final int TYPE_HEADER = 0;

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    protected final Context context;
    /**
     * Held by reference. The owning fragment appends pages to it and then calls
     * notifyDataSetChanged.
     */
    private final List<T> listModels;
    /**
     * A single view reused as the header. Null means no header and no position offset.
     */
    private final View headerView;
    private final int layoutId;
    private OnItemClickListener<T> onItemClickListener;
    public Runnable onLoadMore;

    public BaseListAdapter(Context context, List<T> listModels, View headerView, int layoutId) {
        this.context = context;
        this.listModels = listModels;
        this.headerView = headerView;
        this.layoutId = layoutId;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    /**
     * By default a row's root must be a TextView, which shows the item's toString.
     */
    protected void bind(View view, T item, int position) {
        ((TextView) view).setText(item.toString());
    }

    @Override
    public int getItemCount() {
        // Counts the rows plus the header, so 10 models and a header give 11 positions.
        return (listModels != null ? listModels.size() : 0) + (headerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return headerView != null && position == 0 ? TYPE_HEADER : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder always wraps the same view instance.
        View view = viewType == TYPE_HEADER ? headerView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) return;
        // Shifts past the header, so position 3 with a header is list index 2.
        T item = listModels.get(headerView != null ? position - 1 : position);
        // Reattached on each bind because holders are recycled between items.
        if (onItemClickListener != null) holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(item));
        bind(holder.itemView, item, position);
    }
}
