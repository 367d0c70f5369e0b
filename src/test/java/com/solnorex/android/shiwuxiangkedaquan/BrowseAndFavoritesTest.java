/*
 * Robolectric tests of browsing all foods in pages, adding and removing favorites by tapping a
 * row, the favorites screen, the home button on each list screen and history order. Each scenario
 * starts from a freshly unpacked database through AppTestSupport. Favorites are checked both on
 * screen and by reading the database again through DBAccess.
 */
package com.solnorex.android.shiwuxiangkedaquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseAndFavoritesTest {

	private static String page(Activity activity) {
		return ((TextView) activity.findViewById(R.id.txtPage)).getText().toString();
	}

	/** Taps a row and answers the add or remove dialog. */
	private static void tapAndAnswer(ListView listView, int position, int button) {
		shadowOf(listView).performItemClick(position);
		// The tap opens a yes/no dialog, and the latest dialog is the one the tap just showed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling lets the list refresh after the answer, before the caller checks the mark.
		AppTestSupport.idle();
	}

	private static int markShownOnFirstRow(ListView listView) {
		// Child 0 is the first laid-out row view, not the adapter item, so this reads the mark as
		// drawn.
		return listView.getChildAt(0).findViewById(R.id.favorite).getVisibility();
	}

	@Test
	public void browsePagesFifteenRowsAndClampsAtBothEnds() {
		AllResultListActivity all = AppTestSupport.open(R.id.btnSelectAll, AllResultListActivity.class);
		// 247 rows at 15 per page give 16 full pages and one of 7, so 17 pages.
		assertEquals("1/17", page(all));
		assertEquals(15, AppTestSupport.list(all).getAdapter().getCount());

		// On page 1, Previous must leave the page unchanged.
		all.findViewById(R.id.btnPrevious).performClick();
		assertEquals("1/17", page(all));

		// Seventeen clicks from page 1 would reach page 18, so the last page must hold at 17.
		for (int i = 0; i < 17; i++) {
			all.findViewById(R.id.btnNext).performClick();
		}
		assertEquals("17/17", page(all));
		ListView listView = AppTestSupport.list(all);
		// 247 − 16 × 15 = 7 rows on the last page; the 7th, index 6, is the last row, id 247.
		assertEquals(7, listView.getAdapter().getCount());
		assertEquals(247, ((Caipu) listView.getAdapter().getItem(6))._id);
	}

	@Test
	public void tappingRowAddsAndRemovesFavoriteOnlyOnYes() {
		AllResultListActivity all = AppTestSupport.open(R.id.btnSelectAll, AllResultListActivity.class);
		ListView listView = AppTestSupport.list(all);
		assertEquals(View.GONE, markShownOnFirstRow(listView));

		// No leaves the record untouched. The first row is id "1".
		tapAndAnswer(listView, 0, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(new DBAccess().queryById("1").favorite);

		tapAndAnswer(listView, 0, DialogInterface.BUTTON_POSITIVE);
		assertEquals(all.getString(R.string.favorites_add_success), ShadowToast.getTextOfLatestToast());
		assertTrue(new DBAccess().queryById("1").favorite);
		// The mark appears on the same row, so the row was redrawn from updated data.
		assertEquals(View.VISIBLE, markShownOnFirstRow(listView));

		tapAndAnswer(listView, 0, DialogInterface.BUTTON_POSITIVE);
		assertEquals(all.getString(R.string.favorites_remove_success), ShadowToast.getTextOfLatestToast());
		assertFalse(new DBAccess().queryById("1").favorite);
		assertEquals(View.GONE, markShownOnFirstRow(listView));
	}

	@Test
	public void favoritesScreenListsFavoritesAndRemovesOnYes() {
		// With no favorites, the screen shows a toast and hides its list.
		FavoritesActivity empty = AppTestSupport.open(R.id.btnSelectFavorite, FavoritesActivity.class);
		assertEquals(empty.getString(R.string.no_favorites), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, AppTestSupport.list(empty).getVisibility());

		AllResultListActivity all = AppTestSupport.open(R.id.btnSelectAll, AllResultListActivity.class);
		// Rows 2 and 4 of the first page are ids 3 and 5.
		tapAndAnswer(AppTestSupport.list(all), 2, DialogInterface.BUTTON_POSITIVE);
		tapAndAnswer(AppTestSupport.list(all), 4, DialogInterface.BUTTON_POSITIVE);
		// false keeps the database, so both favorites persist into the new start.
		MainActivity main = AppTestSupport.startApp(false);
		main.findViewById(R.id.btnSelectFavorite).performClick();
		FavoritesActivity favorites = AppTestSupport.next(main, FavoritesActivity.class);
		ListView listView = AppTestSupport.list(favorites);
		assertEquals(View.VISIBLE, listView.getVisibility());
		assertEquals(2, listView.getAdapter().getCount());

		// Removing row 0 (id 3) leaves only id 5, on screen and in the database.
		tapAndAnswer(listView, 0, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, listView.getAdapter().getCount());
		assertEquals(5, ((Caipu) listView.getAdapter().getItem(0))._id);
		List<Caipu> left = new DBAccess().queryFavorites();
		assertEquals(1, left.size());
		assertEquals(5, left.get(0)._id);
	}

	@Test
	public void homeButtonClosesEachListScreen() {
		// Search results need a search first, so that screen comes from searchFor rather than a
		// main-screen button.
		Activity[] screens = {
				AppTestSupport.open(R.id.btnSelectAll, AllResultListActivity.class),
				AppTestSupport.next(AppTestSupport.searchFor("鱼"), SearchResultListActivity.class),
				AppTestSupport.open(R.id.btnSelectFavorite, FavoritesActivity.class),
				AppTestSupport.open(R.id.btnSelectRandom, RandomActivity.class) };
		for (Activity screen : screens) {
			screen.findViewById(R.id.btnGoHome).performClick();
			// The class name labels the assertion, so a failure names the screen that stayed open.
			assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
		}
	}

	@Test
	public void historyListsLaterViewFirst() throws InterruptedException {
		AppTestSupport.startApp(true);
		DBAccess dbAccess = new DBAccess();
		// A fresh database gives null here, not an empty list.
		assertNull(dbAccess.queryHistory());
		assertEquals("猪肉", dbAccess.queryById("1").name);

		dbAccess.updateHistory("3");
		// The pause separates the two views in time, so the later view of "1" can sort ahead of
		// "3".
		Thread.sleep(5);
		dbAccess.updateHistory("1");

		List<Caipu> history = dbAccess.queryHistory();
		assertEquals(2, history.size());
		assertEquals(1, history.get(0)._id);
		assertEquals(3, history.get(1)._id);
	}
}
