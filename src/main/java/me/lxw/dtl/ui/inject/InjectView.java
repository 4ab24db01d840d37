/*
 * Holds the view id ViewInjector assigns to a field; the default 0 makes it skip the field.
 */
package me.lxw.dtl.ui.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注入View标注
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectView {
	int value() default 0;
}
