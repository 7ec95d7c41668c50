/*
 * Home screen that lists rooms grouped by area for a location the user picks. On start it binds
 * views, attaches search listeners and, when online, shows a loading dialog and asks the presenter
 * for locations. loadLocationSuccsee picks the cached or first location and requests its areas;
 * loadDataAreaSuccsess then builds one tab per area, plus a combined tab when there are several
 * areas. Typing in the search box filters allRoomsFragment, while the location row and setting
 * icon open popups; choosing a location stores it in MISACache and reloads the areas.
 */
package vn.com.cyretro.amisroom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import vn.com.cyretro.amisroom.base.activity.BaseActivity;
import vn.com.cyretro.amisroom.base.adapter.BaseTabLayoutPagerAdapter;
import vn.com.cyretro.amisroom.common.MISACache;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.customview.CustomSearchBar;
import vn.com.cyretro.amisroom.customview.CustomTabLayout;
import vn.com.cyretro.amisroom.customview.CustomTextView;
import vn.com.cyretro.amisroom.customview.DropdowMenu;
import vn.com.cyretro.amisroom.model.AreaItem;
import vn.com.cyretro.amisroom.model.Areas;
import vn.com.cyretro.amisroom.model.LocationItem;
import vn.com.cyretro.amisroom.model.Rooms;
import vn.com.cyretro.amisroom.model.User;
import vn.com.cyretro.amisroom.ui.chooseroom.ChooseRoomPresenter;
import vn.com.cyretro.amisroom.ui.chooseroom.IChooseRoomPresenter;
import vn.com.cyretro.amisroom.ui.chooseroom.IChooseRoomView;
import vn.com.cyretro.amisroom.ui.chooseroom.TabLayoutRoomFragment;

public class MainActivity extends BaseActivity<IChooseRoomPresenter> implements IChooseRoomView {
    @Bind(R.id.rlChooseRoom)
    RelativeLayout rlChooseRoom;
    @Bind(R.id.searchBar)
    CustomSearchBar searchBar;
    @Bind(R.id.tvLocation)
    CustomTextView tvLocation;
    @Bind(R.id.lnLocation)
    LinearLayout lnLocation;
    @Bind(R.id.tabMenu)
    CustomTabLayout tabMenu;
    @Bind(R.id.pagerMain)
    ViewPager pagerMain;
    @Bind(R.id.lnContainer)
    LinearLayout lnContainer;
    @Bind(R.id.rlMain)
    RelativeLayout rlMain;
    @Bind(R.id.ivShowListLocation)
    ImageView ivShowListLocation;
    @Bind(R.id.ivSetting)
    ImageView ivSetting;
    /**
     * Holds the most recently created area tab; after addRoomFragments it is the last area's
     * fragment.
     */
    private TabLayoutRoomFragment roomFragment;
    /**
     * Search target: the combined tab with two or more areas, otherwise the single area's tab. It
     * is null until areas load, so typing earlier throws inside onTextChanged, where the error is
     * only printed.
     */
    private TabLayoutRoomFragment allRoomsFragment;
    private List<Areas> areas;
    private PopupWindow settingPopup;
    private LocationItem selectedLocation;
    /**
     * Starts empty so the size check in onViewClicked works before locations arrive;
     * loadLocationSuccsee replaces it with the presenter's list.
     */
    private List<LocationItem> locations = new ArrayList<>();
    private EditText searchEditText;
    private Timer searchTimer;
    private MainTabPagerAdapter tabPagerAdapter;

    @Override
    public IChooseRoomPresenter getPresenter() {
        // Each call builds a new ChooseRoomPresenter bound to this view and the activity's
        // compositeDisposable.
        return new ChooseRoomPresenter(this, compositeDisposable);
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public void activityGettingStarted() {
        try {
            // initViews must come first: it fills searchEditText, which setupListeners uses, and
            // otherwise that null is only logged by the handler.
            initViews();
            setupListeners();
            // When offline, only a warning is shown and nothing is requested, so no tabs are
            // built.
            if (MISACommon.checkConnection(this)) {
                // The dialog is hidden in loadDataAreaSuccsess, loadDataAreaFail, loadDataFail or
                // loadLocationFail.
                showDiloagLoading();
                presenter.getLocation();
            } else {
                MISACommon.showToastWarning(this, getString(R.string.no_connect));
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MainActivity activityGettingStarted");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        try {
            searchEditText.addTextChangedListener(searchTextWatcher);
            searchEditText.setOnTouchListener(searchTouchListener);
            searchEditText.setOnEditorActionListener(editorActionListener);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MainActivity eventListener");
        }
    }

    View.OnTouchListener searchTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (searchEditText.getCompoundDrawables()[2] != null) {
                    if (motionEvent.getRawX() >= (searchEditText.getRight()
                            - getResources().getDimensionPixelOffset(R.dimen.margin_normal) - searchEditText
                            .getCompoundDrawables()[2].getBounds().width())) {

                    }
                }
            }
            // Returning false leaves the touch to the EditText's own handling, so focus and cursor
            // behave normally.
            return false;
        }
    };


    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            // Enter click
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                    || (actionId == EditorInfo.IME_ACTION_DONE)) {
                // Hide virtual keyboard
                MISACommon.hideSoftInputFromWindow(searchEditText);
            }
            // Not consuming the action lets the editor's default handling still run after the
            // keyboard is hidden.
            return false;
        }
    };

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
                // Text that is only whitespace counts as empty and restores the full list. Other
                // text is searched in the combined tab, or in the only tab of a single area.
                if (MISACommon.isNullOrEmpty(s.toString().trim())) {
                    // Example: typing " 101 " searches "101" and switches the pager to page 0,
                    // while "   " restores the full list.
                    allRoomsFragment.resetList();
                } else {
                    allRoomsFragment.searchRoom(s.toString().trim());
                    pagerMain.setCurrentItem(0);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void showLocationPopup() {
        try {
            DropdowMenu menu = new DropdowMenu(this, locations);
            menu.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            menu.setWidth(270);
            menu.setOutsideTouchable(true);
            menu.setFocusable(true);
            menu.setTouchable(true);
            menu.showAsDropDown(lnLocation);
            // The chosen location is saved to the cache, and loadLocationSuccsee reads the cache
            // first, so this choice is used the next time locations load.
            menu.setSelectedListener(data -> {
                menu.dismiss();
                tvLocation.setText(data.getLocationName());
                presenter.loadDataArea(data.getID());
                MISACache.getInstance().setLocation(data);
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MainActivity showPopupChooseLocation");
        }
    }

    private void initViews() {
        try {
            ButterKnife.bind(this);
            // Search listeners attach to the bar's inner EditText, so this must follow the bind
            // that fills searchBar.
            searchEditText = searchBar.getEtKeyword();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MainActivity initView");
        }
    }

    @OnClick({R.id.tvLocation, R.id.lnLocation, R.id.ivSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLocation:
            case R.id.lnLocation:
                // With zero or one location a click does nothing; a single location also disables
                // these views through disableLocationView.
                if (locations.size() > 1) {
                    showLocationPopup();
                }
                break;
            case R.id.ivSetting:
            case R.id.ivSetting2:
                // The popup is anchored below whichever view was clicked.
                showSettingPopup(view);
                break;
        }
    }

    @Override
    public int getFormID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public void loadLocationFail() {
        hideDialogLoading();
    }

    class MainTabPagerAdapter extends BaseTabLayoutPagerAdapter {

        MainTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }

    private void showSettingPopup(View v) {
        try {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            //Inflate the view from a predefined XML layout
            View layout = inflater.inflate(R.layout.popup_setting, null);

            TextView tvUserName = layout.findViewById(R.id.tvUsername);
            User user = MISACache.getInstance().getCacheUser();
            if (user != null) {
                // Last name, a space, then first name, with a missing part shown as empty; for
                // example, last "A" and first null give "A ".
                String username = (user.getLastName() != null ? user.getLastName() : "") + " " + (user.getFirstName() != null ? user.getFirstName() : "");
                tvUserName.setText(username);
            }
            layout.findViewById(R.id.lnLogout).setOnClickListener(v1 -> logOut());
            settingPopup = new PopupWindow(this);
            settingPopup.setContentView(layout);
            settingPopup.setOutsideTouchable(true);
            settingPopup.setFocusable(true);
            settingPopup.setTouchable(true);
            // Sets an empty bitmap background; together with setOutsideTouchable, this lets a
            // touch outside the popup close it.
            settingPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            int xoffset = 5;
            int yoffset = 5;
            settingPopup.showAsDropDown(v, xoffset, yoffset);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "DetailRoomActivity showPopupSetting");
        }
    }

    private void logOut() {
        try {
            // Clears the cache first, then notifies local receivers registered for
            // LocalBroadcast_DestroyApp, and only then restarts the app.
            MISACommon.clearCache();
            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent("LocalBroadcast_DestroyApp"));
            MISACommon.restartApp(MainActivity.this);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "DetailRoomActivity logOut");
        }
    }

    private void setupTabLayout() {
        try {
            // Each successful area load builds a fresh adapter, replacing any tabs from an earlier
            // location.
            tabPagerAdapter = new MainTabPagerAdapter(getSupportFragmentManager());
            addRoomFragments(tabPagerAdapter);
            pagerMain.setAdapter(tabPagerAdapter);
            // Keeps every page attached instead of only its neighbours, so no tab is recreated
            // while swiping.
            pagerMain.setOffscreenPageLimit(tabPagerAdapter.getCount());
            tabMenu.setupWithViewPager(pagerMain);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MainActivity setupTabLayout");
        }
    }

    private void addRoomFragments(MainTabPagerAdapter tabPagerAdapter) {
        try {
            // With no areas, no tab is added and allRoomsFragment keeps its earlier value, which
            // is null on the first load.
            if (areas.size() > 0) {
                List<Rooms> rooms = new ArrayList<>();
                for (Areas area : areas) {
                    // Every area gets a tab, even one with a null room list; such lists are simply
                    // left out of the combined list.
                    roomFragment = TabLayoutRoomFragment.newInstance(area.getRooms());
                    tabPagerAdapter.addFragment(roomFragment, area.getAreaName());
                    if (area.getRooms() != null && area.getRooms().size() > 0) {
                        rooms.addAll(area.getRooms());
                    }
                }
                // thêm tab all
                if (areas != null && areas.size() > 1) {
                    allRoomsFragment = TabLayoutRoomFragment.newInstance(rooms);
                    tabPagerAdapter.addFirstFragment(allRoomsFragment, getString(R.string.all));
                } else {
                    // A single area's tab already holds every room, so search uses it.
                    allRoomsFragment = roomFragment;
                }
                // Counts areas, not tabs: 4 areas make 5 tabs and still stay fixed, while 5 areas
                // make the bar scrollable.
                if (areas != null && areas.size() >= 5) {
                    tabMenu.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    tabMenu.setTabMode(TabLayout.MODE_FIXED);
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingFragment notifyTabRoom");
        }
    }

    @Override
    public void loadDataAreaSuccsess(AreaItem data) {
        try {
            areas = new ArrayList<>();
            // A null area list throws here and goes to handleException, which skips
            // hideDialogLoading and leaves the dialog shown.
            areas.addAll(data.getAreas());
            setupTabLayout();
            hideDialogLoading();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MainActivity loadDataAreaSuccsess");
        }
    }

    @Override
    public void loadDataAreaFail() {
        hideDialogLoading();
    }

    @Override
    public void loadDataFail() {
        hideDialogLoading();
    }

    @Override
    public void loadLocationSuccsee(List<LocationItem> data) {
        try {
            locations = data;
            selectedLocation = MISACache.getInstance().getLocation();
            if (selectedLocation == null) {
                // An empty list with no cached location makes get(0) throw; the error is handled,
                // but the loading dialog stays shown.
                selectedLocation = data.get(0);
                MISACache.getInstance().setLocation(data.get(0));
            }
            // Areas are requested before the UI update, and the presenter's area callbacks are
            // what hide the loading dialog.
            presenter.loadDataArea(selectedLocation.getID());
            // runOnUiThread runs this immediately when already on the main thread; otherwise it
            // posts it there.
            runOnUiThread(() -> {
                tvLocation.setText(selectedLocation.getLocationName());
                if (locations.size() == 1){
                    disableLocationView();
                } else if (locations.size() > 1){
                    enableLocationView();
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MainActivity loadLocationSuccsee");
        }
    }

    /**
     * Hides the dropdown arrow and disables both location views, so a single location cannot be
     * changed.
     */
    private void disableLocationView() {
        try {
            ivShowListLocation.setVisibility(View.GONE);
            lnLocation.setEnabled(false);
            tvLocation.setEnabled(false);
        } catch (Exception ex){
            MISACommon.handleException(ex, "MainActivity enableView");
        }
    }

    private void enableLocationView() {
        try {
            ivShowListLocation.setVisibility(View.VISIBLE);
            lnLocation.setEnabled(true);
            tvLocation.setEnabled(true);
        } catch (Exception ex){
            MISACommon.handleException(ex, "MainActivity disableView");
        }
    }
}
