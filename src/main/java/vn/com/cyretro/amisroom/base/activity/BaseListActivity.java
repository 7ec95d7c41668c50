package vn.com.cyretro.amisroom.base.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Filter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.base.BasePresenter;
import vn.com.cyretro.amisroom.base.IBaseView;
import vn.com.cyretro.amisroom.base.adapter.BaseRecyclerViewAdapter;
import vn.com.cyretro.amisroom.common.MISACommon;

/**
 * Màn hinh co hiện listview
 *
 * @param <E> Dữ liệu hiển thị
 * @param <P> presenter
 * @description : dung để tạo các màn hình có hiện map, list view,...
 */
public abstract class BaseListActivity<E, P> extends BaseNormalActivity implements IBaseView {
    /**
     * List screen showing E items in rcvData through the adapter returned by getAdapter.
     */
    protected RecyclerView rcvData;
    protected BaseRecyclerViewAdapter<E> adapter;
    protected P presenter;

    /**
     * Lấy ra presenter
     *
     * @return presenter
     */
    public abstract P getPresenter();

    /**
     * Lấy ra adapter
     *
     * @return adapter
     */
    public abstract BaseRecyclerViewAdapter<E> getAdapter();

    /**
     * Hàm thực hiện lấy ra datasource
     *
     * @return datasource
     */
    protected List<E> getDatasource() {
        // Assumes getAdapter returned a non-null adapter.
        return adapter.getData();
    }

    protected void onAdd() {
    }

    protected void onDelete() {
    }


    /**
     * Guards against overlapping loads. Only afterLoadedDataSuccess, or an exception thrown
     * synchronously inside loadData, clears it. A load that ends without calling
     * afterLoadedDataSuccess therefore leaves every later loadData ignored.
     */
    public boolean isLoadding = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Presenter and adapter are created before super.onCreate, because preActivityStarted runs
        // inside it and needs the adapter to wire the RecyclerView.
        presenter = getPresenter();
        if (presenter != null) {
            BasePresenter p = (BasePresenter) presenter;
            p.setContext(this);
            if (p.isUseEventPost()) {
                EventBus.getDefault().register(presenter);
            }
        }

        adapter = getAdapter();

        super.onCreate(savedInstanceState);
        // The first load runs once the views are wired, and without the loading dialog.
        loadData();
    }

    @Override
    protected void preActivityStarted() {
        rcvData = findViewById(R.id.rcvData);
        // With no rcvData view or no adapter, neither the list nor its item clicks are wired.
        if (rcvData != null && adapter != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rcvData.setLayoutManager(linearLayoutManager);
            rcvData.setAdapter(adapter);
            adapter.setViewDetailListener((item, pos) -> {
                try {
                    showFormDetail(item, pos);

                } catch (Exception ex) {
                    MISACommon.handleException(ex, "BaseListFragment.java  onViewDetail");
                }
            });
        }


    }

    /**
     * Hàm thực hiện load dữ liêụ tùy theo từng màn hình
     * luồng:
     * - set đầu tiên    isLoadding=true
     * - các luồng thực hiện request tuỳ của màn hình
     * - khi request xong gọi afterLoadedDataSuccess(lst) để set dữ liệu mới cho adapter
     */
    protected abstract void executeLoadData();


    /**
     * @param showLoading : có hiện dialog loading hay không
     */
    protected void loadData(boolean... showLoading) {
        try {
            if (isLoadding) return;
            // Only the first argument is read. loadData(true) shows the loading dialog; loadData()
            // and loadData(false) do not.
            if (showLoading != null && showLoading.length > 0 && showLoading[0]) {
                showDiloagLoading();
            }
            isLoadding = true;
            executeLoadData();
        } catch (Exception ex) {
            isLoadding = false;
            MISACommon.handleException(ex, "BaseListFragment loadData");
        }
    }

    /**
     * Hàm thực hiện sau khi lấy ra dữ liệu thành công
     *
     * @param lst
     */
    protected void afterLoadedDataSuccess(List<E> lst) {
        // Touches the adapter and the dialog, so call it on the main thread. The flag is cleared
        // last, after the new data is in place.
        adapter.setData(lst);
        adapter.notifyDataSetChanged();
        hideDialogLoading();
        isLoadding = false;
    }

    /**
     * Lấy ra filter để tìm kiếm value trong adapter
     *
     * @param value
     */
    public void filterValueInAdapter(String value) {
        // A null filter makes this a no-op.
        Filter filter = adapter.getFilter();
        if (filter != null)
            filter.filter(value);
    }

    /**
     * hàm show form detail
     *
     * @param selectedItem
     */
    protected abstract void showFormDetail(E selectedItem, int position);

    /**
     * Hàm onDestroy
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            BasePresenter p = (BasePresenter) presenter;
            if (p.isUseEventPost())
                EventBus.getDefault().unregister(presenter);
        }
        clearFocusView();
        super.onDestroy();
    }


}
