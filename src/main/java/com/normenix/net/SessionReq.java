/*
 * Public mutable fields grouping a session request's ids, nonce, signature, session ID and token.
 */
package com.normenix.net;

public final class SessionReq
{
	public long packageId;
	public long devId;
	public long nonce;
	public String signature;
	public String sessionId;
	public String token;
}
