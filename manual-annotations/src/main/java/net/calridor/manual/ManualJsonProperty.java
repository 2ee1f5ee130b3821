package net.calridor.manual;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 手工注标json属性，源注解，用于代码生成
 */
@Retention(RetentionPolicy.SOURCE)
@Target(value = { ElementType.FIELD })
public @interface ManualJsonProperty {
	
	/**
	 * 属性的json名
	 */
	String value();
}
