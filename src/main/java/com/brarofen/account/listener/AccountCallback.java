/*
 * onStart comes before the request; onSuccess or onError carries its outcome. LoginPresenter
 * reposts each call to the main thread.
 */
package com.brarofen.account.listener;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;

/**
 * 后台帐号操作的回调，在后台线程调用。出错时 response 可能为 null（没有发出请求）。
 */
public interface AccountCallback {

  void onStart();

  void onSuccess(AccountBean data, String message);

  void onError(WandouResponse response);
}
