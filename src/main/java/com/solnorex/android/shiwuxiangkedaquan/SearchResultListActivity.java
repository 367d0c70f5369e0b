/*
 * Lists the items whose names match a search string passed in the launching Intent under
 * Config.QUERY_KEY, using DBAccess.queryByName. If the query returns null, no adapter is set and a
 * long toast reports that nothing was found. Tapping a row opens the same Util add or remove
 * favorite dialogs as the random screen, sharing this activity's dbAccess and adapter.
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
import android.widget.Toast;

import java.util.List;

public class SearchResultListActivity extends ListActivity {

    private TextView txtTitle;
    private Button btnGoHome;
    private List<Caipu> list;
    private DBAccess dbAccess;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.result_list);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        btnGoHome = (Button) findViewById(R.id.btnGoHome);
        txtTitle.setText(R.string.search_result);
        btnGoHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchResultListActivity.this.finish();
            }
        });

        dbAccess = new DBAccess();

        String query = getIntent().getStringExtra(Config.QUERY_KEY);
        // Wraps the text in % wildcards so it can match anywhere in a name; for example, "fish"
        // becomes "%fish%". A missing extra is null, which Java concatenation turns into "%null%".
        list = dbAccess.queryByName("%" + query + "%");
        // On a null result no adapter is set, so the list has no rows and onListItemClick never
        // runs with the null list.
        if (list != null) {
            setListAdapter(new ListAdapter(this, list));
        } else {
            Toast.makeText(this, R.string.no_result, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The position indexes the same list the adapter was built from.
        Caipu caipu = list.get(position);
        if (caipu.favorite) {
            Util.showRemoveFavoriteDialog(this, new Util.RemoveFavoriteCallback(this, (ListAdapter) getListAdapter(), caipu, dbAccess));
        } else {
            Util.showAddFavoriteDialog(this, new Util.AddFavoriteCallback(this, (ListAdapter) getListAdapter(), caipu, dbAccess));
        }
    }

}
