// Stand-in for the Facebook SDK 3.x FacebookRequestError: the error of a failed Graph API request.
package com.facebook;

public class FacebookRequestError {
}
