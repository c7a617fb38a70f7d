// Stand-in for the outside JSON helper com.json.core.JsonConverter: turns a request bean into JSON
// through Gson, so @SerializedName names are honoured.
package com.json.core;

import com.google.gson.Gson;

public class JsonConverter {
	public String toJson(Object src) {
		return new Gson().toJson(src);
	}
}
