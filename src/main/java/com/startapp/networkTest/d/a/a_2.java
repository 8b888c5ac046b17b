/*
 * Holds two b_2 fields that start null and carry the parser annotation d(a = true); toString
 * passes this object to the parser's b_2.a.
 */
package com.startapp.networkTest.d.a;

public class a_2
{
    @com.startapp.common.parser.d(a = true)
    public com.startapp.sdk.a.b_2 ct$4f3d7f06 = null;
    @com.startapp.common.parser.d(a = true)
    public com.startapp.sdk.a.b_2 ltr$4f3d7f06 = null;

    @Override
    public String toString()
    {
        return com.startapp.common.parser.b_2.a(this);
    }
}
