// Billing stand-in for the VNPay payment SDK's VNP_AuthenticationActivity (com.brarador.authentication),
// written from this project's callers: it answers unpaid. Started for a result (extras url, tmn_code,
// scheme), it returns RESULT_CANCELED at once; only a test's own call to setTestResult may set it
// otherwise.
package com.brarador.authentication;

import android.app.Activity;
import android.os.Bundle;

public class VNP_AuthenticationActivity extends Activity {
    private static int result = RESULT_CANCELED;

    /** For tests only: the result the next starts return. */
    public static void setTestResult(int resultCode) {
        result = resultCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(result);
        finish();
    }
}
