/*
 * Logs debug lines through an SLF4J logger under a marker named by an OBMarkerContext constant,
 * each prefixed with a host domain fixed at construction.
 */
package com.openbee.common.utils.log;

import com.openbee.easycapture.context.HostContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

/**
 * Logs through SLF4J with a marker, each message prefixed with its host domain.
 */
public class OBLogger {

	private final Logger logger;
	private final Marker marker;
	private final String prefix;

	public OBLogger(Class<?> pClass, HostContext pHostContext, OBMarkerContext pOBMarkerContext) {
		logger = LoggerFactory.getLogger(pClass);
		marker = MarkerFactory.getMarker(pOBMarkerContext.name());
		// A null host gives an empty prefix, and domain acme.example.com gives "[acme.example.com]
		// ".
		prefix = pHostContext == null ? "" : "[" + pHostContext.domain() + "] ";
	}

	public void debug(String pFormat, Object... pArgs) {
		logger.debug(marker, prefix + pFormat, pArgs);
	}
}
