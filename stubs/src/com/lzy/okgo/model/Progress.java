// Stand-in for the HTTP client library OkGo: download progress. The app only hears that progress
// was made, so it carries nothing.
package com.lzy.okgo.model;

public class Progress {
}
