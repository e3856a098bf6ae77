/*
 * Pairs a category name with an int drawable, both package-private.
 */
package com.obrinex.model;

public class Model_Category {
	String name;
	int drawable;

}
