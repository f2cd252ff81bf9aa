package com.umeng.socialize.controller;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng social SDK's entry point, which can't be had here: it hands out one
 * {@link UMSocialService} per descriptor, and a share through the platform chooser is kept in
 * {@link UMSocialService#sent} with no platform named.
 */
public class UMServiceFactory {

    private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

    public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
        UMSocialService service = services.get(descriptor);
        if (service == null) {
            service = new UMSocialService();
            services.put(descriptor, service);
        }
        return service;
    }

    public static void shareTo(Activity activity, String text, byte[] image) {
        UMSocialService.sent.add(new UMSocialService.ShareRequest(null, text, image));
    }
}
