package com.fennovik.commons.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库字段<br/>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface KdsColumn {

	/**
	 * 字段名称<br/>
	 * @return
	 */
	public String name() default "";

	/**
	 * 字段默认值<br/>
	 * @return
	 */
	public String defaultValue() default "";
}
