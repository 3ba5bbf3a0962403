/*
 * Holds one custom permission name string, prefixed by the app package.
 */
package com.norlaRex.prophetWivesStoriesFree;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.norlaRex.prophetWivesStoriesFree.permission.C2D_MESSAGE";
    }
}
