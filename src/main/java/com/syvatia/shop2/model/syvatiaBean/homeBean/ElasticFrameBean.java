/*
 * Pairs two AdvertistingBean instances, one under cpfloat and one under cppopup. Each is null when
 * unset, and each setter keeps the given reference rather than copying it.
 */
package com.syvatia.shop2.model.syvatiaBean.homeBean;

import java.io.Serializable;

public class ElasticFrameBean implements Serializable  {
    private AdvertistingBean cpfloat;
    private AdvertistingBean cppopup;

    public AdvertistingBean getCpfloat() {
        return cpfloat;
    }

    public AdvertistingBean getCppopup() {
        return cppopup;
    }

    public void setCpfloat(AdvertistingBean cpfloat) {
        this.cpfloat = cpfloat;
    }

    public void setCppopup(AdvertistingBean cppopup) {
        this.cppopup = cppopup;
    }
}
