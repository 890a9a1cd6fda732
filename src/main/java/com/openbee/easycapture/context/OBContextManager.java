/*
 * Strips ports from host strings and hands out one shared HostContext per domain.
 */
package com.openbee.easycapture.context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

/**
 * Keeps one HostContext for each domain.
 */
@Singleton
public class OBContextManager {

	private final Map<String, HostContext> contexts = new ConcurrentHashMap<>();

	public String extractDomain(String pFullDomain) {
		// Removes a trailing colon and any digits after it, so "acme.example.com:9000" becomes
		// "acme.example.com".
		return pFullDomain.replaceFirst(":\\d*$", "");
	}

	public HostContext getHostContext(String pDomain) {
		// computeIfAbsent returns the same instance for repeated domains.
		return contexts.computeIfAbsent(pDomain, HostContext::new);
	}
}
