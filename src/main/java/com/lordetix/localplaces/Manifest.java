package com.lordetix.localplaces;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Generated constant holding the app's own MAPS_RECEIVE permission name.
         */
        public static final String MAPS_RECEIVE="com.lordetix.localplaces.permission.MAPS_RECEIVE";
    }
}
