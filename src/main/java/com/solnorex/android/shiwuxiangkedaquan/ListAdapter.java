/*
 * Turns a list of Caipu records into rows for a ListView: the list's size and records answer the
 * count and item lookups. getView fills one row at a time from the record at that position. The
 * list is held by reference, and setList swaps in a new one without refreshing any view already
 * drawn.
 */
package com.solnorex.android.shiwuxiangkedaquan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each Caipu as a row of list_item: name, content and, for a favorite, the favorite mark.
 */
public class ListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	/**
	 * Held as given, not copied, so later changes made by the caller show up on the next count or
	 * row.
	 */
	private List<Caipu> list;

	public ListAdapter(Context context, List<Caipu> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	public void setList(List<Caipu> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The record's own _id, so a click handler's id is the database row id rather than the
		// position.
		return list.get(position)._id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and only a null one is inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item, parent, false);
		}
		Caipu caipu = list.get(position);
		((TextView) convertView.findViewById(R.id.text1)).setText(caipu.name);
		((TextView) convertView.findViewById(R.id.text2)).setText(caipu.content);
		// Both branches are needed: a recycled row keeps the mark from whatever record it last
		// showed.
		convertView.findViewById(R.id.favorite).setVisibility(
				caipu.favorite ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
