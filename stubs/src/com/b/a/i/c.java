// Stand-in for the HTTP client library the app calls as com.b.a: download progress. The app only
// hears that progress was made, so it carries nothing.
package com.b.a.i;

public class c {
}
