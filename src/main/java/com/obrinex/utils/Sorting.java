/*
 * Sorts a nearby-place list in place, by name ascending, by name descending, or by distance
 * ascending. Collections.sort is stable, so items with equal keys keep their relative order. Name
 * comparisons ignore case, so "cafe" and "Cafe" count as equal, and a null name throws
 * NullPointerException.
 */
package com.obrinex.utils;

import com.obrinex.model.Model_NearByPlace;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Sorting {

	public static void sortAtoZ(List<Model_NearByPlace> list) {
		Collections.sort(list, new ComparatorAtoZ());
	}

	public static void sortZtoA(List<Model_NearByPlace> list) {
		Collections.sort(list, new ComparatorZtoA());
	}

	public static void sortByDistance(List<Model_NearByPlace> list) {
		Collections.sort(list, new ComparatorDistance());
	}

	static class ComparatorAtoZ implements Comparator<Model_NearByPlace> {
		@Override
		public int compare(Model_NearByPlace listViewItem1,
				Model_NearByPlace listViewItem2) {
			return listViewItem1.name.compareToIgnoreCase(listViewItem2.name);
		}
	}

	static class ComparatorDistance implements Comparator<Model_NearByPlace> {

		@Override
		public int compare(Model_NearByPlace l1, Model_NearByPlace l2) {
			// Double.compare gives a total order, putting NaN last and -0.0 before 0.0.
			return Double.compare(l1.distance, l2.distance);
		}

	}

	static class ComparatorZtoA implements Comparator<Model_NearByPlace> {
		@Override
		public int compare(Model_NearByPlace listViewItem1,
				Model_NearByPlace listViewItem2) {
			// Swapping the arguments reverses the order: compare(apple, Banana) evaluates "Banana"
			// against "apple", which is positive, so Banana comes first.
			return listViewItem2.name.compareToIgnoreCase(listViewItem1.name);
		}
	}
}
