/*
 * Binder callback that stores the IAlixPay proxy in its holder's field c and wakes a thread
 * waiting on the holder's d monitor.
 */
package com.alipay.sdk.i;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

class k implements ServiceConnection{
    final j a;

    k(j holder) {
        this.a = holder;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        a.c = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Setting c and calling notify under the same lock lets a waiter on a.d see c once it
        // wakes.
        synchronized (a.d) {
            a.c = IAlixPay.Stub.asInterface(service);
            a.d.notify();
        }
    }
}
