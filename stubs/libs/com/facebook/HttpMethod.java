// Stand-in for the Facebook Android SDK 3.x (com.facebook), which no registry serves: the HTTP
// method of a graph request (the code passes null, i.e. GET).
package com.facebook;

public enum HttpMethod {
    GET,
    POST
}
