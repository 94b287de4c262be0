/*
 * Gson-filled reply holding a result code, a message, and string extras such as id or key.
 */
package com.telsavex.video_ida99.model;

import java.util.Map;

public class ApiResponse {

    private Integer code;
    private String message;
    private Map<String, String> values;

    public Integer getCode() { return code; }
    public String getMessage() { return message; }
    public Map<String, String> getValues() { return values; }
}
