/*
 * Marker names for OBLogger, with each constant's name() used verbatim.
 */
package com.openbee.common.utils.log;

/**
 * Names the SLF4J marker that tags a log line.
 */
public enum OBMarkerContext {
	HTTP_Request
}
