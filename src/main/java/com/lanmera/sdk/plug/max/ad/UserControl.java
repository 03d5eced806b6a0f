/*
 * Holds a condition flag and a show-count threshold that ad classes check before switching id
 * lists.
 */
package com.lanmera.sdk.plug.max.ad;

class UserControl {
    int condition;
    int times;

    @Override
    public String toString() {
        return "UserControl{" +
                "condition=" + condition +
                ", times=" + times +
                '}';
    }
}
