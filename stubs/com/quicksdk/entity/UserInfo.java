/* Stand-in for the QuickSDK channel SDK (a sign-in and billing service that is not served). */
package com.quicksdk.entity;

/**
 * A signed-in account. The stand-in makes local guest accounts, with no platform account behind
 * them.
 */
public class UserInfo {
    private final String uid;
    private final String userName;
    private final String token;

    public UserInfo(String uid, String userName, String token) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
    }

    public String getUID() { return uid; }
    public String getUserName() { return userName; }
    public String getToken() { return token; }
    public String getChannelToken() { return ""; }
    public String getPlatformUsername() { return ""; }
    public String getPlatformUid() { return ""; }
    public String getPlatformPassword() { return ""; }
    public String getPlatformStatus() { return ""; }
    public String getStopCreateTime() { return ""; }
    public boolean isStopCreateRole() { return false; }
    public boolean getIsQGPay() { return false; }
}
