/*
 * Adds a list of invitee entries to what BaseBean holds.
 */
package com.syvatia.shop2.model.syvatiaBean.vip;

import com.syvatia.shop2.model.syvatiaBean.BaseBean;

import java.util.List;

public class InviterBean  extends BaseBean {


    private List<InviterItemBean> return_context;

    /**
     * Returns the stored list itself, so changes to it affect this bean; it is null if never set.
     */
    public List<InviterItemBean> getReturn_context() {
        return return_context;
    }

    public void setReturn_context(List<InviterItemBean> return_context) {
        this.return_context = return_context;
    }


}
