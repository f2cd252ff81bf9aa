/*
 * Plain data holder for a session's authentication state, lifetime and user display details.
 */
package com.normenix.net;

import java.util.Date;

public class SessionInfo
{
	public boolean authenticated;
	public long anonymousId;
	public Date created;
	public Date expires;
	public String userNickName;
	public String userImageIconUrl;
}
