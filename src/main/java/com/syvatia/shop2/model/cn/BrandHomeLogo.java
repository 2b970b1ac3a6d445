/*
 * Logo and name pairs for two home-page brand slots, big and high.
 */
package com.syvatia.shop2.model.cn;

public class BrandHomeLogo {
    public String bigBrandLogo;
    public String bigBrandName;
    public String highBrandLogo;
    public String highBrandName;
}
