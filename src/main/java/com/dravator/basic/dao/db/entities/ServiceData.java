/*
 * Maps one row of the services table to a ServiceBean. Room calls the nested converter to write
 * the bean into a single text column as Gson JSON, to parse it back on read, and fills in the
 * generated id.
 */
package com.dravator.basic.dao.db.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.google.gson.Gson;

/** A service the user keeps on the first page's service navigation (table services). */
@Entity(tableName = "services")
@TypeConverters(ServiceData.Converter.class)
public class ServiceData {

    /**
     * Room treats an id of 0 as unset on insert and assigns the next free id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private ServiceBean serviceBean;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ServiceBean getServiceBean() {
        return serviceBean;
    }

    public void setServiceBean(ServiceBean serviceBean) {
        this.serviceBean = serviceBean;
    }

    /** The service is kept as its JSON. */
    public static class Converter {
        @TypeConverter
        public static String toJson(ServiceBean bean) {
            // A new Gson is made on each call; the bean's field names become the JSON keys that
            // fromJson must read back.
            return new Gson().toJson(bean);
        }

        @TypeConverter
        public static ServiceBean fromJson(String json) {
            return new Gson().fromJson(json, ServiceBean.class);
        }
    }
}
