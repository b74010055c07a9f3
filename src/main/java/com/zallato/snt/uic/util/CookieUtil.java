/*
 * Reads one cookie's value from a servlet request by name.
 */
package com.zallato.snt.uic.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class CookieUtil {

    /**
     * Returns the value of the first cookie with this name, or null when there is none.
     */
    public static String getCookieValue(HttpServletRequest request, String name) {
        Cookie[] cookies = request.getCookies();
        // getCookies returns null rather than an empty array when the request carries no cookies.
        if (null == cookies) {
            return null;
        }
        for (Cookie cookie : cookies) {
            // Calling equals on name lets a cookie with a null name be skipped; name itself must
            // not be null.
            if (name.equals(cookie.getName())) {
                return cookie.getValue();
            }
        }
        return null;
    }
}
