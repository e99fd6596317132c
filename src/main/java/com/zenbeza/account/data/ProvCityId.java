package com.zenbeza.account.data;

import com.zenbeza.tracer.Tracer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Lookup of province and city names by id, read once from property files in the assets folder.
 */
public class ProvCityId
{
    private static final Properties provProperties;
    private static final Properties cityProperties;

    /**
     * Only an IOException is caught and logged; the maps then stay empty or partly filled, and
     * every lookup falls back to "".
     */
    static
    {
        provProperties = new Properties();
        cityProperties = new Properties();
        try
        {
            provProperties.load(ProvCityId.class.getResourceAsStream("/assets/prov_map.properties"));
            cityProperties.load(ProvCityId.class.getResourceAsStream("/assets/city_map.properties"));
        }
        catch (IOException ie)
        {
            Tracer.d("HostProperties", "HostProperties load property failed");
        }
    }

    /**
     * Get province name by id
     * 
     * @param provId
     *            The province id
     * @return The value of provId or "" if default
     * 
     */
    public static String getProvinceName(String provId)
    {
        return provProperties.getProperty(provId, "");
    }

    /**
     * Get city name by id
     * 
     * @param cityId
     *            The city id
     * @return The value of cityId or "" if default
     * 
     */
    public static String getCityName(String cityId)
    {
        return cityProperties.getProperty(cityId, "");
    }

    /**
     * Get arraylist object whose values are the province ids
     */
    public static ArrayList<String> getProvinceKeys()
    {
        ArrayList<String> ret = new ArrayList<String>();

        Enumeration<?> enums = provProperties.propertyNames();
        while (enums.hasMoreElements())
        {
            String name = enums.nextElement().toString();
            ret.add(name);
        }
        return ret;
    }
    
    /**
     * Province names in Properties iteration order, which need not match the order of
     * getProvinceKeys.
     */
    public static ArrayList<String> getProvinceValues()
    {
        ArrayList<String> ret = new ArrayList<String>();

        Enumeration<Object> enums = provProperties.elements();
        while (enums.hasMoreElements())
        {
            String name = enums.nextElement().toString();
            ret.add(name);
        }
        return ret;
    }

  

    /**
     * Get arraylist object of single-entry maps from province id to province name
     */
    public static ArrayList<HashMap<String, String>> getProvinceList()
    {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        for (Map.Entry<Object, Object> entry : provProperties.entrySet())
        {
            Object obj = entry.getKey();
            Object value = entry.getValue();
            HashMap<String, String> keyMap = new HashMap<String, String>();
            keyMap.put(obj.toString(), value.toString());

            list.add(keyMap);
        }

        return list;
    }


    /**
     * Get arraylist object whose values are the city names
     */
    public static ArrayList<String> getCityValues()
    {
        ArrayList<String> ret = new ArrayList<String>();

        Enumeration<Object> enums = cityProperties.elements();
        while (enums.hasMoreElements())
        {
            String name = enums.nextElement().toString();
            ret.add(name);
        }
        return ret;
    }

  
}
