/*
 * Shows the items returned by DBAccess.queryRandom in a list under a fixed title, with a home
 * button that simply closes the screen. An options-menu entry with id 1 runs the query again and
 * pushes the new list into the existing adapter. Tapping a row opens a Util confirm dialog that
 * either adds or removes that item as a favorite, chosen by its favorite flag. The dialog
 * callbacks share this activity's dbAccess and adapter.
 */
package com.solnorex.android.shiwuxiangkedaquan;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class RandomActivity extends ListActivity 
{
    private TextView txtTitle;
    private Button btnGoHome;
    /**
     * Same list object the adapter shows; onListItemClick indexes it by row position, so it must
     * be replaced together with the adapter's list.
     */
    private List<Caipu> list;
    private DBAccess dbAccess;
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.result_list);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        btnGoHome = (Button) findViewById(R.id.btnGoHome);
        txtTitle.setText(R.string.btn_select_random);
        btnGoHome.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                RandomActivity.this.finish();
            }
        });

        dbAccess = new DBAccess();

        list = dbAccess.queryRandom();
        setListAdapter(new ListAdapter(this, list));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The menu appears only if both calls return true; createOptionsMenu always returns true,
        // so the result follows super.
        return super.onCreateOptionsMenu(menu) && createOptionsMenu(menu);
    }

    public boolean createOptionsMenu(Menu menu)
    {
        // Item id 1 is the value onOptionsItemSelected switches on to trigger a refresh.
        menu.add(0, 1, 0, R.string.menu_refresh)
            .setIcon(R.drawable.menu_refresh);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
        case 1:
            // The field is reassigned as well as the adapter's list, so positions in
            // onListItemClick keep matching the rows now shown.
            list = dbAccess.queryRandom();
            ListAdapter adapter = (ListAdapter) getListAdapter();
            adapter.setList(list);
            adapter.notifyDataSetChanged();
            return true;
        }
        // Any other id falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {
        // Each favorite flag decides the dialog: a favorite item offers removal, any other item
        // offers adding.
        Caipu caipu = list.get(position);
        if(caipu.favorite)
        {
            Util.showRemoveFavoriteDialog(this, new Util.RemoveFavoriteCallback(this, (ListAdapter) getListAdapter(), caipu, dbAccess));
        }
        else
        {
            Util.showAddFavoriteDialog(this, new Util.AddFavoriteCallback(this, (ListAdapter) getListAdapter(), caipu, dbAccess));
        }
    }
}
