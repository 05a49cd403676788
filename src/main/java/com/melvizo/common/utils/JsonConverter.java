/*
 * Converts between org.json types and plain Android and Java values: a JSON array becomes an int
 * array, and a Bundle's entries become a JSONObject with the same keys.
 */
package com.melvizo.common.utils;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {

	public static int[] jsonToIntArray(JSONArray jsonArray) {
		int[] array;
		// A null array gives an empty int array rather than null.
		if(jsonArray != null){
			array = new int[jsonArray.length()];
			for(int i=0; i < jsonArray.length(); i++){
	    		// optInt yields 0 for an entry that is not a number and cannot be read as one, so
	    		// [1, "x", 3] gives {1, 0, 3}.
	    		array[i] = jsonArray.optInt(i);
	    	}
		}else
			array = new int[0];
    	return array;
	}

	public static JSONObject bundleToJSONObject(Bundle bundle){
		JSONObject obj = new JSONObject();
		for(String key : bundle.keySet()){
			try {
				obj.put(key, bundle.get(key));
			} catch (JSONException e) {
				e.printStackTrace();	//not a valid json
			}
		}
		return obj;
	}
}
