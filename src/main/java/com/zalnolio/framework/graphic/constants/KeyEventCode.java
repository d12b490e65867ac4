/*
 * Names eight hardware keys by the android.view.KeyEvent key code each one carries, such as 4 for
 * back and 66 for enter, and exposes it through getCodeValue.
 */
package com.zalnolio.framework.graphic.constants;

public enum KeyEventCode {

    KEY_HOME(3), KEY_MENU(82), KEY_BACK(4), KEY_DEL(67), KEY_POWER(26), KEY_VOLUME_UP(
            24), KEY_VOLUME_DOWN(25), KEY_ENTER(66);// ENTER

    private int codeValue;

    private KeyEventCode(int codeValue) {
        this.codeValue = codeValue;
    }

    public int getCodeValue() {
        return this.codeValue;
    }
}
