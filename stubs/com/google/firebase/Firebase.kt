// Stand-in for Firebase (not served): the receiver of the Remote Config extension.
package com.google.firebase

object Firebase
