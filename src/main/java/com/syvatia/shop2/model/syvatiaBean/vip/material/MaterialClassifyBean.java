/*
 * A read-only category with an id and a name, exposed through getters only.
 */
package com.syvatia.shop2.model.syvatiaBean.vip.material;

public class MaterialClassifyBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
