// Stand-in for the obfuscated Gson annotation "SerializedName" (com.google.gson.annotations) as the
// app names it: a = the JSON name of the field. com.a.a.j reads it.
package com.a.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface c_2 {
	String a();
}
