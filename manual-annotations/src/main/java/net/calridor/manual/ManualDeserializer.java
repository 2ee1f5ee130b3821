/*
 * Runtime-retained field annotation whose Class value can be read by reflection while the program
 * runs.
 */
package net.calridor.manual;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 应用于集合类型的元素泛型，使得元素无法用正常的反序列方式找到，需要手动注明元素类型
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.FIELD })
public @interface ManualDeserializer {
	// No default is declared, so every use must name a class.
	Class<?> value();
}
