/*
 * Pairs an activity id with a target page code, both as strings, each with a getter and setter
 * that store the value unchecked.
 */
package com.syvatia.shop2.model.syvatiaBean.collagen;

public class SignPage {
    /**
     * cpActivityId : string 拼团活动id
     * target : string 跳转页面（1：参团页面 2：团详情页 3：选购页）
     */

    private String cpActivityId;
    /**
     * target must be compared as text against the codes listed above, such as "2", and is null
     * when never set.
     */
    private String target;

    public String getCpActivityId() {
        return cpActivityId;
    }

    public String getTarget() {
        return target;
    }

    public void setCpActivityId(String cpActivityId) {
        this.cpActivityId = cpActivityId;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
