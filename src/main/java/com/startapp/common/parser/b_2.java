/*
 * Writes an object's instance fields as a JSON object by reflection. a() calls toJson and renders
 * the result. toJson reads every declared field, private ones included, under its own name. A null
 * becomes JSON null, and a field marked with d whose a() is true becomes a nested object built the
 * same way. Any other value is put as it is.
 */
package com.startapp.common.parser;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The shared parser's writer: an object's fields as JSON text, keyed by their declared names, in
 * declaration order.
 */
public class b_2
{
    public static String a(Object object)
    {
        return toJson(object).toString();
    }

    private static JSONObject toJson(Object object)
    {
        JSONObject json = new JSONObject();
        try
        {
            // getDeclaredFields gives only this class's own fields, so inherited ones are not
            // written.
            for (Field field : object.getClass().getDeclaredFields())
            {
                // Compiler-made fields, such as an inner class's reference to its outer instance,
                // are left out along with statics.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic())
                {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(object);
                d marker = field.getAnnotation(d.class);
                if (value == null)
                {
                    value = JSONObject.NULL;
                }
                else if (marker != null && marker.a())
                {
                    value = toJson(value);
                }
                json.put(field.getName(), value);
            }
        }
        catch (IllegalAccessException | JSONException e)
        {
            // Failures come out unchecked, so a() either returns the whole text or throws.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
