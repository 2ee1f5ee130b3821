/*
 * Pairs a name with a class, usable on types or inside SubTypeMap.
 */
package net.calridor.manual.sub;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * CLASS retention keeps it in class files, hidden from runtime reflection.
 */
@Retention(RetentionPolicy.CLASS)
@Target(value = { ElementType.TYPE })
public @interface SubType {

	String name();

	Class<?> value();

}
