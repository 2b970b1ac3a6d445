/*
 * Splits a semicolon-separated pay result into its status and result values. The constructor does
 * all the parsing, and the getters only read. A null input leaves both values null, and parts such
 * as memo are skipped.
 */
package com.syvatia.shop2.model.cn;

/**
 * The pay result string "resultStatus={..};memo={..};result={..}" split into its parts.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested first because it also starts with "result". If the checks
            // were swapped, the status would be stored as result.
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text between key={ and the last }, e.g. result={ok} gives ok.
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
