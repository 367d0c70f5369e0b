/*
 * Holds the log tag, the yes/no confirm dialogs for adding or removing a favorite, and the two
 * click callbacks that carry out the change. A screen builds a callback from its context, adapter,
 * item and DBAccess, then passes it as the positive-button listener. The negative button has no
 * listener, so "no" only dismisses the dialog. On "yes" the callback writes the favorite column
 * for the item's _id, sets the in-memory flag to match, shows a toast and makes the adapter
 * redraw. Any exception is logged under TAG and shown as an error toast.
 */
package com.solnorex.android.shiwuxiangkedaquan;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

public class Util
{
    /**
     * Log tag used by both callbacks' error logging.
     */
    public static final String TAG = "Shiwuxiangke";

    // 显示添加收藏对话框
    public static void showAddFavoriteDialog(Context context, DialogInterface.OnClickListener callback)
    {
        new AlertDialog.Builder(context).setTitle(R.string.alert_title).setMessage(R.string.favorites_add_alert)
                .setPositiveButton(R.string.btn_yes, callback).setNegativeButton(R.string.btn_no, null).show();
    }

    //显示移除收藏对话框
    public static void showRemoveFavoriteDialog(Context context, DialogInterface.OnClickListener callback)
    {
        new AlertDialog.Builder(context).setTitle(R.string.alert_title).setMessage(R.string.favorites_remove_alert)
                .setPositiveButton(R.string.btn_yes, callback).setNegativeButton(R.string.btn_no, null).show();
    }

    // 添加收藏
    public static class AddFavoriteCallback implements DialogInterface.OnClickListener
    {
        private Context context;
        private Caipu caipu;
        private DBAccess dbAccess;
        private ListAdapter listAdapter;

        public AddFavoriteCallback(Context context, ListAdapter listAdapter, Caipu caipu, DBAccess dbAccess)
        {
            this.context = context;
            this.caipu = caipu;
            this.dbAccess = dbAccess;
            this.listAdapter = listAdapter;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            try
            {
                ContentValues values = new ContentValues();
                values.put("favorite", 1);
                // The database write comes first. The in-memory flag flips only if it returns
                // without throwing, so a failed update leaves the item and its row unchanged.
                dbAccess.updateFavorites(String.valueOf(caipu._id), values);
                caipu.favorite = true;
                Toast.makeText(context, R.string.favorites_add_success, Toast.LENGTH_SHORT).show();
                // Redraws the rows so the changed favorite state shows without requerying.
                listAdapter.notifyDataSetChanged();
            }
            catch (Exception e)
            {
                // Catches any Exception, so a failure never reaches the dialog; the user sees only
                // the error toast.
                Log.e(Util.TAG, Log.getStackTraceString(e));
                Toast.makeText(context, R.string.favorites_add_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 移除收藏
    public static class RemoveFavoriteCallback implements DialogInterface.OnClickListener
    {
        private Context context;
        private Caipu caipu;
        private DBAccess dbAccess;
        private ListAdapter listAdapter;

        public RemoveFavoriteCallback(Context context, ListAdapter listAdapter, Caipu caipu, DBAccess dbAccess)
        {
            this.context = context;
            this.caipu = caipu;
            this.dbAccess = dbAccess;
            this.listAdapter = listAdapter;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            try
            {
                ContentValues values = new ContentValues();
                // Mirrors AddFavoriteCallback but writes 0 and clears the flag; the same order
                // applies, so the flag changes only after the update succeeds.
                values.put("favorite", 0);
                dbAccess.updateFavorites(String.valueOf(caipu._id), values);
                caipu.favorite = false;
                Toast.makeText(context, R.string.favorites_remove_success, Toast.LENGTH_SHORT).show();
                listAdapter.notifyDataSetChanged();
            }
            catch (Exception e)
            {
                Log.e(Util.TAG, Log.getStackTraceString(e));
                Toast.makeText(context, R.string.favorites_remove_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
