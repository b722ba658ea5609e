/* Stand-in for the QuickSDK channel SDK (a sign-in and billing service that is not served). */
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The order the game asks to pay; toString lists every field that was set.
 */
public class OrderInfo {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setGoodsID(String v) { fields.put("goodsID", v); }
    public void setGoodsName(String v) { fields.put("goodsName", v); }
    public void setGoodsDesc(String v) { fields.put("goodsDesc", v); }
    public void setCpOrderID(String v) { fields.put("cpOrderID", v); }
    public void setPrice(double v) { fields.put("price", v); }
    public void setCount(int v) { fields.put("count", v); }
    public void setAmount(double v) { fields.put("amount", v); }
    public void setCallbackUrl(String v) { fields.put("callbackUrl", v); }
    public void setExtrasParams(String v) { fields.put("extrasParams", v); }
    public void setQuantifier(String v) { fields.put("quantifier", v); }
    public void setExternalParams(String v) { fields.put("externalParams", v); }

    public String getCpOrderID() { return (String) fields.get("cpOrderID"); }
    public String getExtrasParams() { return (String) fields.get("extrasParams"); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
