/*
 * The game's activity. It loads the native library named game when the class loads, and stores
 * itself in ContextHolder before calling Payment.init. It then forwards resume and pause to Stats
 * and hands activity results to Social.
 */
package com.ixrobex.oceanus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixrobex.oceanus.payment.Payment;
import com.ixrobex.oceanus.util.ContextHolder;

public class GameActivity extends Activity {

    static {
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before Payment.init, so the context is set by the time that call starts.
        ContextHolder.setContext(this);
        Payment.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Stats.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Stats.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Social.handleOnActivityResult(requestCode, resultCode, data);
    }
}
