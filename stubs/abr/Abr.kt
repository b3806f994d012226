/* Stand-in for the Bitmovin player SDK's bitrate estimator, as app/collect/StreamingFactory.java hands it to the local playback controller. */
package abr

class BitrateEstimator
