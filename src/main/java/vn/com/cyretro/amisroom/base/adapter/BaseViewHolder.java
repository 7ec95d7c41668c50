/*
 * Base view holder that looks up its child views once, in the constructor, and fills them for each
 * item through binData.
 */
package vn.com.cyretro.amisroom.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<E> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        findViewByID(itemView);
    }

    public abstract void binData(E pEntity, int pPosition);

    public abstract void findViewByID(View pView);
}
