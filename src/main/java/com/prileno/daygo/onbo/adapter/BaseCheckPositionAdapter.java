/*
 * Base class for list adapters that keep one highlighted row and redraw only the rows affected
 * when the choice moves.
 */
package com.prileno.daygo.onbo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T,VH extends BaseViewHolder> extends BaseQuickAdapter<T,VH> {
    /**
     * Index of the highlighted row. It starts at 0, Java's default for int, so the first row
     * counts as chosen until selectPosition moves it.
     */
    protected int selectedPosition;
    public BaseCheckPositionAdapter(int layoutResId,  List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Returns false and changes nothing when the position is already chosen or past the last item.
     * For example, with 5 items, position 5 is rejected. Otherwise it redraws the old row and the
     * new row.
     */
    public boolean selectPosition(int position) {
        if (selectedPosition == position)return false;
        if (position >getItemCount()-1)return false;
        int oldPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }

}
