/*
 * Holds one public constant Boolean flag, fixed at true, for shared reads.
 */
package com.ixrotra.transfer16;

public final class FlagHolder {

    public static final Boolean enabled = true;

}
