package com.brarofen.account.listener;

/**
 * Handed to the AccountManager by its creator and given back by getSessionListener(); the SDK
 * itself calls nothing on it.
 */
public interface SessionListener {
}
