/*
 * Lets a list view show a list the caller owns: the count, items and ids come straight from the
 * list, and each row view is built by the subclass, which can inflate its row layouts with the
 * shared inflater.
 */
package com.zenrodor.gardencontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list that the caller owns; after changing the list, call notifyDataSetChanged.
 * Subclasses build each row in getItemView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
	private final LayoutInflater mInflater;
	private final List<T> mList;

	public MyBaseAdapter(Context context, List<T> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row's position, so an item's id changes when rows before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);

	protected View inflateItemView(int layoutId) {
		// With a null root the row is returned unattached, and its root's layout_ attributes are
		// not applied.
		return mInflater.inflate(layoutId, null);
	}
}
