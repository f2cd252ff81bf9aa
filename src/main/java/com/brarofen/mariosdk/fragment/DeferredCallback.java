/*
 * Runnable that asks the listener reached through the retry callback's outer field to reload, and
 * does nothing when that listener is null.
 */
package com.brarofen.mariosdk.fragment;

class DeferredCallback implements Runnable {
  final BaseListFragment.RetryCallback retryCallback;

  DeferredCallback(BaseListFragment.RetryCallback retryCallback) {
    this.retryCallback = retryCallback;
  }

  @Override
  public void run() {
    if (this.retryCallback.outer.listener != null) {
      this.retryCallback.outer.listener.onReload();
    }
  }
}
