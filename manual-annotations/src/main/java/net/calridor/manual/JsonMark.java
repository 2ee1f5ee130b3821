package net.calridor.manual;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 手工编码实现新的JsonDeserialize & JsonSerialize时，标示该类不被动态扫描注册
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE })
public @interface JsonMark {
}
