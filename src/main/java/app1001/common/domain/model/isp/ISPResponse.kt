package app1001.common.domain.model.isp

/** Only a field type in app/event/IspQueryContinuation.java:37, IspResponseContinuation.java:35; no member is read. */
class ISPResponse
