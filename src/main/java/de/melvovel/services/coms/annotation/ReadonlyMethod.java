package de.melvovel.services.coms.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for methods that do not arise changes in the domain model.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReadonlyMethod {
	/**
	 * When false, the method's result should not get a cache header written for it.
	 */
	boolean writeCacheHeader() default true;
}
