/*
 * Lists the radio models linked to a device. Each item names a brand, model and series and carries
 * a frequencyId, all as Serializable public fields with plain accessors.
 */
package com.zalnetor.basic_res.dao.device;

import java.io.Serializable;
import java.util.List;

/** The radio models programmed through a device. */
public class CommandsBindingBean implements Serializable {
    /**
     * Null until set. The same list reference is stored and returned.
     */
    public List<ItemsDTO> items;

    public List<ItemsDTO> getItems() {
        return items;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    /** One radio model. */
    public static class ItemsDTO implements Serializable {
        /**
         * id is a boxed Integer and may be null, so getId can return null. frequencyId is a
         * primitive that reads 0 when absent.
         */
        public Integer id;
        public String brand;
        public String model;
        public String series;
        public int frequencyId;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getSeries() {
            return series;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        public int getFrequencyId() {
            return frequencyId;
        }

        public void setFrequencyId(int frequencyId) {
            this.frequencyId = frequencyId;
        }
    }
}
