/*
 * Builds request parameter maps that always carry the current token, plus a page, query or status
 * where given. TOKEN is a mutable static read when each map is built, so a map made before TOKEN
 * is set keeps the older value.
 */
package com.qualelor.forestpatrol.common;

import com.qualelor.forestpatrol.utils.TextsUtils;

import java.util.HashMap;

public class Type {
    public static String TOKEN = "";
    public static int PAGE_NUM = 10;

    public static HashMap<String, String> token() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", TOKEN);
        return map;
    }

    /**
     * Always puts page, even when it is empty, unlike tokenQuery and tokenState.
     */
    public static HashMap<String, String> token(String page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", TOKEN);
        map.put("page", page);
        return map;
    }


    public static HashMap<String, String> tokenQuery(String query, String page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", TOKEN);
        // page is left out whenever TextsUtils.isEmpty reports it empty; query is always put.
        if(!TextsUtils.isEmpty(page)){
            map.put("page", page);
        }
        map.put("query", query);
        return map;
    }

    public static HashMap<String, String> tokenState(String state, String page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", TOKEN);
        if(!TextsUtils.isEmpty(page)){
            map.put("page", page);
        }
        map.put("status", state);
        return map;
    }
}
