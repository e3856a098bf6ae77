package com.obrinex.utils;

import com.obrinex.model.Model_NearByPlace;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts the given list in place. The name comparators throw on a null name.
 */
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
			String mode1 = listViewItem1.name;
			String mode2 = listViewItem2.name;
			// Names equal apart from case tie, and Collections.sort is stable, so such items keep
			// their order.
			return mode1.compareToIgnoreCase(mode2);
		}
	}

	static class ComparatorDistance implements Comparator<Model_NearByPlace> {

		@Override
		public int compare(Model_NearByPlace l1, Model_NearByPlace l2) {
			double mode1 = l1.distance;
			double mode2 = l2.distance;
			// Double.compareTo gives a total order, putting NaN last and -0.0 before 0.0.
			return new Double(mode1).compareTo(new Double(mode2));
		}

	}

	static class ComparatorZtoA implements Comparator<Model_NearByPlace> {
		@Override
		public int compare(Model_NearByPlace listViewItem1,
				Model_NearByPlace listViewItem2) {
			String mode1 = listViewItem1.name;
			String mode2 = listViewItem2.name;
			// Arguments are swapped to give descending order.
			return mode2.compareToIgnoreCase(mode1);
		}
	}
}
