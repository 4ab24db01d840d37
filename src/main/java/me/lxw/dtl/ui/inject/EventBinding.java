/*
 * Meta-annotation marking an event annotation for ViewInjector, naming the listener interface and
 * the View setter that receives the host object.
 */
package me.lxw.dtl.ui.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件绑定注解，一般放在事件实现类的注解类上，用作View注入时使用
 */
@Target({ ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface EventBinding {
	Class listenerType();
	String listenerMethod();
}
