/*
 * Holds a sign-in state, a total and a list of SignStreamBean entries as public fields.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class SignIn {
    public String hasSign;
    public String total;
    public List<SignStreamBean> signStream;
}
