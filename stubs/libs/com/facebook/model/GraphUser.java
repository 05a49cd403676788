// Stand-in for the Facebook Android SDK 3.x (com.facebook.model), which no registry serves: the
// graph object of a user (the answer of a "me" request).
package com.facebook.model;

public interface GraphUser extends GraphObject {
}
