/*
 * Holds the package's C2D_MESSAGE permission name as a compile-time constant.
 */
package com.drasatia.tow;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "com.drasatia.tow.permission.C2D_MESSAGE";
    }
}
