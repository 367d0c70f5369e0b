/*
 * Shows the caipu table one page of DBAccess.PAGE_SIZE rows at a time, with Previous and Next
 * buttons moving a shared startIndex. Each move recomputes that offset, re-queries DBAccess for
 * the page, swaps the new rows into the existing adapter and refreshes the page label with the
 * current and total page numbers. Tapping a row opens an add-favorite or remove-favorite dialog,
 * depending on that row's flag.
 */
package com.solnorex.android.shiwuxiangkedaquan;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class AllResultListActivity extends ListActivity {
	private Button btnGoHome;
	private TextView txtTitle;
	private TextView txtPage;
	private Button btnPrevious;
	private Button btnNext;
	private DBAccess dbAccess;
	private List<Caipu> list;
	/**
	 * Row offset of the first row on the visible page. It stays a multiple of PAGE_SIZE because
	 * both step helpers move it by whole pages or clamp it to a page start.
	 */
	private int startIndex = 0;

	private int getNextIndex() {
		int index = startIndex + DBAccess.PAGE_SIZE;
		// Clamps to the last page start. With 247 items INDEXES ends at 240, so from 240 the sum
		// 255 falls back to 240 and Next stays on page 17.
		if (index >= DBAccess.TOTAL_ITEMS) {
			index = DBAccess.INDEXES[DBAccess.INDEXES.length - 1];
		}
		return index;
	}

	private int getPreviousIndex() {
		int index = startIndex - DBAccess.PAGE_SIZE;
		if (index < 0) {
			index = 0;
		}
		return index;
	}

	private int getCurrentPage() {
		// For offsets that are multiples of PAGE_SIZE the remainder term is 0, so offset 30 gives
		// 2 + 1 = page 3.
		int page = startIndex / DBAccess.PAGE_SIZE
				+ ((startIndex % DBAccess.PAGE_SIZE == 0) ? 0 : 1);
		page = page + 1;
		return page;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.all_result_list);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtPage = (TextView) findViewById(R.id.txtPage);
		btnGoHome = (Button) findViewById(R.id.btnGoHome);
		btnPrevious = (Button) findViewById(R.id.btnPrevious);
		btnNext = (Button) findViewById(R.id.btnNext);

		txtTitle.setText(R.string.btn_select_all);
		txtPage.setText(String.format(getString(R.string.pages),
				getCurrentPage(), DBAccess.TOTAL_PAGES));

		btnGoHome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AllResultListActivity.this.finish();
			}
		});

		btnPrevious.setOnClickListener(btnPreviousOnClickListener);
		btnNext.setOnClickListener(btnNextOnClickListener);
		dbAccess = new DBAccess();
		list = dbAccess.queryCaipu(startIndex);
		setListAdapter(new ListAdapter(this, list));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The paging listeners reassign the list field, so the position is looked up in the page
		// that is on screen.
		final Caipu caipu = list.get(position);
		if (caipu.favorite) {
			// 如果是favorites，提示移除favorites
			Util.showRemoveFavoriteDialog(this, new Util.RemoveFavoriteCallback(
					this, (ListAdapter) getListAdapter(), caipu, dbAccess));
		} else {
			// 如果不是favorites，提示favorites
			Util.showAddFavoriteDialog(this, new Util.AddFavoriteCallback(this,
					(ListAdapter) getListAdapter(), caipu, dbAccess));
		}
	}

	private OnClickListener btnPreviousOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			startIndex = getPreviousIndex();
			list = dbAccess.queryCaipu(startIndex);
			ListAdapter adapter = (ListAdapter) getListAdapter();
			// Reuses the adapter set in onCreate rather than installing a new one.
			adapter.setList(list);
			adapter.notifyDataSetChanged();
			txtPage.setText(String.format(getString(R.string.pages),
					getCurrentPage(), DBAccess.TOTAL_PAGES));
		}
	};

	private OnClickListener btnNextOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			startIndex = getNextIndex();
			list = dbAccess.queryCaipu(startIndex);
			ListAdapter adapter = (ListAdapter) getListAdapter();
			adapter.setList(list);
			adapter.notifyDataSetChanged();
			txtPage.setText(String.format(getString(R.string.pages),
					getCurrentPage(), DBAccess.TOTAL_PAGES));
		}
	};
}
