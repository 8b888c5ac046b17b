/*
 * Read at run time by the parser's writer b_2, which recurses into a field's value only when a is
 * true; unmarked fields and a = false are written alike.
 */
package com.startapp.common.parser;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field for the shared parser; a = true: the field holds an object of its own, written as
 * a JSON object of its fields.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface d
{
    boolean a() default false;
}
