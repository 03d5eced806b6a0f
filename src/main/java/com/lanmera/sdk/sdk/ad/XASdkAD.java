/*
 * Holds one shared XASdkADControl behind an eagerly created singleton returned by Inst().
 */
package com.lanmera.sdk.sdk.ad;

public class XASdkAD {
    private static final XASdkAD inst = new XASdkAD();
    private final XASdkADControl control = new XASdkADControl();

    public static XASdkAD Inst() {
        return inst;
    }

    public XASdkADControl getControl() {
        return control;
    }
}
