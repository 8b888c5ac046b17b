package com.startapp.sdk.a;

/**
 * The type of com.startapp.networkTest.d.a.a_2's two fields; nothing calls a member of it.
 */
public class b_2
{
}
