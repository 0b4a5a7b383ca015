/*
 * Holds what one module shows, filled by Gson from the Web object of its data.json entry.
 */
package com.wellaren.data;

public class Web {
    public String Guid;
    // "Link" for a URL in Data; any other type is a page bundled under assets/web.
    public String Type;
    public String Data;

    public String getGuid() {
        return Guid;
    }

    public String getType() {
        return Type;
    }

    public String getData() {
        return Data;
    }
}
