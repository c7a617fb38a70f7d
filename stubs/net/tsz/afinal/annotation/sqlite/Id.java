// Stand-in for afinal's annotation net.tsz.afinal.annotation.sqlite.Id: names the key field of an entity and its column (read by FinalDb).
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
	String column() default "";
}
