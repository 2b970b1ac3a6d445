/*
 * Holds filter options as two lists, one of areas and one of key-value types. Both start empty.
 */
package com.syvatia.shop2.model.cn;

import java.util.ArrayList;
import java.util.List;

public class SupplierListScreen {

    public List<areaData> area = new ArrayList<>();

    /**
     * The nested classes are not static, so building one needs an outer SupplierListScreen
     * instance.
     */
    public class areaData{
        public String careaname;
        public String dcreate;
        public String dupdate;
        public String areaId;
        public String cparentid;
    }

    public List<typeData> type = new ArrayList<>();
    public class typeData{
         public   String value;
         public   String key;
    }
}
