/*
 * Displays rooms in a RecyclerView and filters them by room name. Rows are inflated according to
 * each item's own type. The base class's mData holds the rows currently shown, while allItems
 * holds the full list given through setLstAll. RoomFilter always searches allItems and then swaps
 * its matches into mData, so filtering never loses the original list. Filtering runs through
 * Android's Filter, which computes results off the main thread and publishes them on it.
 */
package vn.com.cyretro.amisroom.ui.chooseroom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.base.IBaseItem;
import vn.com.cyretro.amisroom.base.adapter.BaseRecyclerViewAdapter;
import vn.com.cyretro.amisroom.base.adapter.BaseViewHolder;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.model.ItemRoom;
import vn.com.cyretro.amisroom.model.Rooms;

public class SearchRoomAdapter extends BaseRecyclerViewAdapter<IBaseItem> {
    /**
     * View-type codes that items return from getItemType: TYPE_ITEM selects the room layout and
     * TYPE_NODATA selects the empty placeholder.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_NODATA = 2;
    /**
     * The full, unfiltered list that the filter searches; it stays null until setLstAll is called.
     */
    private List<IBaseItem> allItems;

    public SearchRoomAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Each item decides its own layout, so mixed lists of rooms and placeholders work in one
        // adapter.
        return mData.get(position).getItemType();
    }

    @Override
    public BaseViewHolder<IBaseItem> onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        switch (i) {
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_room, viewGroup, false);
                return new RoomViewHolder(view);
            case TYPE_NODATA:
                view = mInflater.inflate(R.layout.item_nodata, viewGroup, false);
                return new NoDataViewHolder(view);
            // Any type code other than the two constants gets no holder.
            default:
                return null;
        }
    }

    @Override
    public Filter getFilter() {
        // A new filter is created on each call, and it reads allItems at the moment it runs.
        return new RoomFilter();
    }

    public void setLstAll(List<IBaseItem> lstAll) {
        allItems = lstAll;
    }

    /**
     * Recycleview Nodata
     */
    class NoDataViewHolder extends BaseViewHolder {
        @Override
        public void binData(Object data, int pos) {
            bindItem((IBaseItem) data, pos);
        }

        public NoDataViewHolder(View view) {
            super(view);
        }

        public void bindItem(IBaseItem itemData, int position) {

        }

        @Override
        public void findViewByID(View view) {

        }
    }

    /**
     * RecycleView Room
     */
    class RoomViewHolder extends BaseViewHolder {

        private TextView roomName, areaName;

        @Override
        public void binData(Object data, int pos) {
            bindRoom((IBaseItem) data, pos);
        }

        public RoomViewHolder(View v) {
            super(v);
        }

        @Override
        public void findViewByID(View view) {
            try {
                roomName = view.findViewById(R.id.tvRoomName);
                areaName = view.findViewById(R.id.tvArea);
            } catch (Exception e) {
                MISACommon.handleException(e, "RoomViewholder findViewByID");
            }
        }

        public void bindRoom(IBaseItem baseItem, int position) {
            try {
                // The cast assumes rows of TYPE_ITEM are ItemRoom. Any other type throws, and the
                // exception is caught and logged below.
                ItemRoom itemRoom = (ItemRoom) baseItem;
                if (itemRoom != null && itemRoom.getRooms() != null) {
                    Rooms item = itemRoom.getRooms();
                    // A null name or area is written as an empty string, so a recycled row never
                    // keeps the text of a previous room.
                    roomName.setText(item.getName() != null ? item.getName() : "");
                    areaName.setText(item.getAreaName() != null ? item.getAreaName() : "");
                }
            } catch (Exception e) {
                MISACommon.handleException(e, "RoomViewholder binData");
            }
        }
    }

    class RoomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            try {
                String text = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();
                List<IBaseItem> matchedItems = new ArrayList<IBaseItem>();
                // Empty text, or no allItems yet, gives an empty match list, so an empty search
                // shows no rows rather than all of them. Only ItemRoom entries are tested, so
                // placeholder items never match.
                if (!MISACommon.isNullOrEmpty(text) && allItems != null) {
                    for (IBaseItem itemRoom : allItems) {
                        if (itemRoom instanceof ItemRoom) {
                            Rooms item = ((ItemRoom) itemRoom).getRooms();
                            // Matching is delegated to MISACommon.containsStringNonUnicode, which
                            // receives the lowercased query and the room's name.
                            boolean hasSub = MISACommon.containsStringNonUnicode(text,item.getName());
                            if (hasSub) {
                                matchedItems.add(itemRoom);
                            }
                        }
                    }
                }
                results.values = matchedItems;
                results.count = matchedItems.size();
                return results;
            } catch (Exception e) {
                MISACommon.handleException(e, "ItemFilter performFiltering");
            }
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // Only the displayed list is replaced; allItems is unchanged, so the full list can
                // be shown again later.
                mData = (List<IBaseItem>) results.values;
                notifyDataSetChanged();
            } catch (Exception e) {
                MISACommon.handleException(e, "ItemFilter publishResults");
            }
        }
    }
}
