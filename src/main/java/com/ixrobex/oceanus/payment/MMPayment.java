/*
 * Payment backend for the MM purchase SDK, and it is also the SDK's OnPurchaseListener.
 * initInternal sets up the Purchase singleton once with the app id and key, and payInternal orders
 * one unit of the product's mmPaycode. onBillingFinish turns the SDK's result code into the shared
 * Payment callbacks and maps the returned paycode back to a Product. A channel value can also be
 * read lazily from an mmiap.xml resource on the class path.
 */
package com.ixrobex.oceanus.payment;

import android.content.Context;

import com.ixrobex.oceanus.util.AndroidUtils;
import com.ixrobex.oceanus.util.ContextHolder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MMPayment extends Payment implements OnPurchaseListener {

    /**
     * 在MM代码基地注册的应用ID
     */
    private static final String APPID = "YOUR_MM_APPID";

    /**
     * 在MM代码基地注册的应用密钥
     */
    private static final String APPKEY = "YOUR_MM_APPKEY";

    /**
     * Null until initInternal runs, and payInternal dereferences it, so init has to come before
     * any pay.
     */
    private Purchase mPurchase;

    /**
     * Cache for getChannel; it stays null when the XML is missing or has no channel element, so
     * the lookup runs again on the next call.
     */
    private String channel;

    @Override
    protected void initInternal() {
        if (mPurchase == null) {
            mPurchase = Purchase.getInstance();
            mPurchase.setAppInfo(APPID, APPKEY);
            mPurchase.init(ContextHolder.getContext(), this);
        }
    }

    @Override
    protected void payInternal(String productId) {
        final Product product = Product.get(productId);
        // The quantity is always 1; the outcome arrives later through onBillingFinish, not as a
        // return value.
        mPurchase.order(ContextHolder.getContext(), product.mmPaycode, 1, this);
    }

    /**
     * This hook and the other empty listener methods are required by OnPurchaseListener and do
     * nothing here.
     */
    @Override
    public void onBeforeApply() {
    }

    @Override
    public void onAfterApply() {
    }

    @Override
    public void onBeforeDownload() {
    }

    @Override
    public void onAfterDownload() {
    }

    @Override
    public void onQueryFinish(int code, @SuppressWarnings("rawtypes") HashMap result) {
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onBillingFinish(int code, HashMap result) {
        // 401 is reported as a cancel; 102 and 104 count as success only when the returned Paycode
        // matches a known Product; every other code becomes a failure carrying the SDK's reason
        // text.
        if (code == 401) {
            payCancel();
        } else if (code == 102 || code == 104) {
            String paycode = (String) result.get("Paycode");
            Product product = Product.findByMMPaycode(paycode);
            // A success code with an unknown paycode is still reported as a failure, so no product
            // is credited unless it can be identified.
            if (product == null) {
                AndroidUtils.showToast("无效的商品编号：" + paycode + "，问题：" + Purchase.getDescription(code));
                payFail("Invalid paycode: " + paycode + ", " + Purchase.getReason(code));
            } else {
                paySuccess(product.id);
            }
        } else {
            AndroidUtils.showToast("购买失败：" + Purchase.getDescription(code));
            payFail(Purchase.getReason(code));
        }
    }

    @Override
    public void onUnsubscribeFinish(int code) {
    }

    @Override
    public void onInitFinish(int code) {
        // Only a failed init shows a toast; a result of 100 is silent and nothing is recorded.
        if (code != 100) {
            AndroidUtils.showToast("初始化失败：" + Purchase.getDescription(code));
        }
    }

    private String getChannel() {
        if (channel == null) {
            String xml = getResFileContent("mmiap.xml");
            channel = parseChannelXml(xml);
        }

        return channel;
    }

    /**
     * Returns the text of the first element named channel in document order, or null when there is
     * none or parsing fails; a null xml argument throws at xml.getBytes.
     */
    private static String parseChannelXml(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            InputStream is = new ByteArrayInputStream(xml.getBytes());
            parser.setInput(is, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String tag = parser.getName();
                    if ("channel".equals(tag)) {
                        return parser.nextText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            // ignore
        } catch (IOException e) {
            // ignore
        }
        return null;
    }

    /**
     * Reads the resource through the context's class loader, not through the app's assets or
     * resources, and joins its lines with no separators; returns null when the resource is absent
     * or a read fails.
     */
    private static String getResFileContent(String fileName) {
        Context context = ContextHolder.getContext();
        String result = null;
        InputStream in = context.getClass().getClassLoader().getResourceAsStream(fileName);
        if (in != null)
            try {
                StringBuilder sb = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                while (reader.ready())
                    sb.append(reader.readLine());
                result = sb.toString();
            } catch (IOException e) {
                result = null;
            } finally {
                // The close is best-effort: a failure here is swallowed, so the text already read
                // is still returned.
                if (in != null)
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
            }
        return result;
    }
}
