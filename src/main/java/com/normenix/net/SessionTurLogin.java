/*
 * Sends "sess/guest-login" with an empty body and ignores the reply body. The header step always
 * returns true. Only when ErrCode is 0 does it post a message with what 0, and it sends that to
 * the guest-login handler held by BunGamesLib, not to the constructor's handler. Other codes and
 * unreadable headers send nothing.
 */
package com.normenix.net;

import android.os.Handler;
import android.os.Message;

import com.normenix.base.BunGamesLib;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionTurLogin extends ProtocolTask {


    public SessionTurLogin(Handler cb) {
        super(cb);
        mActionUrl = "sess/guest-login";
    }

    @Override
    protected void makeBody(JSONObject node) {

    }

    @Override
    protected void onReceiverBody(JSONObject node) {

    }

    @Override
    protected boolean onReceiverHeader(JSONObject header) {
        boolean result = true;
        mResHeader = new ResHeader();
        try {
            mResHeader.errCode = header.getInt("ErrCode");
            mResHeader.errMessage = header.getString("ErrMessage");
            if (mResHeader.errCode == 0)
            {
                Message msg = Message.obtain();
                msg.what =  mResHeader.errCode;
                BunGamesLib.getInstance().mHandlerTurLogin.sendMessage( msg );

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
