/*
 * Typed list callback for Detail_Image items, constructed with both base arguments null.
 */
package com.syvatia.shop2.fragment.cn;

import com.syvatia.shop2.model.cn.Detail_Image;
import com.syvatia.shop2.net.callback.DialogApiListCallback;

class DetailImageCallback extends DialogApiListCallback<Detail_Image> {

    protected DetailImageCallback() {
        super(null, null);
    }


}
