// Stand-in for the outside JSON helper com.json.core.JsonConverter: turns a request bean into JSON
// through com.a.a.j, so @c_2 names are honoured.
package com.json.core;

import com.a.a.j;

public class JsonConverter {
	public String toJson(Object src) {
		return new j().a(src);
	}
}
