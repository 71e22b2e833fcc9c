package net.dalvavio.klse;

public final class Manifest {

    /**
     * Holds the permission name for C2DM messages as a relative name that starts with a dot.
     */
    public static final class permission {

        /**
         * Permission required to receive C2DM messages.
         */
        public static final java.lang.String C2D_MESSAGE =
                ".permission.C2D_MESSAGE";
    }
}
