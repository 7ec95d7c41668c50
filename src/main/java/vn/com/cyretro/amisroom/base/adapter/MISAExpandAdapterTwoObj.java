/*
 * Adapts an expandable list whose group headers are a List and whose children live in a HashMap
 * keyed by the group's index as a string, so group 2's children are under the key "2". Subclasses
 * build the actual row views in getGroupLayout and getChildLayout. The framework callbacks
 * getGroupView and getChildView call those and catch their exceptions. setDataForExpandListView
 * swaps both structures together and refreshes the list.
 */
package vn.com.cyretro.amisroom.base.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.HashMap;
import java.util.List;

public abstract class MISAExpandAdapterTwoObj<H, T> extends
        BaseExpandableListAdapter {

    /**
     * Leaves context, data and inflater unset; this class creates m_Inflater only in the other
     * constructor.
     */
    public MISAExpandAdapterTwoObj() {
    }

    public MISAExpandAdapterTwoObj(Context context, List<H> listdataheader,
                                   HashMap<String, List<T>> listdatachild) {
        this.context = context;
        this.listdataheader = listdataheader;
        this.listdatachild = listdatachild;
        m_Inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private Context context;
    protected List<H> listdataheader; // header titles
    /**
     * Child lists keyed by String.valueOf(groupPosition); the keys must match header positions for
     * children to appear under the right group.
     */
    protected HashMap<String, List<T>> listdatachild;
    protected LayoutInflater m_Inflater;

    //cập nhật giao diện item
    public abstract View getChildLayout(int groupPosition, int childPosition,
                                        boolean isLastChild, View convertView, ViewGroup parent);
    public abstract View getGroupLayout(int groupPosition,
                                        boolean isExpanded, View convertView, ViewGroup parent);

    @Override
    public boolean hasStableIds(){
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Expects an entry under the group's index key; with the key missing, the map returns null
        // and the child lookup then fails with a NullPointerException.
        return this.listdatachild.get(String.valueOf(groupPosition)).get(
                childPosititon);
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Exceptions from the subclass layout are written as a warning log and a null view is
        // returned.
        try {
            return getChildLayout(groupPosition, childPosition, isLastChild,
                    convertView, parent);
        } catch (Exception e) {
            Log.w("getChildView", e.toString());
        }
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the map is null or has no list for this group, e.g. a header at index 3
        // with no key "3" shows no children.
        return listdatachild != null
                && listdatachild.get(String.valueOf(groupPosition)) != null ? this.listdatachild
                .get(String.valueOf(groupPosition)).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listdataheader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return listdataheader != null ? this.listdataheader.size() : 0;
    }

    public List<H> getAllGroup() {
        return listdataheader;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the plain positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        try {
            return getGroupLayout(groupPosition, isExpanded, convertView, parent);
        } catch (Exception e) {
            Log.w("getChildView", e.toString());
        }
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }



    /**
     * Replaces headers and children at once and calls notifyDataSetChanged so the list redraws
     * with the new pair.
     */
    public void setDataForExpandListView(List<H> listdataheader,
            HashMap<String, List<T>> listdatachild) {
        this.listdataheader = listdataheader;
        this.listdatachild = listdatachild;
        notifyDataSetChanged();
    }
}
