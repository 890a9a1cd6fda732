package com.openbee.easycapture.context;

/**
 * The context of the host that a request was sent to.
 */
public record HostContext(String domain) {
}
