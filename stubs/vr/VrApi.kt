// Stand-in for the Bitmovin player SDK's VR API (no VR source plays).
package vr

interface VrApi
