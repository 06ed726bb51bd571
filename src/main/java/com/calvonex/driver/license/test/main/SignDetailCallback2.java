/*
 * Opens the traffic sign screen after the interstitial closes, passing the sign held by
 * SignListener2 under "sign", which is the second tile's sign from the latest onResume.
 */
package com.calvonex.driver.license.test.main;

import android.content.Intent;
import android.os.Bundle;

import com.calvonex.driver.license.test.trafficsigns.TrafficSignsAcitivty;

import ads.AdCallback;

class SignDetailCallback2 implements AdCallback {

    final SignListener2 listener;

    SignDetailCallback2(SignListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(listener.mainActivity, TrafficSignsAcitivty.class);
        Bundle b = new Bundle();
        b.putParcelable("sign", listener.sign);
        intent.putExtras(b);
        listener.mainActivity.startActivity(intent);
    }
}
