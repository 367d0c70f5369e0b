/*
 * Lists the rows flagged as favorites and lets the user unflag them. onResume reloads the list
 * from DBAccess, so each time this screen comes back to the front it shows changes made on other
 * screens. An empty result hides the list and shows a toast. Confirming a removal clears the flag
 * in the database, drops the row from the shown list and redraws it.
 */
package com.solnorex.android.shiwuxiangkedaquan;

import android.app.ListActivity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class FavoritesActivity extends ListActivity {

	private Button btnGoHome;

	private TextView txtTitle;

	private DBAccess dbAccess;

	private List<Caipu> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.result_list);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		btnGoHome = (Button) findViewById(R.id.btnGoHome);

		txtTitle.setText(R.string.btn_select_favorite);

		btnGoHome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FavoritesActivity.this.finish();
			}
		});

		dbAccess = new DBAccess();
	}

	@Override
	protected void onResume() {
		super.onResume();
		list = dbAccess.queryFavorites();
		// queryFavorites returns null, not an empty list, when no row has favorite = 1.
		if (list != null) {
			getListView().setVisibility(View.VISIBLE);
			setListAdapter(new ListAdapter(this, list));
		} else {
			getListView().setVisibility(View.GONE);
			Toast.makeText(this, R.string.no_favorites, Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		final Caipu caipu = list.get(position);
		// Only the remove dialog is offered here, because every row came from the favorite = 1
		// query.
		Util.showRemoveFavoriteDialog(FavoritesActivity.this,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							ContentValues values = new ContentValues();
							values.put("favorite", 0);
							dbAccess.updateFavorites(String.valueOf(caipu._id),
									values);
							// Caipu does not override equals, so this removes by identity. caipu
							// was taken from this same list, so it matches.
							list.remove(caipu);
							Toast.makeText(FavoritesActivity.this,
									R.string.favorites_remove_success,
									Toast.LENGTH_SHORT).show();
							((ListAdapter) getListAdapter())
									.notifyDataSetChanged();
						} catch (Exception e) {
							// If updateFavorites throws, the row stays listed and an error toast
							// is shown in place of the success one.
							Log.e(Util.TAG, Log.getStackTraceString(e));
							Toast.makeText(FavoritesActivity.this,
									R.string.favorites_remove_error,
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
}
