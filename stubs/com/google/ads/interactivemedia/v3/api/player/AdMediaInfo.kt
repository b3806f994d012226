// Stand-in for Google IMA's AdMediaInfo (the URL of an ad's media).
package com.google.ads.interactivemedia.v3.api.player

class AdMediaInfo(val url: String)
