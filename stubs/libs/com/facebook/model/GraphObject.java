// Stand-in for the Facebook Android SDK 3.x (com.facebook.model), which no registry serves: a
// graph API answer, read through its JSON object.
package com.facebook.model;

import org.json.JSONObject;

public interface GraphObject {

    JSONObject getInnerJSONObject();
}
