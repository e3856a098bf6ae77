/*
 * One shared in-memory holder that passes the nearby-place list, the chosen place details, and the
 * selected category index and name between callers. The setters store the references they are
 * given, so later changes to a stored list are seen by every reader. clearHistory drops only the
 * list and leaves the details and selection untouched.
 */
package com.obrinex.utils;

import com.obrinex.model.Model_NearByPlace;
import com.obrinex.model.Model_PlaceDetails;

import java.util.List;

public class DataHolder {
	List<Model_NearByPlace> listNearPlaces;
	Model_PlaceDetails place_detail;
	/**
	 * Reads as 0 until setSelectedIndex is called.
	 */
	int index_category = 0;
	String selectedCategory;
	private static DataHolder holder;

	private DataHolder() {

	}

	/**
	 * The instance is created on first use and lives for the rest of the process.
	 */
	public static DataHolder getInstance() {
		if (holder == null) {
			holder = new DataHolder();
		}
		return holder;
	}

	public void setNearPlaces(List<Model_NearByPlace> list) {
		listNearPlaces = list;
	}

	public List<Model_NearByPlace> getNearPlaces() {
		return listNearPlaces;
	}

	public void setPlaceDetail(Model_PlaceDetails place) {
		place_detail = place;
	}

	public Model_PlaceDetails getPlaceDetails() {
		return place_detail;
	}

	public void setSelectedIndex(int index) {
		index_category = index;
	}

	public int getSelectedIndex() {
		return index_category;
	}

	public void setSelectedCategory(String selectedCategory) {
		this.selectedCategory = selectedCategory;
	}

	public String getSelectedCategory() {
		return selectedCategory;
	}

	public void clearHistory() {
		listNearPlaces = null;
	}

}
