/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.lorrolor;

public final class Manifest 
{
    public static final class permission 
    {
        public static final String C2D_MESSAGE = "com.lorrolor.permission.C2D_MESSAGE";
    }
}
