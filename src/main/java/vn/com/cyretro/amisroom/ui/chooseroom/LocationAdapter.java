/*
 * Shows each LocationItem's name as a clickable row in a RecyclerView. A tap passes that item to
 * an optional ICallbackHome listener. The adapter owns its own list, which starts null and is
 * created on the first notifyData call, so notifyData must run before the adapter is displayed.
 * Each later notifyData call empties and refills the same list, then redraws all rows.
 */
package vn.com.cyretro.amisroom.ui.chooseroom;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.amisroom.ICallbackHome;
import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.model.LocationItem;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.PlaceHolder> {

    /**
     * Owned by the adapter: notifyData copies the caller's items into it, so later changes to the
     * caller's list do not alter what is shown.
     */
    private List<LocationItem> locations;
    /**
     * Optional; while it is null, taps on a row do nothing.
     */
    private ICallbackHome callbackHome;

    public void setiCallbackHome(ICallbackHome callbackHome) {
        this.callbackHome = callbackHome;
    }

    @NonNull
    @Override
    public PlaceHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_popup_menu_home, viewGroup, false);
        return new PlaceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceHolder holder, int position) {
        try {
            holder.titleView.setText(locations.get(position).getLocationName());
            // The listener looks the item up again at click time, using the position captured when
            // the row was bound.
            holder.titleView.setOnClickListener(v -> {
                if (callbackHome != null) {
                    callbackHome.onClickLocation(locations.get(position));
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, "PlaceAdapter onBindViewHolder");
        }

    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    public void notifyData(List<LocationItem> items) {
        try {
            // The first call creates the list, and later calls clear and reuse it. A null argument
            // leaves the list empty, and the view still refreshes.
            if (locations == null) {
                locations = new ArrayList<>();
            } else {
                locations.clear();
            }
            if (items != null) {
                locations.addAll(items);
            }
            notifyDataSetChanged();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "PlaceAdapter notifyData");
        }
    }

    /**
     * Caches the row's tvTitle TextView once, so binding does not search the view tree again.
     */
    public class PlaceHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public PlaceHolder(View view) {
            super(view);
            findViewByID(view);
        }

        public void findViewByID(View view) {
            titleView = view.findViewById(R.id.tvTitle);
        }

    }
}
