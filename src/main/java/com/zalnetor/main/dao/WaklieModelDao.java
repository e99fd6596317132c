/*
 * Public-field holder for one record with id, frequency and brand-model strings, plus a nested
 * list of entries that carry the same four string fields.
 */
package com.zalnetor.main.dao;

import java.util.List;

public class WaklieModelDao {


        public String id;
        public String frequencyName;
        public String frequencyId;
        public String brandModelName;
        public List<BrandarraysBean> brandarrays;

        public static class BrandarraysBean {

            public String id;
            public String frequencyName;
            public String frequencyId;
            public String brandModelName;
        }

}
