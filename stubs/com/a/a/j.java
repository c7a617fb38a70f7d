// Stand-in for the obfuscated Gson class (com.google.gson.Gson) as the app names it: hands on to the
// served Gson, with field names taken from @com.a.a.a.c_2 (else the field's own name).
package com.a.a;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import com.a.a.a.c_2;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class j {
	private static final FieldNamingStrategy NAMES = new FieldNamingStrategy() {
		@Override
		public String translateName(Field f) {
			c_2 name = f.getAnnotation(c_2.class);
			return name != null ? name.a() : f.getName();
		}
	};

	private final Gson gson = new GsonBuilder().setFieldNamingStrategy(NAMES).create();

	/** toJson */
	public String a(Object src) {
		return gson.toJson(src);
	}

	/** fromJson */
	public <T> T a(String json, Type typeOfT) {
		return gson.fromJson(json, typeOfT);
	}
}
