/*
 * Supplies ListView-style rows from an ArrayList, handing each row's item, recycled view and
 * position to the subclass's getLayout. The list comes from getDataForAdapter at construction and
 * can be replaced by setListData.
 */
package vn.com.cyretro.amisroom.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import vn.com.cyretro.amisroom.common.MISACommon;

/**
 * Viết các đối tượng adapter custom hơn
 *
 */
public abstract class MISAAdapter<T> extends BaseAdapter {
    Context context;
    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized; the default is an empty list.
     */
    public ArrayList<T> getDataForAdapter() {
        return new ArrayList<T>();
    }

    protected ArrayList<T> m_ListData;
    /**
     * Creates an empty list on demand so this getter never returns null.
     */
    public ArrayList<T> getListData() {
        if (m_ListData == null) {
            m_ListData = new ArrayList<>();
        }
        return m_ListData;
    }

    public MISAAdapter(Context con) {
        setCon(con);
        m_Inflater = (LayoutInflater) getCon().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if (m_ListData == null) {
            m_ListData = getDataForAdapter();
        }

    }

    public void setListData(ArrayList<T> data) {
        m_ListData = data;
    }

    protected LayoutInflater m_Inflater;

    @Override
    public int getCount() {
        // Counts 0 when the list has been set to null; getItem has no such guard.
        return m_ListData != null ? m_ListData.size() : 0;
    }

    @Override
    public T getItem(int index) {
        return m_ListData.get(index);
    }

    public Context getCon() {
        return context;
    }

    public void setCon(Context con) {
        this.context = con;
    }



    /**
     * Tạo view hiển thị cho một phần tử
     */
    public abstract View getLayout(T item, View convertView, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception from getLayout is passed to MISACommon.handleException and the row view
        // returned is null.
        try {
            return getLayout(m_ListData.get(position), convertView, position);
        } catch (Exception e) {
            MISACommon.handleException(e,"MISAAdapter getView");
        }
        return null;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
