// Stand-in for LitePal (org.litepal): the @Column annotation, with the attributes the models use.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Column constraints: unique adds UNIQUE, nullable = false adds NOT NULL, and defaultValue is the
 * value saved for a field that is null.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean unique() default false;

    String defaultValue() default "";

    boolean nullable() default true;
}
