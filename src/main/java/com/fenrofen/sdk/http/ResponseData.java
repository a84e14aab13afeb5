package com.fenrofen.sdk.http;

import org.json.JSONObject;

/**
 * One cloud answer: {"resultCode": 1001, "result": …, "errorMsg": "…"}. 1001 is success; a request
 * that never got an answer carries code -1 and the failure's message.
 */
public class ResponseData {
    public static final int SUCCESS = 1001;

    private final int resultCode;
    private final String result;
    private final String errorMessage;

    public ResponseData(int resultCode, String result, String errorMessage) {
        this.resultCode = resultCode;
        this.result = result;
        this.errorMessage = errorMessage;
    }

    public static ResponseData parse(String body) {
        try {
            JSONObject json = new JSONObject(body);
            Object result = json.opt("result");
            return new ResponseData(json.optInt("resultCode", -1),
                    result == null || result == JSONObject.NULL ? "" : result.toString(),
                    json.optString("errorMsg", ""));
        } catch (Exception e) {
            return new ResponseData(-1, "", "Unreadable answer: " + body);
        }
    }

    public int getResultCode() {
        return resultCode;
    }

    /** The "result" value: a string as it is, anything else as its JSON text. */
    public String getResult() {
        return result;
    }

    /** The "result" value as JSON text, for the parsers in JsonUtil. */
    public String getJsonResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
