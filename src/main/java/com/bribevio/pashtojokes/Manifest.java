/*
 * Exposes one permission name as a compile-time string constant inside a nested permission class.
 */
package com.bribevio.pashtojokes;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.bribevio.pashtojokes.permission.C2D_MESSAGE";
    }
}
