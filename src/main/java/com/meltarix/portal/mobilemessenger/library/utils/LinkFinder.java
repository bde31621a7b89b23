package com.meltarix.portal.mobilemessenger.library.utils;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Finds the web links in a message text, in the order they appear.
 */
public class LinkFinder {

    public List<String> parseLinks(String text) {
        List<String> links = new ArrayList<>();
        if (text == null) {
            return links;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            String link = matcher.group();
            links.add(link.contains("://") ? link : "http://" + link);
        }
        return links;
    }
}
