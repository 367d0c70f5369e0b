/*
 * Small text helpers: a blank test and a trim, both of which throw NullPointerException on null,
 * and a joiner for integer sets.
 */
package com.solnorex.android.shiwuxiangkedaquan;

import java.util.Iterator;
import java.util.Set;

public class StringUtil {

	/**
	 * True for empty text and for text of whitespace only.
	 */
	public static boolean isEmptyOrWhitespace(String text) {
		return text.trim().length() == 0;
	}

	/**
	 * The text without leading and trailing whitespace.
	 */
	public static String strip(String text) {
		return text.trim();
	}

	/**
	 * Joins the numbers with the separator, as in "3,17,200".
	 */
	public static String set2String(Set<Integer> set, String separator) {
		StringBuilder sb = new StringBuilder();
		// The separator is written only before a following element, so an empty set gives "" and
		// {3} gives "3". The order is whatever the set's iterator yields.
		for (Iterator<Integer> it = set.iterator(); it.hasNext();) {
			sb.append(it.next());
			if (it.hasNext()) {
				sb.append(separator);
			}
		}
		return sb.toString();
	}
}
