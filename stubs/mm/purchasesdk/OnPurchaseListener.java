package mm.purchasesdk;

import java.util.HashMap;

/** Stand-in for the MM purchase SDK's listener (the SDK can't be had here): what {@link Purchase} answers to. */
public interface OnPurchaseListener {

    void onBeforeApply();

    void onAfterApply();

    void onBeforeDownload();

    void onAfterDownload();

    void onQueryFinish(int code, @SuppressWarnings("rawtypes") HashMap result);

    void onBillingFinish(int code, @SuppressWarnings("rawtypes") HashMap result);

    void onUnsubscribeFinish(int code);

    void onInitFinish(int code);
}
