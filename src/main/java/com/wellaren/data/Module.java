/*
 * One entry of data.json, filled by Gson from the fields of the same names, with the Web it shows.
 */
package com.wellaren.data;

public class Module {
    public Long Id;
    public String Guid;
    public String Name;
    public Web Web;

    public String getGuid() {
        return Guid;
    }

    public String getName() {
        return Name;
    }
}
