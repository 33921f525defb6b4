// Stand-in for the VNPay payment SDK's VNP_BankEntity$VNP_AuthenticationActivity, written from its one
// caller (the SDK's BuildConfig.java): the SDK hides its strings behind zcoEDErx; this stand-in
// decodes nothing and hands back the string it is given.
package com.brarador.authentication;

public final class VNP_BankEntity$VNP_AuthenticationActivity {
    private VNP_BankEntity$VNP_AuthenticationActivity() {
    }

    public static String zcoEDErx(String hidden) {
        return hidden;
    }
}
