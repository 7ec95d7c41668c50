package vn.com.cyretro.amisroom.base.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.base.BasePresenter;
import vn.com.cyretro.amisroom.base.adapter.BaseRecyclerViewAdapter;
import vn.com.cyretro.amisroom.common.MISACommon;

/**
 * E is the row type held by the adapter. P must be a BasePresenter, because onCreate and onDestroy
 * cast it, and any other type fails with ClassCastException.
 */
public abstract class BaseListFragment<E, P> extends BaseNormalFragment {

    /**
     * hiển thị data
     */
    protected RecyclerView rcvData;
    /**
     * làm mới data
     */
    protected SwipeRefreshLayout swipeRefresh;
    /**
     * adapter
     */
    protected BaseRecyclerViewAdapter<E> adapter;


    /**
     * đối tượng để dispose tất cả observable trong list khi không dùng
     */
    protected CompositeDisposable compositeDisposable;

    /**
     * trả về dữ liệu trong adapter
     *
     * @return
     */
    protected List<E> getDatasource() {
        // This needs onCreate to have run first, since adapter is null before then.
        return adapter.getData();
    }

    /**
     * While true, loadData returns at once. It is set before excuteLoadData runs. It is cleared
     * only by afterLoadedDataSuccess, or when excuteLoadData throws synchronously.
     */
    public boolean isLoadding = false;

    protected P presenter;

    /**
     * khởi tạo đối tượng để quản lí khi observable disposable
     *
     * @return
     */
    public abstract CompositeDisposable initCompositeDisposable();

    /**
     * khởi tạo adapter
     *
     * @return
     */
    public abstract BaseRecyclerViewAdapter<E> getAdapter();

    /**
     * trả về presenter
     *
     * @return
     */
    public abstract P getPresenter();

    /**
     * load dữ liệu
     */
    protected void loadData(boolean... isLoadingDialog) {
        try {
            if (isLoadding) {
                return;
            }
            // The dialog shows only when the first argument is true. loadData() with no arguments
            // loads silently.
            if (isLoadingDialog != null && isLoadingDialog.length > 0 && isLoadingDialog[0]) {
                showDiloagLoading();
            }
            // The flag is raised before the load starts, so a call back into loadData from inside
            // excuteLoadData is ignored.
            this.isLoadding = true;
            excuteLoadData();
        } catch (Exception e) {
            this.isLoadding = false;
            MISACommon.handleException(e, "BaseListFragment loadData");
        }
    }

    /**
     * Phương thức được gọi ở presenter khi lấy dữ liệu thành công.
     *
     * @param data
     */
    protected void afterLoadedDataSuccess(List<E> data) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        hideDialogLoading();
        // Cleared last, so the next loadData can start only after the new data is shown.
        this.isLoadding = false;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }


    /**
     * khởi tạo các thuộc tính cho các đối tượng
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are created in onCreate because onCreateView and onActivityCreated already read
        // adapter and presenter.
        compositeDisposable = initCompositeDisposable();
        presenter = getPresenter();
        adapter = getAdapter();
        if (presenter != null) {
            ((BasePresenter) presenter).setContext(getContext());
            // Registration depends on isUseEventPost. onDestroy unregisters under the same check,
            // so it must answer the same both times.
            if (((BasePresenter) presenter).isUseEventPost()) {
                EventBus.getDefault().register(presenter);
            }
        }
        Log.e("CurrenScreen", getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadDataByNotify();
    }

    /**
     * gán các phiên bản customview lên biến
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rcvData = view.findViewById(R.id.rcvData);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        if (swipeRefresh != null) {
            // The spinner runs from view creation until afterLoadedDataSuccess turns it off.
            swipeRefresh.setRefreshing(true);
            MISACommon.initColorSwipeRefreshLayout(swipeRefresh);
        }
        return view;
    }

    /**
     * gán các đối tượng cho data
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A layout without rcvData, or a null adapter, skips all list wiring.
        if (rcvData != null && adapter != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rcvData.setLayoutManager(layoutManager);
            rcvData.setAdapter(adapter);
            adapter.setViewDetailListener((data, position) -> {
                try {
                    showFormDetail(data, position);
                } catch (Exception e) {
                    MISACommon.handleException(e, "BaseListFragment.java  onViewDetail");
                }
            });

          if(allowHideKeyboardWhenScrolled())
          {
            hideKeyboardOnScroll();
          }

        }
        // The list is wired before super, which schedules onFragmentLoaded and so the first load.
        // The adapter is therefore attached before any data arrives.
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sau khi hết chuyển cảnh
     */
    @Override
    public void onFragmentLoaded() {
        super.onFragmentLoaded();
        loadDataDelayed();
    }

    /**
     * Chờ giây ngắn để load dữ liệu (để có hiệu ứng)
     */
    private void loadDataDelayed() {
        if (swipeRefresh != null) {
            // With a swipe layout, the first load waits 300 ms so the refresh spinner is seen.
            // Without one it loads at once.
            swipeRefresh.postDelayed(() -> {
                try {
                    loadData();
                } catch (Exception e) {
                    MISACommon.handleException(e, "Transaction_List_Fragment.java");
                }
            }, 300);
        } else {
            loadData();
        }
    }

    /**
     * thưucj thi load dữ liệu này
     */
    protected abstract void excuteLoadData();


    /**
     * Lọc dữ liệu trong adapter theo chuỗi
     *
     * @param value
     */
    public void filtervalueInAdapter(String value) {
        // If the adapter has no Filter, nothing is filtered. Android's Filter runs asynchronously,
        // so results appear later.
        Filter filter = adapter.getFilter();
        if (filter != null)
            filter.filter(value);
    }

    /**
     * hủy đăng ký sử dụng eventbus
     */
    @Override
    public void onDestroy() {
        if (presenter != null && ((BasePresenter) presenter).isUseEventPost())
            EventBus.getDefault().unregister(presenter);
        super.onDestroy();
    }

    /**
     * hiển thị form chi tiết
     *
     * @param data     : phiên bản dữ liệu
     * @param position : vị trí của dữ liệu trong danh sách
     */
    protected abstract void showFormDetail(E data, int position);


    /**
     * Khi bấm menu thêm mới dữ liệu thì gọi ở đây
     */
    protected void onAdd() {

    }

    /**
     * xóa 1 đối tượng thì gọi ở đây
     */
    protected void onDelete() {
    }


    /**
     * scroll toolbar và recycler view lên trên
     */
    @Override
    public void scrollViewToTop() {
        try {
            super.scrollViewToTop();
            if (rcvData != null) {
                rcvData.smoothScrollToPosition(0);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BaseListFragment scrollViewToTop");
        }
    }

    private void hideKeyboardOnScroll()
    {
    }
    
    /**
     * The default is false, so hideKeyboardOnScroll is never called unless a subclass overrides
     * this.
     */
    protected boolean allowHideKeyboardWhenScrolled()
    {
      return false;
    }
}
