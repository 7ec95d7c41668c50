/*
 * A popup window that lists LocationItem entries in a vertical RecyclerView backed by a
 * LocationAdapter. The constructor stores the list and builds the content immediately. The
 * selection callback is later handed to that adapter through setSelectedListener. Showing and
 * sizing the popup are left to the caller through PopupWindow's own methods.
 */
package vn.com.cyretro.amisroom.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

import vn.com.cyretro.amisroom.ICallbackHome;
import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.model.LocationItem;
import vn.com.cyretro.amisroom.ui.chooseroom.LocationAdapter;

public class DropdowMenu extends PopupWindow {
    private Context context;
    private List<LocationItem> locations;
    private LocationAdapter adapter;
    private RecyclerView recyclerView;

    public DropdowMenu (Context context, List<LocationItem> list) {
        super(context);
        this.context = context;
        locations = list;
        setupView();
    }

    /**
     * Forwards the callback to the adapter that setupView creates, so item selection reaches the
     * caller through it.
     */
    public void setSelectedListener(ICallbackHome callbackHome){
        adapter.setiCallbackHome(callbackHome);
    }

    private void setupView () {
        try {
            // Inflated with a null root because the view becomes the popup's content, not a child
            // of an existing parent.
            View view = LayoutInflater.from(context).inflate(R.layout.popup_menu, null);
            recyclerView = view.findViewById(R.id.rcvData);
            // A fixed size tells RecyclerView that changes to the items do not change its own
            // size.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // Gives the popup a non-null background drawable that wraps no bitmap.
            setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
            adapter = new LocationAdapter();
            // The list is loaded into the adapter before the adapter is attached, so the first
            // layout already shows every item.
            adapter.notifyData(locations);
            recyclerView.setAdapter(adapter);
            setContentView(view);

        }catch (Exception e) {
            MISACommon.handleException(e, "DropdowMenu setupView");
        }
    }
}
