/*
 * Shows one tab's rooms in a five-column grid and lets the user search them or open a room's
 * details. Rooms arrive as a JSON string in the fragment arguments. fragmentGettingStarted parses
 * them back into a list, and excuteLoadData relies on that list to build ItemRoom rows.
 * excuteLoadData also gives the full row list to SearchRoomAdapter for filtering and displays it.
 * searchRoom filters through the adapter, and resetList shows the full list again. Tapping a room
 * starts DetailRoomActivity with the room as JSON, but only while a connection is available.
 */
package vn.com.cyretro.amisroom.ui.chooseroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.base.IBaseItem;
import vn.com.cyretro.amisroom.base.adapter.BaseRecyclerViewAdapter;
import vn.com.cyretro.amisroom.base.fragment.BaseListFragment;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.model.AreaItem;
import vn.com.cyretro.amisroom.model.ItemRoom;
import vn.com.cyretro.amisroom.model.LocationItem;
import vn.com.cyretro.amisroom.model.Rooms;
import vn.com.cyretro.amisroom.ui.room.DetailRoomActivity;

public class TabLayoutRoomFragment extends BaseListFragment<IBaseItem, IChooseRoomPresenter> implements IChooseRoomView {
    /**
     * Argument key under which newInstance stores the rooms JSON, which fragmentGettingStarted
     * reads back.
     */
    public static final String KEY_ROOM = "KEY_ROOM";
    /**
     * Intent extra key that carries the selected room, serialized with Gson, to
     * DetailRoomActivity.
     */
    public static final String EXTRA_ROOM = "EXTRA_ROOM";

    /**
     * Kept after loading so resetList can redisplay every room after a search has narrowed the
     * adapter.
     */
    private List<IBaseItem> roomItems;
    private List<Rooms> rooms;

    public static TabLayoutRoomFragment newInstance(List<Rooms> rooms) {
        Bundle args = new Bundle();
        TabLayoutRoomFragment fragment = new TabLayoutRoomFragment();
        Gson gson = new Gson();
        // The list is passed as a Gson JSON string, so Rooms do not need to be Parcelable to fit
        // in a Bundle.
        args.putString(KEY_ROOM, gson.toJson(rooms));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseRecyclerViewAdapter<IBaseItem> getAdapter() {
        return new SearchRoomAdapter(getContext());
    }

    @Override
    public IChooseRoomPresenter getPresenter() {
        return new ChooseRoomPresenter(this, compositeDisposable);
    }

    @Override
    protected void excuteLoadData() {
        try {
            // The grid shows five rooms per row.
            rcvData.setLayoutManager(new GridLayoutManager(getContext(), 5));
            roomItems = new ArrayList<>();
            for (Rooms room : rooms) {
                roomItems.add(new ItemRoom(room));
            }
            ((SearchRoomAdapter) adapter).setLstAll(roomItems);
            afterLoadedDataSuccess(roomItems);
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutRoomFragment excuteLoadData");
        }
    }

    @Override
    protected void showFormDetail(IBaseItem item, int position) {
        try {
            // Without a connection, a toast is shown and nothing opens. An item that is not an
            // ItemRoom, such as a placeholder, is ignored.
            if (MISACommon.checkConnection(getContext())) {
                if (item instanceof ItemRoom) {
                    Rooms room = ((ItemRoom) item).getRooms();
                    Intent intent = new Intent(getContext(), DetailRoomActivity.class);
                    Gson gson = new Gson();
                    intent.putExtra(EXTRA_ROOM, gson.toJson(room));
                    startActivity(intent);
                }
            } else {
                MISACommon.showToastError(getContext(), getString(R.string.no_connect));
            }
        } catch (
                Exception e) {
            MISACommon.handleException(e, "TabLayoutRoomFragment showFormDetail");
        }
    }

    @Override
    protected void fragmentGettingStarted(View contentView) {
        try {
            if (getArguments() != null) {
                String jsonRooms = getArguments().getString(KEY_ROOM);
                Gson gson = new Gson();
                // The TypeToken keeps the generic List<Rooms> type through erasure, so Gson builds
                // Rooms objects instead of generic maps.
                Type listType = new TypeToken<List<Rooms>>() {
                }.getType();
                rooms = gson.fromJson(jsonRooms, listType);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutRoomFragment fragmentGettingStarted");
        }
    }

    /**
     * Tìm kiếm theo tên phòng
     *
     * @param text
     */
    public void searchRoom(String text) {
        try {
            // Filtering is delegated to the base class's filtervalueInAdapter, which reaches
            // SearchRoomAdapter's filter.
            filtervalueInAdapter(text);
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutRoomFragment searchRoom");
        }
    }

    /**
     * Reset list room
     */
    public void resetList() {
        try {
            // Passes the saved full list back to the base class to display again, undoing any
            // search.
            afterLoadedDataSuccess(roomItems);
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutRoomFragment resetList");
        }
    }

    /**
     * Left empty, because nothing in this fragment asks the presenter to load areas or locations.
     */
    @Override
    public void loadDataAreaSuccsess(AreaItem result) {

    }

    @Override
    public void loadDataAreaFail() {

    }

    @Override
    public void loadDataFail() {

    }

    @Override
    public void loadLocationSuccsee(List<LocationItem> lstLocation) {

    }

    @Override
    public void loadLocationFail() {

    }

    @Override
    public int getFormID() {
        return R.layout.fragment_tab_layout_room;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return null;
    }
}
