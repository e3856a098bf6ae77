package com.obrinex.model;

/**
 * A city result of the map screen; only the type is used.
 */
public class Model_City {
}
