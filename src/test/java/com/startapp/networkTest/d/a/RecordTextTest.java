/*
 * Checks a_2's toString against the shared parser's JSON: first both fields are null, then
 * ltr$4f3d7f06 shows as {}, the form the writer gives a marked object with no fields.
 */
package com.startapp.networkTest.d.a;

import static org.junit.Assert.assertEquals;

import com.startapp.sdk.a.b_2;

import org.junit.Test;

public class RecordTextTest
{
    @Test
    public void toStringGivesTheParsersJsonOfBothFields()
    {
        a_2 record = new a_2();
        assertEquals("{\"ct$4f3d7f06\":null,\"ltr$4f3d7f06\":null}", record.toString());
        record.ltr$4f3d7f06 = new b_2();
        assertEquals("{\"ct$4f3d7f06\":null,\"ltr$4f3d7f06\":{}}", record.toString());
    }
}
