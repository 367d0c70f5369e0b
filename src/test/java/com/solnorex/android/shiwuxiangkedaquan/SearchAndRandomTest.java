/*
 * Robolectric tests of the search, blank-search and random screens. Each starts the app with a
 * fresh database and reads the result screen's list. Row names are read through the adapter's own
 * getView, so every item is checked, not only those laid out on screen. The random test also
 * refreshes through the options menu and checks that a tap acts on the redrawn rows.
 */
package com.solnorex.android.shiwuxiangkedaquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SearchAndRandomTest {

	/** The names that the rows show, read from each row's own view. */
	private static List<String> shownNames(ListView listView) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
			// A null convertView makes getView inflate a new row for every position, so rows not
			// laid out are still read.
			TextView text1 = (TextView) listView.getAdapter().getView(i, null, listView).findViewById(R.id.text1);
			names.add(text1.getText().toString());
		}
		return names;
	}

	@Test
	public void searchListsEveryMatchingRowAndIgnoresSurroundingSpaces() {
		// The eight names in the database that contain 猪.
		Set<String> expected = new HashSet<String>(
				Arrays.asList("猪肉", "猪肝", "猪血", "猪蹄", "猪肚", "猪油", "猪肺", "猪腰"));
		// The padded input must give the same rows, so the search text is trimmed before use.
		for (String text : new String[] { "猪", "  猪 " }) {
			SearchResultListActivity result = AppTestSupport.next(AppTestSupport.searchFor(text), SearchResultListActivity.class);
			List<String> names = shownNames(AppTestSupport.list(result));
			// Comparing sizes catches duplicate rows that the set comparison would hide.
			assertEquals(expected.size(), names.size());
			assertEquals(expected, new HashSet<String>(names));
		}
	}

	@Test
	public void blankSearchWarnsAndStartsNothing() {
		// Whitespace-only input shows a dialog with the input_name message and starts no result
		// screen.
		MainActivity main = AppTestSupport.searchFor("   ");
		assertEquals(main.getString(R.string.input_name),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void searchWithoutMatchShowsToastAndNoRows() {
		SearchResultListActivity result = AppTestSupport.next(AppTestSupport.searchFor("不存在的食物"), SearchResultListActivity.class);
		assertEquals(result.getString(R.string.no_result), ShadowToast.getTextOfLatestToast());
		// With no match, the screen sets no adapter at all, not an empty one.
		assertNull(AppTestSupport.list(result).getAdapter());
	}

	@Test
	public void randomListsDistinctRowsAndRefreshDrawsAgain() {
		RandomActivity random = AppTestSupport.open(R.id.btnSelectRandom, RandomActivity.class);
		ListView listView = AppTestSupport.list(random);
		List<String> first = shownNames(listView);
		// Between 9 and RANDOM_ITEM_COUNT rows.
		assertTrue(first.size() >= 9 && first.size() <= DBAccess.RANDOM_ITEM_COUNT);
		// A list of distinct names keeps its size as a set.
		assertEquals(first.size(), new HashSet<String>(first).size());

		List<String> second = first;
		// A refresh may draw the same rows again, so up to five tries are made before failing.
		for (int tries = 0; tries < 5 && second.equals(first); tries++) {
			shadowOf(random).clickMenuItem(1);
			second = shownNames(AppTestSupport.list(random));
		}
		assertNotEquals(first, second);

		// A tap acts on the row now shown: yes marks that row's food as a favorite.
		String shown = ((Caipu) listView.getAdapter().getItem(0)).name;
		shadowOf(listView).performItemClick(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.idle();
		assertEquals(shown, new DBAccess().queryFavorites().get(0).name);
	}
}
