package com.obrinex.model;

/**
 * A city result for the map screen; only its name is used.
 */
public class Model_City {
	public String name;
}
