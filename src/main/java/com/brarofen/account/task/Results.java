package com.brarofen.account.task;

import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.AccountCallback;

/**
 * Hands an answer to the callback: success with its account, anything else (or none) as an error.
 */
class Results {

  static void deliver(AccountResponse response, AccountCallback callback) {
    if (response != null && response.getError() == AccountError.SUCCESS.getError()) {
      callback.onSuccess(response.getMember(), response.getMsg());
    } else {
      callback.onError(response);
    }
  }
}
