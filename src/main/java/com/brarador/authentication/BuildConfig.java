package com.brarador.authentication;

public final class BuildConfig {
    @Deprecated
    public static final String APPLICATION_ID;
    public static final String BUILD_TYPE;
    public static final boolean DEBUG = false;
    public static final String FLAVOR;
    public static final String LIBRARY_PACKAGE_NAME;
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = VNP_BankEntity$VNP_AuthenticationActivity.zcoEDErx("");

    static {
        APPLICATION_ID = VNP_BankEntity$VNP_AuthenticationActivity.zcoEDErx("");
        BUILD_TYPE = VNP_BankEntity$VNP_AuthenticationActivity.zcoEDErx("");
        LIBRARY_PACKAGE_NAME = VNP_BankEntity$VNP_AuthenticationActivity.zcoEDErx("");
        FLAVOR = "";
    }
}
