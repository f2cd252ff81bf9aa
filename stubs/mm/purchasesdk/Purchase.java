package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for China Mobile's MM purchase SDK, a billing service that can't be had here. Init answers
 * 100 (ready). An order answers NOT_PAID, unless a test's own call to {@link #answerNextOrder} set
 * the answer for the next order (102 or 104 paid, 401 cancelled); the answer names the ordered
 * paycode under "Paycode".
 */
public class Purchase {

    private static final int NOT_PAID = 1;

    private static Purchase sInstance;

    private static int sNextAnswer = NOT_PAID;

    public static Purchase getInstance() {
        if (sInstance == null) {
            sInstance = new Purchase();
        }
        return sInstance;
    }

    public static void answerNextOrder(int code) {
        sNextAnswer = code;
    }

    public void setAppInfo(String appId, String appKey) {
    }

    public void init(Context context, OnPurchaseListener listener) {
        listener.onInitFinish(100);
    }

    public void order(Context context, String paycode, int count, OnPurchaseListener listener) {
        int code = sNextAnswer;
        sNextAnswer = NOT_PAID;
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("Paycode", paycode);
        listener.onBillingFinish(code, result);
    }

    public static String getDescription(int code) {
        switch (code) {
        case 100:
            return "ready";
        case 102:
        case 104:
            return "paid";
        case 401:
            return "cancelled";
        default:
            return "not paid";
        }
    }

    public static String getReason(int code) {
        return getDescription(code) + " (" + code + ")";
    }
}
