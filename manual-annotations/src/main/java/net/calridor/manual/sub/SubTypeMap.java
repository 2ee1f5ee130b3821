/*
 * Type-level array of SubType name and class pairs, stored in class files but not exposed to
 * reflection.
 */
package net.calridor.manual.sub;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类似于Jackson中的JsonSubTypes但弱于它
 */
@Retention(RetentionPolicy.CLASS)
@Target(value = { ElementType.TYPE })
public @interface SubTypeMap {
	// No default; an empty array is allowed.
	SubType[] value();
}
