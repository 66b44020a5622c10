/*
 * Base for list adapters that keep their rows in an in-memory list and leave getView to
 * subclasses. Callers change the list through load, addItem, addItemList, removeItem and
 * changeItem, each of which calls notifyDataSetChanged so the attached ListView redraws. getCount,
 * getItem and getItemId read that same list.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListViewAdapter<ViewHolder, Entity> extends BaseAdapter {

    /**
     * Owned by the adapter and returned as-is by getAllItem, so edits made through that reference
     * do not call notifyDataSetChanged.
     */
    protected List<Entity> mDataList = new ArrayList<>();
    protected Context mContext;
    protected int mItemResId;
    protected boolean mItemCanClick = false;

    public SimpleListViewAdapter(Context context, int itemResId, boolean itemCanClick) {
        mContext = context;
        mItemResId = itemResId;
        mItemCanClick = itemCanClick;
    }

    @Override
    public boolean isEnabled(int position) {
        // Gives the same answer for every position: true makes all rows clickable, false disables
        // them all.
        return mItemCanClick;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Entity getItem(int position) {
        return mDataList.get(position);
    }

    public List<Entity> getAllItem() {
        return mDataList;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    public void load(List<Entity> object) {
        // Replaces the contents; given an empty list, the adapter ends up empty.
        clear();
        addItemList(object);
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void addItem(int position, Entity object) {
        mDataList.add(position, object);
        notifyDataSetChanged();
    }

    public void addItemList(List<Entity> object) {
        for (Entity info: object) {
            mDataList.add(info);
            notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    public void changeItem(int position, Entity object) {
        mDataList.set(position, object);
        notifyDataSetChanged();
    }

}
