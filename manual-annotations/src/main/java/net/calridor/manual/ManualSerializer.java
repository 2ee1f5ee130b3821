/*
 * Runtime-retained field annotation holding one class, readable by reflection.
 */
package net.calridor.manual;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.FIELD })
public @interface ManualSerializer {
	// Required, as no default is given.
	Class<?> value();
}
